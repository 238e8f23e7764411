/*
 * Keeps the locally stored campaign and its villages in step with the server and reads them back
 * for callers. syncAsync takes the campaign id from the "user" object inside the stored token,
 * downloads the campaign with its villages and writes both through the campaign and village DAOs.
 * Villages already on the device keep their download state and percentage. getCampaignAsync and
 * getCampaignFlow map the stored entity to Campaign, and getDeletedWaterSourcesAsync asks the
 * server for ids deleted since the last update time in prefs.
 */
package app.campaign2

import app.api.CampaignApi
import app.campaign3.CampaignEntity
import app.user.UserStore
import app.village.DownloadState
import app.village.VillageEntity
import work.WorkKind
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.data.RepoImpl
import com.brirador.app.data.persistance.db.BriraDorDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonParser
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

class CampaignRepoImpl(
    private val prefs: UserStore,
    private val campaignApi: CampaignApi,
    database: BriraDorDatabase,
) : CampaignRepo {
    private val campaignDao = database.campaignDao()
    /**
     * This DAO serves every village read, delete, insert and update in syncAsync.
     */
    private val waterSourceDao = database.villageDao()

    /**
     * Emits null while no campaign row exists and a mapped Campaign otherwise.
     */
    override fun getCampaignFlow(): Flow<Campaign?> =
        campaignDao.observeFirstCampaign()
            .map { campaignEntity ->
                campaignEntity?.let { CampaignMapper.map(it) }
            }

    override suspend fun getDeletedWaterSourcesAsync(): List<String> {
        // Needs a stored campaign, since getCampaignAsync throws when none exists.
        val lastSyncInstant = prefs.getLastUpdate()
        val currentCampaign = getCampaignAsync()
        val campaignId = currentCampaign.id

        // Unlike syncAsync, a missing token throws here instead of returning early.
        val token = prefs.getToken()!!
        // The stored local time is read in the device's zone; with a null preferred offset, an
        // overlap takes the earlier offset and a gap shifts the time forward.
        val lastSyncTime = ZonedDateTime
            .ofLocal(lastSyncInstant, ZoneId.systemDefault(), null)
            .toInstant()
            .toEpochMilli()

        val response = campaignApi.getDeletedWaterSources(
            token,
            campaignId,
            lastSyncTime,
        )

        return if (response.isSuccessful) {
            response.body()!!
        } else {
            emptyList()
        }
    }

    override suspend fun syncAsync() {
        val token = prefs.getToken()
        if (token == null) {
            return
        }

        // The campaign id comes from the token itself: its second dot-separated segment is decoded
        // as URL-safe, unpadded base64 and parsed as JSON.
        val payload = String(Base64.decode(token.split(".")[1], Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING))
        val user = Gson().fromJson(
            JsonParser.parseString(payload).asJsonObject["user"]!!,
            RepoImpl.User::class.java
        )!!
        val campaignId = user.campaignId.toLong()

        val response = campaignApi.getCampaignWithVillages(campaignId, token)
        if (!response.isSuccessful) {
            // A failed download ends the sync before anything is written.
            throw CancellationException("Download campaign with villages failed")
        }

        val body = response.body()!!

        val campaignDetails = body.campaign
        // Work type names other than sample, survey and spray are dropped, so an unknown entry
        // leaves a shorter list.
        val campaign = CampaignEntity(
            body.id,
            body.name,
            campaignDetails.surveyExpirationMillis,
            campaignDetails.sprayExpirationMillis,
            campaignDetails.sampleExpirationMillis,
            campaignDetails.radiusBelt,
            campaignDetails.radiusCore,
            campaignDetails.workTypes.mapNotNull { wt ->
                when (wt) {
                    "sample" -> WorkKind.SAMPLE
                    "survey" -> WorkKind.SURVEY
                    "spray" -> WorkKind.SPRAY
                    else -> null
                }
            },
            campaignDetails.maxZoom,
            campaignDetails.smallDipCount,
            campaignDetails.mediumDipCount,
            campaignDetails.largeDipCount,
            campaignDetails.hugeDipCount,
        )

        val villages = body.villages.map {
            // Use the second coordinate list when more than one is present
            val polygonCoordinates = if (it.coordinates.size > 1) {
                it.coordinates[1]
            } else {
                it.coordinates[0]
            }

            // Each coordinate pair is read as longitude then latitude and forms the polygon's only
            // ring.
            val polygon = Polygon.fromLngLats(
                listOf(
                    polygonCoordinates.map { point ->
                        Point.fromLngLat(point[0], point[1])
                    }
                )
            )

            // New villages start IDLE with zeroed counters, and a missing team gives an empty team
            // name and a null team id.
            VillageEntity(
                it.id, it.name, polygon.toJson(), DownloadState.IDLE, 0, 0, 0, 0, null, null, null,
                it.team?.name ?: "", it.team?.id, 0
            )
        }

        val villageIds = body.villages.map { it.id }
        val existingVillages = mutableListOf<VillageEntity>()

        for (id in villageIds) {
            val data = waterSourceDao.loadVillage(id)
            val dataLength = data
            // Only when loadVillage returns 1 is the row deleted, and deleteVillage's result is
            // kept as the prior version of that village.
            val existingVillage = if (dataLength == 1) {
                waterSourceDao.deleteVillage(id)
            } else {
                null
            }
            if (existingVillage != null) {
                existingVillages.add(existingVillage)
            }
        }

        val updatedVillages = villages.map { newItem ->
            val oldItem = existingVillages.find { it.villageId == newItem.villageId }
            if (oldItem != null) {
                // The server's fields are kept, while the old download state and percentage carry
                // over and the four counters reset to 0.
                VillageEntity.copy(newItem, oldItem.downloadState, oldItem.percentage, 0, 0, 0, 0, 16383 and 8.inv() and 16.inv())
            } else {
                newItem
            }
        }

        // The campaign is written before its villages.
        campaignDao.insert(campaign)
        waterSourceDao.insertVillages(*updatedVillages.toTypedArray())
        // The insert ignores villages already stored; they take the server fields through an update.
        updatedVillages.forEach { waterSourceDao.updateVillage(it) }
    }

    override suspend fun getCampaignAsync(): Campaign {
        // Throws when no campaign has been stored yet.
        return CampaignMapper.map(campaignDao.getCampaign()!!)
    }

}
