/*
 * Builds a plain-text bug report and opens the Instabug reporter with it. The Java-facing class
 * only forwards to the suspend function. That function waits for the first content state from the
 * activity's view model. It returns early unless that state is a success. Otherwise it gathers the
 * campaign name, connection type, free storage, last sync time and Play Services version into the
 * Instabug user data, identifies the current user, attaches the app database and shows the
 * reporter.
 */
package app.bugreport

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.instabug.bug.BugReporting
import com.instabug.library.Instabug
import com.brirador.app.screen.main.MainActivity
import com.brirador.app.screen.main.MainViewModel
import viewmodel.NetworkStatus.ConnectivityResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import lifecycle.noLeaks
import kotlin.coroutines.Continuation

/**
 * The drawer's report_bug action as a coroutine block, built from Java as
 * `new BugReportCoroutine(activity, null)`; the continuation argument is not used.
 */
internal class BugReportCoroutine(
    private val mainActivity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; each call runs the whole report flow once for the activity
     * given at construction.
     */
    override suspend fun invoke(scope: CoroutineScope) = bugReportCoroutine(mainActivity)
}

/**
 * Everything after the wrapper runs on Dispatchers.IO, including the StatFs query and the Instabug
 * calls, so the caller's thread is never blocked.
 */
internal suspend fun bugReportCoroutine(mainActivity: MainActivity) {
    mainActivity.noLeaks {
        withContext(Dispatchers.IO) {
            // first() suspends until the state flow emits once and then stops collecting, so the
            // report reflects only that single snapshot.
            val state = mainActivity.viewModel.contentState.first()

            // Loading or error states end the block here, so no reporter is shown at all.
            val success = state as? MainViewModel.ContentState.Success
                ?: return@withContext

            val campaignName: String? = success.data.campaignName
            val serverSyncTime = success.data.lastSuccessfulUpdate
            // Yields null when the service is missing or there is no active network or
            // capabilities, and the report then prints "Connection type: null".
            val connectionType: String? = mainActivity.getSystemService(Context.CONNECTIVITY_SERVICE)?.let { obj ->
                (obj as ConnectivityManager).let { manager: ConnectivityManager ->
                    manager.getNetworkCapabilities(manager.activeNetwork)?.let { networkCapabilities: NetworkCapabilities ->
                        when {
                            // Branches are tested in order and the first match wins, so a network
                            // carrying both Wi-Fi and VPN transports is reported as Wi-Fi;
                            // unmatched capabilities become (false, -1).
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityResponse(
                                true,
                                NetworkCapabilities.TRANSPORT_WIFI
                            )
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_CELLULAR)
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_BLUETOOTH)
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_ETHERNET)
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_VPN)
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_WIFI_AWARE)
                            }
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_LOWPAN) -> {
                                ConnectivityResponse(true, NetworkCapabilities.TRANSPORT_LOWPAN)
                            }
                            else -> ConnectivityResponse(false, -1)
                        }
                    }
                }
            }?.let { connectivityResponse: ConnectivityResponse ->
                val type = connectivityResponse.type
                // Transport names only for api 23, legacy connection type names otherwise
                if (connectivityResponse.api != 23) when (type) {
                    ConnectivityManager.TYPE_MOBILE -> "TYPE_MOBILE"
                    ConnectivityManager.TYPE_WIFI -> "TYPE_WIFI"
                    ConnectivityManager.TYPE_MOBILE_MMS -> "TYPE_MOBILE_MMS"
                    ConnectivityManager.TYPE_MOBILE_SUPL -> "TYPE_MOBILE_SUPL"
                    ConnectivityManager.TYPE_MOBILE_DUN -> "TYPE_MOBILE_DUN"
                    ConnectivityManager.TYPE_MOBILE_HIPRI -> "TYPE_MOBILE_HIPRI"
                    ConnectivityManager.TYPE_WIMAX -> "TYPE_WIMAX"
                    ConnectivityManager.TYPE_BLUETOOTH -> "TYPE_BLUETOOTH"
                    ConnectivityManager.TYPE_DUMMY -> "TYPE_DUMMY"
                    ConnectivityManager.TYPE_ETHERNET -> "TYPE_ETHERNET"
                    10 -> "TYPE_MOBILE_FOTA"
                    11 -> "TYPE_MOBILE_IMS"
                    12 -> "TYPE_MOBILE_CBS"
                    13 -> "TYPE_WIFI_P2P"
                    14 -> "TYPE_MOBILE_IA"
                    15 -> "TYPE_MOBILE_EMERGENCY"
                    16 -> "TYPE_PR OXY"
                    ConnectivityManager.TYPE_VPN -> "TYPE_VPN"
                    -1 -> "TYPE_NONE ="
                    18 -> "TYPE_TEST"
                    else -> "TYPE_OTHER"
                } else when (type) {
                    // Only transport constants produced above are named here; the -1 from the
                    // fallback lands in "Other".
                    NetworkCapabilities.TRANSPORT_CELLULAR -> "Cellular"
                    NetworkCapabilities.TRANSPORT_WIFI -> "Wifi"
                    NetworkCapabilities.TRANSPORT_BLUETOOTH -> "BLUETOOTH"
                    NetworkCapabilities.TRANSPORT_ETHERNET -> "ETHERNET"
                    NetworkCapabilities.TRANSPORT_VPN -> "VPN"
                    NetworkCapabilities.TRANSPORT_WIFI_AWARE -> "WIFI_AWARE"
                    NetworkCapabilities.TRANSPORT_LOWPAN -> "LOWPAN"
                    else -> "Other"
                }
            }
            // Each field becomes one "Label: value" line ending in a newline; nulls are printed as
            // the text "null".
            val sb: StringBuilder = StringBuilder()
            sb.append("Campaign: $campaignName")
            sb.append('\n')
            sb.append("Connection type: $connectionType")
            sb.append('\n')

            // Free bytes on the data partition are scaled at most twice by 1024 and comma-grouped.
            // For example, 5,000,000,000 bytes becomes 4,882,812 KB, then 4,768 MB, giving
            // "4,768MB".
            val availSpace = StatFs(Environment.getDataDirectory().path).let { statFs: StatFs ->
                val blockSize: Long = statFs.blockSizeLong
                var available: Long = statFs.availableBlocksLong.times(blockSize)
                val kb = 1024L
                var unit: String? = null
                if (available >= kb) {
                    available /= kb
                    unit = "KB"
                }
                // There is no third step, so values of a gigabyte or more stay in MB, and amounts
                // under 1024 bytes get no unit suffix.
                if (available >= kb) {
                    available /= kb
                    unit = "MB"
                }
                StringBuilder(available.toString()).also { sb2 ->
                    var pos = sb2.length - 3
                    // Commas are inserted from the right every three digits; working leftwards
                    // keeps earlier positions valid, and pos > 0 stops a leading comma.
                    while (pos > 0) {
                        sb2.insert(pos, ',')
                        pos -= 3
                    }
                    if (unit != null) {
                        sb2.append(unit)
                    }
                }
            }.toString()
            sb.append("Available space on device: $availSpace")
            sb.append('\n')
            sb.append("Last server sync time: $serverSyncTime")
            sb.append('\n')

            val gmsAvailability = GoogleApiAvailability.getInstance()
            // The version line appears only when Play Services reports SUCCESS, and it is the last
            // line, without a trailing newline.
            if (gmsAvailability.isGooglePlayServicesAvailable(mainActivity.applicationContext) == ConnectionResult.SUCCESS) {
                sb.append("Google Play Services version: ${gmsAvailability.getApkVersion(mainActivity.applicationContext)}")
            }

            val bugReportText: String = sb.toString()
            // The attachment is a file Uri to the app's database path, attached below under the
            // same file name.
            val dbFile: Uri = Uri.fromFile(mainActivity.getDatabasePath("brirador.db"))

            // The !! operators throw if the current user's name or email is null, ending the
            // coroutine before any report is shown.
            Instabug.identifyUser(mainActivity.currentUser().name()!!, mainActivity.currentUser().email()!!)
            // The assembled text goes to Instabug as user data, not as user attributes, so the
            // clear at the end leaves it in place.
            Instabug.setUserData(bugReportText)

            BugReporting.setOptions(2, 8)
            BugReporting.setAttachmentTypesEnabled(
                false,
                true,
                true,
                true
            )
            Instabug.addFileAttachment(dbFile, "brirador.db")
            BugReporting.show(0)
            Instabug.clearAllUserAttributes() // remove all entered user attributes
        }
    }
}
