// Stand-in for CoLocation (com.patloew.colocation, coroutine wrappers of the fused location
// provider), which no registry serves: the members the app calls, handing on to
// play-services-location.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.tasks.await

interface CoLocation {

    fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int = Channel.BUFFERED): Flow<Location>

    suspend fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest): SettingsResult

    sealed class SettingsResult {
        object Satisfied : SettingsResult()

        class Resolvable(val exception: ResolvableApiException) : SettingsResult() {
            fun resolve(activity: Activity, requestCode: Int) = exception.startResolutionForResult(activity, requestCode)
        }

        class NotResolvable(val exception: Exception) : SettingsResult()
    }

    companion object {
        @JvmStatic
        fun from(context: Context): CoLocation = CoLocationImpl(context.applicationContext)
    }
}

internal class CoLocationImpl(private val context: Context) : CoLocation {

    private val locationProvider by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val settings by lazy { LocationServices.getSettingsClient(context) }

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int): Flow<Location> =
        callbackFlow {
            val callback = object : LocationCallback() {
                override fun onLocationResult(result: LocationResult) {
                    result.locations.forEach { trySend(it) }
                }
            }
            locationProvider.requestLocationUpdates(locationRequest, callback, Looper.getMainLooper())
                .addOnFailureListener { close(it) }
            awaitClose { locationProvider.removeLocationUpdates(callback) }
        }.buffer(capacity)

    override suspend fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest): CoLocation.SettingsResult =
        try {
            settings.checkLocationSettings(locationSettingsRequest).await()
            CoLocation.SettingsResult.Satisfied
        } catch (e: ResolvableApiException) {
            CoLocation.SettingsResult.Resolvable(e)
        } catch (e: Exception) {
            CoLocation.SettingsResult.NotResolvable(e)
        }
}
