package factory

import androidx.fragment.app.FragmentActivity
import app.hilt.viewmodel.HiltViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry

/**
 * Hilt view model factory for a view model kept in a nav graph's back stack entry.
 */
object ViewModelFactories {
    fun create(activity: FragmentActivity, entry: NavBackStackEntry): ViewModelProvider.Factory =
        HiltViewModelFactory(activity, entry)
}
