/*
 * Holds one house: id, task id, map point, optional distance, status, its reported actions and
 * display flags. It copies itself through an Android Parcel. Values are read back by position, so
 * writeToParcel and createFromParcel must keep the same field order. The action list is stored as
 * a count followed by each ActionItem in that class's own parcel layout.
 */
package com.brirador.app.screen.houses.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.mapbox.geojson.Point

@Keep
data class HouseItem(
    val id: String,
    val taskId: Long,
    val location: Point,
    val distance: Int? = null,
    val status: Int,
    val actions: List<ActionItem>,
    val isReportEnabled: Boolean = false,
    val isReportNotHomeVisible: Boolean,
    val denyActionCount: Int,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(id)
            it.writeLong(taskId)
            // Point goes through Java serialization here and is cast back from readSerializable on
            // the read side.
            it.writeSerializable(location)
            // 0 marks a missing distance, 1 precedes the stored value
            if (distance == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(distance)
            }
            it.writeInt(status)
            // The count tells the reader how many ActionItem records follow; an empty list writes
            // 0 and reads back as an empty list.
            it.writeInt(actions.size)
            actions.forEach { item->
                item.writeToParcel(it, flags)
            }
            it.writeInt(if (isReportEnabled) 1 else 0)
            it.writeInt(if (isReportNotHomeVisible) 1 else 0)
            it.writeInt(denyActionCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<HouseItem> {
        override fun createFromParcel(source: Parcel): HouseItem {
            return source.let {
                val id = it.readString()!!
                val taskId = it.readLong()
                val point = it.readSerializable()!! as Point
                // The marker is read first: 1 then 42 gives distance 42, while 0 gives null and
                // reads no further int.
                val distance: Int? = if (it.readInt() == 0) null else it.readInt()
                val status = it.readInt()
                val noOfActions = it.readInt()
                val actions = mutableListOf<ActionItem>()
                for(i in 0 until  noOfActions) {
                    actions.add(ActionItem.createFromParcel(it))
                }
                val isReportEnabled = if (it.readInt() == 0) false else true
                val isReportNotAtHomeVisible = if (it.readInt() == 0) false else true
                val denyActionCount = it.readInt()
                HouseItem(id, taskId, point, distance, status, actions, isReportEnabled, isReportNotAtHomeVisible, denyActionCount)
            }
        }

        override fun newArray(size: Int): Array<HouseItem?> = arrayOfNulls(size)
    }
}
