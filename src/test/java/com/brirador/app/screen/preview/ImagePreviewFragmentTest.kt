/*
 * Checks that the image preview fragment loads a local PNG named by its "imageUri" argument and
 * shows it without changing the picture's shape. The test writes a real 40 × 30 PNG to a temporary
 * folder and adds the fragment to a bare FragmentActivity. It then idles the main looper until the
 * ImageView gets a drawable, and compares the drawable's width and height.
 */
package com.brirador.app.screen.preview

import android.app.Application
import android.net.Uri
import android.os.Looper
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.brirador.app.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ImagePreviewFragmentTest {
    @get:Rule val folder = TemporaryFolder()

    @Test
    fun showsTheSourcesLocalPhoto() {
        val photo = folder.newFile("photo.png")
        // A blank 40 × 30 RGB image written as a PNG gives the loader a real file to decode, and
        // fixes the 4:3 ratio that the assertion checks.
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ImagePreviewFragment().apply { arguments = bundleOf("imageUri" to Uri.fromFile(photo).toString()) }
        // commitNow runs the transaction at once, so requireView() on the next line already has
        // the inflated view.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val image = fragment.requireView().findViewById<ImageView>(R.id.img_preview)
        // Glide decodes on its own threads and sets the picture on the main thread.
        val end = System.currentTimeMillis() + 10_000
        // Polls for at most 10 s; if the deadline passes with no drawable, the assertion line
        // fails on the null drawable.
        while (image.drawable == null && System.currentTimeMillis() < end) {
            // idle() runs the main-thread work that Glide has posted, and the sleep gives its
            // worker threads time to decode.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // fitCenter scales the 40 x 30 photo to the view, keeping its shape.
        assertEquals(image.drawable.intrinsicWidth * 3, image.drawable.intrinsicHeight * 4)
    }
}
