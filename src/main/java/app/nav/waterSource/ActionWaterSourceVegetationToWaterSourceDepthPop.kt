/*
 * Describes the pop variant of the vegetation-to-depth navigation action, passing the same single
 * WaterSourceItem argument under the key "waterSource" but with its own action id.
 */
package app.nav.waterSource

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirador.app.R
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import java.io.Serializable

data class ActionWaterSourceVegetationToWaterSourceDepthPop(
    val waterSource: WaterSourceItem
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_water_source_vegetation_to_water_source_depth_pop

    override val arguments: Bundle
        get() {
        // A fresh Bundle is built on every read, so changes a caller makes to it never reach later
        // reads.
        val result = Bundle()
                // Parcelable is tried before Serializable; the class test gives the same answer
                // for every instance.
                if (Parcelable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
                  result.putParcelable("waterSource", this.waterSource as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
                    result.putSerializable("waterSource", this.waterSource as Serializable)
        } else {
                    throw UnsupportedOperationException(WaterSourceItem::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
            }
}
