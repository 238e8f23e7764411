package app.repo.village

/** The villages of the campaign and their offline download; the screens see it as VillageDao. */
interface VillageRepo : VillageDao {
    suspend fun markVillageForDownloadAsync(villageId: Long)

    suspend fun markVillagePendingDownloadAsync(villageId: Long)

    suspend fun markVillageForDownloadImagesAsync(villageId: Long)

    suspend fun downloadVillageAsync(villageId: Long)

    suspend fun getDownloadedVillagesAsync(): List<Village>

    suspend fun downloadChunksAsync(id: Long)

    suspend fun markVillageDownloadedAsync(villageId: Long)
}
