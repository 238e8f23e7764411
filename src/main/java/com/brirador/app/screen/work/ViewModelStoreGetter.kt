/*
 * Returns the view model store of the lazily resolved owner, forcing the lazy value on its first
 * call.
 */
package com.brirador.app.screen.work

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreGetter(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return viewModelLazy.value.viewModelStore
    }
}
