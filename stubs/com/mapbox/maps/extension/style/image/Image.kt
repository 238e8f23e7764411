// Stand-in for the style image DSL of the Mapbox Maps SDK (a renderer that can't be had here):
// image(id) { bitmap(..) } keeps the bitmap so the style can hold it.
package com.mapbox.maps.extension.style.image

import android.graphics.Bitmap

class ImageExtensionImpl(val imageId: String, val bitmap: Bitmap?) {
    class Builder(val imageId: String) {
        var bitmap: Bitmap? = null
        fun bitmap(bitmap: Bitmap): Builder {
            this.bitmap = bitmap
            return this
        }
        fun build(): ImageExtensionImpl = ImageExtensionImpl(imageId, bitmap)
    }
}

fun image(imageId: String, block: ImageExtensionImpl.Builder.() -> Unit): ImageExtensionImpl =
    ImageExtensionImpl.Builder(imageId).apply(block).build()
