/*
 * Read access to a frame's tag bundle, timestamp and rotation, plus a method that takes an Exif
 * data builder.
 */
package app.async;

import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;

public interface ImageInfo {
    void setListener(ExifData.Builder builder);

    TagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();
}
