/*
 * Defines the concrete Room database that owns eleven SQLite tables and one view, and hands out
 * lazily created DAO objects. createOpenHelper wraps a RoomOpenHelper delegate that creates,
 * drops, opens and validates the schema, and passes the result to the configured SQLite helper
 * factory. createInvalidationTracker tells Room which tables and view to watch, so observers of
 * WaterSources also hear about the view built on it. clearAllTables empties every table in one
 * transaction and then compacts the file. Each DAO accessor builds its implementation once, under
 * a lock on the database, and caches it in a volatile field.
 */
package com.brirador.app.data.persistance.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.ViewInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.campaign3.CampaignDao;
import app.campaign3.CampaignDaoImpl;
import app.chunks.ChunkDao;
import app.chunks.ChunkDao2;
import app.house.HouseDao;
import app.house.HouseDao2;
import app.pixel.PixelDao;
import app.pixel.PixelDataSource;
import app.task.data.TaskDao;
import app.task.data.TaskDaoImpl;
import app.village.VillageDaoImpl;
import app.village.VillageStore;
import app.data.watersource.WaterSourceDaoImpl;
import app.data.watersource.WorkDao;
import app.work.db.WorkDaoImpl;
import app.work.db.WorkRepository;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclass of BriraDorDatabase that supplies the schema, the invalidation tracker, the table wipe
 * and the DAO accessors Room calls on. The declared DAO return types are interfaces or base types,
 * while the cached fields hold the concrete classes constructed with this database.
 */
public final class BriraDorDatabase_Impl extends BriraDorDatabase {
  /**
   * Cache for campaignDao(). It stays null until the first call, and is volatile so a thread that
   * skips the lock still sees a fully built instance once another thread has published it.
   */
  public volatile CampaignDaoImpl _campaignDao;

  /**
   * Cache for taskDao(), filled on first use by the same check, lock and recheck pattern as the
   * campaign field.
   */
  public volatile TaskDaoImpl _taskDao;

  /**
   * Cache for chunkDao(). It holds a ChunkDao2 even though the accessor's declared return type is
   * ChunkDao.
   */
  public volatile ChunkDao2 _chunkDao;

  /**
   * Cache for houseDao(). It holds a HouseDao2, which the accessor returns as a HouseDao.
   */
  public volatile HouseDao2 _houseDao;

  /**
   * Cache for pixelDao(). It is typed PixelDao, while the accessor's declared return type is
   * PixelDataSource.
   */
  public volatile PixelDao _pixelDao;

  /**
   * Cache for waterSourceDao(). It holds a WaterSourceDaoImpl, which is returned under the WorkDao
   * type from the watersource package.
   */
  public volatile WaterSourceDaoImpl _waterSourceDao;

  /**
   * Cache for villageDao(). It holds a VillageDaoImpl, which the accessor returns as a
   * VillageStore.
   */
  public volatile VillageDaoImpl _villageDao;

  /**
   * Cache for workDao(). It holds a WorkDaoImpl, which the accessor returns as a WorkRepository.
   */
  public volatile WorkDaoImpl _workDao;

  /**
   * Builds the helper through which Room opens the file. RoomOpenHelper acts as the SQLite open
   * callback and asks the delegate below to create, drop, migrate or validate tables. The database
   * name and helper factory come from the DatabaseConfiguration, so this method only joins those
   * pieces together. Nothing is opened here; the file is first touched when something asks the
   * returned helper for a database.
   */
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two strings passed after the delegate are
    // compared with the hash stored in room_master_table to decide whether the stored schema
    // matches this one, so the string written in createAllTables must stay equal to the first of
    // them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      // Runs only on a brand new file. Each statement uses IF NOT EXISTS for tables and indices,
      // and SQLite accepts a foreign key naming a table created later. That is why Tasks can
      // reference Villages before Villages exists.
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Every task belongs to one village. ON DELETE CASCADE means deleting village 7 deletes
        // all of its Tasks rows, and that in turn fires the cascades and SET NULL rules defined on
        // the tables that point at Tasks. `order` is a reserved SQL word, so the backticks are
        // required here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Tasks` (`taskId` INTEGER NOT NULL, `villageId` INTEGER NOT NULL, `workType` TEXT NOT NULL, `status` INTEGER NOT NULL, `startOn` INTEGER NOT NULL, `dueOn` INTEGER NOT NULL, `startedOn` INTEGER, `completedOn` INTEGER, `isExpiry` INTEGER NOT NULL, `order` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, PRIMARY KEY(`taskId`), FOREIGN KEY(`villageId`) REFERENCES `Villages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The villageId index speeds the cascade lookups from Villages and any per-village task
        // query. The status index on the next line serves filtering by task status.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tasks_villageId` ON `Tasks` (`villageId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Tasks_status` ON `Tasks` (`status`)");
        // Join table linking tasks to chunks. The composite primary key (taskId, chunkId) rejects
        // a duplicate pair. No foreign keys are declared, so rows here are not removed when a task
        // or chunk is deleted unless code does it explicitly.
        db.execSQL("CREATE TABLE IF NOT EXISTS `TaskChunkCrossRef` (`taskId` INTEGER NOT NULL, `chunkId` TEXT NOT NULL, PRIMARY KEY(`taskId`, `chunkId`))");
        // Separate single-column indices let lookups run from either side of the link, by task or
        // by chunk.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskChunkCrossRef_taskId` ON `TaskChunkCrossRef` (`taskId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_TaskChunkCrossRef_chunkId` ON `TaskChunkCrossRef` (`chunkId`)");
        // Campaign settings table with an integer primary key and no foreign keys or indices, so
        // deleting villages or tasks never touches it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Campaigns` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `surveyExpiration` INTEGER NOT NULL, `sprayExpiration` INTEGER NOT NULL, `sampleExpiration` INTEGER NOT NULL, `radiusBelt` INTEGER NOT NULL, `radiusCore` INTEGER NOT NULL, `workType` TEXT NOT NULL, `maxZoom` INTEGER NOT NULL, `smallDipCount` INTEGER NOT NULL, `mediumDipCount` INTEGER NOT NULL, `largeDipCount` INTEGER NOT NULL, `hugeDipCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Each chunk is a map cell keyed by a text id and owned by a village; ON DELETE CASCADE
        // removes a village's chunks together with the village. The eight corner coordinates are
        // all NOT NULL, so every chunk row must carry a full rectangle.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Chunks` (`chunkId` TEXT NOT NULL, `villageId` INTEGER NOT NULL, `lastUpdated` INTEGER NOT NULL, `isCore` INTEGER NOT NULL, `bottomRightLongitude` REAL NOT NULL, `topRightLongitude` REAL NOT NULL, `bottomRightLatitude` REAL NOT NULL, `topRightLatitude` REAL NOT NULL, `bottomLeftLongitude` REAL NOT NULL, `topLeftLongitude` REAL NOT NULL, `bottomLeftLatitude` REAL NOT NULL, `topLeftLatitude` REAL NOT NULL, `state` TEXT NOT NULL, PRIMARY KEY(`chunkId`), FOREIGN KEY(`villageId`) REFERENCES `Villages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chunks_villageId` ON `Chunks` (`villageId`)");
        // This index duplicates the primary key column, and onValidateSchema expects it to exist,
        // so it cannot be removed here alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Chunks_chunkId` ON `Chunks` (`chunkId`)");
        // A house must name a village, which cascades on delete, but may have no task. When its
        // task is deleted, taskId becomes NULL rather than the house being deleted. serverId is
        // nullable, which allows a house that has no serverId value yet.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HouseEntity` (`id` TEXT NOT NULL, `serverId` INTEGER, `taskId` INTEGER, `villageId` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, `status` INTEGER NOT NULL, `reportedOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`villageId`) REFERENCES `Villages`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`taskId`) REFERENCES `Tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // UNIQUE lets two houses never share a serverId. SQLite treats NULLs as distinct, so any
        // number of rows with a NULL serverId can coexist.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HouseEntity_serverId` ON `HouseEntity` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HouseEntity_villageId` ON `HouseEntity` (`villageId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HouseEntity_taskId` ON `HouseEntity` (`taskId`)");
        // Actions recorded against a house. Deleting the house cascades to its actions, while
        // deleting the linked task only clears taskId. createdById and createdByName are NOT NULL,
        // so every action must carry both values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `HouseActionEntity` (`id` TEXT NOT NULL, `serverId` INTEGER, `taskId` INTEGER, `houseId` TEXT NOT NULL, `status` INTEGER NOT NULL, `createdById` INTEGER NOT NULL, `createdByName` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, `reportedOn` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`houseId`) REFERENCES `HouseEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`taskId`) REFERENCES `Tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        // Same uniqueness rule as houses: at most one action per non-NULL serverId, with NULLs
        // unrestricted.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_HouseActionEntity_serverId` ON `HouseActionEntity` (`serverId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HouseActionEntity_houseId` ON `HouseActionEntity` (`houseId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_HouseActionEntity_taskId` ON `HouseActionEntity` (`taskId`)");
        // Pixel rows are keyed by (id, taskId), so the same pixel id can appear once per task.
        // Both parents cascade: deleting either the chunk or the task removes the pixel. `index`
        // is a reserved word, which is why it is quoted.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Pixels` (`id` TEXT NOT NULL, `taskId` INTEGER NOT NULL, `chunkId` TEXT NOT NULL, `index` INTEGER NOT NULL, `updateDateTime` INTEGER NOT NULL, `mgrs` TEXT NOT NULL, `isUploaded` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `topLeftlatitude` REAL NOT NULL, `topLeftlongitude` REAL NOT NULL, `topRightlatitude` REAL NOT NULL, `topRightlongitude` REAL NOT NULL, `bottomRightlatitude` REAL NOT NULL, `bottomRightlongitude` REAL NOT NULL, `bottomLeftlatitude` REAL NOT NULL, `bottomLeftlongitude` REAL NOT NULL, PRIMARY KEY(`id`, `taskId`), FOREIGN KEY(`chunkId`) REFERENCES `Chunks`(`chunkId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`taskId`) REFERENCES `Tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Pixels_chunkId` ON `Pixels` (`chunkId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Pixels_taskId` ON `Pixels` (`taskId`)");
        // The isUploaded index supports finding pixels not yet uploaded without scanning the whole
        // table.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Pixels_isUploaded` ON `Pixels` (`isUploaded`)");
        // Water sources reference Chunks with a cascade, but villageId has no foreign key. A
        // village deletion still reaches them indirectly: village to chunks to water sources.
        // Deleting a task only nulls taskId. Soft deletion uses isDeleted and deletedOn, which the
        // view below filters on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaterSources` (`id` TEXT NOT NULL, `villageId` INTEGER NOT NULL, `chunkId` TEXT NOT NULL, `polygon` TEXT, `lastSprayedOn` INTEGER, `lastSampledOn` INTEGER, `lastTreatedOn` INTEGER, `photoUrl` TEXT, `localPhoto` TEXT, `type` TEXT, `size` TEXT, `isShaded` INTEGER, `isTemporary` INTEGER, `hasWater` INTEGER, `isPolluted` INTEGER, `isVegetation` INTEGER, `depth` INTEGER, `issue` TEXT, `uploaded` INTEGER NOT NULL, `downloadState` INTEGER NOT NULL, `lastIssue` INTEGER, `sourceBy` TEXT NOT NULL, `isDeleted` INTEGER NOT NULL, `deletedOn` INTEGER, `taskId` INTEGER, `createdOn` INTEGER NOT NULL, `modifiedOn` INTEGER NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`chunkId`) REFERENCES `Chunks`(`chunkId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`taskId`) REFERENCES `Tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WaterSources_villageId` ON `WaterSources` (`villageId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WaterSources_chunkId` ON `WaterSources` (`chunkId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WaterSources_taskId` ON `WaterSources` (`taskId`)");
        // Actions on a water source cascade away with it, and keep the row with a NULL taskId when
        // the task goes. samples is NOT NULL text, so an action with no samples must still store
        // some text value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `WaterSourceActions` (`id` TEXT NOT NULL, `waterSourceId` TEXT NOT NULL, `taskId` INTEGER, `serverId` INTEGER, `actionType` INTEGER NOT NULL, `isUploaded` INTEGER NOT NULL, `samples` TEXT NOT NULL, `issue` TEXT, `reportedOn` INTEGER NOT NULL, `cordOfActionlatitude` REAL, `cordOfActionlongitude` REAL, PRIMARY KEY(`id`), FOREIGN KEY(`waterSourceId`) REFERENCES `WaterSources`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`taskId`) REFERENCES `Tasks`(`taskId`) ON UPDATE NO ACTION ON DELETE SET NULL )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WaterSourceActions_waterSourceId` ON `WaterSourceActions` (`waterSourceId`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_WaterSourceActions_taskId` ON `WaterSourceActions` (`taskId`)");
        // Works has a text primary key and no foreign keys, so its rows survive deletion of any
        // water source, chunk, village or task they mention. taskId is NOT NULL here, unlike in
        // the action tables.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Works` (`id` TEXT NOT NULL, `waterSourceId` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `action` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `waterType` TEXT, `isShaded` INTEGER, `isTemporary` INTEGER, `size` TEXT, `hasWater` INTEGER, `isPolluted` INTEGER, `isVegetation` INTEGER, `depth` INTEGER, `samples` TEXT NOT NULL, `localUri` TEXT, `url` TEXT, `chunkId` TEXT, `family` TEXT, `address` TEXT, `villageId` INTEGER, `issue` TEXT, `taskId` INTEGER NOT NULL, `cordOfActionlatitude` REAL, `cordOfActionlongitude` REAL, PRIMARY KEY(`id`))");
        // The composite index (waterSourceId, action) serves lookups by water source alone or by
        // water source plus action, but not by action alone.
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Works_waterSourceId_action` ON `Works` (`waterSourceId`, `action`)");
        // Root table of the cascade tree: Tasks, Chunks and HouseEntity all cascade from it. The
        // nullable completion columns allow a village to have no recorded completion yet.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Villages` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `polygon` TEXT NOT NULL, `downloadState` INTEGER NOT NULL, `percentage` INTEGER NOT NULL, `downloadedImageCount` INTEGER NOT NULL, `failedDownloadImageCount` INTEGER NOT NULL, `totalImageCount` INTEGER NOT NULL, `surveyComplete` INTEGER, `sprayComplete` INTEGER, `sampleComplete` INTEGER, `assignedTeamLeadName` TEXT NOT NULL, `assignedTeamLeadId` INTEGER, `chunksCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The view exposes only water sources whose isDeleted is 0. Its SQL text must match,
        // character for character, the string ViewInfo compares against in onValidateSchema.
        db.execSQL("CREATE VIEW `NotDeletedWaterSourceEntity` AS SELECT * FROM WaterSources WHERE isDeleted = 0");
        // Room's bookkeeping table. The stored identity hash is what RoomOpenHelper checks on
        // later opens to confirm the file was built for this schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single bookkeeping row however often this runs. The stored
        // string must stay identical to the identity hash given to RoomOpenHelper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b3f623bf38646359718be7fb58445969')");
      }

      // Called when Room rebuilds the database destructively instead of migrating. Each table and
      // the view are dropped with IF EXISTS, so a partly built file does not cause an error.
      // Registered callbacks are then told about the destructive step.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `Tasks`");
        db.execSQL("DROP TABLE IF EXISTS `TaskChunkCrossRef`");
        db.execSQL("DROP TABLE IF EXISTS `Campaigns`");
        db.execSQL("DROP TABLE IF EXISTS `Chunks`");
        db.execSQL("DROP TABLE IF EXISTS `HouseEntity`");
        db.execSQL("DROP TABLE IF EXISTS `HouseActionEntity`");
        db.execSQL("DROP TABLE IF EXISTS `Pixels`");
        db.execSQL("DROP TABLE IF EXISTS `WaterSources`");
        db.execSQL("DROP TABLE IF EXISTS `WaterSourceActions`");
        db.execSQL("DROP TABLE IF EXISTS `Works`");
        db.execSQL("DROP TABLE IF EXISTS `Villages`");
        // The view is dropped after its base table. SQLite does not block dropping a table that a
        // view reads from; it only fails when the view is used.
        db.execSQL("DROP VIEW IF EXISTS `NotDeletedWaterSourceEntity`");
        // mCallbacks is null when no RoomDatabase.Callback was registered. The indexed loop visits
        // callbacks in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a new file and forwards the event to each registered
      // callback in order. Nothing runs when none are registered.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs every time the file is opened. mDatabase is set first so the tracker setup and the
      // callbacks below work with the open connection.
      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection before user callbacks run, so
        // queries made from a callback's onOpen are already tracked.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // No work is needed before migrations; the hook exists only to satisfy the delegate
      // contract.
      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      // After a migration Room removes FTS sync triggers through DBUtil. This schema declares no
      // FTS tables, and the tracker's shadow-table map is empty to match.
      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the opened file against the expected schema, one table at a time in a fixed order,
      // then the view. For each table it builds the expected TableInfo, reads the real one with
      // TableInfo.read, and returns a failed result naming the first mismatch with both
      // descriptions. RoomOpenHelper treats a false result as a fatal schema error, so any edit to
      // a CREATE statement must be mirrored here.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull SupportSQLiteDatabase db) {
        // The map capacity matches the twelve columns declared for Tasks in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsTasks = new HashMap<String, TableInfo.Column>(12);
        // Column arguments are name, SQL type, not-null flag, primary key position, default value
        // and origin. Position 1 marks taskId as the first and only primary key column; 0 means
        // the column is not part of the key.
        _columnsTasks.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("villageId", new TableInfo.Column("villageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("workType", new TableInfo.Column("workType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("startOn", new TableInfo.Column("startOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("dueOn", new TableInfo.Column("dueOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // startedOn and completedOn are the only nullable Tasks columns, matching the absence of
        // NOT NULL in the CREATE statement.
        _columnsTasks.put("startedOn", new TableInfo.Column("startedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("completedOn", new TableInfo.Column("completedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("isExpiry", new TableInfo.Column("isExpiry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("modifiedOn", new TableInfo.Column("modifiedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTasks.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // One foreign key is expected, matching the single REFERENCES clause in the Tasks CREATE
        // statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTasks = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action, local
        // columns and referenced columns. This entry mirrors villageId referencing Villages.id
        // with CASCADE on delete and NO ACTION on update.
        _foreignKeysTasks.add(new TableInfo.ForeignKey("Villages", "CASCADE", "NO ACTION", Arrays.asList("villageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesTasks = new HashSet<TableInfo.Index>(2);
        // Index arguments are name, unique flag, columns and sort orders. The name must equal the
        // one in the CREATE INDEX statement for the comparison to succeed.
        _indicesTasks.add(new TableInfo.Index("index_Tasks_villageId", false, Arrays.asList("villageId"), Arrays.asList("ASC")));
        _indicesTasks.add(new TableInfo.Index("index_Tasks_status", false, Arrays.asList("status"), Arrays.asList("ASC")));
        final TableInfo _infoTasks = new TableInfo("Tasks", _columnsTasks, _foreignKeysTasks, _indicesTasks);
        final TableInfo _existingTasks = TableInfo.read(db, "Tasks");
        if (!_infoTasks.equals(_existingTasks)) {
          // The message embeds the entity class name so a failure points at the Kotlin or Java
          // entity to fix, followed by both schema dumps.
          return new RoomOpenHelper.ValidationResult(false, "Tasks(com.brirador.app.data.persistance.db.table.task.TaskEntity).\n"
                  + " Expected:\n" + _infoTasks + "\n"
                  + " Found:\n" + _existingTasks);
        }
        final HashMap<String, TableInfo.Column> _columnsTaskChunkCrossRef = new HashMap<String, TableInfo.Column>(2);
        // taskId at key position 1 and chunkId at position 2 reproduce the composite key order
        // PRIMARY KEY(taskId, chunkId).
        _columnsTaskChunkCrossRef.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTaskChunkCrossRef.put("chunkId", new TableInfo.Column("chunkId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty set, because the cross-reference table declares no foreign keys; adding a
        // REFERENCES clause there would need an entry here as well.
        final HashSet<TableInfo.ForeignKey> _foreignKeysTaskChunkCrossRef = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTaskChunkCrossRef = new HashSet<TableInfo.Index>(2);
        _indicesTaskChunkCrossRef.add(new TableInfo.Index("index_TaskChunkCrossRef_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        _indicesTaskChunkCrossRef.add(new TableInfo.Index("index_TaskChunkCrossRef_chunkId", false, Arrays.asList("chunkId"), Arrays.asList("ASC")));
        final TableInfo _infoTaskChunkCrossRef = new TableInfo("TaskChunkCrossRef", _columnsTaskChunkCrossRef, _foreignKeysTaskChunkCrossRef, _indicesTaskChunkCrossRef);
        final TableInfo _existingTaskChunkCrossRef = TableInfo.read(db, "TaskChunkCrossRef");
        if (!_infoTaskChunkCrossRef.equals(_existingTaskChunkCrossRef)) {
          return new RoomOpenHelper.ValidationResult(false, "TaskChunkCrossRef(com.brirador.app.data.persistance.db.table.task.TaskChunkCrossRef).\n"
                  + " Expected:\n" + _infoTaskChunkCrossRef + "\n"
                  + " Found:\n" + _existingTaskChunkCrossRef);
        }
        // Campaigns is checked for its thirteen columns only, since the table has no foreign keys
        // and no indices.
        final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(13);
        _columnsCampaigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("surveyExpiration", new TableInfo.Column("surveyExpiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("sprayExpiration", new TableInfo.Column("sprayExpiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("sampleExpiration", new TableInfo.Column("sampleExpiration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("radiusBelt", new TableInfo.Column("radiusBelt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("radiusCore", new TableInfo.Column("radiusCore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("workType", new TableInfo.Column("workType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("maxZoom", new TableInfo.Column("maxZoom", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("smallDipCount", new TableInfo.Column("smallDipCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("mediumDipCount", new TableInfo.Column("mediumDipCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("largeDipCount", new TableInfo.Column("largeDipCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("hugeDipCount", new TableInfo.Column("hugeDipCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaigns = new TableInfo("Campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final TableInfo _existingCampaigns = TableInfo.read(db, "Campaigns");
        if (!_infoCampaigns.equals(_existingCampaigns)) {
          return new RoomOpenHelper.ValidationResult(false, "Campaigns(com.brirador.app.data.persistance.db.table.campaign.CampaignEntity).\n"
                  + " Expected:\n" + _infoCampaigns + "\n"
                  + " Found:\n" + _existingCampaigns);
        }
        // Chunks has thirteen columns, with chunkId as the only primary key column.
        final HashMap<String, TableInfo.Column> _columnsChunks = new HashMap<String, TableInfo.Column>(13);
        _columnsChunks.put("chunkId", new TableInfo.Column("chunkId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("villageId", new TableInfo.Column("villageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("isCore", new TableInfo.Column("isCore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("bottomRightLongitude", new TableInfo.Column("bottomRightLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("topRightLongitude", new TableInfo.Column("topRightLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("bottomRightLatitude", new TableInfo.Column("bottomRightLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("topRightLatitude", new TableInfo.Column("topRightLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("bottomLeftLongitude", new TableInfo.Column("bottomLeftLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("topLeftLongitude", new TableInfo.Column("topLeftLongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("bottomLeftLatitude", new TableInfo.Column("bottomLeftLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("topLeftLatitude", new TableInfo.Column("topLeftLatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChunks.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChunks = new HashSet<TableInfo.ForeignKey>(1);
        // Expected cascade from Villages, mirroring the Chunks CREATE statement.
        _foreignKeysChunks.add(new TableInfo.ForeignKey("Villages", "CASCADE", "NO ACTION", Arrays.asList("villageId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesChunks = new HashSet<TableInfo.Index>(2);
        _indicesChunks.add(new TableInfo.Index("index_Chunks_villageId", false, Arrays.asList("villageId"), Arrays.asList("ASC")));
        // The extra index on the primary key column must appear here because the CREATE statement
        // builds it.
        _indicesChunks.add(new TableInfo.Index("index_Chunks_chunkId", false, Arrays.asList("chunkId"), Arrays.asList("ASC")));
        final TableInfo _infoChunks = new TableInfo("Chunks", _columnsChunks, _foreignKeysChunks, _indicesChunks);
        final TableInfo _existingChunks = TableInfo.read(db, "Chunks");
        if (!_infoChunks.equals(_existingChunks)) {
          return new RoomOpenHelper.ValidationResult(false, "Chunks(com.brirador.app.data.persistance.db.table.chunk.ChunkEntity).\n"
                  + " Expected:\n" + _infoChunks + "\n"
                  + " Found:\n" + _existingChunks);
        }
        // Ten columns expected. serverId and taskId are the nullable ones, which SET NULL on
        // taskId requires.
        final HashMap<String, TableInfo.Column> _columnsHouseEntity = new HashMap<String, TableInfo.Column>(10);
        _columnsHouseEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("villageId", new TableInfo.Column("villageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("reportedOn", new TableInfo.Column("reportedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("modifiedOn", new TableInfo.Column("modifiedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseEntity.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHouseEntity = new HashSet<TableInfo.ForeignKey>(2);
        // Two foreign keys are expected: a cascade from Villages, and on the next line SET NULL
        // from Tasks, matching the two REFERENCES clauses.
        _foreignKeysHouseEntity.add(new TableInfo.ForeignKey("Villages", "CASCADE", "NO ACTION", Arrays.asList("villageId"), Arrays.asList("id")));
        _foreignKeysHouseEntity.add(new TableInfo.ForeignKey("Tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesHouseEntity = new HashSet<TableInfo.Index>(3);
        // The unique flag is true only for the serverId index, matching CREATE UNIQUE INDEX.
        _indicesHouseEntity.add(new TableInfo.Index("index_HouseEntity_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesHouseEntity.add(new TableInfo.Index("index_HouseEntity_villageId", false, Arrays.asList("villageId"), Arrays.asList("ASC")));
        _indicesHouseEntity.add(new TableInfo.Index("index_HouseEntity_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final TableInfo _infoHouseEntity = new TableInfo("HouseEntity", _columnsHouseEntity, _foreignKeysHouseEntity, _indicesHouseEntity);
        final TableInfo _existingHouseEntity = TableInfo.read(db, "HouseEntity");
        if (!_infoHouseEntity.equals(_existingHouseEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HouseEntity(com.brirador.app.data.persistance.db.table.house.HouseEntity).\n"
                  + " Expected:\n" + _infoHouseEntity + "\n"
                  + " Found:\n" + _existingHouseEntity);
        }
        // Nine columns expected for house actions, with serverId and taskId nullable.
        final HashMap<String, TableInfo.Column> _columnsHouseActionEntity = new HashMap<String, TableInfo.Column>(9);
        _columnsHouseActionEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("houseId", new TableInfo.Column("houseId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("createdById", new TableInfo.Column("createdById", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("createdByName", new TableInfo.Column("createdByName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHouseActionEntity.put("reportedOn", new TableInfo.Column("reportedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHouseActionEntity = new HashSet<TableInfo.ForeignKey>(2);
        // Deleting a house cascades to its actions; the Tasks entry on the next line only clears
        // taskId.
        _foreignKeysHouseActionEntity.add(new TableInfo.ForeignKey("HouseEntity", "CASCADE", "NO ACTION", Arrays.asList("houseId"), Arrays.asList("id")));
        _foreignKeysHouseActionEntity.add(new TableInfo.ForeignKey("Tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesHouseActionEntity = new HashSet<TableInfo.Index>(3);
        // Unique serverId index mirrors the one on HouseEntity.
        _indicesHouseActionEntity.add(new TableInfo.Index("index_HouseActionEntity_serverId", true, Arrays.asList("serverId"), Arrays.asList("ASC")));
        _indicesHouseActionEntity.add(new TableInfo.Index("index_HouseActionEntity_houseId", false, Arrays.asList("houseId"), Arrays.asList("ASC")));
        _indicesHouseActionEntity.add(new TableInfo.Index("index_HouseActionEntity_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final TableInfo _infoHouseActionEntity = new TableInfo("HouseActionEntity", _columnsHouseActionEntity, _foreignKeysHouseActionEntity, _indicesHouseActionEntity);
        final TableInfo _existingHouseActionEntity = TableInfo.read(db, "HouseActionEntity");
        if (!_infoHouseActionEntity.equals(_existingHouseActionEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "HouseActionEntity(com.brirador.app.data.persistance.db.table.house.HouseActionEntity).\n"
                  + " Expected:\n" + _infoHouseActionEntity + "\n"
                  + " Found:\n" + _existingHouseActionEntity);
        }
        // Seventeen columns expected for Pixels, each declared NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsPixels = new HashMap<String, TableInfo.Column>(17);
        _columnsPixels.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // taskId at key position 2 after id at position 1 reproduces PRIMARY KEY(id, taskId).
        _columnsPixels.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("chunkId", new TableInfo.Column("chunkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("index", new TableInfo.Column("index", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("updateDateTime", new TableInfo.Column("updateDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("mgrs", new TableInfo.Column("mgrs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("topLeftlatitude", new TableInfo.Column("topLeftlatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("topLeftlongitude", new TableInfo.Column("topLeftlongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("topRightlatitude", new TableInfo.Column("topRightlatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("topRightlongitude", new TableInfo.Column("topRightlongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("bottomRightlatitude", new TableInfo.Column("bottomRightlatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("bottomRightlongitude", new TableInfo.Column("bottomRightlongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("bottomLeftlatitude", new TableInfo.Column("bottomLeftlatitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPixels.put("bottomLeftlongitude", new TableInfo.Column("bottomLeftlongitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPixels = new HashSet<TableInfo.ForeignKey>(2);
        // Both parents cascade: deleting a chunk or a task removes its pixels.
        _foreignKeysPixels.add(new TableInfo.ForeignKey("Chunks", "CASCADE", "NO ACTION", Arrays.asList("chunkId"), Arrays.asList("chunkId")));
        _foreignKeysPixels.add(new TableInfo.ForeignKey("Tasks", "CASCADE", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesPixels = new HashSet<TableInfo.Index>(3);
        _indicesPixels.add(new TableInfo.Index("index_Pixels_chunkId", false, Arrays.asList("chunkId"), Arrays.asList("ASC")));
        _indicesPixels.add(new TableInfo.Index("index_Pixels_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        // The isUploaded index must be listed, or validation fails against files built by
        // createAllTables.
        _indicesPixels.add(new TableInfo.Index("index_Pixels_isUploaded", false, Arrays.asList("isUploaded"), Arrays.asList("ASC")));
        final TableInfo _infoPixels = new TableInfo("Pixels", _columnsPixels, _foreignKeysPixels, _indicesPixels);
        final TableInfo _existingPixels = TableInfo.read(db, "Pixels");
        if (!_infoPixels.equals(_existingPixels)) {
          return new RoomOpenHelper.ValidationResult(false, "Pixels(com.brirador.app.data.persistance.db.table.pixel.PixelEntity).\n"
                  + " Expected:\n" + _infoPixels + "\n"
                  + " Found:\n" + _existingPixels);
        }
        // Twenty-nine columns expected, matching the WaterSources CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsWaterSources = new HashMap<String, TableInfo.Column>(29);
        _columnsWaterSources.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("villageId", new TableInfo.Column("villageId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("chunkId", new TableInfo.Column("chunkId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("polygon", new TableInfo.Column("polygon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("lastSprayedOn", new TableInfo.Column("lastSprayedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("lastSampledOn", new TableInfo.Column("lastSampledOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("lastTreatedOn", new TableInfo.Column("lastTreatedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("photoUrl", new TableInfo.Column("photoUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("localPhoto", new TableInfo.Column("localPhoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("isShaded", new TableInfo.Column("isShaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("isTemporary", new TableInfo.Column("isTemporary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("hasWater", new TableInfo.Column("hasWater", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("isPolluted", new TableInfo.Column("isPolluted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("isVegetation", new TableInfo.Column("isVegetation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("depth", new TableInfo.Column("depth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("issue", new TableInfo.Column("issue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // uploaded, downloadState, sourceBy, isDeleted, createdOn, modifiedOn and the coordinates
        // are the non-null columns; the others accept NULL.
        _columnsWaterSources.put("uploaded", new TableInfo.Column("uploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("lastIssue", new TableInfo.Column("lastIssue", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("sourceBy", new TableInfo.Column("sourceBy", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("isDeleted", new TableInfo.Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("deletedOn", new TableInfo.Column("deletedOn", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("createdOn", new TableInfo.Column("createdOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("modifiedOn", new TableInfo.Column("modifiedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSources.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterSources = new HashSet<TableInfo.ForeignKey>(2);
        // The chunk reference cascades, while the task reference on the next line uses SET NULL.
        // villageId has no expected foreign key, matching the table definition.
        _foreignKeysWaterSources.add(new TableInfo.ForeignKey("Chunks", "CASCADE", "NO ACTION", Arrays.asList("chunkId"), Arrays.asList("chunkId")));
        _foreignKeysWaterSources.add(new TableInfo.ForeignKey("Tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesWaterSources = new HashSet<TableInfo.Index>(3);
        _indicesWaterSources.add(new TableInfo.Index("index_WaterSources_villageId", false, Arrays.asList("villageId"), Arrays.asList("ASC")));
        _indicesWaterSources.add(new TableInfo.Index("index_WaterSources_chunkId", false, Arrays.asList("chunkId"), Arrays.asList("ASC")));
        _indicesWaterSources.add(new TableInfo.Index("index_WaterSources_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final TableInfo _infoWaterSources = new TableInfo("WaterSources", _columnsWaterSources, _foreignKeysWaterSources, _indicesWaterSources);
        final TableInfo _existingWaterSources = TableInfo.read(db, "WaterSources");
        if (!_infoWaterSources.equals(_existingWaterSources)) {
          return new RoomOpenHelper.ValidationResult(false, "WaterSources(com.brirador.app.data.persistance.db.table.water_source.WaterSourceEntity).\n"
                  + " Expected:\n" + _infoWaterSources + "\n"
                  + " Found:\n" + _existingWaterSources);
        }
        // Eleven columns expected for water source actions, with both action coordinates nullable.
        final HashMap<String, TableInfo.Column> _columnsWaterSourceActions = new HashMap<String, TableInfo.Column>(11);
        _columnsWaterSourceActions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("waterSourceId", new TableInfo.Column("waterSourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("taskId", new TableInfo.Column("taskId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("serverId", new TableInfo.Column("serverId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("actionType", new TableInfo.Column("actionType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("samples", new TableInfo.Column("samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("issue", new TableInfo.Column("issue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("reportedOn", new TableInfo.Column("reportedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("cordOfActionlatitude", new TableInfo.Column("cordOfActionlatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWaterSourceActions.put("cordOfActionlongitude", new TableInfo.Column("cordOfActionlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWaterSourceActions = new HashSet<TableInfo.ForeignKey>(2);
        // A water source deletion cascades to its actions, and a task deletion only clears their
        // taskId.
        _foreignKeysWaterSourceActions.add(new TableInfo.ForeignKey("WaterSources", "CASCADE", "NO ACTION", Arrays.asList("waterSourceId"), Arrays.asList("id")));
        _foreignKeysWaterSourceActions.add(new TableInfo.ForeignKey("Tasks", "SET NULL", "NO ACTION", Arrays.asList("taskId"), Arrays.asList("taskId")));
        final HashSet<TableInfo.Index> _indicesWaterSourceActions = new HashSet<TableInfo.Index>(2);
        _indicesWaterSourceActions.add(new TableInfo.Index("index_WaterSourceActions_waterSourceId", false, Arrays.asList("waterSourceId"), Arrays.asList("ASC")));
        _indicesWaterSourceActions.add(new TableInfo.Index("index_WaterSourceActions_taskId", false, Arrays.asList("taskId"), Arrays.asList("ASC")));
        final TableInfo _infoWaterSourceActions = new TableInfo("WaterSourceActions", _columnsWaterSourceActions, _foreignKeysWaterSourceActions, _indicesWaterSourceActions);
        final TableInfo _existingWaterSourceActions = TableInfo.read(db, "WaterSourceActions");
        if (!_infoWaterSourceActions.equals(_existingWaterSourceActions)) {
          return new RoomOpenHelper.ValidationResult(false, "WaterSourceActions(com.brirador.app.data.persistance.db.table.water_source.WaterSourceActionEntity).\n"
                  + " Expected:\n" + _infoWaterSourceActions + "\n"
                  + " Found:\n" + _existingWaterSourceActions);
        }
        // Twenty-five columns expected for Works; only id, waterSourceId, action, timestamp,
        // samples and taskId are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsWorks = new HashMap<String, TableInfo.Column>(25);
        _columnsWorks.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("waterSourceId", new TableInfo.Column("waterSourceId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("action", new TableInfo.Column("action", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("waterType", new TableInfo.Column("waterType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("isShaded", new TableInfo.Column("isShaded", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("isTemporary", new TableInfo.Column("isTemporary", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("hasWater", new TableInfo.Column("hasWater", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("isPolluted", new TableInfo.Column("isPolluted", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("isVegetation", new TableInfo.Column("isVegetation", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("depth", new TableInfo.Column("depth", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("samples", new TableInfo.Column("samples", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("localUri", new TableInfo.Column("localUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("chunkId", new TableInfo.Column("chunkId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("family", new TableInfo.Column("family", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("villageId", new TableInfo.Column("villageId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("issue", new TableInfo.Column("issue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("cordOfActionlatitude", new TableInfo.Column("cordOfActionlatitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWorks.put("cordOfActionlongitude", new TableInfo.Column("cordOfActionlongitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected, so Works rows are not tied to any other table's lifetime.
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorks = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorks = new HashSet<TableInfo.Index>(1);
        // One composite index, with columns and ASC orders in the same order as the CREATE INDEX
        // statement.
        _indicesWorks.add(new TableInfo.Index("index_Works_waterSourceId_action", false, Arrays.asList("waterSourceId", "action"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoWorks = new TableInfo("Works", _columnsWorks, _foreignKeysWorks, _indicesWorks);
        final TableInfo _existingWorks = TableInfo.read(db, "Works");
        if (!_infoWorks.equals(_existingWorks)) {
          return new RoomOpenHelper.ValidationResult(false, "Works(com.brirador.app.data.persistance.db.table.work.WorkEntity).\n"
                  + " Expected:\n" + _infoWorks + "\n"
                  + " Found:\n" + _existingWorks);
        }
        // Fourteen columns expected for Villages, which has neither foreign keys nor indices.
        final HashMap<String, TableInfo.Column> _columnsVillages = new HashMap<String, TableInfo.Column>(14);
        _columnsVillages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("polygon", new TableInfo.Column("polygon", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("downloadState", new TableInfo.Column("downloadState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("percentage", new TableInfo.Column("percentage", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("downloadedImageCount", new TableInfo.Column("downloadedImageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("failedDownloadImageCount", new TableInfo.Column("failedDownloadImageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("totalImageCount", new TableInfo.Column("totalImageCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("surveyComplete", new TableInfo.Column("surveyComplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("sprayComplete", new TableInfo.Column("sprayComplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("sampleComplete", new TableInfo.Column("sampleComplete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("assignedTeamLeadName", new TableInfo.Column("assignedTeamLeadName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("assignedTeamLeadId", new TableInfo.Column("assignedTeamLeadId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVillages.put("chunksCount", new TableInfo.Column("chunksCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVillages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVillages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVillages = new TableInfo("Villages", _columnsVillages, _foreignKeysVillages, _indicesVillages);
        final TableInfo _existingVillages = TableInfo.read(db, "Villages");
        if (!_infoVillages.equals(_existingVillages)) {
          return new RoomOpenHelper.ValidationResult(false, "Villages(com.brirador.app.data.persistance.db.table.village.VillageEntity).\n"
                  + " Expected:\n" + _infoVillages + "\n"
                  + " Found:\n" + _existingVillages);
        }
        // ViewInfo compares the stored CREATE VIEW text with this exact string, so any change to
        // the view's SQL must be made identically in both places.
        final ViewInfo _infoNotDeletedWaterSourceEntity = new ViewInfo("NotDeletedWaterSourceEntity", "CREATE VIEW `NotDeletedWaterSourceEntity` AS SELECT * FROM WaterSources WHERE isDeleted = 0");
        final ViewInfo _existingNotDeletedWaterSourceEntity = ViewInfo.read(db, "NotDeletedWaterSourceEntity");
        if (!_infoNotDeletedWaterSourceEntity.equals(_existingNotDeletedWaterSourceEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "NotDeletedWaterSourceEntity(com.brirador.app.data.persistance.db.view.NotDeletedWaterSourceEntity).\n"
                  + " Expected:\n" + _infoNotDeletedWaterSourceEntity + "\n"
                  + " Found:\n" + _existingNotDeletedWaterSourceEntity);
        }
        // Reached only when every table and the view matched; a null message signals success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b3f623bf38646359718be7fb58445969", "6434bf11dee6465eaba7048828291ef7");
    // The helper configuration carries the context, the database name from the Room configuration,
    // and the RoomOpenHelper callback. A null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration builds the actual SQLite helper. The file is opened
    // later, when a readable or writable database is first requested.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists every observed table so that writes through any DAO notify observers of those tables.
   * Observers of the view are notified when WaterSources changes, because the view reads only from
   * that table.
   */
  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Empty map, because no FTS shadow tables exist in this schema.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(1);
    HashSet<String> _refsNotDeletedWaterSourceEntity = new HashSet<String>(1);
    _refsNotDeletedWaterSourceEntity.add("WaterSources");
    // The view name is stored in lower case, the form Room uses for its lookup; the value lists
    // the tables the view reads.
    _viewTables.put("notdeletedwatersourceentity", _refsNotDeletedWaterSourceEntity);
    // All eleven table names are passed. A new table left out of this list would not trigger
    // refreshes for observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Tasks","TaskChunkCrossRef","Campaigns","Chunks","HouseEntity","HouseActionEntity","Pixels","WaterSources","WaterSourceActions","Works","Villages");
  }

  /**
   * Deletes every row from every table but keeps the schema. The transaction makes the wipe
   * all-or-nothing. Afterwards the WAL is checkpointed and the file is compacted when possible.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, since
    // this blocks on disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deferring foreign key checks until commit means the delete order below cannot fail on a
      // constraint. Every table ends up empty anyway, so no violations remain at commit.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      // Deleting Tasks first also fires its cascades and SET NULL rules on Pixels, HouseEntity,
      // HouseActionEntity, WaterSources and WaterSourceActions before their own DELETE statements
      // run.
      _db.execSQL("DELETE FROM `Tasks`");
      _db.execSQL("DELETE FROM `TaskChunkCrossRef`");
      _db.execSQL("DELETE FROM `Campaigns`");
      _db.execSQL("DELETE FROM `Chunks`");
      _db.execSQL("DELETE FROM `HouseEntity`");
      _db.execSQL("DELETE FROM `HouseActionEntity`");
      _db.execSQL("DELETE FROM `Pixels`");
      _db.execSQL("DELETE FROM `WaterSources`");
      _db.execSQL("DELETE FROM `WaterSourceActions`");
      _db.execSQL("DELETE FROM `Works`");
      _db.execSQL("DELETE FROM `Villages`");
      // Marks the wipe as committed. If any DELETE throws first, endTransaction rolls everything
      // back and the tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction in finally, so it commits on success and rolls back on an exception
      // before the compaction steps run.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log back into the main file. The cursor is closed
      // at once because only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so only compact when none is open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Tells Room which type converters each DAO needs. Every listed DAO type maps to an empty list,
   * so none require converters.
   */
  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(TaskDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(CampaignDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(ChunkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(PixelDataSource.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WorkDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(HouseDao.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(WorkRepository.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(VillageStore.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  /**
   * Returns an empty set because no auto-migration specs are used.
   */
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * No auto-migrations exist for this schema version, so the spec map argument is ignored.
   */
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // An empty list; Arrays.asList with no arguments yields a fixed-size list of length zero.
    return Arrays.asList();
  }

  /**
   * Double-checked lazy creation. The first null check avoids locking once the DAO exists; the
   * second, inside synchronized(this), stops two threads that both saw null from each building
   * one. Every caller therefore gets the same CampaignDaoImpl.
   */
  @Override
  public CampaignDao campaignDao() {
    if (_campaignDao != null) {
      return _campaignDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock because another thread may have created the DAO between the
        // unlocked read and acquiring the lock.
        if(_campaignDao == null) {
          _campaignDao = new CampaignDaoImpl(this);
        }
        return _campaignDao;
      }
    }
  }

  /**
   * Same lazy pattern as campaignDao, producing one shared TaskDaoImpl bound to this database.
   */
  @Override
  public TaskDao taskDao() {
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDaoImpl(this);
        }
        return _taskDao;
      }
    }
  }

  /**
   * Returns the shared ChunkDao2 as a ChunkDao, creating it on first call under the database lock.
   */
  @Override
  public ChunkDao chunkDao() {
    if (_chunkDao != null) {
      return _chunkDao;
    } else {
      synchronized(this) {
        if(_chunkDao == null) {
          _chunkDao = new ChunkDao2(this);
        }
        return _chunkDao;
      }
    }
  }

  /**
   * Returns the cached PixelDao under the PixelDataSource type, built once with the same lock and
   * recheck.
   */
  @Override
  public PixelDataSource pixelDao() {
    if (_pixelDao != null) {
      return _pixelDao;
    } else {
      synchronized(this) {
        if(_pixelDao == null) {
          _pixelDao = new PixelDao(this);
        }
        return _pixelDao;
      }
    }
  }

  /**
   * Returns the single HouseDao2 instance as a HouseDao, created lazily under the database lock.
   */
  @Override
  public HouseDao houseDao() {
    if (_houseDao != null) {
      return _houseDao;
    } else {
      synchronized(this) {
        if(_houseDao == null) {
          _houseDao = new HouseDao2(this);
        }
        return _houseDao;
      }
    }
  }

  /**
   * Returns the single VillageDaoImpl as a VillageStore, created on first use with the same
   * double-checked pattern.
   */
  @Override
  public VillageStore villageDao() {
    if (_villageDao != null) {
      return _villageDao;
    } else {
      synchronized(this) {
        if(_villageDao == null) {
          _villageDao = new VillageDaoImpl(this);
        }
        return _villageDao;
      }
    }
  }

  /**
   * Despite its name, this accessor returns the WorkDao type, backed by a lazily created
   * WaterSourceDaoImpl.
   */
  @Override
  public WorkDao waterSourceDao() {
    if (_waterSourceDao != null) {
      return _waterSourceDao;
    } else {
      synchronized(this) {
        if(_waterSourceDao == null) {
          _waterSourceDao = new WaterSourceDaoImpl(this);
        }
        return _waterSourceDao;
      }
    }
  }

  /**
   * Returns a WorkRepository backed by a WorkDaoImpl, built once under the database lock and
   * cached in the volatile field for later calls.
   */
  @Override
  public WorkRepository workDao() {
    if (_workDao != null) {
      return _workDao;
    } else {
      synchronized(this) {
        if(_workDao == null) {
          _workDao = new WorkDaoImpl(this);
        }
        return _workDao;
      }
    }
  }
}
