/*
 * Adapts any function yielding a store owner, delegating to it on every invocation.
 */
package com.brirador.app.screen.work

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(
    private val getter: () -> ViewModelStoreOwner
) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return getter()
    }
}
