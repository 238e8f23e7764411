/*
 * Uploads a local image to Cloudinary and returns the hosted URL, turning the library's callback
 * API into a suspend function. Building an ImageUploader runs MediaManagerInitializer through
 * androidx.startup before any upload is made. resolve builds one upload request with an unsigned
 * preset, a public_id and a preprocess chain that bounds the bitmap to 640 by 640, then dispatches
 * it. The private UploadCallback resumes the suspended call from onSuccess or onError. On failure
 * it reads the remote config flag held by the uploader to choose between returning null and
 * throwing.
 */
package app.support

import android.content.Context
import android.net.Uri
import com.cloudinary.android.MediaManager
import com.cloudinary.android.callback.ErrorInfo
import com.cloudinary.android.preprocess.BitmapDecoder
import com.cloudinary.android.preprocess.BitmapEncoder
import com.cloudinary.android.preprocess.ImagePreprocessChain
import com.cloudinary.android.preprocess.Limit
import com.brirador.app.startup.MediaManagerInitializer
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import androidx.startup.AppInitializer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ImageUploader(
    private val context: Context,
    val remoteConfig: FirebaseRemoteConfig,
) : UriResolver {
    /**
     * This runs in the constructor, so the initializer has already run by the time resolve calls
     * MediaManager.get().
     */
    init {
        AppInitializer.getInstance(context).initializeComponent(MediaManagerInitializer::class.java)
    }

    /**
     * Suspends until the callback's onSuccess or onError resumes it. Success returns the result's
     * "url" entry parsed as a Uri. Failure returns null, or throws IOException when the remote
     * flag crash_sync_on_image_upload_failure reads true. publicId is sent as "public_id".
     */
    override suspend fun resolve(uri: Uri, publicId: String): Uri? =
        suspendCoroutine { continuation ->
            val helper = MediaManager.get()
            // The request is assembled on this object and nothing is sent until dispatch at the
            // end. The option, preprocess and callback calls must all come before that call.
            val upload = helper.upload(uri)
            // Unsigned upload through the "android_app" preset
            synchronized(upload) {
                upload.unsigned("android_app")
            }
            upload.option("public_id", publicId)
            val imageProcessing = ImagePreprocessChain()
            // The decoder reads the image at a size bounded by 640 by 640, and Limit scales down
            // anything still larger. For example, a 4000x3000 photo ends up no larger than
            // 640x480.
            imageProcessing.loadWith(BitmapDecoder(640, 640))
            imageProcessing.addStep(Limit(640, 640))
            // BitmapEncoder with no arguments re-encodes the processed bitmap using the library's
            // default format and quality before upload.
            imageProcessing.saveWith(BitmapEncoder())
            synchronized(upload) {
                upload.preprocess(imageProcessing)
            }
            // The callback keeps a reference to this uploader so that onError can read
            // remoteConfig when the upload ends.
            val callback = UploadCallback(continuation, this@ImageUploader)
            synchronized(upload) {
                upload.callback(callback)
            }
            synchronized(upload) {
                upload.dispatch(context)
            }
        }

    private class UploadCallback(
        private val continuation: Continuation<Uri?>,
        private val imageUploader: ImageUploader,
    ) : com.cloudinary.android.callback.UploadCallback {

        /**
         * Start and progress events are ignored, so the suspended caller learns only the final
         * outcome.
         */
        override fun onStart(requestId: String?) {}

        override fun onProgress(requestId: String?, bytes: Long, totalBytes: Long) {}

        /**
         * Expects resultData to be non-null and to hold the URL as a String under "url". The !!
         * and the cast throw otherwise.
         */
        override fun onSuccess(requestId: String?, resultData: Map<*, *>?) {
            continuation.resume(Uri.parse(resultData!!["url"] as String))
        }

        override fun onError(requestId: String?, error: ErrorInfo?) {
            // The flag is read when the failure happens, not at construction, so a later config
            // value applies to later failures.
            val crashOnFailure = imageUploader.remoteConfig.getBoolean("crash_sync_on_image_upload_failure")

            if (crashOnFailure) {
                continuation.resumeWithException(
                    IOException("Unexpected error on image upload with info: ${error!!.code} - ${error.description}"))
            } else {
                // With the flag false, callers receive null and must treat it as a failed upload.
                continuation.resume(null)
            }
        }

        /**
         * Ignored; only onSuccess and onError resume the continuation.
         */
        override fun onReschedule(requestId: String?, error: ErrorInfo?) {}
    }
}
