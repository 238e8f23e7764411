package app.campaign2

import kotlinx.coroutines.flow.Flow

/** The campaign and its villages, downloaded from the server and kept in the database. */
interface CampaignRepo {
    fun getCampaignFlow(): Flow<Campaign?>

    suspend fun getDeletedWaterSourcesAsync(): List<String>

    suspend fun syncAsync()

    suspend fun getCampaignAsync(): Campaign
}
