/*
 * Lists the four survey states of a house and parcels each one by its constant name.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public enum HouseType implements Parcelable {
    /**
     * The map filters compare the HOUSE_TYPE property with ordinal(), from 0 for SURVEYED to 3 for
     * BLOCKED, so reordering the constants changes which features match.
     */
    SURVEYED, NOT_AT_HOME, ACCESS_DENIED, BLOCKED;

    public static final Creator<HouseType> CREATOR = new HouseTypeCreator();

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(name());
    }

    public static final class HouseTypeCreator implements Creator {

        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // valueOf throws for any string that is not one of the four names.
            return HouseType.valueOf(parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new HouseType[i];
        }
    }
}
