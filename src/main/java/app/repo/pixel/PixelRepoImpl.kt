/*
 * Saves field pixels to the local database and reads them back as domain pixels, adding each
 * pixel's village id from its task. The insert method turns the pixel's center and four corners
 * into database points and writes a one-element array through the DAO. The list reads fetch
 * entities, index every task by id, and convert each entity with the same constructor call. The
 * observePixels method wraps the DAO's flow, so each emitted list is converted when it is
 * collected and its task is fetched again for each emission.
 */
package app.repo.pixel

import geo.GeoPoint
import location2.LatLongLocation
import app.pixel.PixelEntity
import app.task.TaskRepo
import com.brirador.app.data.persistance.db.BriraDorDatabase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PixelRepoImpl(
    database: BriraDorDatabase,
    private val taskRepo: TaskRepo,
): PixelRepository {

    /**
     * The DAO is obtained once at construction and shared by every method below.
     */
    private val pixelDao = database.pixelDao()

    override suspend fun insert(pixel: Pixel) {
        // Wraps the single pixel in an array so the DAO's batch insert can take it. Each GeoPoint
        // copies latitude and longitude from the pixel's location objects.
        pixelDao.insertPixels(
            arrayOf(
                PixelEntity(
                    pixel.pixelId, pixel.taskId, pixel.chunkId, pixel.index,
                    GeoPoint(pixel.center.latitude, pixel.center.longitude),
                    GeoPoint(pixel.topLeft.latitude, pixel.topLeft.longitude),
                    GeoPoint(pixel.topRight.latitude, pixel.topRight.longitude),
                    GeoPoint(pixel.bottomRight.latitude, pixel.bottomRight.longitude),
                    GeoPoint(pixel.bottomLeft.latitude, pixel.bottomLeft.longitude),
                    pixel.reportedOn, pixel.mgrs, false
                )
            )
        )
    }

    /**
     * Loads every task rather than only taskId, then looks each one up by id. If an entity's
     * taskId has no matching task, for example taskId 7 while tasks hold only 3 and 5, the !!
     * throws a NullPointerException and no list is returned.
     */
    override suspend fun getPixelsForTask(taskId: Long): List<Pixel> {
        val pixelEntities = pixelDao.getPixelsByTask(taskId)
        val tasks = taskRepo.getAllTasks()
        val tasksMap = tasks.associateBy { it.id }

        return pixelEntities.map { pixelEntity ->
            val task = tasksMap[pixelEntity.taskId]!!
            Pixel(
                pixelEntity.id, pixelEntity.index, pixelEntity.chunkId,
                pixelEntity.coordinate.toGeoLocation(), pixelEntity.topLeft.toGeoLocation(),
                pixelEntity.topRight.toGeoLocation(), pixelEntity.bottomLeft.toGeoLocation(),
                pixelEntity.bottomRight.toGeoLocation(), true, pixelEntity.reportedOn, pixelEntity.mgrs, null,
                pixelEntity.taskId, task.villageId, pixelEntity.uploaded
            )
        }
    }

    /**
     * Builds the flow without touching the database. The DAO flow is only collected when a caller
     * collects the returned flow.
     */
    override fun observePixels(taskId: Long): Flow<List<Pixel>> {
        val entityFlow = pixelDao.observePixelsByTask(taskId)
        return PixelsFlow(entityFlow, this, taskId)
    }

    /**
     * Delegates directly to the DAO with both arguments.
     */
    override suspend fun updateChunk(entityId: String, taskId: Long) {
        pixelDao.updateChunk(entityId, taskId)
    }

    /**
     * Same conversion as getPixelsForTask, but over every stored pixel. An empty table still loads
     * all tasks and returns an empty list.
     */
    override suspend fun getAllPixels(): List<Pixel> {
        val pixelEntities = pixelDao.getPixels()
        val tasks = taskRepo.getAllTasks()
        val tasksMap = tasks.associateBy { it.id }

        return pixelEntities.map { pixelEntity ->
            val task = tasksMap[pixelEntity.taskId]!!
            Pixel(
                pixelEntity.id, pixelEntity.index, pixelEntity.chunkId,
                pixelEntity.coordinate.toGeoLocation(), pixelEntity.topLeft.toGeoLocation(),
                pixelEntity.topRight.toGeoLocation(), pixelEntity.bottomLeft.toGeoLocation(),
                pixelEntity.bottomRight.toGeoLocation(), true, pixelEntity.reportedOn, pixelEntity.mgrs, null,
                pixelEntity.taskId, task.villageId, pixelEntity.uploaded
            )
        }
    }

    /**
     * Tasks are loaded before the DAO query here, while the other reads query pixels first. The
     * same missing-task rule applies.
     */
    override suspend fun getUnuploadedPixels(): List<Pixel> {
        val tasks = taskRepo.getAllTasks()
        val tasksMap = tasks.associateBy { it.id }

        return pixelDao.getNotUploadedPixels().map { pixelEntity ->
            val task = tasksMap[pixelEntity.taskId]!!
            Pixel(
                pixelEntity.id, pixelEntity.index, pixelEntity.chunkId,
                pixelEntity.coordinate.toGeoLocation(), pixelEntity.topLeft.toGeoLocation(),
                pixelEntity.topRight.toGeoLocation(), pixelEntity.bottomLeft.toGeoLocation(),
                pixelEntity.bottomRight.toGeoLocation(), true, pixelEntity.reportedOn, pixelEntity.mgrs, null,
                pixelEntity.taskId, task.villageId, pixelEntity.uploaded
            )
        }
    }

    // Maps every emitted list of entities to pixels carrying the task's village.
    private class PixelsFlow(
        val flow: Flow<List<PixelEntity>>,
        private val repository: PixelRepoImpl,
        private val taskId: Long
    ): Flow<List<Pixel>> {

        /**
         * Adapts a downstream collector of pixels into a collector of entities. It holds the
         * repository so it can reach taskRepo.
         */
        private class PixelsFlowCollector(
            private val collector: FlowCollector<List<Pixel>>,
            private val repository: PixelRepoImpl,
            private val taskId: Long
        ): FlowCollector<List<PixelEntity>> {
            /**
             * Looks up the task on every emission, so each list carries the village id the task
             * has at that moment.
             */
            override suspend fun emit(value: List<PixelEntity>) {
                val task = repository.taskRepo.getTaskById(taskId)
                collector.emit(
                    value.map { pixelEntity ->
                        Pixel(
                            pixelEntity.id, pixelEntity.index, pixelEntity.chunkId,
                            pixelEntity.coordinate.toGeoLocation(), pixelEntity.topLeft.toGeoLocation(),
                            pixelEntity.topRight.toGeoLocation(), pixelEntity.bottomLeft.toGeoLocation(),
                            pixelEntity.bottomRight.toGeoLocation(), true, pixelEntity.reportedOn, pixelEntity.mgrs, null,
                            pixelEntity.taskId, task.villageId, pixelEntity.uploaded
                        )
                    }
                )
            }
        }

        /**
         * Each collection creates a fresh adapter around the caller's collector. Converted lists
         * reach the caller in the DAO flow's order.
         */
        override suspend fun collect(collector: FlowCollector<List<Pixel>>) {
            flow.collect(
                PixelsFlowCollector(
                    collector = collector,
                    repository = repository,
                    taskId = taskId
                )
            )
        }

    }

}

/**
 * Copies a stored point's latitude and longitude into the location type that Pixel uses.
 */
private fun GeoPoint.toGeoLocation() = LatLongLocation(latitude, longitude)
