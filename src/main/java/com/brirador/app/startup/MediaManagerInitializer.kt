package com.brirador.app.startup

import android.content.Context

import androidx.startup.Initializer

import com.cloudinary.android.MediaManager

/**
 * Sets up Cloudinary's MediaManager once, from the app's manifest settings (CLOUDINARY_URL), so
 * ImageUploader can upload through it.
 */
class MediaManagerInitializer : Initializer<MediaManager> {
    override fun create(context: Context): MediaManager {
        MediaManager.init(context)
        return MediaManager.get()
    }

    override fun dependencies() = emptyList<Class<Initializer<*>>>()
}
