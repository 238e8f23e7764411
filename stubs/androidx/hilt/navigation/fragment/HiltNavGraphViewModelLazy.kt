// Stand-in for androidx.hilt:hilt-navigation-fragment, which no registry serves: the one member
// the app calls. The view model lives in the nav graph's back stack entry and is built by the
// app's Hilt view-model factory (hilt-navigation's reaches Hilt's component through an entry point
// the app's hand-written components can't implement).
package androidx.hilt.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.viewmodel.createViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.findNavController

inline fun <reified VM : ViewModel> Fragment.hiltNavGraphViewModels(@IdRes navGraphId: Int): Lazy<VM> {
    val backStackEntry by lazy { findNavController().getBackStackEntry(navGraphId) }
    return createViewModelLazy(
        VM::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { createViewModelFactory(requireActivity(), backStackEntry) }
    )
}
