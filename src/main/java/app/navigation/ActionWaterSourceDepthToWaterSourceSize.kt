/*
 * Packs the arguments for the navigation action named by actionId into a Bundle for the AndroidX
 * Navigation component. The data class holds the values, and arguments builds a fresh Bundle on
 * each read, writing every field under its own string key. Object-typed values are written as
 * Parcelable or Serializable, depending on which interface their class implements when checked at
 * runtime.
 */
package app.navigation

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import androidx.navigation.NavDirections
import java.io.Serializable

data class ActionWaterSourceDepthToWaterSourceSize(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val waterSourceType: WaterSourceType,
    val isShaded: Boolean,
    val isTemporary: Boolean,
    val isPolluted: Boolean,
    val hasVegetation: Boolean,
    val depth: Int,
    val taskId: Long,
) : NavDirections {
    /**
     * Resource id of the navigation action in the generated R class; the navigation framework uses
     * it to pick which action to run.
     */
    override val actionId: Int = R.id.action_water_source_depth_to_water_source_size

    /**
     * A new Bundle is built on every read, so a caller that edits the returned Bundle does not
     * change later reads; a receiver must look values up by these exact key strings.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("villageId", villageId)
            // Parcelable is checked before Serializable, so a class implementing both is written
            // as Parcelable. A class implementing neither makes the getter throw rather than leave
            // the key out.
            if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                putParcelable("workType", workType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                putSerializable("workType", workType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    WorkTypeViewLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
                putParcelable("latLong", latLong as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
                putSerializable("latLong", latLong)
            } else {
                throw UnsupportedOperationException(Point::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // android.net.Uri implements Parcelable, so this first branch is the one taken for
            // imageUri.
            if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
                putParcelable("imageUri", imageUri)
            } else if (Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                putSerializable("imageUri", imageUri as Serializable)
            } else {
                throw UnsupportedOperationException(
                    Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            if (Parcelable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
                putParcelable("waterSourceType", waterSourceType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
                putSerializable("waterSourceType", waterSourceType)
            } else {
                throw UnsupportedOperationException(
                    WaterSourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // Booleans, the Int depth and the Long ids are written directly with typed putters, so
            // they need no runtime type check.
            putBoolean("isShaded", isShaded)
            putBoolean("isTemporary", isTemporary)
            putBoolean("isPolluted", isPolluted)
            putBoolean("hasVegetation", hasVegetation)
            putInt("depth", depth)
            putLong("taskId", taskId)
        }
}
