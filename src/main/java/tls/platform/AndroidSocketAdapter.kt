/*
 * Configures ALPN and session tickets on platform TLS sockets through android.net.ssl.SSLSockets
 * and the socket's SSL parameters. It also reads back the negotiated protocol, and it applies only
 * on Android API 29 or newer.
 */
package tls.platform

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build
import okhttp3.Protocol
import okhttp3.internal.platform.Platform as Platform2
import okhttp3.internal.platform.android.SocketAdapter
import java.io.IOException
import javax.net.ssl.SSLSocket

/**
 * A socket adapter for the Android platform, supported from API 29 on.
 */
@SuppressLint("NewApi")
internal class AndroidSocketAdapter : SocketAdapter {

  /**
   * Both conditions must hold; older Android releases report unsupported.
   */
  override fun isSupported(): Boolean =
    Platform2.isAndroid && Build.VERSION.SDK_INT >= 29

  @SuppressLint("NewApi")
  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // An empty protocol string means nothing was negotiated, so it is reported as null.
    return when (val selectedProtocol = socket.applicationProtocol) {
      "" -> null
      else -> selectedProtocol
    }
  }

  @SuppressLint("NewApi") override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>
  ) {
    // An IllegalArgumentException from the platform calls is rethrown as IOException, so callers
    // only handle I/O failures.
    try {
      // Enable session tickets.
      SSLSockets.setUseSessionTickets(socket, true)

      // The parameters are read, changed and then written back at the end, because changes take
      // effect only when the socket's sslParameters are set again.
      val parameters = socket.sslParameters

      val protocolNames = Platform2.alpnProtocolNames(protocols)

      parameters.applicationProtocols = protocolNames.toTypedArray()

      socket.sslParameters = parameters
    } catch (e: IllegalArgumentException) {
      throw IOException("Android internal error", e)
    }
  }

  @SuppressLint("NewApi")
  override fun matchesSocket(socket: SSLSocket): Boolean {
    // The platform decides whether this socket is one it can configure.
    return SSLSockets.isSupportedSocket(socket)
  }
}
