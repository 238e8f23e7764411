/*
 * Describes the move from the water source list to the edit wizard graph, carrying the chosen
 * water source item and its work type. The navigation library reads the action id and then the
 * argument bundle. The bundle is rebuilt on every read of arguments, and each value is stored
 * under a fixed key. Equality and hashing cover both values, so two actions with the same item and
 * work type count as the same.
 */
package app.watersource.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.brirador.app.R
import com.brirador.app.screen.water_sources.model.WaterSourceItem
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

class ActionWaterSourcesToEditWaterSourceNavGraph(
  val waterSource: WaterSourceItem,
  val workType: WorkTypeViewLayer,
) : NavDirections {
  override val actionId: Int = R.id.action_water_sources_to_edit_water_source_nav_graph

  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is made against the declared class, not the value held, so every instance takes
      // the same branch; Parcelable wins when a class implements both interfaces.
      if (Parcelable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
        result.putParcelable("waterSource", this.waterSource as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WaterSourceItem::class.java)) {
        result.putSerializable("waterSource", this.waterSource as Serializable)
      } else {
        // This throws on every read of arguments, not at construction, so a bad argument type only
        // shows up when navigation runs.
        throw UnsupportedOperationException(WaterSourceItem::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
        result.putParcelable("workType", this.workType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
        result.putSerializable("workType", this.workType as Serializable)
      } else {
        throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requiring the exact same class means a subclass instance never equals this one, even with
    // equal fields.
    if (other == null || other::class.java != this::class.java) return false
    other as ActionWaterSourcesToEditWaterSourceNavGraph
    if (this.waterSource != other.waterSource) return false
    if (this.workType != other.workType) return false
    return true
  }

  override fun hashCode(): Int {
    var result = this.waterSource.hashCode()
    result = 31 * result + this.workType.hashCode()
    return result
  }

  override fun toString(): String =
      "ActionWaterSourcesToEditWaterSourceNavGraph(waterSource=${this.waterSource}, workType=${this.workType})"
}

/** The name WaterSourcesFragment navigates to the edit wizard by. */
typealias EditWaterSourceAction = ActionWaterSourcesToEditWaterSourceNavGraph
