/*
 * Holds the values for one water source (ids, image, map point, distance, status, dates and
 * optional survey attributes) and implements Parcelable by hand. writeToParcel and
 * CREATOR.createFromParcel form one contract: Parcel stores no field names, so both sides must
 * visit the fields in the same fixed order, which also matches the constructor's parameter order.
 * Adding, removing or reordering a property means changing both sides together; otherwise every
 * later field is read from the wrong position.
 */
package com.brirador.app.screen.water_sources.model

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.campaign.WaterSourceIssue
import app.campaign.WaterSourceOrigin
import app.campaign.WaterSourceSize
import com.mapbox.geojson.Point
import com.brirador.app.repo.water_source.WaterSourceType
import org.threeten.bp.LocalDateTime

@Keep
data class WaterSourceItem(
    val id: String,
    val idSuffix: String,
    val imageUri: Uri?,
    val location: Point,
    val distance: Int? = null,
    val status: Int,
    val lastActionDateTime: LocalDateTime? = null,
    val lastSampledDateTime: LocalDateTime? = null,
    val isCloseToUserLocation: Boolean,
    val type: WaterSourceType? = null,
    val size: WaterSourceSize? = null,
    val isShaded: Boolean? = null,
    val isTemporary: Boolean? = null,
    val hasWater: Boolean? = null,
    val isPolluted: Boolean? = null,
    val isVegetation: Boolean? = null,
    val depth: Int? = null,
    val issue: WaterSourceIssue? = null,
    val source: WaterSourceOrigin
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = value follows).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(idSuffix)
        // writeParcelable accepts a null Uri, and readParcelable then returns null, so imageUri
        // needs no presence flag.
        parcel.writeParcelable(imageUri, flags)
        // location has no flag and the reader casts the result to a non-null Point, so it must
        // never be null.
        parcel.writeSerializable(location)
        if (distance == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        }
        parcel.writeInt(status)
        // No presence flag here because writeSerializable records null itself; the reader casts to
        // a nullable LocalDateTime.
        parcel.writeSerializable(lastActionDateTime)
        parcel.writeSerializable(lastSampledDateTime)
        // The reader treats any non-zero int as true, so only 1 and 0 are written here.
        parcel.writeInt(if (isCloseToUserLocation) 1 else 0)
        if (type == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The reader calls WaterSourceType.CREATOR directly, so that type's own write and
            // create must consume exactly the same values.
            type.writeToParcel(parcel, flags)
        }
        if (size == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            size.writeToParcel(parcel, flags)
        }
        if (isShaded == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // A nullable Boolean takes two ints, a flag and then the value. For example, isShaded
            // = false writes 1, 0, while null writes only 0.
            parcel.writeInt(if (isShaded) 1 else 0)
        }
        if (isTemporary == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isTemporary) 1 else 0)
        }
        if (hasWater == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasWater) 1 else 0)
        }
        if (isPolluted == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isPolluted) 1 else 0)
        }
        if (isVegetation == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(if (isVegetation) 1 else 0)
        }
        if (depth == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(depth)
        }
        if (issue == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            // The enum is stored by its name. On reading, valueOf needs an exact constant name and
            // throws IllegalArgumentException if there is none.
            parcel.writeString(issue.name)
        }
        // source is non-null, so it is written without a flag and always read back with valueOf.
        parcel.writeString(source.name)
    }

    /**
     * Zero means the parcel contains no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WaterSourceItem> = object : Parcelable.Creator<WaterSourceItem> {
            // The arguments are positional, so their order must match both the constructor and the
            // write order above.
            override fun createFromParcel(parcel: Parcel): WaterSourceItem = WaterSourceItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(WaterSourceItem::class.java.classLoader),
                parcel.readSerializable() as Point,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else WaterSourceType.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else WaterSourceSize.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else WaterSourceIssue.valueOf(parcel.readString()!!),
                WaterSourceOrigin.valueOf(parcel.readString()!!)
            )

            // Returns an array of nulls of the requested length, which the framework then fills.
            override fun newArray(size: Int): Array<WaterSourceItem?> = arrayOfNulls(size)
        }
    }
}
