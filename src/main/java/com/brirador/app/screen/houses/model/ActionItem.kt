/*
 * Immutable record of one reported action: id, action code, user name, and the date and time as
 * strings. It copies itself into an Android Parcel field by field, and CREATOR rebuilds it in the
 * same order.
 */
package com.brirador.app.screen.houses.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class ActionItem(
    val id: String,
    val action: Int,
    val userName: String,
    val dateReportedOn: String,
    val timeReportedOn: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(action)
        dest.writeString(userName)
        dest.writeString(dateReportedOn)
        dest.writeString(timeReportedOn)
    }

    companion object CREATOR : Parcelable.Creator<ActionItem> {
        override fun createFromParcel(source: Parcel): ActionItem {
            // Fields are read back in write order. readString()!! throws if a string slot holds
            // null.
            return ActionItem(source.readString()!!, source.readInt(),source.readString()!!,
                source.readString()!!, source.readString()!!)
        }

        override fun newArray(size: Int): Array<ActionItem?> = arrayOfNulls(size)
    }
}
