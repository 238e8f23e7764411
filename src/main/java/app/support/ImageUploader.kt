package app.support

import android.content.Context
import android.net.Uri
import cb.i_2
import com.cloudinary.android.j_2
import com.cloudinary.android.o_2
import com.brirador.app.startup.MediaManagerInitializer
import k2.n_2
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import r2.AppInitializer
import x.t0

class ImageUploader(
    private val context: Context,
    val remoteConfig: bb.c_2,
) : UriResolver {
    init {
        // Runs MediaManagerInitializer at construction, so it has run before the first resolve,
        // even if startup has not triggered it.
        AppInitializer.getInstance(context).initializeComponent(MediaManagerInitializer::class.java)
    }

    /**
     * Suspends until one of the callback's e or b methods resumes it. Success returns the result's
     * "url" entry parsed as a Uri. Failure returns null, or throws IOException when the remote
     * flag crash_sync_on_image_upload_failure reads true. publicId is sent as "public_id".
     */
    override suspend fun resolve(uri: Uri, publicId: String): Uri? =
        suspendCoroutine { continuation ->
            val helper = j_2.b()
            val source = r4.c_2(uri)
            val mediaManager = n_2(source, helper.b)
            val upload = o_2(mediaManager)
            // Unsigned upload through the "android_app" preset
            synchronized(upload) {
                upload.b()
                upload.i()
                upload.i["unsigned"] = true
                upload.i["upload_preset"] = "android_app"
            }
            upload.g("public_id", publicId)
            val imageProcessing = t4.e_2()
            imageProcessing.a = t4.a_2(640, 640)
            imageProcessing.a(t4.f_2())
            imageProcessing.a(t4.d_2())
            imageProcessing.b = t4.b_2(2)
            synchronized(upload) {
                upload.b()
                upload.c = imageProcessing
            }
            val callback = UploadCallback(continuation, this@ImageUploader)
            synchronized(upload) {
                upload.b()
                upload.h = o_2.b_2(callback)
            }
            // Dispatch comes last, after the options, processing and callback are attached, so the
            // request starts with all of them set.
            synchronized(upload) {
                upload.k = true
                upload.c(context)
            }
        }

    private class UploadCallback(
        private val continuation: Continuation<Uri?>,
        private val imageUploader: ImageUploader,
    ) : q4.a_2 {

        override fun d(requestId: String?) {}

        override fun c(requestId: String?, bytes: Long, totalBytes: Long) {}

        override fun e(requestId: String?, resultData: Map<*, *>?) {
            continuation.resume(Uri.parse(resultData!!["url"] as String))
        }

        override fun b(requestId: String?, error: t0?) {
            val handler = imageUploader.remoteConfig.h
            // Boolean remote flag: the first config source wins, otherwise the fallback source
            val crashOnFailure = run {
                val value = i_2.d(handler.c, "crash_sync_on_image_upload_failure")
                if (value != null) {
                    if (i_2.e.matcher(value).matches()) {
                        handler.a("crash_sync_on_image_upload_failure", i_2.b(handler.c))
                        return@run true
                    }
                    if (i_2.f.matcher(value).matches()) {
                        handler.a("crash_sync_on_image_upload_failure", i_2.b(handler.c))
                        return@run false
                    }
                }
                // Reached when the first source has no value or one matching neither pattern. A
                // fallback value matching neither pattern is reported as not a Boolean and read as
                // false. A value missing from both sources is also reported and read as false.
                val fallbackValue = i_2.d(handler.d, "crash_sync_on_image_upload_failure")
                if (fallbackValue != null) {
                    if (i_2.e.matcher(fallbackValue).matches()) {
                        true
                    } else {
                        if (!i_2.f.matcher(fallbackValue).matches()) {
                            i_2.e("crash_sync_on_image_upload_failure", "Boolean")
                        }
                        false
                    }
                } else {
                    i_2.e("crash_sync_on_image_upload_failure", "Boolean")
                    false
                }
            }

            // When the flag is false, the caller gets null instead of an exception and must handle
            // having no hosted URL.
            if (crashOnFailure) {
                continuation.resumeWithException(
                    IOException("Unexpected error on image upload with info: ${error!!.r} - ${error.s}"))
            } else {
                continuation.resume(null)
            }
        }

        /**
         * Ignored; only e and b resume the continuation.
         */
        override fun a(requestId: String?, error: t0?) {}
    }
}
