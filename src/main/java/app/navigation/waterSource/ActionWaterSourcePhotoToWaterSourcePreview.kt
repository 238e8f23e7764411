/*
 * Carries the arguments for the navigation action
 * R.id.action_water_source_photo_to_water_source_preview and packs them into a Bundle for the
 * Navigation component. Constructor values become fixed properties, and arguments builds a fresh
 * Bundle on each read. The destination must read the values back under the same keys and types.
 */
package app.navigation.waterSource

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

data class ActionWaterSourcePhotoToWaterSourcePreview(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val taskId: Long,
    val imageUri: Uri,
) : NavDirections {
    override val actionId: Int = R.id.action_water_source_photo_to_water_source_preview

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // villageId and taskId are primitives, so they are stored directly under their own
            // keys.
            result.putLong("villageId", villageId)
            // The type check decides how workType is stored; if WorkTypeViewLayer is neither
            // Parcelable nor Serializable, reading arguments throws instead of dropping the value.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // latLong follows the same rule, so the outcome depends on which interface the Mapbox
            // Point type implements.
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(Point::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putLong("taskId", this.taskId)
            // android.net.Uri implements Parcelable, so imageUri always takes the putParcelable
            // branch.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
}
