/*
 * Handles a dialog button press whose action depends on type. Type 0 continues the fine location
 * request for a LocationFragment. Any other type treats context as MainActivity: when a network is
 * available it launches SyncServiceStopCoroutine in the activity's lifecycleScope, and otherwise
 * it shows a no-connection dialog.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import app.bugreport.DialogDismissListener
import app.bugreport.SyncServiceStopCoroutine
import com.brirador.app.R
import com.brirador.app.screen.main.MainActivity
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import kotlinx.coroutines.launch

/**
 * context is untyped and each branch casts it, so pairing a type with the wrong kind of context
 * throws ClassCastException.
 */
class DialogClickListener(private val context: Any, private val type: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (type) {
                0 -> {
                    // Never asked yet, or a rationale allowed (the user has not refused for good):
                    // Android's own prompt can still be shown, so it is asked for.
                    if (!(context as LocationFragment<*, *>).prefs.isForegroundPermissionRequested
                        || ActivityCompat.shouldShowRequestPermissionRationale(context.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                        context.permissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
                    } else {
                        // refused for good: only the settings screen for the app can grant it
                        context.openAppSettings()
                    }
                }
                else -> {

                    val connectivityManager =
                        (context as MainActivity).getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val activeNetwork = connectivityManager.activeNetwork
                    // getNetworkCapabilities gives null when there is no active network, and that
                    // counts as not connected.
                    val networkCapabilities =
                        connectivityManager.getNetworkCapabilities(activeNetwork)

                    // Only these four transports count; an active network with none of them gives
                    // false.
                    val isConnected = networkCapabilities != null && (
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH))


                    if (isConnected) {
                        // The coroutine is tied to the activity's lifecycleScope, so it is
                        // cancelled if the activity is destroyed.
                        context.lifecycleScope.launch(block = SyncServiceStopCoroutine(context))
                    } else {
                        // Without a connection the user is only told so, and nothing is launched.
                        AlertDialogBuilder(context).run {
                            setMessage(R.string.no_internet_connection_message)
                            setPositiveButton(
                                R.string.no_internet_connection_positive_button,
                                DialogDismissListener.MAIN_DISMISS
                            )
                            create().show()
                        }
                    }
                }
            }
        }
    }
