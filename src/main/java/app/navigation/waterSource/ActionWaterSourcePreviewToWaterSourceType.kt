/*
 * Packs the arguments for the action R.id.action_water_source_preview_to_water_source_type into a
 * Bundle that the Navigation component hands to the destination. It uses the same five values and
 * keys as the photo-to-preview action, but the constructor takes imageUri before taskId, so
 * positional calls must follow this order. arguments builds a new Bundle on every read.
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

data class ActionWaterSourcePreviewToWaterSourceType(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val taskId: Long,
) : NavDirections {
    override val actionId: Int = R.id.action_water_source_preview_to_water_source_type

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putLong("villageId", villageId)
            // The storage method for workType depends on which interface WorkTypeViewLayer
            // implements; with neither, the getter throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(Point::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // Uri is Parcelable, so the first branch stores imageUri.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putParcelable("imageUri", this.imageUri as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                result.putSerializable("imageUri", this.imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(Uri::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // taskId is written last here, but Bundle keys are unordered, so the order of the puts
            // does not affect what the destination reads.
            result.putLong("taskId", this.taskId)
            return result
        }
}
