/*
 * Reports whether a work view state is the Success case; any other subtype yields false.
 */
package com.brirador.app.screen.work

import app.work.WorkViewState

class WaterSourceResultCheck(
) {
    private var value: WorkViewState? = null
    suspend operator fun invoke(value: WorkViewState): Boolean {
        this.value = value

        return ((value is WorkViewState.Success))
    }
}
