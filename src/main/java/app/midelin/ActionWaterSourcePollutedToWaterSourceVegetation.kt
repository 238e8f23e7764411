/*
 * Carries the arguments for the navigation action identified by actionId as an immutable value
 * that NavDirections consumers read through actionId and arguments. Each read of arguments builds
 * a new Bundle. Primitives are written directly, and each object field is stored as Parcelable or
 * Serializable after a runtime check of its class.
 */
package app.midelin

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

data class ActionWaterSourcePollutedToWaterSourceVegetation(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val waterSourceType: WaterSourceType,
    val isShaded: Boolean,
    val isTemporary: Boolean,
    val isPolluted: Boolean,
    val taskId: Long,
) : NavDirections {
    /**
     * Resource id of the navigation action these arguments belong to.
     */
    override val actionId: Int = R.id.action_water_source_polluted_to_water_source_vegetation

    override val arguments: Bundle
        @SuppressWarnings("CyclomaticComplexMethod")
        get() {
            val result = Bundle()
            // Each value goes under a key equal to its property name, and a reader of the bundle
            // must use the same strings.
            result.putLong("villageId", this.villageId)
            // Parcelable is tried before Serializable, so a type that implements both is stored as
            // Parcelable. A type that implements neither makes every read of arguments throw
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putParcelable("workType", this.workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                result.putSerializable("workType", this.workType as Serializable)
            } else {
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                result.putParcelable("latLong", this.latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                result.putSerializable("latLong", this.latLong as Serializable)
            } else {
                throw UnsupportedOperationException(Point::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                // Uri is Parcelable on Android, so this branch is taken and the value is passed
                // without a cast.
                result.putParcelable("imageUri", this.imageUri)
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
            // Booleans and longs are written as primitives with no type check, since Bundle stores
            // them directly.
            result.putBoolean("isShaded", this.isShaded)
            result.putBoolean("isTemporary", this.isTemporary)
            result.putBoolean("isPolluted", this.isPolluted)
            result.putLong("taskId", this.taskId)
            return result
        }
}
