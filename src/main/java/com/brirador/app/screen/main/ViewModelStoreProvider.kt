/*
 * Hands a view model lazy the activity's own ViewModelStore each time it is called.
 */
package com.brirador.app.screen.main

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
