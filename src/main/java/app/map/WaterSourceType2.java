/*
 * Parcelable enum of seven water-source states, parcelled by constant name and rebuilt with
 * valueOf. The TypeMatch classes compare feature data against ordinals instead, so names must stay
 * stable for parcels and the order stable for map filters.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum WaterSourceType2 implements Parcelable {
    ISSUE,
    NEW,
    SAMPLED,
    SPRAYED,
    TREATED,
    INACCESSIBLE,
    OUT_OF_RANGE;

    public static final Parcelable.Creator<WaterSourceType2> CREATOR = new Creator();

    private WaterSourceType2() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(name());
    }

    public static final class Creator implements Parcelable.Creator<WaterSourceType2> {
        @Override
        public WaterSourceType2 createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A string that names no constant makes valueOf throw IllegalArgumentException.
            return WaterSourceType2.valueOf(parcel.readString());
        }

        @Override
        public WaterSourceType2[] newArray(int i) {
            return new WaterSourceType2[i];
        }
    }
}
