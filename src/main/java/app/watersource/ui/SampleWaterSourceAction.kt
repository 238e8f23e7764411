/*
 * Describes the move from the water source list to the sample screen, carrying the water source
 * id, work type, location and task id, plus a dip index that is fixed at zero. The argument bundle
 * is rebuilt on each read: the id, dip index and task id are stored directly, while the work type
 * and location are stored according to the interface their declared class implements. Equality,
 * hashing and the text form all cover the same five values.
 */
package app.watersource.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.mapbox.geojson.Point
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import java.io.Serializable

class ActionWaterSourcesToSample(
  val waterSourceId: String,
  val workType: WorkTypeViewLayer,
  val location: Point,
  val taskId: Long,
) : NavDirections {
  /**
   * Not a constructor parameter, so every instance holds 0, yet it is still written to the bundle
   * and counted in equality and hashing.
   */
  val dipIndex: Int = 0

  /**
   * Action id.
   */
  override val actionId: Int = R.id.action_water_sources_to_sample

  /**
   * Arguments of the action.
   */
  @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("waterSourceId", this.waterSourceId)
      // The bundle keys must match the argument names the sample screen reads, or that screen will
      // not find its values.
      result.putInt("dipIndex", this.dipIndex)
      if (Parcelable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
        result.putParcelable("workType", this.workType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(WorkTypeViewLayer::class.java)) {
        result.putSerializable("workType", this.workType as Serializable)
      } else {
        throw UnsupportedOperationException(WorkTypeViewLayer::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      // The Point class decides the branch here, so if it implements neither interface, every
      // navigation with this action throws.
      if (Parcelable::class.java.isAssignableFrom(Point::class.java)) {
        result.putParcelable("location", this.location as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Point::class.java)) {
        result.putSerializable("location", this.location as Serializable)
      } else {
        throw UnsupportedOperationException(Point::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putLong("taskId", this.taskId)
      return result
    }

  /**
   * The fields are folded in a fixed order, each step multiplying by 31. For example, a taskId of
   * 5 contributes 5, since a Long hash of a small positive value is the value itself, and the
   * final step only multiplies by 31 because dipIndex hashes to 0.
   */
  override fun hashCode(): Int {
    var result = this.waterSourceId.hashCode()
    result = 31 * result + this.workType.hashCode()
    result = 31 * result + this.location.hashCode()
    result = 31 * result + this.taskId.hashCode()
    result = 31 * result + this.dipIndex.hashCode()
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other::class.java != this::class.java) return false
    other as ActionWaterSourcesToSample
    if (this.waterSourceId != other.waterSourceId) return false
    if (this.workType != other.workType) return false
    if (this.location != other.location) return false
    if (this.taskId != other.taskId) return false
    if (this.dipIndex != other.dipIndex) return false
    return true
  }

  override fun toString(): String =
      "ActionWaterSourcesToSample(waterSourceId=${this.waterSourceId}, workType=${this.workType}, location=${this.location}, taskId=${this.taskId}, dipIndex=${this.dipIndex})"
}
