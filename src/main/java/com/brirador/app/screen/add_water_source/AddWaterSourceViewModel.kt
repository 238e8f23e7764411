/*
 * Holds the answers of a multi-step add-water-source flow, restoring each one from a
 * SavedStateHandle key so the steps can share them. The task, village, point and work type are
 * required, and a missing key makes `!!` throw when the ViewModel is built. The remaining answers
 * are nullable and stay null until a step sets them. At construction a background coroutine looks
 * up the village chunk that contains the point and stores it in selectedArea.
 */
package com.brirador.app.screen.add_water_source

import android.app.Application
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.repo.chunk.ChunkRepo
import app.repo.chunk.WaterSourceArea
import com.mapbox.geojson.Point
import com.brirador.app.data.persistance.db.BriraDorDatabase
import com.brirador.app.repo.water_source.WaterSourceType
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import app.campaign.WaterSourceRepository
import app.campaign.WaterSourceSize
import work.repository.WorkRepository

class AddWaterSourceViewModel(
	application: Application,
	val db: BriraDorDatabase,
	val chunkRepo: ChunkRepo,
	val workRepo: WorkRepository,
	val waterSourceRepo: WaterSourceRepository,
	@JvmField
	val handle: SavedStateHandle
) : AndroidViewModel(application) {
	@JvmField
	val taskId = handle.get<Number>("taskId")!!.toLong()
	@JvmField
	val villageId = handle.get<Number>("villageId")!!.toLong()
	@JvmField
	val latLong = handle.get<Point>("latLong")!!
	@JvmField
	val workType = handle.get<WorkTypeViewLayer>("workType")!!
	@JvmField
	var isPolluted = handle.get<Boolean?>("isPolluted")
	@JvmField
	var isTemporary = handle.get<Boolean?>("isTemporary")
	@JvmField
	var isShaded = handle.get<Boolean?>("isShaded")
	lateinit var selectedArea: WaterSourceArea
	/**
	 * Set once, when the ViewModel is created, and not changed afterwards.
	 */
	val job = LocalDateTime.now()
	@JvmField
	var waterSourceType = handle.get<WaterSourceType>("waterSourceType")
	@JvmField
	var imageUri = handle.get<Uri?>("imageUri")
	@JvmField
	var waterSourceSize = handle.get<WaterSourceSize?>("waterSourceSize")
	@JvmField
	var action = handle.get<Action?>("action")
	@JvmField
	var hasVegetation = handle.get<Boolean?>("hasVegetation")
	@JvmField
	var depth = handle.get<Int?>("depth")

	// The photo steps call these as accessors; the other Java steps read the fields.
	fun getTaskId() = taskId
	fun getVillageId() = villageId
	fun getLatLong() = latLong
	fun getWorkType() = workType
	/**
	 * Changes only the field. The handle is left as it was, so the value is not restored from
	 * saved state.
	 */
	fun setImageUri(uri: Uri?) {
		imageUri = uri
	}
	fun getImageUri() = imageUri
	fun getWaterSourceType() = waterSourceType
	fun isShaded() = isShaded
	fun isTemporary() = isTemporary
	fun isPolluted() = isPolluted
	fun getHasVegetation() = hasVegetation
	fun getDepth() = depth
	fun setDepth(value: Int?) {
		depth = value
	}

	/**
	 * Runs on Dispatchers.Default, so selectedArea is unset until the lookup finishes. Reading it
	 * earlier throws UninitializedPropertyAccessException.
	 */
	init {
		// Pick the chunk of the village that contains the chosen point
		viewModelScope.launch(Dispatchers.Default) {
			val chunks = chunkRepo.getChunks(villageId)
			// first throws NoSuchElementException when no chunk's bounds contain the point. The
			// first matching chunk wins if several overlap.
			selectedArea = chunks.first { it.bounds.contains(latLong) }
		}
	}

	@Keep
	enum class Action : Parcelable {
		SPRAYED;
		/**
		 * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
		 * mechanism looks up.
		 */
		companion object CREATOR : Parcelable.Creator<Action> {
			/**
			 * Rebuilds the constant from the name written by writeToParcel. An unknown name makes
			 * valueOf throw IllegalArgumentException.
			 */
			override fun createFromParcel(parcel: Parcel) = Action.valueOf(parcel.readString()!!)
			override fun newArray(size: Int) = arrayOfNulls<Action?>(size)
		}
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(name)
		}
		override fun describeContents() = 0
	}
}
