/*
 * Describes one navigation action: it packs village id, work type, location point, image Uri,
 * water source type, shaded flag and task id into a Bundle keyed by the property names, and
 * actionId gives the generated resource id for the action. Each object argument is stored through
 * a runtime check of its declared class. Parcelable is tried first, then Serializable, and an
 * UnsupportedOperationException is thrown if the class is neither. A fresh Bundle is built on
 * every read of arguments.
 */
package app.injection

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer

import java.io.Serializable

data class ActionWaterSourceShadedToWaterSourceTemporary(val villageId:Long,val workType: WorkTypeViewLayer, val latLong: Point, val imageUri: Uri, val waterSourceType: WaterSourceType, val isShaded: Boolean, val taskId: Long) : NavDirections  {
    override val arguments: Bundle get() {
        val result = Bundle()
        result.putLong("villageId", this.villageId)
        // isAssignableFrom tests the declared class, not the runtime instance, so the branch is
        // the same for every value. Parcelable wins when a class implements both interfaces.
        if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
            result.putParcelable("workType", this.workType as Parcelable)
        } else {
            // The error text mentions Enum because every Kotlin or Java enum class implements
            // Serializable and so passes this check.
            if (!Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
                throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("workType", this.workType as Serializable)
        }

        if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
            result.putParcelable("latLong", this.latLong as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Point::class.java)) {
                throw UnsupportedOperationException(Point::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("latLong", this.latLong as Serializable)
        }

        // android.net.Uri implements Parcelable, so this branch always takes the putParcelable
        // path.
        if (Parcelable::class.java.isAssignableFrom(Uri::class.java)) {
            result.putParcelable("imageUri", this.imageUri as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Uri::class.java)) {
                throw UnsupportedOperationException(Uri::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("imageUri", this.imageUri as Serializable)
        }

        // WaterSourceType passes the Serializable fallback if it is an enum and not Parcelable.
        if (Parcelable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
            result.putParcelable("waterSourceType", this.waterSourceType as Parcelable)
        } else {
            if (!Serializable::class.java.isAssignableFrom(WaterSourceType::class.java)) {
                throw UnsupportedOperationException(WaterSourceType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            result.putSerializable("waterSourceType", this.waterSourceType as Serializable)
        }

        // Primitive arguments need no type check and go in directly under their property names.
        result.putBoolean("isShaded", this.isShaded)
        result.putLong("taskId", this.taskId)
        return result
    }

    override val actionId: Int get() {
        return R.id.action_water_source_shaded_to_water_source_temporary
    }
}
