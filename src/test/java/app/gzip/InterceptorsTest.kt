/*
 * Tests the app's OkHttp interceptors one at a time, each on its own OkHttpClient.
 * ConnectivityInterceptor is tried with no active network and with a 503 response behind it.
 * GzipInterceptor is tried on a real upload to a CampaignServer. The first two tests target a
 * local port that is never contacted, because the exception or the inner interceptor ends the
 * chain first.
 */
package app.gzip

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import com.brirador.app.network.exceptions.NoConnectivityException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import server.CampaignServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InterceptorsTest {
    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test(expected = NoConnectivityException::class)
    fun noNetworkThrowsNoConnectivity() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes ConnectivityInterceptor throw NoConnectivityException before
        // anything is sent.
        shadowOf(cm).setActiveNetworkInfo(null)
        val client = OkHttpClient.Builder().addInterceptor(ConnectivityInterceptor(context)).build()
        client.newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute()
    }

    @Test
    fun serverErrorAbove500ThrowsIOException() {
        // The second interceptor answers 503 itself and never calls proceed, so only
        // ConnectivityInterceptor's handling of that response is tested.
        val client = OkHttpClient.Builder()
            .addInterceptor(ConnectivityInterceptor(context))
            .addInterceptor { chain ->
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(503).message("Service Unavailable").body("".toResponseBody()).build()
            }
            .build()
        val error = runCatching { client.newCall(Request.Builder().url("http://127.0.0.1:9/").build()).execute() }
            .exceptionOrNull()
        // Comparing javaClass demands exactly IOException, so a subclass would not pass.
        assertEquals(IOException::class.java, error?.javaClass)
    }

    @Test
    fun bodyMarkedForEncodingIsSentGzipped() {
        val server = CampaignServer.start(0)
        try {
            var sentEncoding: String? = null
            // The network interceptor runs after GzipInterceptor, so it records the header
            // actually sent on the wire.
            val client = OkHttpClient.Builder()
                .addInterceptor(GzipInterceptor())
                .addNetworkInterceptor { chain ->
                    sentEncoding = chain.request().header("Content-Encoding")
                    chain.proceed(chain.request())
                }
                .build()
            // The request is sent with Content-Encoding identity and a small JSON body, and
            // GzipInterceptor must turn the header into gzip.
            val request = Request.Builder()
                .url(server.baseUrl() + "campaigns/1/upload/activity")
                .header("Authorization", server.token())
                .header("Content-Encoding", "identity")
                .post("{\"samples\":[]}".toRequestBody("application/json".toMediaType()))
                .build()
            client.newCall(request).execute().use { assertEquals(200, it.code) }
            assertEquals("gzip", sentEncoding)
            // The server's stored upload equals the original JSON text, so the compressed body
            // arrives intact.
            assertEquals("{\"samples\":[]}", server.uploads().single().toString())
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop()
        }
    }
}
