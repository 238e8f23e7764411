/*
 * Maps between database house rows, their action histories, the server's house API and the app's
 * House models. Reads turn HouseWithActions rows into House objects through toModel, either once
 * or continuously through MappedHouseFlow. Local edits are written as entities with a device-made
 * id. sync pushes houses, then actions, to the server, then refreshes every village stored as
 * downloaded through downloadAsync. downloadAsync and sync both need a stored campaign and token,
 * and the action upload needs houses that already carry a server id.
 */
package app.repo.house

import app.campaign3.CampaignDao
import app.house.HouseActionEntity
import app.house.HouseDao
import app.house.HouseEntity
import app.house.HouseWithActions
import app.user.UserStore
import app.village.DownloadState
import app.village.VillageStore
import com.brirador.app.data.persistance.db.BriraDorDatabase
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import location2.LatLongLocation
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import geo.GeoLocation
import app.work.convert.WorkTypeConverter
import village.house.HouseApi
import village.house.NewActionModel
import village.house.NewHouseModel
import java.util.UUID

/**
 * Takes its three DAOs from the database once at construction; api and prefs supply the remote
 * calls and the current user's token, id and name.
 */
class HouseRepoImpl(
    database: BriraDorDatabase,
    private val api: HouseApi,
    private val prefs: UserStore,
) : HouseRepo {
    private val groupDao: CampaignDao = database.campaignDao()
    private val houseDao: HouseDao = database.houseDao()
    private val statusDao: VillageStore = database.villageDao()

    override suspend fun getAll(): List<House> {
        val view = houseDao.getHouseViews()
        return view.map(::toModel)
    }

    override suspend fun getAsync(villageId: Long): List<House> {
        val view = houseDao.getHouseViewsById(villageId)
        return view.map(::toModel)
    }

    /**
     * Builds one House from a joined row. Both status mappings are exhaustive whens, so adding a
     * value to either enum stops this from compiling until a branch is added. The actions list
     * keeps the comparator's newest-first order, so index 0 is the latest report.
     */
    private fun toModel(h: HouseWithActions): House {
        val actions =
            h.actions.sortedWith(RecordComparator()).map { a ->
                HouseAction(
                    id = a.actionId,
                    taskId = a.taskId,
                    reportedBy = Contact(a.createdById, a.createdByName),
                    status =
                        when (a.status) {
                            app.house.HouseStatus.SURVEYED -> HouseStatus.SURVEYED
                            app.house.HouseStatus.NOT_AT_HOME -> HouseStatus.NOT_AT_HOME
                            app.house.HouseStatus.ACCESS_DENIED -> HouseStatus.ACCESS_DENIED
                        },
                    reportedOn = a.reportedOn,
                )
            }
        // Throws NoSuchElementException when a house has no actions, so every house read here
        // needs at least one. The oldest one, the house's creation, gives its reporter and date.
        val last = h.actions.sortedWith(RecordComparator()).last()
        return House(
            id = h.house.entityId,
            taskId = h.house.taskId,
            location =
                LatLongLocation(
                    h.house.location.latitude,
                    h.house.location.longitude,
                ),
            status =
                when (h.house.status) {
                    app.house.HouseStatus.SURVEYED -> HouseStatus.SURVEYED
                    app.house.HouseStatus.NOT_AT_HOME -> HouseStatus.NOT_AT_HOME
                    app.house.HouseStatus.ACCESS_DENIED -> HouseStatus.ACCESS_DENIED
                },
            actions = actions,
            reportedBy = Contact(last.createdById, last.createdByName),
            reportedOn = last.reportedOn,
        )
    }

    /**
     * Fetches one village's houses and merges them into local storage. An unsuccessful response
     * returns without writing and a null body writes nothing; otherwise each house is upserted,
     * then its history actions.
     */
    override suspend fun downloadAsync(villageId: Long) {
        // Both lookups throw when unset, before anything is fetched.
        val campaign = groupDao.getCampaign()!!
        val token = prefs.getToken()!!
        // The stored village row (deleteVillage only reads it) gives the id sent to the API.
        val link = statusDao.deleteVillage(villageId)
        val result = api.getVillageHouses(token, campaign.id, link.villageId)
        if (!result.isSuccessful) return
        val list = result.body()
        if (list != null) {
            // Each downloaded house is stored with true in the slot that insertAsync fills from
            // isUploaded. Server times are epoch milliseconds turned into local date-times in the
            // device zone; for example 0 in a UTC zone becomes 1970-01-01T00:00.
            list.forEach { m ->
                val status = WorkTypeConverter().toHouseStatus(m.status)
                val entity =
                    HouseEntity(
                        m.deviceId,
                        m.id,
                        m.assignmentId,
                        m.villageId,
                        GeoPoint(m.location.latitude, m.location.longitude),
                        true,
                        status,
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(m.reportedOn), ZoneId.systemDefault()),
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(m.modifiedOn), ZoneId.systemDefault()),
                    )
                // Lookup is by device id; a missing row is inserted, and an existing one is
                // rewritten only when the freshly built entity does not equal it, so an unchanged
                // house causes no update.
                val existing = houseDao.getHouseById(m.deviceId)
                if (existing == null) {
                    houseDao.insertHouses(arrayOf(entity))
                } else if (entity != existing) {
                    houseDao.updateHouses(arrayOf(entity))
                }
                // History actions are linked to their house by the house's device id, m.deviceId,
                // not by its server id.
                val actions =
                    m.history.map { action ->
                        HouseActionEntity(
                            action.deviceId,
                            action.id,
                            action.assignmentId,
                            m.deviceId,
                            WorkTypeConverter().toHouseStatus(action.status),
                            action.createdByUser.id,
                            action.createdByUser.name,
                            true,
                            LocalDateTime.ofInstant(
                                Instant.ofEpochMilli(action.reportedOn),
                                ZoneId.systemDefault(),
                            ),
                        )
                    }
                // Actions not found locally are inserted; found ones go to updateHouseStatus with
                // the downloaded action's serverId, whose !! throws when it is null.
                actions.forEach { action ->
                    val naction = houseDao.getActionById(action.actionId)
                    if (naction == null) {
                        houseDao.insertActions(arrayOf(action))
                    } else {
                        val entityId = action.serverId!!
                        houseDao.updateHouseStatus(naction.actionId, entityId)
                    }
                }
            }
        }
    }

    /**
     * Each collector starts its own collection of the DAO flow and receives every emitted list
     * mapped through toModel.
     */
    override fun getHouses(villageId: Long): Flow<List<House>> {
        val f = houseDao.observeHouseViews(villageId)
        return MappedHouseFlow(f, this)
    }

    /**
     * Saves each input as a new house with a random UUID as device id and no server id. The user
     * id and name are read for every house, and either being unset throws at that house, leaving
     * earlier ones saved. An empty array does nothing.
     */
    override suspend fun insertAsync(houses: Array<HouseInput>) {
        houses.forEach { b ->
            val userId = prefs.getUserId()!!
            val name = prefs.name()!!
            val status =
                when (b.status) {
                    HouseStatus.SURVEYED -> app.house.HouseStatus.SURVEYED
                    HouseStatus.NOT_AT_HOME -> app.house.HouseStatus.NOT_AT_HOME
                    HouseStatus.ACCESS_DENIED -> app.house.HouseStatus.ACCESS_DENIED
                }
            val entity =
                HouseEntity(
                    UUID.randomUUID().toString(),
                    null,
                    b.taskId,
                    b.villageId,
                    GeoPoint(b.location.latitude, b.location.longitude),
                    b.isUploaded,
                    status,
                    b.reportedOn,
                    b.modifiedOn,
                )
            // toModel throws for a house with no action, so a house saved here can only be read
            // once an action exists for it.
            houseDao.insertWithAction(userId, name, arrayOf(entity))
        }
    }

    /**
     * Uploads in a fixed order: houses first, with the response written back through
     * setHouseUploaded, then actions, then a fresh download of each village marked downloaded. An
     * empty list sends nothing, and a failed or empty response leaves local rows as they were.
     */
    override suspend fun sync() {
        val campaign = groupDao.getCampaign()!!
        val token = prefs.getToken()!!
        // GeoLocation is built with longitude before latitude, the reverse of the GeoPoint order
        // used elsewhere here, and reportedOn goes back to epoch milliseconds through the device
        // zone.
        val houses =
            houseDao.getHouses().map { f ->
                NewHouseModel(
                    f.entityId,
                    f.villageId,
                    GeoLocation(f.location.longitude, f.location.latitude),
                    f.reportedOn.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    f.taskId,
                )
            }
        if (houses.isNotEmpty()) {
            val result = api.createHouses(token, campaign.id, houses)
            val data = result.body()
            if (result.isSuccessful && data != null) {
                data.forEach { b ->
                    houseDao.setHouseUploaded(b.deviceId, b.id)
                }
            }
        }
        // Runs after the house upload so newly returned houses are written back first. Each action
        // needs its house row and that house's serverId, and either !! throws during this map,
        // stopping sync before any action is sent.
        val actions =
            houseDao.getActions().map { a ->
                val house = houseDao.getHouseById(a.houseId)!!
                NewActionModel(
                    a.actionId,
                    house.serverId!!,
                    a.status.getValue(),
                    a.reportedOn.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    a.taskId,
                )
            }
        if (actions.isNotEmpty()) {
            val result = api.addActions(token, campaign.id, actions)
            val data = result.body()
            if (result.isSuccessful && data != null) {
                data.forEach { a ->
                    houseDao.updateHouseStatus(a.id, a.serverId)
                }
            }
        }
        // Every village stored with the DOWNLOADED state is fetched again in turn; an exception
        // from one download ends the loop for the rest.
        val villages = statusDao.loadVillagesByLevel(DownloadState.DOWNLOADED.getValue())
        villages.forEach {
            downloadAsync(it.villageId)
        }
    }

    /**
     * Records a status change as a new action for the house rather than editing the house row
     * here; throws if the user id or name is unset.
     */
    override suspend fun saveHouse(
        houseId: String,
        taskId: Long,
        status: HouseStatus,
    ) {
        val mapped =
            when (status) {
                HouseStatus.SURVEYED -> app.house.HouseStatus.SURVEYED
                HouseStatus.NOT_AT_HOME -> app.house.HouseStatus.NOT_AT_HOME
                HouseStatus.ACCESS_DENIED -> app.house.HouseStatus.ACCESS_DENIED
            }
        val userId = prefs.getUserId()!!
        val name = prefs.name()!!
        houseDao.insertAction(
            HouseActionEntity(
                taskId,
                houseId,
                mapped,
                userId,
                name,
            ),
        )
    }

    override suspend fun deleteByVillage(villageId: Long) = houseDao.deleteByVillage(villageId)

    // Orders actions newest first by report time.
    internal class RecordComparator : Comparator<HouseActionEntity> {
        // Arguments are swapped in compareValues to give descending order. With reports at 09:00
        // and 10:00 the 10:00 one sorts first, and last() in toModel picks 09:00.
        override fun compare(
            first: HouseActionEntity,
            second: HouseActionEntity,
        ): Int = compareValues(second.reportedOn, first.reportedOn)
    }

    /**
     * Maps the DAO flow without kotlinx operators; collection, cancellation and context come from
     * the source flow, since collect just forwards into MappingCollector.
     */
    private class MappedHouseFlow(
        private val source: Flow<List<HouseWithActions>>,
        private val repo: HouseRepoImpl,
    ) : Flow<List<House>> {
        override suspend fun collect(collector: FlowCollector<List<House>>) {
            source.collect(MappingCollector(collector, repo))
        }

        private class MappingCollector(
            private val downstream: FlowCollector<List<House>>,
            private val repo: HouseRepoImpl,
        ) : FlowCollector<List<HouseWithActions>> {
            /**
             * Each emitted list is mapped fully before it goes downstream, so a house without
             * actions makes toModel throw inside collection and ends the flow with that exception.
             */
            override suspend fun emit(value: List<HouseWithActions>) {
                downstream.emit(value.map(repo::toModel))
            }
        }
    }
}
