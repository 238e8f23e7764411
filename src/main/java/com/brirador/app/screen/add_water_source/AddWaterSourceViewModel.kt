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
	val handle: SavedStateHandle
) : AndroidViewModel(application) {
	/**
	 * A missing "taskId", "villageId", "latLong" or "workType" argument throws here. Reading the
	 * id as Number accepts it whether it was stored as Int or Long.
	 */
	val taskId = handle.get<Number>("taskId")!!.toLong()
	val villageId = handle.get<Number>("villageId")!!.toLong()
	val latLong = handle.get<Point>("latLong")!!
	val workType = handle.get<WorkTypeViewLayer>("workType")!!
	var isPolluted = handle.get<Boolean?>("isPolluted")
	var isTemporary = handle.get<Boolean?>("isTemporary")
	var isShaded = handle.get<Boolean?>("isShaded")
	/**
	 * Set only by the coroutine in init, so reading it before that coroutine finishes throws.
	 */
	lateinit var selectedArea: WaterSourceArea
	val job = LocalDateTime.now()
	var waterSourceType = handle.get<WaterSourceType>("waterSourceType")
	var imageUri = handle.get<Uri?>("imageUri")
	var waterSourceSize = handle.get<WaterSourceSize?>("waterSourceSize")
	var action = handle.get<Action?>("action")
	var hasVegetation = handle.get<Boolean?>("hasVegetation")
	var depth = handle.get<Int?>("depth")

	init {
		// Pick the chunk of the village that contains the chosen point
		viewModelScope.launch(Dispatchers.Default) {
			val chunks = chunkRepo.getChunks(villageId)
			// Throws NoSuchElementException when no chunk of the village contains the point.
			selectedArea = chunks.first { it.bounds.contains(latLong) }
		}
	}

	@Keep
	enum class Action : Parcelable {
		SPRAYED;
		companion object CREATOR : Parcelable.Creator<Action> {
			override fun createFromParcel(parcel: Parcel) = Action.valueOf(parcel.readString()!!)
			override fun newArray(size: Int) = arrayOfNulls<Action?>(size)
		}
		override fun writeToParcel(out: Parcel, flags: Int) {
			out.writeString(name)
		}
		override fun describeContents() = 0
	}
}
