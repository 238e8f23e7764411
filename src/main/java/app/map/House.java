/*
 * Immutable value for one house on the map: an id, a geographic point and a HouseType state,
 * compared by all three. It is parcelled by writing the id string, then the point as a
 * Serializable, then the state in HouseType's own parcel format; HouseCreator reads the same three
 * values back in the same order.
 */
package app.map;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.geojson.Point;

import kotlin.jvm.internal.Intrinsics;
import app.navigation.HashCombiner;

public final class House implements Parcelable {
    public final HouseType state;
    public static final Creator<House> CREATOR = new HouseCreator();
    public final String houseId;
    public final Point location;

    public House(String id, Point location, HouseType state) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(state, "state");

        this.houseId = id;
        this.location = location;
        this.state = state;
    }

    /**
     * Feeds the id hash times 31 and the location to HashCombiner.combine and adds the state's
     * hash. It uses the same three fields as equals, so equal houses hash alike.
     */
    public final int hashCode() {
        return this.state.hashCode() + HashCombiner.combine(this.location, this.houseId.hashCode() * 31, 31);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof House)) {
            return false;
        }
        House house = (House) obj;
        if (!Intrinsics.areEqual(this.houseId, house.houseId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.location, house.location)) {
            return false;
        }
        if (this.state != house.state) {
            return false;
        }
        return true;
    }

    public final String toString() {
        return "House(id=" + this.houseId + ", location=" + this.location + ", state=" + this.state + ")";
    }


    /**
     * The write order must stay in step with createFromParcel, which reads a string, then a
     * serializable, then the state.
     */
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.houseId);
        parcel.writeSerializable(this.location);
        this.state.writeToParcel(parcel, i);
    }

    public static final class HouseCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null id or point read from the parcel makes the constructor's not-null checks
            // throw.
            return new House(parcel.readString(), (Point) parcel.readSerializable(), HouseType.CREATOR.createFromParcel(parcel));
        }

        @Override
        public final Object[] newArray(int i) {
            return new House[i];
        }
    }
}
