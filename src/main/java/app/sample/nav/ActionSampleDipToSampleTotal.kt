/*
 * Holds the arguments for the action_sample_dip_to_sample_total navigation action and builds a new
 * Bundle from them on every read of arguments. The two ids and dipIndex are stored as primitives,
 * while workType and location go through Parcelable or Serializable according to their class.
 */
package app.sample.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

data class ActionSampleDipToSampleTotal(
    val waterSourceId: String,
    val dipIndex: Int,
    val workType: WorkTypeViewLayer,
    val location: Point,
    val taskId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_sample_dip_to_sample_total

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("waterSourceId", this.waterSourceId)
            result.putInt("dipIndex", this.dipIndex)
            // The choice depends only on the declared class; a WorkTypeViewLayer implementing
            // neither interface makes every read of arguments throw.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    WorkTypeViewLayer::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            // Point goes through the same check, and Parcelable is used when a class implements
            // both.
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("location", this.location as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("location", this.location as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Point::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }

            result.putLong("taskId", this.taskId)
            return result
        }
}
