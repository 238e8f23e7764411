/*
 * Immutable, parcelable snapshot of one water source as shown on the map: its id, an optional
 * task, the times it was last updated, sprayed, sampled and treated, photo locations, a center
 * point, an optional outline and its state. Equality and hashing cover every field, so two views
 * match only when all of their values agree. writeToParcel and WaterSourceViewCreator work as a
 * pair and must write and read the fields in the same order with the same encodings; changing one
 * without the other corrupts every field read after the change.
 */
package app.map;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.navigation.HashCombiner;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;

public final class WaterSourceView implements Parcelable {
    /**
     * Used by Android to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<WaterSourceView> CREATOR = new WaterSourceViewCreator();

    public final String waterSourceId;
    /**
     * May be null; it is parcelled with a presence flag written before the value.
     */
    public final Long taskId;
    public final LocalDateTime lastUpdated;
    public final LocalDateTime lastSprayed;
    public final LocalDateTime lastSampled;
    public final LocalDateTime lastTreated;
    public final Uri photoUrl;
    public final Uri localPhoto;
    public final Point center;
    public final Polygon polygon;
    /**
     * Compared by reference in equals, and parcelled through its own writeToParcel and CREATOR.
     */
    public final WaterSourceType2 state;

    /**
     * Only waterSourceId, center and state are checked for null; every other argument may be null.
     */
    public WaterSourceView(String waterSourceId, Long taskId, LocalDateTime lastUpdated, LocalDateTime lastSprayed, LocalDateTime lastSampled, LocalDateTime lastTreated, Uri photoUrl, Uri localPhoto, Point center, Polygon polygon, WaterSourceType2 state) {
        Intrinsics.checkNotNullParameter(waterSourceId, "id");
        Intrinsics.checkNotNullParameter(center, "center");
        Intrinsics.checkNotNullParameter(state, "state");
        this.waterSourceId = waterSourceId;
        this.taskId = taskId;
        this.lastUpdated = lastUpdated;
        this.lastSprayed = lastSprayed;
        this.lastSampled = lastSampled;
        this.lastTreated = lastTreated;
        this.photoUrl = photoUrl;
        this.localPhoto = localPhoto;
        this.center = center;
        this.polygon = polygon;
        this.state = state;
    }

    /**
     * Folds each field into the result by adding its hash and multiplying by 31, with null fields
     * counting as 0; center is mixed in through HashCombiner.combine, and state is added last
     * without a final multiply. For example, with only the id set, the first step gives
     * id.hashCode() * 31, and a null taskId adds 0 before the next * 31.
     */
    public final int hashCode() {
        int iHashCode = this.waterSourceId.hashCode() * 31;
        Long l = this.taskId;
        int iHashCode2 = (iHashCode + (l == null ? 0 : l.hashCode())) * 31;
        LocalDateTime timestamp = this.lastUpdated;
        int iHashCode3 = (iHashCode2 + (timestamp == null ? 0 : timestamp.hashCode())) * 31;
        LocalDateTime timestamp2 = this.lastSprayed;
        int iHashCode4 = (iHashCode3 + (timestamp2 == null ? 0 : timestamp2.hashCode())) * 31;
        LocalDateTime timestamp3 = this.lastSampled;
        int iHashCode5 = (iHashCode4 + (timestamp3 == null ? 0 : timestamp3.hashCode())) * 31;
        LocalDateTime timestamp4 = this.lastTreated;
        int iHashCode6 = (iHashCode5 + (timestamp4 == null ? 0 : timestamp4.hashCode())) * 31;
        Uri uri = this.photoUrl;
        int iHashCode7 = (iHashCode6 + (uri == null ? 0 : uri.hashCode())) * 31;
        Uri uri2 = this.localPhoto;
        int iA = HashCombiner.combine(this.center, (iHashCode7 + (uri2 == null ? 0 : uri2.hashCode())) * 31, 31);
        Polygon polygon = this.polygon;
        return this.state.hashCode() + ((iA + (polygon != null ? polygon.hashCode() : 0)) * 31);
    }

    /**
     * Nothing special such as a file descriptor is written, so no content flags are reported.
     */
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaterSourceView)) {
            return false;
        }
        WaterSourceView waterSourceView = (WaterSourceView) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so the
        // nullable fields need no separate null checks.
        if (!Intrinsics.areEqual(this.waterSourceId, waterSourceView.waterSourceId) || !Intrinsics.areEqual(this.taskId, waterSourceView.taskId) || !Intrinsics.areEqual(this.lastUpdated, waterSourceView.lastUpdated) || !Intrinsics.areEqual(this.lastSprayed, waterSourceView.lastSprayed) || !Intrinsics.areEqual(this.lastSampled, waterSourceView.lastSampled) || !Intrinsics.areEqual(this.lastTreated, waterSourceView.lastTreated) || !Intrinsics.areEqual(this.photoUrl, waterSourceView.photoUrl) || !Intrinsics.areEqual(this.localPhoto, waterSourceView.localPhoto) || !Intrinsics.areEqual(this.center, waterSourceView.center) || !Intrinsics.areEqual(this.polygon, waterSourceView.polygon)) {
            return false;
        }
        WaterSourceType2 waterSourceType2 = this.state;
        WaterSourceType2 waterSourceType22 = waterSourceView.state;
        return waterSourceType2 == waterSourceType22;
    }

    public final String toString() {
        String str = this.waterSourceId;
        Long l = this.taskId;
        LocalDateTime timestamp = this.lastUpdated;
        LocalDateTime timestamp2 = this.lastSprayed;
        LocalDateTime timestamp3 = this.lastSampled;
        LocalDateTime timestamp4 = this.lastTreated;
        Uri uri = this.photoUrl;
        Uri uri2 = this.localPhoto;
        Point point = this.center;
        Polygon polygon = this.polygon;
        WaterSourceType2 waterSourceType2 = this.state;
        // Lists every field in declaration order; null fields print as the text null.
        StringBuilder sb = new StringBuilder("WaterSourceView(id=");
        sb.append(str);
        sb.append(", taskId=");
        sb.append(l);
        sb.append(", lastUpdated=");
        sb.append(timestamp);
        sb.append(", lastSprayed=");
        sb.append(timestamp2);
        sb.append(", lastSampled=");
        sb.append(timestamp3);
        sb.append(", lastTreated=");
        sb.append(timestamp4);
        sb.append(", photoUrl=");
        sb.append(uri).append(", localPhoto=");
        sb.append(uri2);
        sb.append(", center=");
        sb.append(point);
        sb.append(", polygon=");
        sb.append(polygon);
        sb.append(", state=");
        sb.append(waterSourceType2);
        sb.append(")");
        return sb.toString();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        // The order here must match createFromParcel exactly: id, task flag and value, four
        // timestamps, two Uris, center, polygon, state.
        parcel.writeString(this.waterSourceId);
        Long l = this.taskId;
        // A 0 marks a missing taskId, while a 1 is followed by the long value, so a present taskId
        // takes an int plus a long.
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        }
        // The timestamps, center and polygon go through Java serialization, which also carries
        // null values.
        parcel.writeSerializable(this.lastUpdated);
        parcel.writeSerializable(this.lastSprayed);
        parcel.writeSerializable(this.lastSampled);
        parcel.writeSerializable(this.lastTreated);
        // The Uris are written as Parcelables with the caller's flags, and a null Uri is written
        // as a null marker.
        parcel.writeParcelable(this.photoUrl, i);
        parcel.writeParcelable(this.localPhoto, i);
        parcel.writeSerializable(this.center);
        parcel.writeSerializable(this.polygon);
        this.state.writeToParcel(parcel, i);
    }

    public static final class WaterSourceViewCreator implements Parcelable.Creator {
        public final Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the fields back in write order, and the flag int decides whether a long
            // follows. The Uris are loaded with this class's class loader, and a null id string
            // would make the constructor's null check throw.
            return new WaterSourceView(parcel.readString(), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), (LocalDateTime) parcel.readSerializable(), (LocalDateTime) parcel.readSerializable(), (LocalDateTime) parcel.readSerializable(), (LocalDateTime) parcel.readSerializable(), (Uri) parcel.readParcelable(WaterSourceView.class.getClassLoader()), (Uri) parcel.readParcelable(WaterSourceView.class.getClassLoader()), (Point) parcel.readSerializable(), (Polygon) parcel.readSerializable(), WaterSourceType2.CREATOR.createFromParcel(parcel));
        }

        public final Object[] newArray(int i) {
            // Array factory required by the Parcelable.Creator contract.
            return new WaterSourceView[i];
        }
    }
}
