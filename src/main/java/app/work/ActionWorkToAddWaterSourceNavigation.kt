/*
 * Builds navigation directions that carry a task id, a village id, a work type and a map point to
 * the add-water-source destination. The action id is fixed, while the arguments getter builds a
 * new Bundle each time it is read. The two ids go in as longs. The work type and the point are
 * each stored as Parcelable if their class implements it, or as Serializable otherwise, and
 * reading the arguments throws if neither applies.
 */
package app.work

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

/**
 *    Class to pass parameters to AddWaterSource screen.
 */
data class ActionWorkToAddWaterSourceNavigation(
    val taskId: Long,
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point
) : NavDirections {

    override val actionId: Int = R.id.action_work_to_add_water_source_navigation

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("taskId", this.taskId)
            result.putLong("villageId", this.villageId)
            // The test is on the declared class, not on the runtime object, so every instance
            // takes the same branch; Parcelable wins when a class implements both.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${WorkTypeViewLayer::class.java.name} must " +
                            "implement Parcelable or Serializable or must be an Enum."
                )
            }

            // The point is handled after the work type, so an unsupported work type throws before
            // the point is checked.
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${Point::class.java.name} must " +
                            "implement Parcelable or Serializable or must be an Enum."
                )
            }
            return result
        }
}
