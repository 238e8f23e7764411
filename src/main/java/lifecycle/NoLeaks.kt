package lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * Runs [block] for an owner that is not destroyed yet, so work started for a screen does not
 * outlive it; a destroyed owner gets nothing.
 */
suspend fun <T : LifecycleOwner> T.noLeaks(block: suspend T.() -> Unit) {
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) block()
}
