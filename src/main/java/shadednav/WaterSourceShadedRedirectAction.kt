/*
 * Builds the directions for the shaded step's skip path in the edit wizard, which reaches polluted
 * through the graph's skip action rather than the Next action.
 */
package shadednav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.brirador.app.R
import com.brirador.app.screen.water_sources.model.WaterSourceItem

/** Edit wizard directions (action_edit_water_source_shaded_skip_to_polluted), carrying the source under "waterSource". */
data class WaterSourceShadedRedirectAction(val waterSource: WaterSourceItem) : NavDirections {
    override val actionId: Int = R.id.action_edit_water_source_shaded_skip_to_polluted
    /**
     * Each read builds a new Bundle that holds the item under the destination's expected key.
     */
    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("waterSource", waterSource) }
}
