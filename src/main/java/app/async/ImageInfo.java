package app.async;

import cameraimpl.CaptureTagBundle;
import imagemeta.ImageMetadata;

/**
 * Read-only capture metadata for one image.
 */
public interface ImageInfo {
    void setListener(ImageMetadata.Builder builder);

    CaptureTagBundle getTagBundle();

    long getTimestamp();

    int getRotationDegrees();
}
