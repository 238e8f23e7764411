/*
 * Reads the edit wizard's arguments back out of a navigation bundle, and rejects a missing or null
 * source before any screen code uses it.
 */
package shadednav

import android.os.Bundle
import com.brirador.app.screen.water_sources.model.WaterSourceItem

/** Edit wizard arguments: the source being completed, under "waterSource". */
data class WaterSourceFragmentArgs(val waterSource: WaterSourceItem) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WaterSourceFragmentArgs {
            // The class loader must be set before getParcelable so that the item's own class can
            // be resolved during unparcelling.
            bundle.classLoader = WaterSourceFragmentArgs::class.java.classLoader
            // An absent key throws IllegalArgumentException here, and a key mapped to null throws
            // on the following line.
            require(bundle.containsKey("waterSource")) { "Required argument \"waterSource\" is missing and does not have an android:defaultValue" }
            val waterSource = requireNotNull(bundle.getParcelable<WaterSourceItem>("waterSource")) { "Argument \"waterSource\" is marked as non-null but was passed a null value." }
            return WaterSourceFragmentArgs(waterSource)
        }
    }
}
