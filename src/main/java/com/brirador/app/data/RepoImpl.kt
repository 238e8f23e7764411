/*
 * Reports as one boolean flow whether any of seven collections, read through the database's DAOs,
 * holds at least one element. The DAOs are fetched once when the object is built. isDataUnsynced
 * then chains their observed flows with combine, and each step ORs the result so far with whether
 * the next collection is non-empty.
 */
package com.brirador.app.data

import androidx.annotation.Keep
import com.brirador.app.data.persistance.db.BriraDorDatabase
import app.feature.BooleanFlowProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

internal class RepoImpl(database: BriraDorDatabase) : BooleanFlowProvider {

    @Keep
    data class User(val campaignId: String)

    private val workDao = database.workDao()

    private val waterSourceDao = database.waterSourceDao()

    private val pixelDao = database.pixelDao()

    private val houseDao = database.houseDao()

    private val taskDao = database.taskDao()

    /**
     * Nothing is emitted until each of the seven flows has produced a first value, because combine
     * waits for both of its sides. For example, empty works and entries with one report give false
     * after the first step and true after the second, and the result stays true through the
     * remaining steps.
     */
    override fun isDataUnsynced(): Flow<Boolean> {
        /**
         * distinctUntilChanged drops repeated equal emissions from a source, so an unchanged
         * source does not push the chain again.
         */
        val works = workDao.observeWorks().distinctUntilChanged()
        val entries = waterSourceDao.observeAll().distinctUntilChanged()
        val reports = waterSourceDao.observeReports().distinctUntilChanged()
        val pixels = pixelDao.observePixels().distinctUntilChanged()
        val houses = houseDao.observeHouses().distinctUntilChanged()
        val actions = houseDao.observeActions().distinctUntilChanged()
        val tasks = taskDao.observeTasks().distinctUntilChanged()
        return works
            .combine(entries) { a, b ->
                a.any() || b.any()
            }.combine(reports) { a, b ->
                a || b.any()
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
