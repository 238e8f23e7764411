/*
 * Wraps each location in a success result and forwards it to the upstream collector, suspending
 * until that collector accepts it.
 */
package app.watersource.ui

import android.location.Location
import app.support.Result
import kotlinx.coroutines.flow.FlowCollector

internal class LocationSuccessMapper(
    private val upstream: FlowCollector<Result.Success<Location>>,
) : FlowCollector<Location> {

    override suspend fun emit(value: Location) {
        upstream.emit(Result.Success(value))
    }
}
