/*
 * Raises the given exception only after a real suspension: the coroutine is parked, and a task on
 * Dispatchers.Default later resumes it with the exception.
 */
package app.coroutine

import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException

suspend fun suspendAndThrow(exception: Exception) {
    suspendCoroutineUninterceptedOrReturn<Unit> { cont ->
        Dispatchers.Default.dispatch(cont.context, Runnable {
            // intercepted() makes the resume go through the coroutine's own dispatcher rather than
            // run on the Default thread.
            cont.intercepted().resumeWithException(exception)
        })
        COROUTINE_SUSPENDED
    }
}
