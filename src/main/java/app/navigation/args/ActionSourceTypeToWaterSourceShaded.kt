/*
 * Describes one navigation action, the one identified by
 * R.id.action_source_type_to_water_source_shaded, and builds its argument Bundle from six values
 * each time arguments is read. The two Long values go in directly. Each object value is stored as
 * Parcelable or as Serializable, picked by checking its declared class at run time. The receiving
 * screen must read the same key names with matching types.
 */
package app.navigation.args

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionSourceTypeToWaterSourceShaded(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val waterSourceType: WaterSourceType,
    val taskId: Long
) : NavDirections {
    /**
     * The navigation graph uses this resource id to find the action, and the navigation library
     * pairs it with the Bundle from arguments.
     */
    override val actionId = R.id.action_source_type_to_water_source_shaded
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // villageId and taskId are primitives, so they go in through putLong with no type
            // check.
            result.putLong("villageId", villageId)
            // The check looks at the declared class, not at the runtime object, so every instance
            // takes the same branch. Parcelable is tried first, so a class that implements both is
            // stored as Parcelable. Java enums implement Serializable, so an enum lands in the
            // second branch.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                // Reached only when the declared class is neither Parcelable nor Serializable. The
                // exception leaves the arguments getter, so whoever reads arguments gets it
                // instead of a Bundle.
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(Point::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // android.net.Uri implements Parcelable, so imageUri always takes the first branch.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
                result.putParcelable("waterSourceType", this.waterSourceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
                result.putSerializable("waterSourceType", this.waterSourceType as Serializable)
            } else {
                throw UnsupportedOperationException(WaterSourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putLong("taskId", taskId)
            return result
        }
}
