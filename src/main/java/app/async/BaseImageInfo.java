package app.async;

import android.graphics.Matrix;

import androidx.camera.core.impl.utils.ExifData;

/**
 * Image metadata whose rotation is what it writes to the exif listener.
 */
public abstract class BaseImageInfo implements ImageInfo {

    public abstract Matrix getSensorToBufferTransformMatrix();

    @Override
    public void setListener(ExifData.Builder builder) {
        builder.setOrientationDegrees(getRotationDegrees());
    }
}
