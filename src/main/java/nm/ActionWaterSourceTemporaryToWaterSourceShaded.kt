package nm

import android.net.Uri
import android.os.Bundle
import androidx.navigation.NavDirections
import com.brirador.app.R
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import com.mapbox.geojson.Point
import java.io.Serializable

/**
 * Next of the add wizard's temporary step. The step after temporary is polluted (shaded comes
 * before it), so this runs the graph's temporary-to-polluted action, with the arguments the
 * polluted destination declares.
 */
data class ActionWaterSourceTemporaryToWaterSourceShaded(
    val villageId: Long,
    val workType: WorkTypeViewLayer,
    val latLong: Point,
    val imageUri: Uri,
    val waterSourceType: WaterSourceType,
    val isShaded: Boolean,
    val isTemporary: Boolean,
    val taskId: Long
) : NavDirections {
    override val actionId: Int = R.id.action_water_source_temporary_to_water_source_polluted

    override val arguments: Bundle
        get() = Bundle().apply {
            putLong("villageId", villageId)
            putSerializable("workType", workType)
            putSerializable("latLong", latLong as Serializable)
            putParcelable("imageUri", imageUri)
            putSerializable("waterSourceType", waterSourceType)
            putBoolean("isShaded", isShaded)
            putBoolean("isTemporary", isTemporary)
            putLong("taskId", taskId)
        }
}
