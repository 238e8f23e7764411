/*
 * Declares the stored-data accessors of a RoomDatabase subclass: each abstract method hands out
 * the object for one group of records, and none has a body here, so a concrete subclass must
 * supply all eight.
 */
package com.brirador.app.data.persistance.db;

import androidx.room.RoomDatabase;

import app.house.HouseDao;
import app.pixel.PixelDataSource;
import app.task.data.TaskDao;
import app.village.VillageStore;
import app.data.watersource.WorkDao;
import app.work.db.WorkRepository;
import app.campaign3.CampaignDao;
import app.chunks.ChunkDao;

public abstract class BriraDorDatabase extends RoomDatabase {

    public abstract ChunkDao chunkDao();

    public abstract HouseDao houseDao();
    public abstract PixelDataSource pixelDao();
    public abstract TaskDao taskDao();
    public abstract CampaignDao campaignDao();
    public abstract VillageStore villageDao();

    public abstract WorkRepository workDao();
    public abstract WorkDao waterSourceDao();


}
