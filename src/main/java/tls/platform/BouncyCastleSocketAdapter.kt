/*
 * Configures and queries ALPN on Bouncy Castle JSSE sockets. The FACTORY matches a socket only
 * when the Bouncy Castle platform is supported and the socket is a BCSSLSocket, and it creates a
 * fresh adapter for it. The adapter then sets application protocols through the socket's
 * parameters and reads back the negotiated one.
 */
package tls.platform

import okhttp3.Protocol
import okhttp3.internal.platform.BouncyCastlePlatform
import okhttp3.internal.platform.Platform as Platform2
import okhttp3.internal.platform.android.SocketAdapter
import org.bouncycastle.jsse.BCSSLSocket
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as SocketAdapterFactory
import javax.net.ssl.SSLSocket

/**
 * A socket adapter capable of configuring and querying Bouncy Castle sockets for
 * use with ALPN extensions.
 */
class BouncyCastleSocketAdapter : SocketAdapter {
  companion object {
    /** A factory to create new adapter instances for matching sockets. */
    val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
      override fun matchesSocket(socket: SSLSocket): Boolean {
        return when {
          // If the platform is unsupported, no socket matches, whatever its type.
          !BouncyCastlePlatform.isSupported -> false
          else -> socket is BCSSLSocket
        }
      }

      override fun create(socket: SSLSocket): SocketAdapter = BouncyCastleSocketAdapter()
    }
  }

  override fun isSupported(): Boolean = BouncyCastlePlatform.isSupported

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    // Callers must pass a BCSSLSocket, since the cast fails otherwise; an empty result maps to
    // null.
    return when(val selectedProtocol = (socket as BCSSLSocket).applicationProtocol) {
      "" -> null
      else -> selectedProtocol
    }
  }

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>
  ) {
    // A socket that does not match is left unchanged, with no error.
    if (matchesSocket(socket)) {
      socket as BCSSLSocket
      // The parameters object is changed in apply and then assigned back, so the new protocols
      // reach the socket.
      socket.parameters = socket.parameters.apply {
        applicationProtocols = Platform2.alpnProtocolNames(protocols).toTypedArray()
      }
    }
  }

  /**
   * Unlike FACTORY.matchesSocket, this check does not look at platform support.
   */
  override fun matchesSocket(socket: SSLSocket): Boolean = socket is BCSSLSocket
}
