/*
 * Gson maps the body of the campaign request onto these classes, each property tied to its JSON
 * key by SerializedName, so renaming a Kotlin property leaves the wire format alone. The top
 * record nests the campaign's settings and its villages, and each village may name a team.
 */
package app.api

import com.google.gson.annotations.SerializedName

/**
 * Body of [CampaignApi.getCampaignWithVillages].
 */
data class CampaignWithVillages(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("campaign") val campaign: CampaignDetails,
    @SerializedName("villages") val villages: List<CampaignVillage>,
)

/**
 * Settings of the campaign. The three expirations are in milliseconds, as their keys say, and the
 * radii and dip counts are plain numbers.
 */
data class CampaignDetails(
    @SerializedName("surveyExpirationMillis") val surveyExpirationMillis: Long,
    @SerializedName("sprayExpirationMillis") val sprayExpirationMillis: Long,
    @SerializedName("sampleExpirationMillis") val sampleExpirationMillis: Long,
    @SerializedName("radiusOuter") val radiusOuter: Int,
    @SerializedName("radiusBelt") val radiusBelt: Int,
    @SerializedName("radiusCore") val radiusCore: Int,
    /** Names such as "survey", "sample" and "spray". */
    @SerializedName("workTypes") val workTypes: List<String>,
    @SerializedName("maxZoom") val maxZoom: Byte,
    @SerializedName("smallDipCount") val smallDipCount: Int,
    @SerializedName("mediumDipCount") val mediumDipCount: Int,
    @SerializedName("largeDipCount") val largeDipCount: Int,
    @SerializedName("hugeDipCount") val hugeDipCount: Int,
)

/**
 * [coordinates] holds polygon rings of [longitude, latitude] points.
 */
data class CampaignVillage(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("coordinates") val coordinates: List<List<List<Double>>>,
    @SerializedName("team") val team: Team?,
)

/**
 * The team a village is assigned to. CampaignVillage holds null here when the village has none.
 */
data class Team(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
)
