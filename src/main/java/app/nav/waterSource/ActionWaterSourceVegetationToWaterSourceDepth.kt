/*
 * Describes a navigation action that carries one WaterSourceItem: the navigation controller reads
 * actionId to pick the target and arguments to get a Bundle holding the item under the key
 * "waterSource".
 */
package app.nav.waterSource

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirador.app.R
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import java.io.Serializable

data class ActionWaterSourceVegetationToWaterSourceDepth(
    val waterSource: WaterSourceItem
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_water_source_vegetation_to_water_source_depth

    override val arguments: Bundle
        get() {
        val result = Bundle()
                // The check is on the declared class, not the instance, so every read takes the
                // same branch; Parcelable is tested first, so a class implementing both is stored
                // as Parcelable.
                if (Parcelable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
                  result.putParcelable("waterSource", this.waterSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
                    result.putSerializable("waterSource", this.waterSource as Serializable)
        } else {
                    // Raised on each read of arguments, not at construction, when the class
                    // implements neither interface.
                    throw UnsupportedOperationException(WaterSourceItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
            }
}
