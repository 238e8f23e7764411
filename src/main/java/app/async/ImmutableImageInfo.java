/*
 * Value object for a frame's tag bundle, timestamp, rotation and sensor-to-buffer matrix, all
 * final and set once. Equality compares all four fields against any BaseImageInfo through its
 * getters, so it can equal another implementation that holds the same values. hashCode mixes the
 * same four fields in the same order.
 */
package app.async;

import android.graphics.Matrix;

import androidx.camera.core.impl.TagBundle;

public final class ImmutableImageInfo extends BaseImageInfo {
    public final TagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    /**
     * The null checks run in field order, so a null tag bundle is reported before a null matrix.
     * Timestamp and rotation are stored as given, with no range check.
     */
    public ImmutableImageInfo(TagBundle tagBundle, long timestamp, int rotationDegrees, Matrix sensorToBufferTransformMatrix) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        } else {
            this.tagBundle = tagBundle;
            this.timestamp = timestamp;
            this.rotationDegrees = rotationDegrees;
            if (sensorToBufferTransformMatrix == null) {
                throw new NullPointerException("Null sensorToBufferTransformMatrix");
            } else {
                this.sensorToBufferTransformMatrix = sensorToBufferTransformMatrix;
            }
        }
    }

    @Override
    public final TagBundle getTagBundle() {
        return this.tagBundle;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override
    public final Matrix getSensorToBufferTransformMatrix() {
        return this.sensorToBufferTransformMatrix;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof BaseImageInfo)) {
            return false;
        } else {
            BaseImageInfo info = (BaseImageInfo) other;
            // The checks short-circuit in the order bundle, timestamp, rotation, matrix, and the
            // first mismatch returns false.
            return !this.tagBundle.equals(info.getTagBundle()) ? false : (this.timestamp != info.getTimestamp() ? false : (this.rotationDegrees != info.getRotationDegrees() ? false : this.sensorToBufferTransformMatrix.equals(info.getSensorToBufferTransformMatrix())));
        }
    }

    @Override
    public final int hashCode() {
        int tagBundleHash = this.tagBundle.hashCode();
        long timestamp = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves;
        // 0x0000000100000002 gives 1 ^ 2 = 3.
        int timestampHash = (int) (timestamp >>> 32 ^ timestamp);
        // Starts from the bundle hash XOR 1000003. For each later field it multiplies by 1000003
        // and XORs in that field's hash, so swapping two field values changes the result. Overflow
        // wraps silently.
        return (((tagBundleHash ^ 1000003) * 1000003 ^ timestampHash) * 1000003 ^ this.rotationDegrees) * 1000003 ^ this.sensorToBufferTransformMatrix.hashCode();
    }

    @Override
    public final String toString() {
        // Output takes the form ImmutableImageInfo{tagBundle=..., timestamp=...,
        // rotationDegrees=..., sensorToBufferTransformMatrix=...}, with each value in its own
        // string form.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ImmutableImageInfo{tagBundle=");
        stringBuilder.append(this.tagBundle);
        stringBuilder.append(", timestamp=");
        stringBuilder.append(this.timestamp);
        stringBuilder.append(", rotationDegrees=");
        stringBuilder.append(this.rotationDegrees);
        stringBuilder.append(", sensorToBufferTransformMatrix=");
        stringBuilder.append(this.sensorToBufferTransformMatrix);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }
}
