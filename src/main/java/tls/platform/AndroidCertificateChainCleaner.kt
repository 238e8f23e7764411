/*
 * Cleans a server certificate chain by handing it to the platform's X509TrustManagerExtensions
 * with the hostname and returning the chain it verifies. Any CertificateException is turned into
 * SSLPeerUnverifiedException.
 */
package tls.platform

import android.net.http.X509TrustManagerExtensions
import okhttp3.internal.tls.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

internal class AndroidCertificateChainCleaner(
  private val trustManager: X509TrustManager,
  private val trustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {
  override fun clean(chain: List<Certificate>, hostname: String): List<Certificate> {
    try {
      // The "RSA" auth type is passed together with the hostname.
      @Suppress("UNCHECKED_CAST")
      val certificates = (chain as List<X509Certificate>).toTypedArray()

      // Returns the verified chain for the hostname.
      return trustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (e: CertificateException) {
      // The original exception is kept as the cause.
      val ssle = SSLPeerUnverifiedException(e.message)
      ssle.initCause(e)
      throw ssle
    }
  }

  /**
   * Two cleaners are equal only when they hold the very same trustManager instance. hashCode uses
   * that instance's identity hash so it stays consistent with equals.
   */
  override fun equals(other: Any?): Boolean =
    other is AndroidCertificateChainCleaner && other.trustManager === trustManager

  override fun hashCode(): Int = System.identityHashCode(trustManager)
}
