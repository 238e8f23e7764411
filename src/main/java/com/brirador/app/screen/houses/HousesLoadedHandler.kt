/*
 * Logs each loaded house with its localized status text, then publishes the state to the view
 * model's state flow.
 */
package com.brirador.app.screen.houses

import android.app.Application
import houselist.HousesState
import timber.log.Timber

class HousesLoadedHandler(
    private val model: HousesViewModel,
    private val application: Application,
) {
    fun handle(loaded: HousesState.Success)  {
        loaded.houses.forEach { Timber.i(application.getString(it.status) + " - " + it) }
        model.state.value = loaded
    }
}
