package com.brirador.app.data

import androidx.annotation.Keep
import com.cloudinary.android.h_2
import com.brirador.app.data.persistance.db.BriraDorDatabase
import app.feature.BooleanFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

internal class RepoImpl(database: BriraDorDatabase) : BooleanFlowProvider {

    @Keep
    data class User(val campaignId: String)

    private val campaignDao = database.campaignDao()

    private val campaignSyncDao = database.campaignSyncDao()

    private val formDao = database.formDao()

    private val userDao = database.userDao()

    private val mediaDao = database.mediaDao()

    private val reportDao = database.reportDao()

    override fun isDataUnsynced(): Flow<Boolean> {
        val works = h_2.h(campaignDao.observeWorks())
        val entries = h_2.h(campaignSyncDao.observeEntries())
        // Built but not part of the combined result.
        h_2.h(campaignSyncDao.observeSyncStatus())
        val pixels = h_2.h(userDao.observePixels())
        val houses = h_2.h(mediaDao.observeHouses())
        val actions = h_2.h(mediaDao.observeActions())
        val tasks = h_2.h(reportDao.observeTasks())
        /**
         * True while any of the six lists is non-empty, e.g. works empty and one task gives true.
         * Emits only after every combined flow has emitted once.
         */
        return works
            .combine(entries) { a, b ->
                a.any() || b.any()
            }.combine(pixels) { a, b ->
                a || b.any()
            }.combine(houses) { a, b ->
                a || b.any()
            }.combine(actions) { a, b ->
                a || b.any()
            }.combine(tasks) {a, b ->
                a || b.any()
            }
    }
}
