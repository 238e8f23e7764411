/*
 * Describes the navigation action identified by
 * R.id.action_water_source_vegetation_to_water_source_depth and builds its argument Bundle from
 * ten values each time arguments is read. Long and Boolean values go in directly. Each object
 * value goes through a run-time check of its declared class, which stores it as Parcelable, else
 * as Serializable, and otherwise throws. The destination must read all ten keys by these exact
 * names and types.
 */
package pm

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionWaterSourceVegetationToWaterSourceDepth(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val waterSourceType: WaterSourceType,
    val isShaded: Boolean,
    val isTemporary: Boolean,
    val isPolluted: Boolean,
    val hasVegetation: Boolean,
    val taskId: Long
) : NavDirections {
    /**
     * The navigation graph uses this resource id to find the action, and it is reported together
     * with the Bundle below.
     */
    override val actionId = R.id.action_water_source_vegetation_to_water_source_depth
    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so a changed copy of this data class yields its
            // own arguments.
            val result = Bundle()
            result.putLong("villageId", villageId)
            // Only the declared class is tested, so the branch is the same for every instance. An
            // enum implements Serializable and takes the second branch.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                // Thrown from inside the getter when the declared class is neither Parcelable nor
                // Serializable, so no Bundle is returned.
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(Point::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // android.net.Uri implements Parcelable, so imageUri always goes in through
            // putParcelable.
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
            // The four yes/no answers go in as plain booleans under their own keys. A reader that
            // asks for a missing boolean key gets false from Bundle, so the key names must match
            // exactly.
            result.putBoolean("isShaded", isShaded)
            result.putBoolean("isTemporary", isTemporary)
            result.putBoolean("isPolluted", isPolluted)
            result.putBoolean("hasVegetation", hasVegetation)
            // taskId is stored as a Long, like villageId, and the reader must fetch it with
            // getLong.
            result.putLong("taskId", taskId)
            return result
        }
}
