/*
 * Lets an OkHttp request go out only when the active network reports Wi-Fi, cellular, Ethernet or
 * Bluetooth transport, and otherwise throws NoConnectivityException. A response with a code above
 * 500 is closed and turned into an IOException. UnknownHostException and ConnectException are
 * rethrown as plain IOException with the same message.
 */
package app.gzip

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import com.brirador.app.network.exceptions.NoConnectivityException

import okhttp3.Interceptor
import okhttp3.Response

import java.io.IOException
import java.net.ConnectException
import java.net.UnknownHostException

class ConnectivityInterceptor(
    private val context: Context
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkCapabilities gives null when there is no active network, so the let block is
        // skipped and control falls through to the throw below.
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
            if (it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || it.hasTransport(
                    NetworkCapabilities.TRANSPORT_CELLULAR
                ) || it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) || it.hasTransport(
                    NetworkCapabilities.TRANSPORT_BLUETOOTH
                )
            ) {
                try {
                    val request = chain.request()
                    val response = chain.proceed(request)
                    if (!response.isSuccessful && response.code > 500) {
                        // The caller never receives this response, so it is closed here to release
                        // its body before throwing.
                        response.close()
                        throw IOException("Server failed with http error code = ${response.code}")
                    }
                    return response
                } catch (e: UnknownHostException) {
                    throw IOException(e.message)
                } catch (e: ConnectException) {
                    throw IOException(e.message)
                }
            }
        }
        // Reached when there is no active network, its capabilities are null, or it has none of
        // the four listed transports.
        throw NoConnectivityException()
    }
}
