/*
 * Configures and queries ALPN on Conscrypt sockets through the static Conscrypt helpers. The
 * FACTORY matches a socket only when the Conscrypt platform is supported and Conscrypt recognises
 * the socket, and it creates a new adapter for each match. Configuration turns on session tickets
 * and sets the protocol names, and reading returns Conscrypt's negotiated protocol.
 */
package tls.platform

import okhttp3.Protocol
import okhttp3.internal.platform.ConscryptPlatform
import okhttp3.internal.platform.Platform as Platform2
import okhttp3.internal.platform.android.SocketAdapter
import org.conscrypt.Conscrypt
import okhttp3.internal.platform.android.DeferredSocketAdapter.Factory as SocketAdapterFactory
import javax.net.ssl.SSLSocket

/**
 * A socket adapter capable of configuring and querying Conscrypt sockets for
 * use with ALPN extensions.
 */
class ConscryptSocketAdapter : SocketAdapter {
  companion object {
    /** A factory to create new adapter instances for matching sockets. */
    val FACTORY: SocketAdapterFactory = object : SocketAdapterFactory {
      override fun matchesSocket(socket: SSLSocket): Boolean {
        return when {
          // When Conscrypt is unsupported, nothing matches, so Conscrypt.isConscrypt is not
          // reached.
          !ConscryptPlatform.isSupported -> false
          else -> Conscrypt.isConscrypt(socket)
        }
      }

      override fun create(socket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
    }
  }

  override fun isSupported(): Boolean = ConscryptPlatform.isSupported

  override fun configureTlsExtensions(
    socket: SSLSocket,
    hostname: String?,
    protocols: List<@JvmSuppressWildcards Protocol>
  ) {
    // A socket that is not a Conscrypt socket is skipped quietly.
    if (matchesSocket(socket)) {
      Conscrypt.setUseSessionTickets(socket, true)

      // The Protocol list is turned into the ALPN name strings that Conscrypt expects.
      val protocolNames = Platform2.alpnProtocolNames(protocols)

      Conscrypt.setApplicationProtocols(socket, protocolNames.toTypedArray())
    }
  }

  /**
   * This check ignores platform support and relies only on Conscrypt recognising the socket.
   */
  override fun matchesSocket(socket: SSLSocket): Boolean = Conscrypt.isConscrypt(socket)

  override fun getSelectedProtocol(socket: SSLSocket): String? {
    return when {
      // A socket that is not a Conscrypt socket yields null instead of being passed to Conscrypt.
      matchesSocket(socket) -> Conscrypt.getApplicationProtocol(socket)
      else -> null
    }
  }
}
