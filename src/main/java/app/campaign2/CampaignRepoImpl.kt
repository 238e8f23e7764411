package app.campaign2

import app.api.CampaignApi
import app.campaign3.CampaignEntity
import app.user.UserStore
import app.village.DownloadState
import app.village.VillageEntity
import app.work.WorkKind
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.brirador.app.data.RepoImpl
import com.brirador.app.data.persistance.db.BriraDorDatabase
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import o3.c_2
import wq.o_2
import wq.r_2

class CampaignRepoImpl(
    private val prefs: UserStore,
    private val campaignApi: CampaignApi,
    database: BriraDorDatabase,
) : CampaignRepo {
    private val campaignDao = database.campaignDao()
    private val waterSourceDao = database.villageDao()

    /**
     * Emits null while no campaign row exists.
     */
    override fun getCampaignFlow(): Flow<Campaign?> =
        campaignDao.observeFirstCampaign()
            .map { campaignEntity ->
                campaignEntity?.let { CampaignMapper.map(it) }
            }

    override suspend fun getDeletedWaterSourcesAsync(): List<String> {
        val lastSyncInstant = prefs.getLastUpdate()
        val currentCampaign = getCampaignAsync()
        val campaignId = currentCampaign.id

        // Throws when no token is stored, whereas syncAsync just returns.
        val token = prefs.getToken()!!
        val lastSyncTime = r_2
            .R(lastSyncInstant, o_2.r(), null)
            .G()
            .K()

        val response = campaignApi.getDeletedWaterSources(
            token,
            campaignId,
            lastSyncTime,
        )

        return if (response.isSuccessful) {
            // Throws if a successful response has no body.
            response.body!!
        } else {
            // A failed request looks the same to the caller as one with no deletions.
            emptyList()
        }
    }

    override suspend fun syncAsync() {
        val token = prefs.getToken()
        if (token == null) {
            return
        }

        val user = c_2(token)
            .t.b["user"]!!
            .a()!! as RepoImpl.User
        val campaignId = user.campaignId.toLong()

        val response = campaignApi.getCampaignWithVillages(campaignId, token)
        if (!response.isSuccessful) {
            // Thrown before any database write, so a failed download leaves the stored campaign
            // and villages untouched.
            throw CancellationException("Download campaign with villages failed")
        }

        val body = response.body!!

        val campaignDetails = body.campaign
        // Work type names other than sample, survey and spray are dropped, so the list may be
        // empty.
        val campaign = CampaignEntity(
            id = body.id,
            name = body.name,
            surveyExpirationMillis = campaignDetails.surveyExpirationMillis,
            sprayExpirationMillis = campaignDetails.sprayExpirationMillis,
            radiusOuter = campaignDetails.radiusOuter,
            radiusBelt = campaignDetails.radiusBelt,
            radiusCore = campaignDetails.radiusCore,
            workType = campaignDetails.workTypes.mapNotNull { wt ->
                when (wt) {
                    "sample" -> WorkKind.SAMPLE
                    "survey" -> WorkKind.SURVEY
                    "spray" -> WorkKind.SPRAY
                    else -> null
                }
            },
            maxZoom = campaignDetails.maxZoom,
            smallDipCount = campaignDetails.smallDipCount,
            mediumDipCount = campaignDetails.mediumDipCount,
            largeDipCount = campaignDetails.largeDipCount,
            hugeDipCount = campaignDetails.hugeDipCount,
        )

        val villages = body.villages.map {
            // Use the second coordinate list when more than one is present
            val polygonCoordinates = if (it.coordinates.size > 1) {
                it.coordinates[1]
            } else {
                // Throws when a village has no coordinate lists. Each point is read as longitude
                // first, then latitude.
                it.coordinates[0]
            }

            val polygon = Polygon.fromLngLats(
                listOf(
                    polygonCoordinates.map { point ->
                        Point.fromLngLat(point[0], point[1])
                    }
                )
            )

            VillageEntity(
                villageId = it.id,
                name = it.name,
                polygon = polygon.toJson(),
                downloadState = DownloadState.IDLE,
                percentage = 0,
                downloadedImageCount = 0,
                failedDownloadImageCount = 0,
                totalImageCount = 0,
                surveyComplete = null,
                sprayComplete = null,
                sampleComplete = null,
                assignedTeamLeadName = it.team?.name ?: "",
                assignedTeamLeadId = it.team?.id,
                status = 0,
            )
        }

        val villageIds = body.villages.map { it.id }
        val existingVillages = mutableListOf<VillageEntity>()

        // Each incoming village whose load result equals 1 is deleted, and the returned entity is
        // kept so its local progress can be carried into the replacement row.
        for (id in villageIds) {
            val data = waterSourceDao.loadVillage(id)
            val dataLength = data
            val existingVillage = if (dataLength == 1) {
                waterSourceDao.deleteVillage(id)
            } else {
                null
            }
            if (existingVillage != null) {
                existingVillages.add(existingVillage)
            }
        }

        // Only download state and percentage survive a sync. Image counts, completion flags and
        // status are always reset to the defaults above.
        val updatedVillages = villages.map { newItem ->
            val oldItem = existingVillages.find { it.villageId == newItem.villageId }
            if (oldItem != null) {
                newItem.copy(
                    downloadState = oldItem.downloadState,
                    percentage = oldItem.percentage,
                )
            } else {
                newItem
            }
        }

        campaignDao.insert(campaign)
        waterSourceDao.insertVillages(*updatedVillages.toTypedArray())
    }

    override suspend fun getCampaignAsync(): Campaign {
        // Throws until a campaign has been stored, for example by syncAsync.
        return CampaignMapper.map(campaignDao.getCampaign()!!)
    }

}
