/*
 * Stores water sources and the field actions (reports) tied to them in a Room database, and reads
 * both back as entity objects. Writes go through three adapters built in the constructor: one
 * inserts source rows and skips conflicting ones, one inserts action rows and aborts on conflict,
 * and one rewrites a source row matched by its id; a shared UPDATE marks a source's actions
 * uploaded. Reads bind a query, walk the cursor and turn each column back into a field through the
 * single shared converter, so each bind and its matching read must use paired converter methods
 * for a value to survive a round trip. Suspend methods hand a Callable to CoroutinesRoom.execute,
 * while observe methods return a Flow that re-runs its Callable whenever Room reports a change to
 * the watched name. getAllReports and getReportsBySource join sources to their actions with two
 * passes over one cursor around loadActions, all inside one transaction.
 */
package app.data.watersource;

import android.database.Cursor;
import android.net.Uri;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.StringUtil;
import al.SourceSize;
import al.SourceType;
import al.WaterSourceIssue;
import geo.GeoPoint;
import org.threeten.bp.LocalDateTime;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;
import app.village.DownloadState;
import app.work.convert.WorkTypeConverter;

import com.brirador.app.data.persistance.db.table.work.WorkEntity;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Implements WorkDao over two tables: WaterSources holds the sources and WaterSourceActions holds
 * the reports, linked by waterSourceId. Every source reader asks for the same 29 columns by name,
 * and every write binds them by position. A schema change therefore touches the three adapters,
 * each reader and the explicit column list in loadActions together. A column that a reader asks
 * for but the cursor lacks makes getColumnIndexOrThrow throw before any row is read.
 */
public final class WaterSourceDaoImpl implements WorkDao {

  /**
   * The one database that every adapter, shared statement, query and transaction here runs
   * against. The adapters receive this same instance in the constructor, so a beginTransaction on
   * this field also covers the statements they execute inside updateAll, insertAll and insert.
   */
  public final RoomDatabase database;

  /**
   * Written only by insertAll. Its bind fills 29 placeholders in the order of the column list in
   * its own INSERT OR IGNORE, which is the same order sourceUpdateAdapter uses for its first 29.
   */
  public final EntityInsertionAdapter sourceInsertionAdapter;

  /**
   * Set by the field initializer, which Java runs before the constructor body, so the anonymous
   * adapters created there can already call it from their bind methods. One instance serves every
   * conversion in both directions: getEpochOf and toTaskRef for times, uriToString and parseUri
   * for photos, formatCoordinates and parseCoordinates for the polygon, joinIntLists and
   * parseIntGroups for samples, plus the enum and state pairs. A value only survives a round trip
   * if each pair agrees.
   */
  public final WorkTypeConverter converters = new WorkTypeConverter();

  /**
   * Written only by insert(WaterSourceReport). It fills 11 placeholders for one WaterSourceActions
   * row, and through OR ABORT it throws, rather than skipping, when the row breaks a constraint.
   */
  public final EntityInsertionAdapter actionInsertionAdapter;

  /**
   * Used only by updateAll. Its bind writes the same 29 values as the insert path and then the id
   * once more, 30 placeholders in all, so the statement finds the row by its current id and
   * rewrites every column.
   */
  public final EntityDeletionOrUpdateAdapter sourceUpdateAdapter;

  /** Built in the constructor, like the adapters: marks one source's reports uploaded. */
  public final SharedSQLiteStatement reportsUploadedStatement;

  /**
   * Creates the shared statement and the three adapters once and keeps them for the life of the
   * object. Their order of creation does not matter, because none refers to another and all of
   * them read only the converters field, which is already set.
   */
  public WaterSourceDaoImpl(RoomDatabase database) {
    this.database = database;
    // One compiled UPDATE that every markReportsUploaded call reuses instead of building the SQL
    // again. Each use must acquire it, bind its single placeholder, run it and release it. Pairing
    // acquire with release is what lets the next caller get the statement back.
    this.reportsUploadedStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Sets isUploaded to 1 on every WaterSourceActions row of the bound source and leaves
        // other sources alone. It writes whatever isUploaded held before, so running it twice for
        // the same id changes nothing more, and a source with no actions simply matches zero rows.
        return "UPDATE WaterSourceActions SET isUploaded = 1 WHERE waterSourceId = ?";
      }
    };
    // Bind positions 1 to 29 follow the column list in createQuery exactly. Moving or adding a
    // column means changing that list and every index below together; otherwise values land in the
    // wrong columns without any error.
    this.sourceInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public final void bind(SupportSQLiteStatement statement, Object item) {
        // The cast relies on insertAll, the only caller, passing WaterSourceEntity objects. Any
        // other type would throw ClassCastException here, before a value is bound.
        final WaterSourceEntity entity = (WaterSourceEntity) item;
        final String sourceId = entity.sourceId;
        // Each nullable field gets an explicit bindNull rather than being skipped. The statement
        // is reused for each element of a batch, so every one of the 29 placeholders is set on
        // every element and no value is left over from the previous entity.
        if (sourceId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, sourceId);
        }
        // villageId is a primitive long, so it has no null branch. The readers likewise take it
        // with getLong without an isNull check.
        statement.bindLong(2, entity.villageId);
        final String chunkId = entity.chunkId;
        if (chunkId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, chunkId);
        }
        // formatCoordinates flattens the polygon list into one string. Every reader hands that
        // string, or null for NULL, to parseCoordinates, so the two methods must agree on the
        // format or polygons come back altered.
        final String string = converters.formatCoordinates(entity.polygon);
        if (string == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, string);
        }
        // Each time field becomes a Long through getEpochOf, and a null result is stored as NULL.
        // Readers turn the column back with toTaskRef and pass it null for NULL, so lastSprayedOn,
        // lastSampledOn, lastTreatedOn, lastIssue, deletedOn, createdOn and modifiedOn all share
        // one encoding.
        final Long sprayedOn = converters.getEpochOf(entity.lastSprayedOn);
        if (sprayedOn == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, sprayedOn);
        }
        final Long sampledOn = converters.getEpochOf(entity.lastSampledOn);
        if (sampledOn == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, sampledOn);
        }
        final Long treatedOn = converters.getEpochOf(entity.lastTreatedOn);
        if (treatedOn == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, treatedOn);
        }
        // Both photo references are stored as strings from uriToString and rebuilt with parseUri.
        // The entity field localUri is written to the column named localPhoto, which is the name
        // every reader asks for.
        final String photoUrl = converters.uriToString(entity.photoUrl);
        if (photoUrl == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, photoUrl);
        }
        final String localUri = converters.uriToString(entity.localUri);
        if (localUri == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, localUri);
        }
        // The type and size enums are stored as the strings their converters return and rebuilt
        // with toSourceType and toSourceSize. A null string is stored as NULL.
        final String type = converters.fromSourceType(entity.type);
        if (type == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, type);
        }
        final String size = converters.fromSourceSize(entity.size);
        if (size == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, size);
        }
        // Each nullable Boolean keeps three states in one integer column: null as NULL, true as 1
        // and false as 0. The readers map NULL back to null and any nonzero value to true, so a
        // column holding 2 reads as true. The same pattern covers isTemporary, hasWater,
        // isPolluted and isVegetation below.
        final Boolean shaded = entity.isShaded;
        Integer intShaded = null;
        if (shaded == null) {
          intShaded = null;
        } else {
          intShaded = shaded ? 1 : 0;
        }
        if (intShaded == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, intShaded);
        }
        final Boolean temporary = entity.isTemporary;
        Integer intTemporary = null;
        if (temporary == null) {
          intTemporary = null;
        } else {
          intTemporary = temporary ? 1 : 0;
        }
        if (intTemporary == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, intTemporary);
        }
        final Boolean hasWater = entity.hasWater;
        Integer intHasWater = null;
        if (hasWater == null) {
          intHasWater = null;
        } else {
          intHasWater = hasWater ? 1 : 0;
        }
        if (intHasWater == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, intHasWater);
        }
        final Boolean polluted = entity.isPolluted;
        Integer intPolluted = null;
        if (polluted == null) {
          intPolluted = null;
        } else {
          intPolluted = polluted ? 1 : 0;
        }
        if (intPolluted == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, intPolluted);
        }
        final Boolean vegetation = entity.isVegetation;
        Integer intVegetation = null;
        if (vegetation == null) {
          intVegetation = null;
        } else {
          intVegetation = vegetation ? 1 : 0;
        }
        if (intVegetation == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, intVegetation);
        }
        // depth is a nullable Integer, widened to long for bindLong. Readers narrow it back with
        // getInt, which holds any value an Integer could have written.
        final Integer depth = entity.depth;
        if (depth == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, depth);
        }
        // The issue enum is stored as the string from fromWaterSourceIssue. The action adapter
        // stores a report's state through the same method, so both tables share one issue encoding
        // and both readers decode it with toWaterSourceIssue.
        final String issue = converters.fromWaterSourceIssue(entity.issue);
        if (issue == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, issue);
        }
        // uploaded and source are dereferenced directly through getValue(), so an entity must
        // carry non-null values for both; otherwise binding throws NullPointerException before the
        // row is written. uploaded becomes its integer code, and getPending and observeAll later
        // select the rows where that code is 0.
        statement.bindLong(19, entity.uploaded.getValue());
        // downloadState always gets a value here, the integer from getDownloadStateCode. Readers
        // turn it back with toStateFromCode without an isNull check.
        statement.bindLong(20, converters.getDownloadStateCode(entity.downloadState));
        final Long lastIssue = converters.getEpochOf(entity.lastIssue);
        if (lastIssue == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, lastIssue);
        }
        // sourceBy stores the string from source.getValue(). A null string is stored as NULL and
        // reaches toWaterSource as null on read.
        final String sourceBy = entity.source.getValue();
        if (sourceBy == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, sourceBy);
        }
        // isDeleted is a primitive boolean, so it is stored as 1 or 0 and never as NULL. Readers
        // rebuild it with getInt(...) != 0.
        statement.bindLong(23, entity.isDeleted ? 1 : 0);
        final Long deletedOn = converters.getEpochOf(entity.deletedOn);
        if (deletedOn == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, deletedOn);
        }
        // taskId is a nullable Long. It is unboxed for bindLong only in the non-null branch, so a
        // missing task id is stored as NULL rather than 0.
        if (entity.taskId == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.taskId);
        }
        final Long createdOn = converters.getEpochOf(entity.createdOn);
        if (createdOn == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, createdOn);
        }
        final Long modifiedOn = converters.getEpochOf(entity.modifiedOn);
        if (modifiedOn == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, modifiedOn);
        }
        // The center spans the last two columns. A null center writes NULL into both latitude and
        // longitude, so the count of 29 bound values still holds.
        final GeoPoint center = entity.center;
        if (center != null) {
          statement.bindDouble(28, center.latitude);
          statement.bindDouble(29, center.longitude);
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
      }

      @Override
      public final String createQuery() {
        // With INSERT OR IGNORE, SQLite drops without an error any row that would break a UNIQUE,
        // PRIMARY KEY or NOT NULL constraint, and the other rows of the same insertAll still go
        // in. An entity whose unique id is already stored therefore leaves the stored row as it
        // was; updateAll is the method that rewrites existing rows.
        return "INSERT OR IGNORE INTO `WaterSources` (`id`,`villageId`,`chunkId`,`polygon`,`lastSprayedOn`,`lastSampledOn`,`lastTreatedOn`,`photoUrl`,`localPhoto`,`type`,`size`,`isShaded`,`isTemporary`,`hasWater`,`isPolluted`,`isVegetation`,`depth`,`issue`,`uploaded`,`downloadState`,`lastIssue`,`sourceBy`,`isDeleted`,`deletedOn`,`taskId`,`createdOn`,`modifiedOn`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };

    // Maps a WaterSourceReport to one WaterSourceActions row as follows: workId to id, startTime
    // to taskId, endTime to serverId, completed to isUploaded, state to issue, reportedOn to
    // reportedOn, and detail to the two cordOfAction columns. observeReports and loadActions read
    // the columns back into the same fields, so a report makes a full round trip.
    this.actionInsertionAdapter = new EntityInsertionAdapter(database) {
      @Override
      public final void bind(SupportSQLiteStatement statement, Object item) {
        // insert(WaterSourceReport) is the only caller, so each item is a single WaterSourceReport
        // and the cast holds.
        final WaterSourceReport action = (WaterSourceReport) item;
        if (action.workId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, action.workId);
        }
        final String sourceId = action.waterSourceId;
        if (sourceId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2,sourceId);
        }
        // startTime is a nullable Long bound to placeholder 3, the taskId column, and endTime is
        // bound to placeholder 4, the serverId column. NULL is written for either one when it is
        // absent.
        final Long taskId = action.startTime;
        if (taskId == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3,taskId);
        }
        final Long serverId = action.endTime;
        if (serverId == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, serverId);
        }
        // actionType is stored as its getValue() integer and read back through toActionType
        // without a null check. Every report therefore needs a non-null actionType, or this line
        // throws.
        statement.bindLong(5, action.actionType.getValue());
        // completed is what fills isUploaded: 1 for true and 0 for false. observeReports lists
        // only rows holding 0, and markReportsUploaded later sets the column to 1 for a whole
        // source.
        statement.bindLong(6, action.completed ? 1 : 0);
        // samples is a list of integer lists. joinIntLists joins it into one string, which is
        // bound with no null branch, and parseIntGroups splits it back on read, receiving null
        // only if the column holds NULL.
        final String samples = converters.joinIntLists(action.samples);
        statement.bindString(7, samples);
        final String issue = converters.fromWaterSourceIssue(action.state);
        if (issue == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, issue);
        }
        final Long createdOn = converters.getEpochOf(action.reportedOn);
        if (createdOn == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, createdOn);
        }
        // A null detail writes NULL to both coordinate columns. The readers build a GeoPoint
        // unless both columns are NULL, so a report saved without detail comes back without it.
        final GeoPoint points = action.detail;
        if (points != null) {
          statement.bindDouble(10,points.latitude);
          statement.bindDouble(11,points.longitude);
        } else {
          statement.bindNull(10);
          statement.bindNull(11);
        }
      }

      @Override
      public final String createQuery() {
        // With INSERT OR ABORT, a constraint violation throws out of the insert, for example a
        // repeated id when id is a key. insert() then leaves its transaction without marking it
        // successful, so the failed report is not kept.
        return "INSERT OR ABORT INTO `WaterSourceActions` (`id`,`waterSourceId`,`taskId`,`serverId`,`actionType`,`isUploaded`,`samples`,`issue`,`reportedOn`,`cordOfActionlatitude`,`cordOfActionlongitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    // Rewrites all columns of the row whose id equals the entity's id. Placeholders 1 to 29 repeat
    // the insert adapter's binding, and placeholder 30 carries the id for the WHERE clause.
    this.sourceUpdateAdapter = new EntityDeletionOrUpdateAdapter(database) {
      @Override
      public final void bind(SupportSQLiteStatement statement, Object item) {
        // updateAll passes only WaterSourceEntity objects, so the cast holds for every element of
        // the batch.
        final WaterSourceEntity entity = (WaterSourceEntity) item;
        final String sourceId = entity.sourceId;
        if (sourceId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, sourceId);
        }
        statement.bindLong(2, entity.villageId);
        final String chunkId = entity.chunkId;
        if (chunkId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, chunkId);
        }
        // The conversions match the insert path call for call. A row written by insertAll and
        // later by updateAll therefore uses identical encodings, and readers need no way to tell
        // the two apart.
        final String string = converters.formatCoordinates(entity.polygon);
        if (string == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, string);
        }
        final Long sprayedOn = converters.getEpochOf(entity.lastSprayedOn);
        if (sprayedOn == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, sprayedOn);
        }
        final Long sampledOn = converters.getEpochOf(entity.lastSampledOn);
        if (sampledOn == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, sampledOn);
        }
        final Long treatedOn = converters.getEpochOf(entity.lastTreatedOn);
        if (treatedOn == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, treatedOn);
        }
        final String photoUrl = converters.uriToString(entity.photoUrl);
        if (photoUrl == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, photoUrl);
        }
        final String localUri = converters.uriToString(entity.localUri);
        if (localUri == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, localUri);
        }
        final String type = converters.fromSourceType(entity.type);
        if (type == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, type);
        }
        final String size = converters.fromSourceSize(entity.size);
        if (size == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, size);
        }
        // Same three-state mapping as on insert: null to NULL, true to 1 and false to 0, for this
        // flag and the next four.
        final Boolean shaded = entity.isShaded;
        Integer intShaded = null;
        if (shaded == null) {
          intShaded = null;
        } else {
          intShaded = shaded ? 1 : 0;
        }
        if (intShaded == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, intShaded);
        }
        final Boolean temporary = entity.isTemporary;
        Integer intTemporary = null;
        if (temporary == null) {
          intTemporary = null;
        } else {
          intTemporary = temporary ? 1 : 0;
        }
        if (intTemporary == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, intTemporary);
        }
        final Boolean hasWater = entity.hasWater;
        Integer intHasWater = null;
        if (hasWater == null) {
          intHasWater = null;
        } else {
          intHasWater = hasWater ? 1 : 0;
        }
        if (intHasWater == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, intHasWater);
        }
        final Boolean polluted = entity.isPolluted;
        Integer intPolluted = null;
        if (polluted == null) {
          intPolluted = null;
        } else {
          intPolluted = polluted ? 1 : 0;
        }
        if (intPolluted == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, intPolluted);
        }
        final Boolean vegetation = entity.isVegetation;
        Integer intVegetation = null;
        if (vegetation == null) {
          intVegetation = null;
        } else {
          intVegetation = vegetation ? 1 : 0;
        }
        if (intVegetation == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, intVegetation);
        }
        final Integer depth = entity.depth;
        if (depth == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, depth);
        }
        final String issue = converters.fromWaterSourceIssue(entity.issue);
        if (issue == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, issue);
        }
        // As in the insert path, uploaded and source must be non-null. Writing an entity whose
        // uploaded code is 0 puts the row back into what getPending and observeAll return; any
        // other code keeps it out of them.
        statement.bindLong(19, entity.uploaded.getValue());
        statement.bindLong(20, converters.getDownloadStateCode(entity.downloadState));
        final Long lastIssue = converters.getEpochOf(entity.lastIssue);
        if (lastIssue == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, lastIssue);
        }
        final String sourceBy = entity.source.getValue();
        if (sourceBy == null) {
          statement.bindNull(22);
        } else {
          statement.bindString(22, sourceBy);
        }
        statement.bindLong(23, entity.isDeleted ? 1 : 0);
        final Long deletedOn = converters.getEpochOf(entity.deletedOn);
        if (deletedOn == null) {
          statement.bindNull(24);
        } else {
          statement.bindLong(24, deletedOn);
        }
        if (entity.taskId == null) {
          statement.bindNull(25);
        } else {
          statement.bindLong(25, entity.taskId);
        }
        final Long createdOn = converters.getEpochOf(entity.createdOn);
        if (createdOn == null) {
          statement.bindNull(26);
        } else {
          statement.bindLong(26, createdOn);
        }
        final Long modifiedOn = converters.getEpochOf(entity.modifiedOn);
        if (modifiedOn == null) {
          statement.bindNull(27);
        } else {
          statement.bindLong(27, modifiedOn);
        }
        final GeoPoint center = entity.center;
        if (center != null) {
          statement.bindDouble(28, center.latitude);
          statement.bindDouble(29, center.longitude);
        } else {
          statement.bindNull(28);
          statement.bindNull(29);
        }
        // The id is bound a second time for the WHERE clause.
        if (entity.sourceId == null) {
          // A null id binds NULL here. Since `id = NULL` is never true in SQL, such an update
          // matches no row and changes nothing.
          statement.bindNull(30);
        } else {
          statement.bindString(30, entity.sourceId);
        }
      }

      @Override
      public final String createQuery() {
        // UPDATE OR ABORT throws on a constraint violation. Because `id` is set to the same value
        // it is matched on, the key itself never changes. Matching zero rows is not an error, so
        // updating an entity that was never inserted completes without writing anything.
        return "UPDATE OR ABORT `WaterSources` SET `id` = ?,`villageId` = ?,`chunkId` = ?,`polygon` = ?,`lastSprayedOn` = ?,`lastSampledOn` = ?,`lastTreatedOn` = ?,`photoUrl` = ?,`localPhoto` = ?,`type` = ?,`size` = ?,`isShaded` = ?,`isTemporary` = ?,`hasWater` = ?,`isPolluted` = ?,`isVegetation` = ?,`depth` = ?,`issue` = ?,`uploaded` = ?,`downloadState` = ?,`lastIssue` = ?,`sourceBy` = ?,`isDeleted` = ?,`deletedOn` = ?,`taskId` = ?,`createdOn` = ?,`modifiedOn` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
      }
    };
  }

  /**
   * Returns all rows of NotDeletedWaterSourceEntity as entities, read once when the suspend call
   * runs. The Object return follows the Kotlin suspend convention: it is either the finished list
   * or the marker saying the call has suspended, in which case the result is delivered to the
   * continuation later.
   */
  @Override
  public final Object getAll(Continuation<? super List<WaterSourceEntity>> continuation) {
    // The query has no placeholders, so acquire gets an argument count of 0. It is released in the
    // finally block because this Callable runs exactly once; the Flow methods work differently and
    // keep their query until finalize.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM NotDeletedWaterSourceEntity", 0);
    final CancellationSignal cancellationSignal = new CancellationSignal();
    // false means the Callable needs no transaction, since a single SELECT already reads one
    // consistent state of the data. CoroutinesRoom.execute runs the Callable off the calling
    // thread and resumes the continuation with the list.
    return CoroutinesRoom.execute(database, false, cancellationSignal, new Callable<List<WaterSourceEntity>>() {
      @Override
      public final List<WaterSourceEntity> call() {
        final Cursor c = DBUtil.query(database, query, false, null);
        try {
          // Each column position is looked up by name once per call, not once per row, and is then
          // reused for every row in the loop, so the mapping holds even if the cursor returns the
          // columns in another order.
          final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
          final int iVillageId = CursorUtil.getColumnIndexOrThrow(c, "villageId");
          final int iChunkId = CursorUtil.getColumnIndexOrThrow(c, "chunkId");
          final int iPolygon = CursorUtil.getColumnIndexOrThrow(c, "polygon");
          final int iLastSprayedOn = CursorUtil.getColumnIndexOrThrow(c, "lastSprayedOn");
          final int iLastSampledOn = CursorUtil.getColumnIndexOrThrow(c, "lastSampledOn");
          final int iLastTreatedOn = CursorUtil.getColumnIndexOrThrow(c, "lastTreatedOn");
          final int iPhotoUrl = CursorUtil.getColumnIndexOrThrow(c, "photoUrl");
          final int iLocalPhoto = CursorUtil.getColumnIndexOrThrow(c, "localPhoto");
          final int iType = CursorUtil.getColumnIndexOrThrow(c, "type");
          final int iSize = CursorUtil.getColumnIndexOrThrow(c, "size");
          final int iIsShaded = CursorUtil.getColumnIndexOrThrow(c, "isShaded");
          final int iIsTemporary = CursorUtil.getColumnIndexOrThrow(c, "isTemporary");
          final int iHasWater = CursorUtil.getColumnIndexOrThrow(c, "hasWater");
          final int iIsPolluted = CursorUtil.getColumnIndexOrThrow(c, "isPolluted");
          final int iIsVegetation = CursorUtil.getColumnIndexOrThrow(c, "isVegetation");
          final int iDepth = CursorUtil.getColumnIndexOrThrow(c, "depth");
          final int iIssue = CursorUtil.getColumnIndexOrThrow(c, "issue");
          final int iUploaded = CursorUtil.getColumnIndexOrThrow(c, "uploaded");
          final int iDownloadState = CursorUtil.getColumnIndexOrThrow(c, "downloadState");
          final int iLastIssue = CursorUtil.getColumnIndexOrThrow(c, "lastIssue");
          final int iSource = CursorUtil.getColumnIndexOrThrow(c, "sourceBy");
          final int iIsDeleted = CursorUtil.getColumnIndexOrThrow(c, "isDeleted");
          final int iDeletedOn = CursorUtil.getColumnIndexOrThrow(c, "deletedOn");
          final int iTaskId = CursorUtil.getColumnIndexOrThrow(c, "taskId");
          final int iCreatedOn = CursorUtil.getColumnIndexOrThrow(c, "createdOn");
          final int iModifiedOn = CursorUtil.getColumnIndexOrThrow(c, "modifiedOn");
          final int iLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
          final int iLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");

          // The list is sized to the cursor's row count up front. With no matching rows the loop
          // never runs and an empty list is returned, never null.
          final List<WaterSourceEntity> items = new ArrayList<>(c.getCount());
          while(c.moveToNext()) {
            final String _id;
            // Nullable string columns are tested with isNull first, so a stored NULL maps to Java
            // null explicitly. The same test guards every nullable column below.
            if (c.isNull(iId)) {
              _id = null;
            } else {
              _id = c.getString(iId);
            }
            // villageId is read with getLong and no isNull test, matching the primitive long that
            // the adapters always bind.
            final long _villageId;
            _villageId = c.getLong(iVillageId);

            final String _chunkId;
            if (c.isNull(iChunkId)) {
              _chunkId = null;
            } else {
              _chunkId = c.getString(iChunkId);
            }
            final String _polygon;
            if (c.isNull(iPolygon)) {
              _polygon = null;
            } else {
              _polygon = c.getString(iPolygon);
            }
            // parseCoordinates also receives null when the polygon column is NULL; the list it
            // returns in that case is up to the converter.
            final List<GeoPoint>  _polygonList = converters.parseCoordinates(_polygon);
            final Long _tmpLastSprayedOn;
            if (c.isNull(iLastSprayedOn)) {
              _tmpLastSprayedOn = null;
            } else {
              _tmpLastSprayedOn = c.getLong(iLastSprayedOn);
            }

            // toTaskRef rebuilds the LocalDateTime from the stored Long and is handed null when
            // the column is NULL; the same holds for the other time columns below.
            final LocalDateTime _lastSprayedOn = converters.toTaskRef(_tmpLastSprayedOn);
            final Long _tmpLastSampledOn;
            if (c.isNull(iLastSampledOn)) {
              _tmpLastSampledOn = null;
            } else {
              _tmpLastSampledOn = c.getLong(iLastSampledOn);
            }

            final LocalDateTime _lastSampledOn = converters.toTaskRef(_tmpLastSampledOn);
            final Long _tmpLastTreatedOn;
            if (c.isNull(iLastTreatedOn)) {
              _tmpLastTreatedOn = null;
            } else {
              _tmpLastTreatedOn = c.getLong(iLastTreatedOn);
            }

            final LocalDateTime _lastTreatedOn = converters.toTaskRef(_tmpLastTreatedOn);
            final String _tmpPhotoUrl;
            if (c.isNull(iPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = c.getString(iPhotoUrl);
            }

            final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
            final String _tmpLocalPhoto;
            if (c.isNull(iLocalPhoto)) {
              _tmpLocalPhoto = null;
            } else {
              _tmpLocalPhoto = c.getString(iLocalPhoto);
            }

            final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
            final String _tmpType;
            if (c.isNull(iType)) {
              _tmpType = null;
            } else {
              _tmpType = c.getString(iType);
            }

            final SourceType _type = converters.toSourceType(_tmpType);
            final String _tmpSize;
            if (c.isNull(iSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = c.getString(iSize);
            }

            final SourceSize _size = converters.toSourceSize(_tmpSize);
            final Integer _tmpIsShaded;
            if (c.isNull(iIsShaded)) {
              _tmpIsShaded = null;
            } else {
              _tmpIsShaded = c.getInt(iIsShaded);
            }

            final Boolean _isShaded;
            if (_tmpIsShaded == null) {
              _isShaded = null;
            } else {
              // For example, isShaded stored as 0 gives false, 1 gives true and NULL gives null.
              // The four flags after it follow the same steps.
              _isShaded = _tmpIsShaded != 0;
            }

            final Integer _tmpIsTemporary;
            if (c.isNull(iIsTemporary)) {
              _tmpIsTemporary = null;
            } else {
              _tmpIsTemporary = c.getInt(iIsTemporary);
            }

            final Boolean _isTemporary;
            if (_tmpIsTemporary == null) {
              _isTemporary = null;
            } else {
              _isTemporary = _tmpIsTemporary != 0;
            }

            final Integer _tmpHasWater;
            if (c.isNull(iHasWater)) {
              _tmpHasWater = null;
            } else {
              _tmpHasWater = c.getInt(iHasWater);
            }

            final Boolean _hasWater;
            if (_tmpHasWater == null) {
              _hasWater = null;
            } else {
              _hasWater = _tmpHasWater != 0;
            }

            final Integer _tmpIsPolluted;
            if (c.isNull(iIsPolluted)) {
              _tmpIsPolluted = null;
            } else {
              _tmpIsPolluted = c.getInt(iIsPolluted);
            }

            final Boolean _isPolluted;
            if (_tmpIsPolluted == null) {
              _isPolluted = null;
            } else {
              _isPolluted = _tmpIsPolluted != 0;
            }

            final Integer _tmpIsVegetation;
            if (c.isNull(iIsVegetation)) {
              _tmpIsVegetation = null;
            } else {
              _tmpIsVegetation = c.getInt(iIsVegetation);
            }

            final Boolean _isVegetation;
            if (_tmpIsVegetation == null) {
              _isVegetation = null;
            } else {
              _isVegetation = _tmpIsVegetation != 0;
            }

            final Integer _depth;
            if (c.isNull(iDepth)) {
              _depth = null;
            } else {
              _depth = c.getInt(iDepth);
            }

            final String _tmpIssue;
            if (c.isNull(iIssue)) {
              _tmpIssue = null;
            } else {
              _tmpIssue = c.getString(iIssue);
            }

            final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
            final Integer _tmpUploaded;
            _tmpUploaded = c.getInt(iUploaded);

            final UploadState _uploaded = converters.toDownloadState(_tmpUploaded);
            final Integer _tmpDownloadState;
            _tmpDownloadState = c.getInt(iDownloadState);

            // toStateFromCode reverses getDownloadStateCode from the write side. Like uploaded,
            // this column is never read as null.
            final DownloadState _downloadState = converters.toStateFromCode(_tmpDownloadState);
            final Long _tmpLastIssue;
            if (c.isNull(iLastIssue)) {
              _tmpLastIssue = null;
            } else {
              _tmpLastIssue = c.getLong(iLastIssue);
            }

            final LocalDateTime _lastIssue = converters.toTaskRef(_tmpLastIssue);
            final String _tmpSource;
            if (c.isNull(iSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = c.getString(iSource);
            }

            // toWaterSource reverses source.getValue() from the write side and receives null for a
            // NULL sourceBy.
            final WaterSource _source = converters.toWaterSource(_tmpSource);
            final boolean _isDeleted;
            final int _tmp;
            _tmp = c.getInt(iIsDeleted);

            // isDeleted becomes true for any nonzero stored value, which covers the 1 or 0 the
            // adapters write.
            _isDeleted = _tmp != 0;
            final Long _tmpDeletedOn;
            if (c.isNull(iDeletedOn)) {
              _tmpDeletedOn = null;
            } else {
              _tmpDeletedOn = c.getLong(iDeletedOn);
            }

            final LocalDateTime _deletedOn = converters.toTaskRef(_tmpDeletedOn);
            final Long _taskId;
            if (c.isNull(iTaskId)) {
              _taskId = null;
            } else {
              _taskId = c.getLong(iTaskId);
            }

            final Long _tmpCreatedOn;
            if (c.isNull(iCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = c.getLong(iCreatedOn);
            }

            final LocalDateTime _createdOn = converters.toTaskRef(_tmpCreatedOn);
            final Long _tmpModifiedOn;
            if (c.isNull(iModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = c.getLong(iModifiedOn);
            }

            final LocalDateTime _modifiedOn = converters.toTaskRef(_tmpModifiedOn);
            final double _tmpLatitude = c.getDouble(iLatitude);
            final double _tmpLongitude = c.getDouble(iLongitude);
            // The center is always rebuilt as a GeoPoint from the two doubles, so every returned
            // entity has a non-null center. Report coordinates, by contrast, become null when both
            // of their columns are NULL.
            final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
            // Argument order differs from column order here. The constructor takes center fourth,
            // right after chunkId, although its columns are the last two of the row, and the
            // polygon list comes right after it.
            final WaterSourceEntity _item = new WaterSourceEntity(_id, _villageId, _chunkId, _center,
                _polygonList, _lastSprayedOn, _lastSampledOn, _lastTreatedOn, _photoUrl, _localPhoto,
                _type, _size, _isShaded, _isTemporary, _hasWater, _isPolluted, _isVegetation, _depth,
                _issue, _uploaded, _downloadState, _lastIssue, _source, _isDeleted, _deletedOn, _taskId,
                _createdOn, _modifiedOn);
            items.add(_item);
          }

          return items;
        } finally {
          // Closing the cursor and releasing the query in finally keeps both from leaking when a
          // converter throws partway through a row.
          c.close();
          query.release();
        }
      }
    }, continuation);
  }

  /**
   * Looks up one source by id in WaterSources itself, not in NotDeletedWaterSourceEntity. A row
   * with isDeleted set is therefore found here too, and it comes back with its isDeleted flag
   * true.
   */
  @Override
  public final Object findById(String sourceId, Continuation<? super WaterSourceEntity> continuation) {
    // LIMIT 1 stops after the first match. If several rows shared the id, only the first one
    // SQLite returned would come back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaterSources WHERE id = ? LIMIT 1", 1);
    int _argIndex = 1;
    // A null sourceId binds NULL. Because `id = NULL` is never true in SQL, the lookup then finds
    // nothing and returns null.
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<WaterSourceEntity>() {
      @Override
      public final WaterSourceEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
          final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
          final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
          final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
          final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
          final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
          final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final WaterSourceEntity _result;
          // moveToFirst returns false when no row matched. The method then returns null instead of
          // throwing, so callers must handle a missing entity.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpVillageId;
            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
            final String _tmpChunkId;
            if (_cursor.isNull(_cursorIndexOfChunkId)) {
              _tmpChunkId = null;
            } else {
              _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
            }
            final String _tmpPolygon;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygon = null;
            } else {
              _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
            }
            final List<GeoPoint>  _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
            final Long _tmpLastSprayedOn;
            if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
              _tmpLastSprayedOn = null;
            } else {
              _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
            }
            final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
            final Long _tmpLastSampledOn;
            if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
              _tmpLastSampledOn = null;
            } else {
              _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
            }
            final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
            final Long _tmpLastTreatedOn;
            if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
              _tmpLastTreatedOn = null;
            } else {
              _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
            }
            final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
            final String _tmpLocalPhoto;
            if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
              _tmpLocalPhoto = null;
            } else {
              _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
            }
            final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final SourceType _type = converters.toSourceType(_tmpType);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final SourceSize _size = converters.toSourceSize(_tmpSize);
            final Boolean _tmpIsShaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsShaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
            }
            // The ternary gives the same three-way result as the if blocks in the other readers:
            // NULL to null, 0 to false and any other value to true.
            _tmpIsShaded = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpIsTemporary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
            }
            _tmpIsTemporary = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasWater;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWater)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
            }
            _tmpHasWater = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsPolluted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
            }
            _tmpIsPolluted = _tmp_3 == null ? null : _tmp_3 != 0;
            final Boolean _tmpIsVegetation;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
            }
            _tmpIsVegetation = _tmp_4 == null ? null : _tmp_4 != 0;
            final Integer _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            }
            final String _tmpIssue;
            if (_cursor.isNull(_cursorIndexOfIssue)) {
              _tmpIssue = null;
            } else {
              _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
            }
            final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
            final Integer _tmpUploaded;
            _tmpUploaded = _cursor.getInt(_cursorIndexOfUploaded);

            // The upload and download codes are read without isNull tests, because every write
            // path binds a value for both.
            final UploadState _tmpUploadedConverted = converters.toDownloadState(_tmpUploaded);
            final Integer _tmpDownloadState;
            _tmpDownloadState = _cursor.getInt(_cursorIndexOfDownloadState);

            final DownloadState _tmpDownloadStateConverted = converters.toStateFromCode(_tmpDownloadState);
            final Long _tmpLastIssue;
            if (_cursor.isNull(_cursorIndexOfLastIssue)) {
              _tmpLastIssue = null;
            } else {
              _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
            }
            final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource);
            final boolean _tmpIsDeleted;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsDeleted);

            _tmpIsDeleted = _tmp_5 != 0;
            final Long _tmpDeletedOn;
            if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
              _tmpDeletedOn = null;
            } else {
              _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
            }

            final LocalDateTime _deletedOn = converters.toTaskRef(_tmpDeletedOn);

            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }

            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }

            final LocalDateTime _createdOn = converters.toTaskRef(_tmpCreatedOn);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            final LocalDateTime _modifiedOn = converters.toTaskRef(_tmpModifiedOn);
            final double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
            // Uses the same argument order as getAll: center fourth, polygon fifth, then the
            // remaining fields in column order.
            _result = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center,_tmpPolygonList,
               _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted,
                _photoUrl, _localPhoto, _type, _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater,
                _tmpIsPolluted, _tmpIsVegetation, _tmpDepth, _issue, _tmpUploadedConverted, _tmpDownloadStateConverted,
            _tmpLastIssueConverted, _tmpSourceConverted, _tmpIsDeleted, _deletedOn, _tmpTaskId, _createdOn, _modifiedOn);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the single-use query released whether the row was found, was
          // missing, or failed to convert.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Emits the WaterSources rows whose uploaded code is 0, and emits again whenever Room
   * invalidates the WaterSources table, for example after insertAll or updateAll commits. Calling
   * the method returns the Flow at once; no query runs until the Flow is collected.
   */
  @Override
  public final Flow<List<WaterSourceEntity>> observeAll() {
    // The query is acquired once and reused by every emission, so it must outlive each run of the
    // Callable. It is therefore released in finalize rather than in the finally block.
    final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM WaterSources WHERE uploaded = 0", 0);
    // Only WaterSources is watched, so a write to WaterSourceActions alone triggers no new
    // emission. false means each re-run reads outside a transaction.
    return CoroutinesRoom.createFlow(database, false, new String[] {"WaterSources"},
        new Callable<List<WaterSourceEntity>>() {
          @Override
          public final List<WaterSourceEntity> call() {
            // Each emission opens a fresh cursor on the same bound query and builds a new list
            // from scratch; lists emitted earlier are not updated.
            final Cursor c = DBUtil.query(database, query, false, null);
            try {
              final int iId = CursorUtil.getColumnIndexOrThrow(c, "id");
              final int iVillageId = CursorUtil.getColumnIndexOrThrow(c, "villageId");
              final int iChunkId = CursorUtil.getColumnIndexOrThrow(c, "chunkId");
              final int iPolygon = CursorUtil.getColumnIndexOrThrow(c, "polygon");
              final int iLastSprayedOn = CursorUtil.getColumnIndexOrThrow(c, "lastSprayedOn");
              final int iLastSampledOn = CursorUtil.getColumnIndexOrThrow(c, "lastSampledOn");
              final int iLastTreatedOn = CursorUtil.getColumnIndexOrThrow(c, "lastTreatedOn");
              final int iPhotoUrl = CursorUtil.getColumnIndexOrThrow(c, "photoUrl");
              final int iLocalPhoto = CursorUtil.getColumnIndexOrThrow(c, "localPhoto");
              final int iType = CursorUtil.getColumnIndexOrThrow(c, "type");
              final int iSize = CursorUtil.getColumnIndexOrThrow(c, "size");
              final int iIsShaded = CursorUtil.getColumnIndexOrThrow(c, "isShaded");
              final int iIsTemporary = CursorUtil.getColumnIndexOrThrow(c, "isTemporary");
              final int iHasWater = CursorUtil.getColumnIndexOrThrow(c, "hasWater");
              final int iIsPolluted = CursorUtil.getColumnIndexOrThrow(c, "isPolluted");
              final int iIsVegetation = CursorUtil.getColumnIndexOrThrow(c, "isVegetation");
              final int iDepth = CursorUtil.getColumnIndexOrThrow(c, "depth");
              final int iIssue = CursorUtil.getColumnIndexOrThrow(c, "issue");
              final int iUploaded = CursorUtil.getColumnIndexOrThrow(c, "uploaded");
              final int iDownloadState = CursorUtil.getColumnIndexOrThrow(c, "downloadState");
              final int iLastIssue = CursorUtil.getColumnIndexOrThrow(c, "lastIssue");
              final int iSource = CursorUtil.getColumnIndexOrThrow(c, "sourceBy");
              final int iIsDeleted = CursorUtil.getColumnIndexOrThrow(c, "isDeleted");
              final int iDeletedOn = CursorUtil.getColumnIndexOrThrow(c, "deletedOn");
              final int iTaskId = CursorUtil.getColumnIndexOrThrow(c, "taskId");
              final int iCreatedOn = CursorUtil.getColumnIndexOrThrow(c, "createdOn");
              final int iModifiedOn = CursorUtil.getColumnIndexOrThrow(c, "modifiedOn");
              final int iLatitude = CursorUtil.getColumnIndexOrThrow(c, "latitude");
              final int iLongitude = CursorUtil.getColumnIndexOrThrow(c, "longitude");

              // The list is sized to the row count. When no row has uploaded code 0, the Flow
              // emits an empty list.
              final List<WaterSourceEntity> items = new ArrayList<WaterSourceEntity>(c.getCount());
              while (c.moveToNext()) {
                final String _id;
                if (c.isNull(iId)) {
                  _id = null;
                } else {
                  _id = c.getString(iId);
                }
                final long _villageId;
                _villageId = c.getLong(iVillageId);
                final String _chunkId;
                if (c.isNull(iChunkId)) {
                  _chunkId = null;
                } else {
                  _chunkId = c.getString(iChunkId);
                }
                final String _polygon;
                if (c.isNull(iPolygon)) {
                  _polygon = null;
                } else {
                  _polygon = c.getString(iPolygon);
                }
                // parseCoordinates turns the stored polygon string back into a list and, as in the
                // other readers, receives null for NULL.
                final List<GeoPoint> _polygonList = converters.parseCoordinates(_polygon);
                final Long _tmpLastSprayedOn;
                if (c.isNull(iLastSprayedOn)) {
                  _tmpLastSprayedOn = null;
                } else {
                  _tmpLastSprayedOn = c.getLong(iLastSprayedOn);
                }
                final LocalDateTime _lastSprayedOn = converters.toTaskRef(_tmpLastSprayedOn);

                final Long _tmpLastSampledOn;
                if (c.isNull(iLastSampledOn)) {
                  _tmpLastSampledOn = null;
                } else {
                  _tmpLastSampledOn = c.getLong(iLastSampledOn);
                }
                final LocalDateTime _lastSampledOn = converters.toTaskRef(_tmpLastSampledOn);

                final Long _tmpLastTreatedOn;
                if (c.isNull(iLastTreatedOn)) {
                  _tmpLastTreatedOn = null;
                } else {
                  _tmpLastTreatedOn = c.getLong(iLastTreatedOn);
                }
                final LocalDateTime _lastTreatedOn = converters.toTaskRef(_tmpLastTreatedOn);

                final String _tmpPhotoUrl;
                if (c.isNull(iPhotoUrl)) {
                  _tmpPhotoUrl = null;
                } else {
                  _tmpPhotoUrl = c.getString(iPhotoUrl);
                }

                final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
                final String _tmpLocalPhoto;
                if (c.isNull(iLocalPhoto)) {
                  _tmpLocalPhoto = null;
                } else {
                  _tmpLocalPhoto = c.getString(iLocalPhoto);
                }

                final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
                final String _tmpType;
                if (c.isNull(iType)) {
                  _tmpType = null;
                } else {
                  _tmpType = c.getString(iType);
                }

                final SourceType _type = converters.toSourceType(_tmpType);
                final String _tmpSize;
                if (c.isNull(iSize)) {
                  _tmpSize = null;
                } else {
                  _tmpSize = c.getString(iSize);
                }

                final SourceSize _size = converters.toSourceSize(_tmpSize);
                final Boolean _isShaded;
                final Integer _tmpIsShaded;
                if (c.isNull(iIsShaded)) {
                  _tmpIsShaded = null;
                } else {
                  _tmpIsShaded = c.getInt(iIsShaded);
                }
                if (_tmpIsShaded == null) {
                  _isShaded = null;
                } else {
                  _isShaded = _tmpIsShaded != 0;
                }
                // _tmp holds isTemporary and _tmp_1 below holds hasWater. They are passed in those
                // two positions to the constructor, so the argument order matters, not the local
                // names.
                final Boolean _tmp;
                final Integer _tmpIsTemporary;
                if (c.isNull(iIsTemporary)) {
                  _tmpIsTemporary = null;
                } else {
                  _tmpIsTemporary = c.getInt(iIsTemporary);
                }
                if (_tmpIsTemporary == null) {
                  _tmp = null;
                } else {
                  _tmp = _tmpIsTemporary != 0;
                }
                final Boolean _tmp_1;
                final Integer _tmpHasWater;
                if (c.isNull(iHasWater)) {
                  _tmpHasWater = null;
                } else {
                  _tmpHasWater = c.getInt(iHasWater);
                }
                if (_tmpHasWater == null) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _tmpHasWater != 0;
                }
                final Boolean _isPolluted;
                final Integer _tmpIsPolluted;
                if (c.isNull(iIsPolluted)) {
                  _tmpIsPolluted = null;
                } else {
                  _tmpIsPolluted = c.getInt(iIsPolluted);
                }
                if (_tmpIsPolluted == null) {
                  _isPolluted = null;
                } else {
                  _isPolluted = _tmpIsPolluted != 0;
                }
                final Boolean _isVegetation;
                final Integer _tmpIsVegetation;
                if (c.isNull(iIsVegetation)) {
                  _tmpIsVegetation = null;
                } else {
                  _tmpIsVegetation = c.getInt(iIsVegetation);
                }
                if (_tmpIsVegetation == null) {
                  _isVegetation = null;
                } else {
                  _isVegetation = _tmpIsVegetation != 0;
                }
                final Integer _depth;
                if (c.isNull(iDepth)) {
                  _depth = null;
                } else {
                  _depth = c.getInt(iDepth);
                }
                final String _tmpIssue;
                if (c.isNull(iIssue)) {
                  _tmpIssue = null;
                } else {
                  _tmpIssue = c.getString(iIssue);
                }
                final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
                final Integer _tmpUploaded;
                _tmpUploaded = c.getInt(iUploaded);

                final UploadState _uploaded = converters.toDownloadState(_tmpUploaded);
                final Integer _tmpDownloadState;
                _tmpDownloadState = c.getInt(iDownloadState);

                final DownloadState _downloadState = converters.toStateFromCode(_tmpDownloadState);
                final Long _tmpLastIssue;
                if (c.isNull(iLastIssue)) {
                  _tmpLastIssue = null;
                } else {
                  _tmpLastIssue = c.getLong(iLastIssue);
                }
                final LocalDateTime _lastIssue = converters.toTaskRef(_tmpLastIssue);
                final String _tmpSource;
                if (c.isNull(iSource)) {
                  _tmpSource = null;
                } else {
                  _tmpSource = c.getString(iSource);
                }
                final WaterSource _source = converters.toWaterSource(_tmpSource);
                final boolean _isDeleted;
                final int _tmp_2;
                _tmp_2 = c.getInt(iIsDeleted);

                _isDeleted = _tmp_2 != 0;
                final Long _tmpDeletedOn;
                if (c.isNull(iDeletedOn)) {
                  _tmpDeletedOn = null;
                } else {
                  _tmpDeletedOn = c.getLong(iDeletedOn);
                }

                // deletedOn and isDeleted are still read, because this query filters only on
                // uploaded; rows marked deleted are emitted too.
                final LocalDateTime _deletedOn = converters.toTaskRef(_tmpDeletedOn);

                final Long _taskId;
                if (c.isNull(iTaskId)) {
                  _taskId = null;
                } else {
                  _taskId = c.getLong(iTaskId);
                }

                final Long _tmpCreatedOn;
                if (c.isNull(iCreatedOn)) {
                  _tmpCreatedOn = null;
                } else {
                  _tmpCreatedOn = c.getLong(iCreatedOn);
                }

                final LocalDateTime _createdOn = converters.toTaskRef(_tmpCreatedOn);
                final Long _tmpModifiedOn;
                if (c.isNull(iModifiedOn)) {
                  _tmpModifiedOn = null;
                } else {
                  _tmpModifiedOn = c.getLong(iModifiedOn);
                }

                final LocalDateTime _modifiedOn = converters.toTaskRef(_tmpModifiedOn);
                final double _tmpLatitude = c.getDouble(iLatitude);
                final double _tmpLongitude = c.getDouble(iLongitude);
                // The center is built without a null check, so every emitted entity has one.
                final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
                final WaterSourceEntity _item = new WaterSourceEntity(_id, _villageId, _chunkId,
                _center, _polygonList, _lastSprayedOn, _lastSampledOn, _lastTreatedOn, _photoUrl,
                    _localPhoto, _type, _size, _isShaded, _tmp, _tmp_1, _isPolluted, _isVegetation, _depth,
                    _issue, _uploaded, _downloadState, _lastIssue, _source,
                    _isDeleted, _deletedOn, _taskId, _createdOn, _modifiedOn);
                items.add(_item);
              }
              return items;
            } finally {
              // Only the cursor is closed here. The query stays acquired for the next emission and
              // is released in finalize.
              c.close();
            }
          }

          // finalize runs when the garbage collector reclaims this Callable, which can happen only
          // after the Flow no longer references it. Until then the query remains acquired.
          @Override
          public final void finalize() {
            query.release();
          }
        });
  }

  /**
   * Reads, once, the same rows that observeAll emits: WaterSources rows with uploaded code 0, as a
   * single snapshot instead of a stream. Rows come from WaterSources directly, so rows with
   * isDeleted set are included when their uploaded code is 0.
   */
  @Override
  public final Object getPending(final Continuation<? super List<WaterSourceEntity>> continuation) {
    // A fresh query is acquired per call and released in the finally below, since this Callable
    // runs only once.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaterSources WHERE uploaded = 0", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal,
        new Callable<List<WaterSourceEntity>>() {
          @Override
          public final List<WaterSourceEntity> call() {
            final Cursor _cursor = DBUtil.query(database, _statement, false, null);
            try {
              final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
              final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
              final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
              final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
              final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
              final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
              final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
              final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
              final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
              final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
              final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
              final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
              final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
              final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
              final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
              final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
              final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
              final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
              final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
              final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
              final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
              final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
              final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
              final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
              final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
              final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
              final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
              final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
              final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
              // The loop builds one entity per row in cursor order. The SELECT has no ORDER BY, so
              // that order is whatever SQLite returns.
              final List<WaterSourceEntity> _result = new ArrayList<WaterSourceEntity>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final String _item_id;
                if (_cursor.isNull(_cursorIndexOfId)) {
                  _item_id = null;
                } else {
                  _item_id = _cursor.getString(_cursorIndexOfId);
                }
                final long _item_villageId;
                _item_villageId = _cursor.getLong(_cursorIndexOfVillageId);
                final String _item_chunkId;
                if (_cursor.isNull(_cursorIndexOfChunkId)) {
                  _item_chunkId = null;
                } else {
                  _item_chunkId = _cursor.getString(_cursorIndexOfChunkId);
                }
                // The numbered temporaries, _tmp through _tmp_21, each hold one raw column value
                // just long enough to convert it, and each is used once.
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfPolygon)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfPolygon);
                }
                // The polygon list is decoded before the time columns, but the entity constructor
                // receives it right after the center.
                final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmp);
                final Long _tmp_1;
                if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getLong(_cursorIndexOfLastSprayedOn);
                }
                final LocalDateTime _item_lastSprayedOn = converters.toTaskRef(_tmp_1);
                final Long _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getLong(_cursorIndexOfLastSampledOn);
                }
                final LocalDateTime _item_lastSampledOn = converters.toTaskRef(_tmp_2);
                final Long _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getLong(_cursorIndexOfLastTreatedOn);
                }
                final LocalDateTime _item_lastTreatedOn = converters.toTaskRef(_tmp_3);
                final String _tmp_4;
                if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getString(_cursorIndexOfPhotoUrl);
                }
                final Uri _item_photoUrl = converters.parseUri(_tmp_4);
                final String _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getString(_cursorIndexOfLocalPhoto);
                }
                final Uri _item_localPhoto = converters.parseUri(_tmp_5);
                final String _tmp_6;
                if (_cursor.isNull(_cursorIndexOfType)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getString(_cursorIndexOfType);
                }
                final SourceType _item_type = converters.toSourceType(_tmp_6);
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfSize)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfSize);
                }
                final SourceSize _item_size = converters.toSourceSize(_tmp_7);
                final Boolean _item_isShaded;
                final Integer _tmp_8;
                if (_cursor.isNull(_cursorIndexOfIsShaded)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getInt(_cursorIndexOfIsShaded);
                }
                if (_tmp_8 == null) {
                  _item_isShaded = null;
                } else {
                  _item_isShaded = _tmp_8 != 0;
                }
                final Boolean _item_isTemporary;
                final Integer _tmp_9;
                if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getInt(_cursorIndexOfIsTemporary);
                }
                if (_tmp_9 == null) {
                  _item_isTemporary = null;
                } else {
                  _item_isTemporary = _tmp_9 != 0;
                }
                final Boolean _item_hasWater;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfHasWater)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfHasWater);
                }
                if (_tmp_10 == null) {
                  _item_hasWater = null;
                } else {
                  _item_hasWater = _tmp_10 != 0;
                }
                final Boolean _item_isPolluted;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfIsPolluted);
                }
                if (_tmp_11 == null) {
                  _item_isPolluted = null;
                } else {
                  _item_isPolluted = _tmp_11 != 0;
                }
                final Boolean _item_isVegetation;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getInt(_cursorIndexOfIsVegetation);
                }
                if (_tmp_12 == null) {
                  _item_isVegetation = null;
                } else {
                  _item_isVegetation = _tmp_12 != 0;
                }
                final Integer _item_depth;
                if (_cursor.isNull(_cursorIndexOfDepth)) {
                  _item_depth = null;
                } else {
                  _item_depth = _cursor.getInt(_cursorIndexOfDepth);
                }
                final String _tmp_13;
                if (_cursor.isNull(_cursorIndexOfIssue)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getString(_cursorIndexOfIssue);
                }
                final WaterSourceIssue _item_issue = converters.toWaterSourceIssue(_tmp_13);
                final UploadState _item_uploaded;
                final Integer _tmp_14;
                _tmp_14 = _cursor.getInt(_cursorIndexOfUploaded);

                _item_uploaded = converters.toDownloadState(_tmp_14);

                final DownloadState _item_downloadState;
                final Integer _tmp_15;
                _tmp_15 = _cursor.getInt(_cursorIndexOfDownloadState);

                _item_downloadState = converters.toStateFromCode(_tmp_15);

                final Long _tmp_16;
                if (_cursor.isNull(_cursorIndexOfLastIssue)) {
                  _tmp_16 = null;
                } else {
                  _tmp_16 = _cursor.getLong(_cursorIndexOfLastIssue);
                }
                final LocalDateTime _item_lastIssue = converters.toTaskRef(_tmp_16);
                final String _tmp_17;
                if (_cursor.isNull(_cursorIndexOfSource)) {
                  _tmp_17 = null;
                } else {
                  _tmp_17 = _cursor.getString(_cursorIndexOfSource);
                }
                final WaterSource _item_source = converters.toWaterSource(_tmp_17);
                final boolean _item_isDeleted;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsDeleted);

                _item_isDeleted = _tmp_18 != 0;
                final Long _tmp_19;
                if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
                  _tmp_19 = null;
                } else {
                  _tmp_19 = _cursor.getLong(_cursorIndexOfDeletedOn);
                }

                // deletedOn is still read, because this query does not filter on isDeleted; a row
                // marked deleted comes back with both its flag and its time.
                final LocalDateTime _deletedOn = converters.toTaskRef(_tmp_19);

                final Long _item_taskId;
                if (_cursor.isNull(_cursorIndexOfTaskId)) {
                  _item_taskId = null;
                } else {
                  _item_taskId = _cursor.getLong(_cursorIndexOfTaskId);
                }

                final Long _tmp_20;
                if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getLong(_cursorIndexOfCreatedOn);
                }

                final LocalDateTime _createdOn = converters.toTaskRef(_tmp_20);
                final Long _tmp_21;
                if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                  _tmp_21 = null;
                } else {
                  _tmp_21 = _cursor.getLong(_cursorIndexOfModifiedOn);
                }
                final LocalDateTime _item_modifiedOn = converters.toTaskRef(_tmp_21);
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

                // The center is built unconditionally from the two doubles, as in the other source
                // readers.
                final GeoPoint _item_center = new GeoPoint(_tmpLatitude, _tmpLongitude);
                final WaterSourceEntity _item = new WaterSourceEntity(_item_id, _item_villageId,
                    _item_chunkId, _item_center, _tmpPolygonList, _item_lastSprayedOn, _item_lastSampledOn, _item_lastTreatedOn,
                    _item_photoUrl, _item_localPhoto, _item_type, _item_size, _item_isShaded,
                    _item_isTemporary, _item_hasWater, _item_isPolluted, _item_isVegetation, _item_depth,
                    _item_issue, _item_uploaded, _item_downloadState, _item_lastIssue,
                    _item_source, _item_isDeleted, _deletedOn, _item_taskId, _createdOn,
                    _item_modifiedOn);
                _result.add(_item);
              }
              return _result;
            } finally {
              _cursor.close();
              // The query is released together with the cursor, because this one-shot Callable
              // never runs again.
              _statement.release();
            }
          }
        }, continuation);
  }

  /**
   * Reads every WaterSources row, whether or not isDeleted is set, and pairs each row with its
   * WaterSourceActions rows. It returns one WaterSourceWithActions per source in cursor order,
   * with the actions loaded by loadActions between two passes over the same cursor.
   */
  @Override
  public final Object getAllReports(final Continuation<? super List<WaterSourceWithActions>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaterSources", 0);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    // true routes the Callable to Room's transaction executor. The Callable also opens the
    // transaction itself, so the source rows and the action rows loaded in between are read from
    // one consistent state.
    return CoroutinesRoom.execute(database, true, _cancellationSignal, new Callable<List<WaterSourceWithActions>>() {
      @Override
      public final List<WaterSourceWithActions> call() {
        // beginTransaction sits outside the inner try, so endTransaction in the outer finally
        // pairs with it even when the query itself throws.
        database.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(database, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
            final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
            final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
            final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
            final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
            final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
            final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
            final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
            final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
            final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
            final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
            final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
            final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
            final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
            final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
            final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
            final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
            final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
            final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
            final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
            final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            // The first pass creates one empty list per distinct source id. Because the map is
            // keyed by id, rows sharing an id would share a single list, and both results would
            // hold the same actions.
            final ArrayMap<String, ArrayList<WaterSourceReport>> _collectionOU_working = new ArrayMap<String, ArrayList<WaterSourceReport>>();
            while (_cursor.moveToNext()) {
              final String _key = _cursor.getString(_cursorIndexOfId);
              // The check keeps an existing list instead of replacing it, so a repeated id never
              // discards a list that is already in the map.
              if (_collectionOU_working.getOrDefault(_key, null) == null) {
                _collectionOU_working.put(_key, new ArrayList<WaterSourceReport>());
              }
            }
            // moveToPosition(-1) rewinds to before the first row, so the second loop's moveToNext
            // starts at row 0 again. Without it the second pass would see no rows and return an
            // empty list.
            _cursor.moveToPosition(-1);
            // loadActions fills the map's lists in place. The lists stay the same objects, so the
            // second pass attaches the filled lists directly, without copying.
            loadActions(_collectionOU_working);
            // The list is sized to the row count, one WaterSourceWithActions per source row. A
            // source without actions still appears, holding an empty list.
            final List<WaterSourceWithActions> _result = new ArrayList<WaterSourceWithActions>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final WaterSourceWithActions _item;
              final WaterSourceEntity _tmpSource;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final long _tmpVillageId;
              _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
              final String _tmpChunkId;
              if (_cursor.isNull(_cursorIndexOfChunkId)) {
                _tmpChunkId = null;
              } else {
                _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
              }
              final String _tmpPolygon;
              if (_cursor.isNull(_cursorIndexOfPolygon)) {
                _tmpPolygon = null;
              } else {
                _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
              }
              final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
              final Long _tmpLastSprayedOn;
              if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
                _tmpLastSprayedOn = null;
              } else {
                _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
              }
              final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
              final Long _tmpLastSampledOn;
              if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
                _tmpLastSampledOn = null;
              } else {
                _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
              }
              final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
              final Long _tmpLastTreatedOn;
              if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
                _tmpLastTreatedOn = null;
              } else {
                _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
              }
              final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
              final String _tmpPhotoUrl;
              if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                _tmpPhotoUrl = null;
              } else {
                _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
              }
              final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
              final String _tmpLocalPhoto;
              if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
                _tmpLocalPhoto = null;
              } else {
                _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
              }
              final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
              final String _tmpType;
              if (_cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(_cursorIndexOfType);
              }
              final SourceType _type = converters.toSourceType(_tmpType);
              final String _tmpSize;
              if (_cursor.isNull(_cursorIndexOfSize)) {
                _tmpSize = null;
              } else {
                _tmpSize = _cursor.getString(_cursorIndexOfSize);
              }
              final SourceSize _size = converters.toSourceSize(_tmpSize);
              final Boolean _tmpIsShaded;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfIsShaded)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
              }
              if (_tmp == null) {
                _tmpIsShaded = null;
              } else {
                _tmpIsShaded = _tmp != 0;
              }
              final Boolean _tmpIsTemporary;
              final Integer _tmp_1;
              if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
              }
              if (_tmp_1 == null) {
                _tmpIsTemporary = null;
              } else {
                _tmpIsTemporary = _tmp_1 != 0;
              }
              final Boolean _tmpHasWater;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfHasWater)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
              }
              if (_tmp_2 == null) {
                _tmpHasWater = null;
              } else {
                _tmpHasWater = _tmp_2 != 0;
              }
              final Boolean _tmpIsPolluted;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
              }
              if (_tmp_3 == null) {
                _tmpIsPolluted = null;
              } else {
                _tmpIsPolluted = _tmp_3 != 0;
              }
              final Boolean _tmpIsVegetation;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
              }
              if (_tmp_4 == null) {
                _tmpIsVegetation = null;
              } else {
                _tmpIsVegetation = _tmp_4 != 0;
              }
              final Integer _tmpDepth;
              if (_cursor.isNull(_cursorIndexOfDepth)) {
                _tmpDepth = null;
              } else {
                _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
              }
              final String _tmpIssue;
              if (_cursor.isNull(_cursorIndexOfIssue)) {
                _tmpIssue = null;
              } else {
                _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
              }
              final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
              final UploadState _tmpUploaded;
              final Integer _tmp_5;
              _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);

              _tmpUploaded = converters.toDownloadState(_tmp_5);
              final DownloadState _tmpDownloadState;
              final Integer _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadState);

              _tmpDownloadState = converters.toStateFromCode(_tmp_6);
              final Long _tmpLastIssue;
              if (_cursor.isNull(_cursorIndexOfLastIssue)) {
                _tmpLastIssue = null;
              } else {
                _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
              }
              final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
              final String _tmpSource_1;
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource_1 = null;
              } else {
                _tmpSource_1 = _cursor.getString(_cursorIndexOfSource);
              }
              final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource_1);
              final boolean _tmpIsDeleted;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);

              _tmpIsDeleted = _tmp_7 != 0;
              final Long _tmpDeletedOn;
              if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
                _tmpDeletedOn = null;
              } else {
                _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
              }
              final LocalDateTime _tmpDeletedOnConverted = converters.toTaskRef(_tmpDeletedOn);
              final Long _tmpTaskId;
              if (_cursor.isNull(_cursorIndexOfTaskId)) {
                _tmpTaskId = null;
              } else {
                _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
              }
              final Long _tmpCreatedOn;
              if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                _tmpCreatedOn = null;
              } else {
                _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
              }
              final LocalDateTime _tmpCreatedOnConverted = converters.toTaskRef(_tmpCreatedOn);
              final Long _tmpModifiedOn;
              if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                _tmpModifiedOn = null;
              } else {
                _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
              }
              final LocalDateTime _tmpModifiedOnConverted = converters.toTaskRef(_tmpModifiedOn);
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

              final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
              _tmpSource = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center,
                  _tmpPolygonList, _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted,
                  _photoUrl, _localPhoto, _type, _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater, _tmpIsPolluted, _tmpIsVegetation,
                  _tmpDepth, _issue, _tmpUploaded, _tmpDownloadState, _tmpLastIssueConverted, _tmpSourceConverted,
                  _tmpIsDeleted, _tmpDeletedOnConverted, _tmpTaskId, _tmpCreatedOnConverted, _tmpModifiedOnConverted);
              // The action list is fetched again by the row's id. The empty-list fallback applies
              // only if the id is absent from the map, so every result carries a non-null list.
              final ArrayList<WaterSourceReport> _tmpActionsTmp_1 = _collectionOU_working.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
              final ArrayList<WaterSourceReport> _tmpActionsCollection_1;
              if (_tmpActionsTmp_1 != null) {
                _tmpActionsCollection_1 = _tmpActionsTmp_1;
              } else {
                _tmpActionsCollection_1 = new ArrayList<WaterSourceReport>();
              }
              // The list is passed as-is, so each WaterSourceWithActions holds the same list
              // object that loadActions filled.
              _item = new WaterSourceWithActions(_tmpSource, _tmpActionsCollection_1);
              _result.add(_item);
            }
            // setTransactionSuccessful is reached only after both passes finish. An exception
            // skips it, and endTransaction in the outer finally then rolls back, which for these
            // reads only ends the transaction.
            database.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          // endTransaction sits in the outer finally, so it runs even when opening or reading the
          // cursor throws.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Emits every WaterSourceActions row whose isUploaded is 0, and emits again whenever Room
   * invalidates that table. After markReportsUploaded runs for a source, that source's reports
   * drop out of the next list.
   */
  @Override
  public final Flow<List<WaterSourceReport>> observeReports() {
    // The query is acquired once for the Flow's whole life and released in finalize, as in the
    // other observe methods.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaterSourceActions WHERE isUploaded = 0", 0);
    // Only WaterSourceActions is watched; changes to WaterSources alone do not re-run this query.
    return CoroutinesRoom.createFlow(database, false, new String[]{"WaterSourceActions"}, new Callable<List<WaterSourceReport>>() {
      @Override
      public final List<WaterSourceReport> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfWaterSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "waterSourceId");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
          final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "actionType");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
          final int _cursorIndexOfSamples = CursorUtil.getColumnIndexOrThrow(_cursor, "samples");
          final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlatitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "cordOfActionlongitude");
          final List<WaterSourceReport> _result = new ArrayList<WaterSourceReport>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item_id;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _item_id = null;
            } else {
              _item_id = _cursor.getString(_cursorIndexOfId);
            }
            final String _item_waterSourceId;
            if (_cursor.isNull(_cursorIndexOfWaterSourceId)) {
              _item_waterSourceId = null;
            } else {
              _item_waterSourceId = _cursor.getString(_cursorIndexOfWaterSourceId);
            }
            // The taskId column goes into startTime and the serverId column into endTime,
            // reversing the pairing that the action adapter binds.
            final Long _item_startTime;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _item_startTime = null;
            } else {
              _item_startTime = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Long _item_endTime;
            if (_cursor.isNull(_cursorIndexOfServerId)) {
              _item_endTime = null;
            } else {
              _item_endTime = _cursor.getLong(_cursorIndexOfServerId);
            }
            final Integer _tmpActionType;
            _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);

            // actionType is read with getInt and no isNull test, since the adapter always binds
            // it, and toActionType turns it back into the enum.
            final WorkEntity.ActionType _item_actionType = converters.toActionType(_tmpActionType);
            final boolean _item_completed;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploaded);

            // Every row here passed the isUploaded = 0 filter, so completed is always false in
            // this Flow's reports.
            _item_completed = _tmp != 0;
            final String _tmpSamples;
            if (_cursor.isNull(_cursorIndexOfSamples)) {
              _tmpSamples = null;
            } else {
              _tmpSamples = _cursor.getString(_cursorIndexOfSamples);
            }
            // parseIntGroups reverses joinIntLists and receives null only when samples is NULL.
            final List<List<Integer>> _item_samples = converters.parseIntGroups(_tmpSamples);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIssue)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfIssue);
            }
            final WaterSourceIssue _item_state = converters.toWaterSourceIssue(_tmp_1);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            final LocalDateTime _item_reportedOn = converters.toTaskRef(_tmp_2);
            final GeoPoint _detail;
            // The point is null only when both coordinate columns are NULL. If either column holds
            // a value, both are read and a GeoPoint is built.
            if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
              _detail = null;
            } else {
              final double _detail_latitude;
              _detail_latitude = _cursor.getDouble(_cursorIndexOfLatitude);

              final double _detail_longitude;
              _detail_longitude = _cursor.getDouble(_cursorIndexOfLongitude);

              _detail = new GeoPoint(_detail_latitude, _detail_longitude);
            }
            // Constructor order is not column order here: detail comes before completed, samples
            // and state, while in the row the coordinates come last.
            final WaterSourceReport _item = new WaterSourceReport(_item_id, _item_waterSourceId,
                _item_startTime, _item_endTime, _item_actionType, _detail, _item_completed, _item_samples, _item_state,
                _item_reportedOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed, because the query must survive for the next emission.
          _cursor.close();
        }
      }

      // The query is released only when the Callable is reclaimed, so it lives as long as the Flow
      // can still emit.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits the NotDeletedWaterSourceEntity rows for one village id, and re-runs whenever Room
   * reports a change to the name NotDeletedWaterSourceEntity. Only the villageId column is
   * compared with the argument.
   */
  @Override
  public final Flow<List<WaterSourceEntity>> observeBySourceId(final long villageId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotDeletedWaterSourceEntity WHERE villageId = ?", 1);
    int _argIndex = 1;
    // The village id is bound once, when the Flow is created. Every later emission reuses that
    // binding, so watching another village needs a new call.
    _statement.bindLong(_argIndex, villageId);
    return CoroutinesRoom.createFlow(database, false, new String[]{"NotDeletedWaterSourceEntity"}, new Callable<List<WaterSourceEntity>>() {
      @Override
      public final List<WaterSourceEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
          final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
          final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
          final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
          final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
          final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
          final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // The list is sized to the matching row count; a village with no rows gives an empty
          // list on each emission.
          final List<WaterSourceEntity> _result = new ArrayList<WaterSourceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WaterSourceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpVillageId;
            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
            final String _tmpChunkId;
            if (_cursor.isNull(_cursorIndexOfChunkId)) {
              _tmpChunkId = null;
            } else {
              _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
            }
            final String _tmpPolygon;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygon = null;
            } else {
              _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
            }
            // The polygon goes through parseCoordinates, as in every source reader.
            final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
            final Long _tmpLastSprayedOn;
            if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
              _tmpLastSprayedOn = null;
            } else {
              _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
            }
            final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
            final Long _tmpLastSampledOn;
            if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
              _tmpLastSampledOn = null;
            } else {
              _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
            }
            final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
            final Long _tmpLastTreatedOn;
            if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
              _tmpLastTreatedOn = null;
            } else {
              _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
            }
            final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
            final String _tmpLocalPhoto;
            if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
              _tmpLocalPhoto = null;
            } else {
              _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
            }
            final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final SourceType _type = converters.toSourceType(_tmpType);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final SourceSize _size = converters.toSourceSize(_tmpSize);
            final Boolean _tmpIsShaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsShaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
            }
            if (_tmp == null) {
              _tmpIsShaded = null;
            } else {
              // NULL maps to null, 0 to false and any other value to true, the same mapping every
              // source reader uses for its five flags.
              _tmpIsShaded = _tmp != 0;
            }
            final Boolean _tmpIsTemporary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
            }
            if (_tmp_1 == null) {
              _tmpIsTemporary = null;
            } else {
              _tmpIsTemporary = _tmp_1 != 0;
            }
            final Boolean _tmpHasWater;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWater)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
            }
            if (_tmp_2 == null) {
              _tmpHasWater = null;
            } else {
              _tmpHasWater = _tmp_2 != 0;
            }
            final Boolean _tmpIsPolluted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
            }
            if (_tmp_3 == null) {
              _tmpIsPolluted = null;
            } else {
              _tmpIsPolluted = _tmp_3 != 0;
            }
            final Boolean _tmpIsVegetation;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
            }
            if (_tmp_4 == null) {
              _tmpIsVegetation = null;
            } else {
              _tmpIsVegetation = _tmp_4 != 0;
            }
            final Integer _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            }
            final String _tmpIssue;
            if (_cursor.isNull(_cursorIndexOfIssue)) {
              _tmpIssue = null;
            } else {
              _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
            }
            final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
            final UploadState _tmpUploaded;
            final Integer _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);

            _tmpUploaded = converters.toDownloadState(_tmp_5);
            final DownloadState _tmpDownloadState;
            final Integer _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadState);

            _tmpDownloadState = converters.toStateFromCode(_tmp_6);
            final Long _tmpLastIssue;
            if (_cursor.isNull(_cursorIndexOfLastIssue)) {
              _tmpLastIssue = null;
            } else {
              _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
            }
            final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource);
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);

            _tmpIsDeleted = _tmp_7 != 0;
            final Long _tmpDeletedOn;
            if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
              _tmpDeletedOn = null;
            } else {
              _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
            }
            final LocalDateTime _tmpDeletedOnConverted = converters.toTaskRef(_tmpDeletedOn);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            final LocalDateTime _tmpCreatedOnConverted = converters.toTaskRef(_tmpCreatedOn);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            final LocalDateTime _tmpModifiedOnConverted = converters.toTaskRef(_tmpModifiedOn);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

            // As in the other source readers, the center is always a GeoPoint built from the two
            // doubles.
            final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
            _item = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center,
                _tmpPolygonList, _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted,
                _photoUrl, _localPhoto, _type, _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater, _tmpIsPolluted, _tmpIsVegetation,
                _tmpDepth, _issue, _tmpUploaded, _tmpDownloadState, _tmpLastIssueConverted, _tmpSourceConverted, _tmpIsDeleted,
                _tmpDeletedOnConverted, _tmpTaskId, _tmpCreatedOnConverted, _tmpModifiedOnConverted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each emission; the query stays for the next one and is
          // released in finalize.
          _cursor.close();
        }
      }

      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Performs the same two-pass join as getAllReports, limited to sources whose villageId equals
   * the argument. It reads WaterSources directly, so sources with isDeleted set are included
   * together with their actions.
   */
  @Override
  public final Object getReportsBySource(final long villageId,
      final Continuation<? super List<WaterSourceWithActions>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM WaterSources WHERE villageId = ?", 1);
    int _argIndex = 1;
    // The village id is bound before execute, so the Callable only runs the prepared query.
    _statement.bindLong(_argIndex, villageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, true, _cancellationSignal,
        new Callable<List<WaterSourceWithActions>>() {
          @Override
          public final List<WaterSourceWithActions> call() {
            // The transaction opened here covers both the source query and the action queries that
            // loadActions runs.
            database.beginTransaction();
            try {
              final Cursor _cursor = DBUtil.query(database, _statement, true, null);
              try {
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
                final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
                final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
                final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
                final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
                final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
                final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
                final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
                final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
                final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
                final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
                final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
                final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
                final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
                final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
                final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
                final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
                final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
                final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
                final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
                final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                // Creates one empty list per source id of this village. loadActions then fetches
                // only the actions whose waterSourceId is among these ids.
                final ArrayMap<String, ArrayList<WaterSourceReport>> _collectionOU_workspace = new ArrayMap<String, ArrayList<WaterSourceReport>>();
                while (_cursor.moveToNext()) {
                  final String _key = _cursor.getString(_cursorIndexOfId);
                  if (_collectionOU_workspace.getOrDefault(_key, null) == null) {
                    _collectionOU_workspace.put(_key, new ArrayList<WaterSourceReport>());
                  }
                }
                // Rewinds to before the first row; the second loop depends on this to see the same
                // rows again.
                _cursor.moveToPosition(-1);
                // A village with more than 999 sources is still handled in one call, because
                // loadActions splits the key set into batches.
                loadActions(_collectionOU_workspace);
                final List<WaterSourceWithActions> _result_1 = new ArrayList<WaterSourceWithActions>(_cursor.getCount());
                while(_cursor.moveToNext()) {
                  final WaterSourceWithActions _item_1;
                  final WaterSourceEntity _tmpWaterSource;
                  final String _tmpId;
                  if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                  } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                  }
                  final long _tmpVillageId;
                  _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                  final String _tmpChunkId;
                  if (_cursor.isNull(_cursorIndexOfChunkId)) {
                    _tmpChunkId = null;
                  } else {
                    _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
                  }
                  final String _tmpPolygon;
                  if (_cursor.isNull(_cursorIndexOfPolygon)) {
                    _tmpPolygon = null;
                  } else {
                    _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
                  }
                  final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
                  final Long _tmpLastSprayedOn;
                  if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
                    _tmpLastSprayedOn = null;
                  } else {
                    _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
                  }
                  final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
                  final Long _tmpLastSampledOn;
                  if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
                    _tmpLastSampledOn = null;
                  } else {
                    _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
                  }
                  final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
                  final Long _tmpLastTreatedOn;
                  if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
                    _tmpLastTreatedOn = null;
                  } else {
                    _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
                  }
                  final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
                  final String _tmpPhotoUrl;
                  if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
                    _tmpPhotoUrl = null;
                  } else {
                    _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
                  }
                  final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
                  final String _tmpLocalPhoto;
                  if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
                    _tmpLocalPhoto = null;
                  } else {
                    _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
                  }
                  final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
                  final String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                  } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                  }
                  final SourceType _type = converters.toSourceType(_tmpType);
                  final String _tmpSize;
                  if (_cursor.isNull(_cursorIndexOfSize)) {
                    _tmpSize = null;
                  } else {
                    _tmpSize = _cursor.getString(_cursorIndexOfSize);
                  }
                  final SourceSize _size = converters.toSourceSize(_tmpSize);
                  final Boolean _tmpIsShaded;
                  final Integer _tmp;
                  if (_cursor.isNull(_cursorIndexOfIsShaded)) {
                    _tmp = null;
                  } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
                  }
                  if (_tmp == null) {
                    _tmpIsShaded = null;
                  } else {
                    _tmpIsShaded = _tmp != 0;
                  }
                  final Boolean _tmpIsTemporary;
                  final Integer _tmp_1;
                  if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
                    _tmp_1 = null;
                  } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
                  }
                  if (_tmp_1 == null) {
                    _tmpIsTemporary = null;
                  } else {
                    _tmpIsTemporary = _tmp_1 != 0;
                  }
                  final Boolean _tmpHasWater;
                  final Integer _tmp_2;
                  if (_cursor.isNull(_cursorIndexOfHasWater)) {
                    _tmp_2 = null;
                  } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
                  }
                  if (_tmp_2 == null) {
                    _tmpHasWater = null;
                  } else {
                    _tmpHasWater = _tmp_2 != 0;
                  }
                  final Boolean _tmpIsPolluted;
                  final Integer _tmp_3;
                  if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
                    _tmp_3 = null;
                  } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
                  }
                  if (_tmp_3 == null) {
                    _tmpIsPolluted = null;
                  } else {
                    _tmpIsPolluted = _tmp_3 != 0;
                  }
                  final Boolean _tmpIsVegetation;
                  final Integer _tmp_4;
                  if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
                    _tmp_4 = null;
                  } else {
                    _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
                  }
                  if (_tmp_4 == null) {
                    _tmpIsVegetation = null;
                  } else {
                    _tmpIsVegetation = _tmp_4 != 0;
                  }
                  final Integer _tmpDepth;
                  if (_cursor.isNull(_cursorIndexOfDepth)) {
                    _tmpDepth = null;
                  } else {
                    _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
                  }
                  final String _tmpIssue;
                  if (_cursor.isNull(_cursorIndexOfIssue)) {
                    _tmpIssue = null;
                  } else {
                    _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
                  }
                  final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
                  final UploadState _tmpUploaded;
                  final Integer _tmp_5;
                  _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);

                  _tmpUploaded = converters.toDownloadState(_tmp_5);
                  final DownloadState _tmpDownloadState;
                  final Integer _tmp_6;
                  _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadState);

                  _tmpDownloadState = converters.toStateFromCode(_tmp_6);
                  final Long _tmpLastIssue;
                  if (_cursor.isNull(_cursorIndexOfLastIssue)) {
                    _tmpLastIssue = null;
                  } else {
                    _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
                  }
                  final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
                  final String _tmpSource;
                  if (_cursor.isNull(_cursorIndexOfSource)) {
                    _tmpSource = null;
                  } else {
                    _tmpSource = _cursor.getString(_cursorIndexOfSource);
                  }
                  final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource);
                  final boolean _tmpIsDeleted;
                  final int _tmp_7;
                  _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);

                  _tmpIsDeleted = _tmp_7 != 0;
                  final Long _tmpDeletedOn;
                  if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
                    _tmpDeletedOn = null;
                  } else {
                    _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
                  }
                  final LocalDateTime _tmpDeletedOnConverted = converters.toTaskRef(_tmpDeletedOn);
                  final Long _tmpTaskId;
                  if (_cursor.isNull(_cursorIndexOfTaskId)) {
                    _tmpTaskId = null;
                  } else {
                    _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
                  }
                  final Long _tmpCreatedOn;
                  if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
                    _tmpCreatedOn = null;
                  } else {
                    _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
                  }
                  final LocalDateTime _tmpCreatedOnConverted = converters.toTaskRef(_tmpCreatedOn);
                  final Long _tmpModifiedOn;
                  if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
                    _tmpModifiedOn = null;
                  } else {
                    _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
                  }
                  final LocalDateTime _tmpModifiedOnConverted = converters.toTaskRef(_tmpModifiedOn);
                  final double _tmpLatitude;
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

                  final double _tmpLongitude;
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

                  final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
                  _tmpWaterSource = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center,
                      _tmpPolygonList, _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted,
                      _photoUrl, _localPhoto, _type, _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater, _tmpIsPolluted, _tmpIsVegetation,
                      _tmpDepth, _issue, _tmpUploaded, _tmpDownloadState, _tmpLastIssueConverted, _tmpSourceConverted,
                      _tmpIsDeleted, _tmpDeletedOnConverted, _tmpTaskId, _tmpCreatedOnConverted, _tmpModifiedOnConverted);
                  // Looks the list up again by id. A source with no actions gets the empty list
                  // that the first pass put there.
                  final ArrayList<WaterSourceReport> _tmpActionsTmp = _collectionOU_workspace.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                  final ArrayList<WaterSourceReport> _tmpActionsCollection;
                  if (_tmpActionsTmp != null) {
                    _tmpActionsCollection = _tmpActionsTmp;
                  } else {
                    _tmpActionsCollection = new ArrayList<WaterSourceReport>();
                  }
                  _item_1 = new WaterSourceWithActions(_tmpWaterSource, _tmpActionsCollection);
                  _result_1.add(_item_1);
                }
                // The transaction is marked successful only after every source has its list. Any
                // earlier exception skips this, and endTransaction rolls back.
                database.setTransactionSuccessful();
                return _result_1;
              } finally {
                _cursor.close();
                // The query is released here because this Callable runs once.
                _statement.release();
              }
            } finally {
              // endTransaction runs whether the reads succeeded or threw, so the transaction begun
              // above never stays open.
              database.endTransaction();
            }
          }
        }, continuation);
  }

  /**
   * Updates each entity's row by id inside one transaction: either all updates are kept or, if one
   * throws, none are. An empty array opens and commits a transaction that runs no statement.
   */
  @Override
  public final Object updateAll(final WaterSourceEntity[] entities, final Continuation<? super Unit> continuation) {
    // This overload takes no cancellation signal; true sends the Callable to Room's transaction
    // executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        database.beginTransaction();
        try {
          // handleMultiple binds and runs the UPDATE once per element and returns the total number
          // of rows changed. That total is not passed back; the caller gets Unit.
          sourceUpdateAdapter.handleMultiple(entities);
          // Reached only if every element was updated without throwing.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts all entities in one transaction. With OR IGNORE, an entity whose row would break a
   * constraint is dropped while the others are written, and the transaction still commits.
   */
  @Override
  public final Object insertAll(final WaterSourceEntity[] entities, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        database.beginTransaction();
        try {
          // Inserting the array binds and runs one compiled statement once per element, for the
          // whole batch.
          sourceInsertionAdapter.insert(entities);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reads, once, the NotDeletedWaterSourceEntity rows whose villageId equals the argument. It is
   * the one-shot counterpart of observeBySourceId and observeWorksBySource, which run the same
   * query as a Flow.
   */
  @Override
  public final Object getByWaterSourceId(final long villageId,
      final Continuation<? super List<WaterSourceEntity>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotDeletedWaterSourceEntity WHERE villageId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, villageId);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<WaterSourceEntity>>() {
      @Override
      public final List<WaterSourceEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
          final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
          final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
          final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
          final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
          final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
          final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Holds one entity per row for the village, and is empty when the village has none.
          final List<WaterSourceEntity> _result = new ArrayList<WaterSourceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WaterSourceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpVillageId;
            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
            final String _tmpChunkId;
            if (_cursor.isNull(_cursorIndexOfChunkId)) {
              _tmpChunkId = null;
            } else {
              _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
            }
            final String _tmpPolygon;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygon = null;
            } else {
              _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
            }
            final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
            final Long _tmpLastSprayedOn;
            if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
              _tmpLastSprayedOn = null;
            } else {
              _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
            }
            final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
            final Long _tmpLastSampledOn;
            if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
              _tmpLastSampledOn = null;
            } else {
              _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
            }
            final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
            final Long _tmpLastTreatedOn;
            if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
              _tmpLastTreatedOn = null;
            } else {
              _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
            }
            final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
            final String _tmpLocalPhoto;
            if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
              _tmpLocalPhoto = null;
            } else {
              _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
            }
            final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final SourceType _type = converters.toSourceType(_tmpType);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final SourceSize _size = converters.toSourceSize(_tmpSize);
            final Boolean _tmpIsShaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsShaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
            }
            if (_tmp == null) {
              _tmpIsShaded = null;
            } else {
              _tmpIsShaded = _tmp != 0;
            }
            final Boolean _tmpIsTemporary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
            }
            if (_tmp_1 == null) {
              _tmpIsTemporary = null;
            } else {
              _tmpIsTemporary = _tmp_1 != 0;
            }
            final Boolean _tmpHasWater;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWater)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
            }
            if (_tmp_2 == null) {
              _tmpHasWater = null;
            } else {
              _tmpHasWater = _tmp_2 != 0;
            }
            final Boolean _tmpIsPolluted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
            }
            if (_tmp_3 == null) {
              _tmpIsPolluted = null;
            } else {
              _tmpIsPolluted = _tmp_3 != 0;
            }
            final Boolean _tmpIsVegetation;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
            }
            if (_tmp_4 == null) {
              _tmpIsVegetation = null;
            } else {
              _tmpIsVegetation = _tmp_4 != 0;
            }
            final Integer _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            }
            final String _tmpIssue;
            if (_cursor.isNull(_cursorIndexOfIssue)) {
              _tmpIssue = null;
            } else {
              _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
            }
            final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
            final UploadState _tmpUploaded;
            final Integer _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);

            _tmpUploaded = converters.toDownloadState(_tmp_5);
            final DownloadState _tmpDownloadState;
            final Integer _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadState);

            _tmpDownloadState = converters.toStateFromCode(_tmp_6);
            final Long _tmpLastIssue;
            if (_cursor.isNull(_cursorIndexOfLastIssue)) {
              _tmpLastIssue = null;
            } else {
              _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
            }
            final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource);
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);

            _tmpIsDeleted = _tmp_7 != 0;
            final Long _tmpDeletedOn;
            if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
              _tmpDeletedOn = null;
            } else {
              _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
            }

            // deletedOn is read back as stored; the entity carries whatever value the column holds
            // for rows of NotDeletedWaterSourceEntity.
            final LocalDateTime _deletedOn = converters.toTaskRef(_tmpDeletedOn);

            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }

            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }

            final LocalDateTime _createdOn = converters.toTaskRef(_tmpCreatedOn);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            final LocalDateTime _modifiedOn = converters.toTaskRef(_tmpModifiedOn);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

            final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);
            // Built in the same argument order as the other source readers, with center before the
            // polygon list.
            _item = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center, _tmpPolygonList,
                _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted, _photoUrl, _localPhoto, _type,
                _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater, _tmpIsPolluted, _tmpIsVegetation,
                _tmpDepth, _issue, _tmpUploaded, _tmpDownloadState, _tmpLastIssueConverted, _tmpSourceConverted, _tmpIsDeleted,
                _deletedOn, _tmpTaskId, _createdOn, _modifiedOn);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // The query is released here, since this one-shot Callable never runs again.
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Builds a Flow from the same query and the same watched name as observeBySourceId, so for the
   * same village id both emit the same lists at the same moments.
   */
  @Override
  public final Flow<List<WaterSourceEntity>> observeWorksBySource(final long villageId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM NotDeletedWaterSourceEntity WHERE villageId = ?", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, villageId);
    // false means each re-run reads without a transaction, and the watched name is the same one
    // the query reads from.
    return CoroutinesRoom.createFlow(database, false, new String[]{"NotDeletedWaterSourceEntity"}, new Callable<List<WaterSourceEntity>>() {
      @Override
      public final List<WaterSourceEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
          final int _cursorIndexOfChunkId = CursorUtil.getColumnIndexOrThrow(_cursor, "chunkId");
          final int _cursorIndexOfPolygon = CursorUtil.getColumnIndexOrThrow(_cursor, "polygon");
          final int _cursorIndexOfLastSprayedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSprayedOn");
          final int _cursorIndexOfLastSampledOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSampledOn");
          final int _cursorIndexOfLastTreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastTreatedOn");
          final int _cursorIndexOfPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photoUrl");
          final int _cursorIndexOfLocalPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "localPhoto");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfIsShaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isShaded");
          final int _cursorIndexOfIsTemporary = CursorUtil.getColumnIndexOrThrow(_cursor, "isTemporary");
          final int _cursorIndexOfHasWater = CursorUtil.getColumnIndexOrThrow(_cursor, "hasWater");
          final int _cursorIndexOfIsPolluted = CursorUtil.getColumnIndexOrThrow(_cursor, "isPolluted");
          final int _cursorIndexOfIsVegetation = CursorUtil.getColumnIndexOrThrow(_cursor, "isVegetation");
          final int _cursorIndexOfDepth = CursorUtil.getColumnIndexOrThrow(_cursor, "depth");
          final int _cursorIndexOfIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "issue");
          final int _cursorIndexOfUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "uploaded");
          final int _cursorIndexOfDownloadState = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadState");
          final int _cursorIndexOfLastIssue = CursorUtil.getColumnIndexOrThrow(_cursor, "lastIssue");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceBy");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
          final int _cursorIndexOfDeletedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedOn");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final List<WaterSourceEntity> _result = new ArrayList<WaterSourceEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final WaterSourceEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final long _tmpVillageId;
            _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
            final String _tmpChunkId;
            if (_cursor.isNull(_cursorIndexOfChunkId)) {
              _tmpChunkId = null;
            } else {
              _tmpChunkId = _cursor.getString(_cursorIndexOfChunkId);
            }
            final String _tmpPolygon;
            if (_cursor.isNull(_cursorIndexOfPolygon)) {
              _tmpPolygon = null;
            } else {
              _tmpPolygon = _cursor.getString(_cursorIndexOfPolygon);
            }
            final List<GeoPoint> _tmpPolygonList = converters.parseCoordinates(_tmpPolygon);
            final Long _tmpLastSprayedOn;
            if (_cursor.isNull(_cursorIndexOfLastSprayedOn)) {
              _tmpLastSprayedOn = null;
            } else {
              _tmpLastSprayedOn = _cursor.getLong(_cursorIndexOfLastSprayedOn);
            }
            final LocalDateTime _tmpLastSprayedOnConverted = converters.toTaskRef(_tmpLastSprayedOn);
            final Long _tmpLastSampledOn;
            if (_cursor.isNull(_cursorIndexOfLastSampledOn)) {
              _tmpLastSampledOn = null;
            } else {
              _tmpLastSampledOn = _cursor.getLong(_cursorIndexOfLastSampledOn);
            }
            final LocalDateTime _tmpLastSampledOnConverted = converters.toTaskRef(_tmpLastSampledOn);
            final Long _tmpLastTreatedOn;
            if (_cursor.isNull(_cursorIndexOfLastTreatedOn)) {
              _tmpLastTreatedOn = null;
            } else {
              _tmpLastTreatedOn = _cursor.getLong(_cursorIndexOfLastTreatedOn);
            }
            final LocalDateTime _tmpLastTreatedOnConverted = converters.toTaskRef(_tmpLastTreatedOn);
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final Uri _photoUrl = converters.parseUri(_tmpPhotoUrl);
            final String _tmpLocalPhoto;
            if (_cursor.isNull(_cursorIndexOfLocalPhoto)) {
              _tmpLocalPhoto = null;
            } else {
              _tmpLocalPhoto = _cursor.getString(_cursorIndexOfLocalPhoto);
            }
            final Uri _localPhoto = converters.parseUri(_tmpLocalPhoto);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final SourceType _type = converters.toSourceType(_tmpType);
            final String _tmpSize;
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getString(_cursorIndexOfSize);
            }
            final SourceSize _size = converters.toSourceSize(_tmpSize);
            final Boolean _tmpIsShaded;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsShaded)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsShaded);
            }
            if (_tmp == null) {
              _tmpIsShaded = null;
            } else {
              _tmpIsShaded = _tmp != 0;
            }
            final Boolean _tmpIsTemporary;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfIsTemporary)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsTemporary);
            }
            if (_tmp_1 == null) {
              _tmpIsTemporary = null;
            } else {
              _tmpIsTemporary = _tmp_1 != 0;
            }
            final Boolean _tmpHasWater;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasWater)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasWater);
            }
            if (_tmp_2 == null) {
              _tmpHasWater = null;
            } else {
              _tmpHasWater = _tmp_2 != 0;
            }
            final Boolean _tmpIsPolluted;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPolluted)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPolluted);
            }
            if (_tmp_3 == null) {
              _tmpIsPolluted = null;
            } else {
              _tmpIsPolluted = _tmp_3 != 0;
            }
            final Boolean _tmpIsVegetation;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsVegetation)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsVegetation);
            }
            if (_tmp_4 == null) {
              _tmpIsVegetation = null;
            } else {
              _tmpIsVegetation = _tmp_4 != 0;
            }
            final Integer _tmpDepth;
            if (_cursor.isNull(_cursorIndexOfDepth)) {
              _tmpDepth = null;
            } else {
              _tmpDepth = _cursor.getInt(_cursorIndexOfDepth);
            }
            final String _tmpIssue;
            if (_cursor.isNull(_cursorIndexOfIssue)) {
              _tmpIssue = null;
            } else {
              _tmpIssue = _cursor.getString(_cursorIndexOfIssue);
            }
            final WaterSourceIssue _issue = converters.toWaterSourceIssue(_tmpIssue);
            final UploadState _tmpUploaded;
            final Integer _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfUploaded);

            _tmpUploaded = converters.toDownloadState(_tmp_5);
            final DownloadState _tmpDownloadState;
            final Integer _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDownloadState);

            _tmpDownloadState = converters.toStateFromCode(_tmp_6);
            final Long _tmpLastIssue;
            if (_cursor.isNull(_cursorIndexOfLastIssue)) {
              _tmpLastIssue = null;
            } else {
              _tmpLastIssue = _cursor.getLong(_cursorIndexOfLastIssue);
            }
            final LocalDateTime _tmpLastIssueConverted = converters.toTaskRef(_tmpLastIssue);
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final WaterSource _tmpSourceConverted = converters.toWaterSource(_tmpSource);
            final boolean _tmpIsDeleted;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfIsDeleted);

            _tmpIsDeleted = _tmp_7 != 0;
            final Long _tmpDeletedOn;
            if (_cursor.isNull(_cursorIndexOfDeletedOn)) {
              _tmpDeletedOn = null;
            } else {
              _tmpDeletedOn = _cursor.getLong(_cursorIndexOfDeletedOn);
            }
            final LocalDateTime _tmpDeletedOnConverted = converters.toTaskRef(_tmpDeletedOn);
            final Long _tmpTaskId;
            if (_cursor.isNull(_cursorIndexOfTaskId)) {
              _tmpTaskId = null;
            } else {
              _tmpTaskId = _cursor.getLong(_cursorIndexOfTaskId);
            }
            final Long _tmpCreatedOn;
            if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
              _tmpCreatedOn = null;
            } else {
              _tmpCreatedOn = _cursor.getLong(_cursorIndexOfCreatedOn);
            }
            final LocalDateTime _tmpCreatedOnConverted = converters.toTaskRef(_tmpCreatedOn);
            final Long _tmpModifiedOn;
            if (_cursor.isNull(_cursorIndexOfModifiedOn)) {
              _tmpModifiedOn = null;
            } else {
              _tmpModifiedOn = _cursor.getLong(_cursorIndexOfModifiedOn);
            }
            final LocalDateTime _tmpModifiedOnConverted = converters.toTaskRef(_tmpModifiedOn);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);

            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);

            final GeoPoint _center = new GeoPoint(_tmpLatitude, _tmpLongitude);

            // Uses the same argument order as every other source reader, with center before the
            // polygon.
            _item = new WaterSourceEntity(_tmpId, _tmpVillageId, _tmpChunkId, _center, _tmpPolygonList,
                _tmpLastSprayedOnConverted, _tmpLastSampledOnConverted, _tmpLastTreatedOnConverted, _photoUrl, _localPhoto, _type,
                _size, _tmpIsShaded, _tmpIsTemporary, _tmpHasWater, _tmpIsPolluted, _tmpIsVegetation,
                _tmpDepth, _issue, _tmpUploaded, _tmpDownloadState, _tmpLastIssueConverted, _tmpSourceConverted, _tmpIsDeleted,
                _tmpDeletedOnConverted, _tmpTaskId, _tmpCreatedOnConverted, _tmpModifiedOnConverted);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each emission; the query waits for the next invalidation.
          _cursor.close();
        }
      }

      // finalize releases the query once nothing references this Callable any more.
      @Override
      public final void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Writes one report in its own transaction. An OR ABORT failure throws out of the suspend call,
   * and because setTransactionSuccessful is then skipped, nothing from this call is kept.
   */
  @Override
  public final Object insert(final WaterSourceReport report, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public final Unit call() {
        database.beginTransaction();
        try {
          // The adapter acquires its compiled INSERT, binds the report through the action
          // adapter's bind method, and runs it.
          actionInsertionAdapter.insert(report);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Fills each water source id's list with its actions; large key sets are processed in batches of 999.
  public final void loadActions(final ArrayMap<String, ArrayList<WaterSourceReport>> _map) {
    // The key set is a view backed by the map. The method reads it but never adds or removes keys;
    // it only adds to the lists the keys point to.
    final Set<String> immutableKey = _map.keySet();
    // With no keys there is nothing to fetch, so no query is built. This is the path taken when
    // the source cursor was empty.
    if (immutableKey.isEmpty()) {
      return;
    }
    // 999 keeps each statement within SQLite's traditional default limit on bound parameters, and
    // each key needs one parameter. A larger map is cut into batches, and each batch comes back
    // through this method, where it takes the single-query path. For example, 2,500 keys run as
    // batches of 999, 999 and 502.
    if (_map.size() > 999) {
      ArrayMap<String, ArrayList<WaterSourceReport>> _tmpInnerMap = new ArrayMap<String, ArrayList<WaterSourceReport>>(999);
      int _bufferMapSize = _map.size();
      int _tmpIndex = 0;
      int _mapIndex = 0;
      while (_mapIndex < _bufferMapSize) {
        // The batch map holds the same ArrayList objects as the caller's map, so actions added
        // through a batch appear in the caller's lists without copying back.
        _tmpInnerMap.put(_map.keyAt(_mapIndex), _map.valueAt(_mapIndex));
        _mapIndex++;
        _tmpIndex++;
        if (_tmpIndex == 999) {
          loadActions(_tmpInnerMap);
          // The next batch starts in a new map sized for 999 entries, so the batch just processed
          // is never mixed with the next one.
          _tmpInnerMap = new ArrayMap<String, ArrayList<WaterSourceReport>>(999);
          _tmpIndex = 0;
        }
      }
      // Flushes the last partial batch. When the size is an exact multiple of 999, _tmpIndex is 0
      // here and no empty call is made: 1,998 keys give exactly two calls.
      if (_tmpIndex > 0) {
        loadActions(_tmpInnerMap);
      }
      // Returns without running a query at this level, because the batches did all the work.
      return;
    }
    // The column list is written out in full, so the fixed indices 0 to 10 set below match it one
    // by one. The IN list is closed after the placeholders are appended.
    final StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`waterSourceId`,`taskId`,`serverId`,`actionType`,`isUploaded`,`samples`,`issue`,`reportedOn`,`cordOfActionlatitude`,`cordOfActionlongitude` FROM `WaterSourceActions` WHERE `waterSourceId` IN (");
    final int _inputSize = immutableKey.size();
    // appendPlaceholders adds one placeholder per key, separated by commas; three keys give IN
    // (?,?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // There is one argument per key and no others, so the count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in the key set's iteration order. For an IN list the order does not matter;
    // only the count must match the placeholders.
    for (String _item : immutableKey) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(database, _stmt, false, null);
    try {
      // The relation column is found by name. If the cursor lacks it, the method returns with
      // every list still empty, and the finally block still closes the cursor.
      final int keyIndex = CursorUtil.getColumnIndex(_cursor, "waterSourceId");
      if (keyIndex == -1) {
        return;
      }
      // These positions come from the explicit column order in the SELECT above, so they need no
      // lookup by name.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfWaterSourceId = 1;
      final int _cursorIndexOfTaskId = 2;
      final int _cursorIndexOfServerId = 3;
      final int _cursorIndexOfActionType = 4;
      final int _cursorIndexOfUploaded = 5;
      final int _cursorIndexOfSamples = 6;
      final int _cursorIndexOfIssue = 7;
      final int _cursorIndexOfCreatedOn = 8;
      final int _cursorIndexOfLatitude = 9;
      final int _cursorIndexOfLongitude = 10;
      while (_cursor.moveToNext()) {
        // Each row is added to the list for its waterSourceId. Rows accumulate in the order SQLite
        // returns them, and the query has no ORDER BY.
        final ArrayList<WaterSourceReport> _values = _map.getOrDefault(_cursor.getString(keyIndex), null);
        // A row whose key has no list in the map is skipped.
        if (_values != null) {
          final WaterSourceReport _item_1;
          final String _item_1_id;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item_1_id = null;
          } else {
            _item_1_id = _cursor.getString(_cursorIndexOfId);
          }
          final String _item_1_waterSourceId;
          if (_cursor.isNull(_cursorIndexOfWaterSourceId)) {
            _item_1_waterSourceId = null;
          } else {
            _item_1_waterSourceId = _cursor.getString(_cursorIndexOfWaterSourceId);
          }
          final Long _item_1_startTime;
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _item_1_startTime = null;
          } else {
            _item_1_startTime = _cursor.getLong(_cursorIndexOfTaskId);
          }
          final Long _item_1_endTime;
          if (_cursor.isNull(_cursorIndexOfServerId)) {
            _item_1_endTime = null;
          } else {
            _item_1_endTime = _cursor.getLong(_cursorIndexOfServerId);
          }
          final Integer _tmpActionType;
          _tmpActionType = _cursor.getInt(_cursorIndexOfActionType);

          final WorkEntity.ActionType _item_1_actionType = converters.toActionType(_tmpActionType);
          final boolean _item_1_completed;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfUploaded);

          // completed comes from isUploaded here as well, so a report read through observeReports
          // and through getAllReports carries the same flag.
          _item_1_completed = _tmp != 0;
          final String _tmpSamples;
          if (_cursor.isNull(_cursorIndexOfSamples)) {
            _tmpSamples = null;
          } else {
            _tmpSamples = _cursor.getString(_cursorIndexOfSamples);
          }
          final List<List<Integer>> _item_1_samples = converters.parseIntGroups(_tmpSamples);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfIssue)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfIssue);
          }
          final WaterSourceIssue _item_1_state = converters.toWaterSourceIssue(_tmp_1);
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfCreatedOn)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedOn);
          }
          final LocalDateTime _item_1_reportedOn = converters.toTaskRef(_tmp_2);
          final GeoPoint _point;
          // As in observeReports, the point is null only when both coordinate columns are NULL.
          if (_cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude)) {
            _point = null;
          } else {
            final double _point_latitude;
            _point_latitude = _cursor.getDouble(_cursorIndexOfLatitude);

            final double _point_longitude;
            _point_longitude = _cursor.getDouble(_cursorIndexOfLongitude);

            _point = new GeoPoint(_point_latitude, _point_longitude);
          }
          _item_1 = new WaterSourceReport(_item_1_id, _item_1_waterSourceId, _item_1_startTime, _item_1_endTime,
              _item_1_actionType, _point, _item_1_completed, _item_1_samples, _item_1_state, _item_1_reportedOn);
          // Adding to the shared list is what makes the actions visible to getAllReports and
          // getReportsBySource, which hold the same list objects.
          _values.add(_item_1);
        }
      }
    } finally {
      // The cursor is closed on every path, including the early return when the key column is
      // missing.
      _cursor.close();
    }
  }

  /** Marks the reports of one source uploaded, once the sync has sent its works. */
  @Override
  public Object markReportsUploaded(String waterSourceId, Continuation<? super Unit> $completion) {
    // true sends the Callable to Room's transaction executor. The compiled statement is acquired
    // and bound before the transaction starts, and is used inside it.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() {
        // acquire hands out the shared compiled UPDATE. It must be paired with exactly one
        // release, which the finally block performs.
        final SupportSQLiteStatement _stmt = reportsUploadedStatement.acquire();
        _stmt.bindString(1, waterSourceId);
        database.beginTransaction();
        try {
          // executeUpdateDelete returns the number of action rows changed. The count is discarded,
          // so a source with no actions completes just like one with many.
          _stmt.executeUpdateDelete();
          // Once this commits, Room invalidates WaterSourceActions, so the observeReports Flow
          // re-runs and this source's reports leave its next list.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // The statement is released after endTransaction, so it goes back for the next caller
          // even when the update throws.
          reportsUploadedStatement.release(_stmt);
        }
      }
    }, $completion);
  }
}
