// Stand-in for CoLocation (com.patloew.colocation, coroutine wrappers of the fused location
// provider), which no registry serves: the members the app calls. Play services' fused provider
// needs Google Play services on the device, so this takes its fixes from the platform's
// LocationManager instead (GPS and network providers): a fix given to the host reaches the app
// (Robolectric's ShadowLocationManager.simulateLocation here, a device's GPS elsewhere). The
// newest last known fix of those providers comes first, then each new one. The settings check
// answers Satisfied when location is on and one of those providers is enabled, else NotResolvable.
package com.patloew.colocation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.location.LocationManagerCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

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

    private val manager by lazy { context.getSystemService(Context.LOCATION_SERVICE) as LocationManager }

    /** The enabled providers of GPS and network. */
    private fun providers() = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
        .filter { it in manager.allProviders && manager.isProviderEnabled(it) }

    @SuppressLint("MissingPermission")
    override fun getLocationUpdates(locationRequest: LocationRequest, capacity: Int): Flow<Location> =
        callbackFlow {
            val listener = LocationListener { trySend(it) }
            val providers = providers()
            providers.mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }?.let { trySend(it) }
            @Suppress("DEPRECATION")
            providers.forEach { manager.requestLocationUpdates(it, locationRequest.interval, 0f, listener, Looper.getMainLooper()) }
            awaitClose { manager.removeUpdates(listener) }
        }.buffer(capacity)

    override suspend fun checkLocationSettings(locationSettingsRequest: LocationSettingsRequest): CoLocation.SettingsResult =
        if (LocationManagerCompat.isLocationEnabled(manager) && providers().isNotEmpty()) CoLocation.SettingsResult.Satisfied
        else CoLocation.SettingsResult.NotResolvable(IllegalStateException("Location is off"))
}
