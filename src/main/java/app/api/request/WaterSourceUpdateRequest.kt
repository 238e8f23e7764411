package app.api.request

import com.google.gson.annotations.SerializedName

/**
 * Body of [app.api.WaterSourceApi.updateWaterSource]. Null attributes were not answered.
 */
data class WaterSourceUpdateRequest(
    @SerializedName("hasPupae") val hasPupae: Boolean?,
    @SerializedName("isNatural") val isNatural: Boolean?,
    @SerializedName("hasVegetation") val hasVegetation: Boolean?,
    @SerializedName("hasLarvae") val hasLarvae: Boolean?,
    @SerializedName("isPermanent") val isPermanent: Boolean?,
    @SerializedName("size") val size: Int?,
    @SerializedName("category") val category: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("villageId") val villageId: Long,
)
