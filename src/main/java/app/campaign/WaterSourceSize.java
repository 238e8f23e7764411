/*
 * Four size grades that map to and from the same-named al.SourceSize constants and travel through
 * Android parcels by name. writeToParcel writes name() and Creator reads it back with valueOf, so
 * the two must stay paired, and renaming a constant breaks reading parcels written under the old
 * name.
 */
package app.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import al.SourceSize;
import kotlin.NoWhenBranchMatchedException;

public enum WaterSourceSize implements Parcelable {
    TINY,
    SMALL,
    MEDIUM,
    LARGE;

    public static final Companion Companion = new Companion();
    public static final Parcelable.Creator<WaterSourceSize> CREATOR = new Creator();

    public final SourceSize toSize() {
        SourceSize sourceSize;
        switch (this) {
            case TINY:
                sourceSize = SourceSize.TINY;
                break;
            case SMALL:
                sourceSize = SourceSize.SMALL;
                break;
            case MEDIUM:
                sourceSize = SourceSize.MEDIUM;
                break;
            case LARGE:
                sourceSize = SourceSize.LARGE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return sourceSize;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final class Companion {
        /**
         * A null size returns null instead of throwing, so callers reading optional sizes get null
         * back.
         */
        public final WaterSourceSize fromSize(SourceSize size) {
            WaterSourceSize waterSourceSize;
            if (size == null) {
                waterSourceSize = null;
            } else {
                switch (size) {
                    case TINY:
                        waterSourceSize = WaterSourceSize.TINY;
                        break;
                    case SMALL:
                        waterSourceSize = WaterSourceSize.SMALL;
                        break;
                    case MEDIUM:
                        waterSourceSize = WaterSourceSize.MEDIUM;
                        break;
                    case LARGE:
                        waterSourceSize = WaterSourceSize.LARGE;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            return waterSourceSize;
        }
    }

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a string that names no constant, and
            // NullPointerException if the parcel yields null.
            return WaterSourceSize.valueOf(parcel.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            // Returns an array of the requested length with every slot null.
            return new WaterSourceSize[size];
        }
    }
}
