/*
 * Carries the arguments for the action_sample_dip_self navigation action and packs them into a
 * fresh Bundle each time arguments is read. waterSourceId, dipIndex and taskId go in as
 * primitives. workType and location are stored through whichever of Parcelable or Serializable
 * their class implements.
 */
package app.sample.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

data class ActionSampleDipSelf(
    val waterSourceId: String,
    val workType: WorkTypeViewLayer,
    val location: Point,
    val taskId: Long,
    val dipIndex: Int
) : NavDirections {
    override val actionId: Int = R.id.action_sample_dip_self

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("waterSourceId", this.waterSourceId)
            result.putInt("dipIndex", this.dipIndex)
            // The check runs on the declared class, so its outcome is the same on every read; if
            // WorkTypeViewLayer implements neither interface, reading arguments throws.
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

            // Point is checked the same way, and Parcelable is used when a class implements both.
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
