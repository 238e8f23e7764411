/*
 * Implements HouseDao over a Room database with two tables, HouseEntity and HouseActionEntity.
 * Writes go through insert and update adapters and two shared mark-uploaded statements, all built
 * once in the constructor. Reads acquire a RoomSQLiteQuery, map each cursor row to an entity
 * through the shared WorkTypeConverter, and run through CoroutinesRoom, either as one-shot suspend
 * calls or as Flows that re-run when their tables change. The house-with-actions reads query
 * houses inside a transaction and collect the house ids. They then call attachActionsToHouses to
 * load the matching actions, in batches of at most 999 keys, and pair each house with its list.
 * Status and timestamps pass through the same converter when written and when read, so the bind
 * code and the read code must change together.
 */
package app.house;

import androidx.room.CoroutinesRoom;

import androidx.room.util.DBUtil;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.work.convert.WorkTypeConverter;
import geo.GeoPoint;

import androidx.room.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;

/**
 * Holds one instance of each adapter and shared statement for the life of the DAO. Every method
 * reuses them instead of building SQL per call, except the house-with-actions lookup and the
 * village delete, which build their SQL when called.
 */
public final class HouseDao2 implements HouseDao {
    /**
     * Single converter used by every bind and read in this class. It maps HouseStatus to an int
     * code and back, and a LocalDateTime to a nullable epoch Long and back. Changing its encoding
     * changes both what new rows store and how existing rows decode.
     */
    public final WorkTypeConverter converters = new WorkTypeConverter();
    /**
     * All queries, transactions and statements go through this database. Each method that calls
     * beginTransaction here calls endTransaction in a finally block, so a thrown exception ends
     * the transaction without it being marked successful.
     */
    public final RoomDatabase database;
    /**
     * Reusable INSERT OR IGNORE for HouseActionEntity rows, used by insertActions.
     */
    public final EntityInsertionAdapter houseActionInsertAdapter;
    /**
     * Reusable INSERT OR IGNORE for HouseEntity rows, used by insertHouses.
     */
    public final EntityInsertionAdapter houseInsertAdapter;
    /**
     * Shared statement that sets serverId and isUploaded = 1 on a HouseActionEntity row;
     * updateHouseStatus acquires and releases it.
     */
    public final MarkHouseActionUploaded markHouseActionUploaded;
    /**
     * Shared statement that sets serverId and isUploaded = 1 on a HouseEntity row;
     * setHouseUploaded acquires and releases it.
     */
    public final MarkHouseUploaded markHouseUploaded;
    /**
     * Reusable UPDATE OR ABORT keyed on id for HouseEntity rows, used by updateHouses.
     */
    public final EntityDeletionOrUpdateAdapter houseUpdateAdapter;

    /**
     * Each adapter gets its SQL from createQuery and its parameters from bind. The bind positions
     * are 1-based and follow the column order in that SQL, so adding, removing or reordering a
     * column means changing both together.
     */
    public HouseDao2(RoomDatabase __db) {
        this.database = __db;
        this.houseInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement h2, Object entity) {
                // The adapter passes entities as Object, so the cast throws ClassCastException if
                // anything other than a HouseEntity reaches this adapter.
                HouseEntity pt = (HouseEntity) entity;
                // Position 1 is the id column. A null id is bound as SQL NULL instead of throwing,
                // and the table's constraints then decide whether the row is kept.
                String id = pt.entityId;
                if (id == null) {
                    h2.bindNull(1);
                } else {
                    h2.bindString(1, id);
                }
                Long serverId = pt.serverId;
                if (serverId == null) {
                    h2.bindNull(2);
                } else {
                    h2.bindLong(2, serverId.longValue());
                }
                Long taskId = pt.taskId;
                if (taskId == null) {
                    h2.bindNull(3);
                } else {
                    h2.bindLong(3, taskId.longValue());
                }
                // villageId is a primitive long and is bound with no null check. isUploaded is
                // stored as 1 or 0, and the readers turn it back into a boolean by testing the int
                // against zero.
                h2.bindLong(4, pt.villageId);
                h2.bindLong(5, pt.isUploaded ? 1L : 0L);
                // The status is stored as the converter's int code, never as a name; readers pass
                // that int back through toHouseStatus.
                h2.bindLong(6, HouseDao2.this.converters.getHouseStatusCode(pt.status));
                // getEpochOf yields a Long or null for the timestamp, and null is bound as SQL
                // NULL. The readers check isNull before getLong, so an empty column comes back as
                // a null passed to toTaskRef.
                Long reportedOn = HouseDao2.this.converters.getEpochOf(pt.reportedOn);
                if (reportedOn == null) {
                    h2.bindNull(7);
                } else {
                    h2.bindLong(7, reportedOn.longValue());
                }
                Long modifiedOn = HouseDao2.this.converters.getEpochOf(pt.modifiedOn);
                if (modifiedOn == null) {
                    h2.bindNull(8);
                } else {
                    h2.bindLong(8, modifiedOn.longValue());
                }
                // Latitude and longitude go to positions 9 and 10 together. For example, a
                // location of 12.5, 77.25 binds 12.5 and 77.25, and a null location binds NULL to
                // both.
                GeoPoint w = pt.location;
                if (w != null) {
                    h2.bindDouble(9, w.latitude);
                    h2.bindDouble(10, pt.location.longitude);
                    // The early return skips the two NULL binds below. Without it, a present
                    // location would be overwritten with NULL on the same statement.
                    return;
                }
                h2.bindNull(9);
                h2.bindNull(10);
            }

            @Override
            public final String createQuery() {
                // OR IGNORE makes SQLite skip a row that would break a constraint, such as a
                // duplicate key, instead of failing. Re-inserting a house that already exists
                // therefore leaves the stored row unchanged.
                return "INSERT OR IGNORE INTO `HouseEntity` (`id`,`serverId`,`taskId`,`villageId`,`isUploaded`,`status`,`reportedOn`,`modifiedOn`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.houseActionInsertAdapter = new EntityInsertionAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement h2, Object entity) {
                // Binds one action in the nine-column order of the INSERT below. This table has no
                // location columns, so the last position is reportedOn.
                HouseActionEntity pt = (HouseActionEntity) entity;
                String id = pt.actionId;
                if (id == null) {
                    h2.bindNull(1);
                } else {
                    h2.bindString(1, id);
                }
                Long serverId = pt.serverId;
                if (serverId == null) {
                    h2.bindNull(2);
                } else {
                    h2.bindLong(2, serverId.longValue());
                }
                Long taskId = pt.taskId;
                if (taskId == null) {
                    h2.bindNull(3);
                } else {
                    h2.bindLong(3, taskId.longValue());
                }
                // houseId links the action to its house. attachActionsToHouses selects actions by
                // this column, so an action stored with a NULL houseId is never attached to a
                // house.
                String houseId = pt.houseId;
                if (houseId == null) {
                    h2.bindNull(4);
                } else {
                    h2.bindString(4, houseId);
                }
                h2.bindLong(5, HouseDao2.this.converters.getHouseStatusCode(pt.status));
                // createdById is a primitive long and is always bound, while createdByName may be
                // NULL.
                h2.bindLong(6, pt.createdById);
                String createdByName = pt.createdByName;
                if (createdByName == null) {
                    h2.bindNull(7);
                } else {
                    h2.bindString(7, createdByName);
                }
                h2.bindLong(8, pt.isUploaded ? 1L : 0L);
                Long reportedOn = HouseDao2.this.converters.getEpochOf(pt.reportedOn);
                if (reportedOn == null) {
                    h2.bindNull(9);
                } else {
                    h2.bindLong(9, reportedOn.longValue());
                }
            }

            @Override
            public final String createQuery() {
                // As with houses, OR IGNORE silently skips an action row that conflicts with a
                // constraint. The nine placeholders follow the column order that the bind above
                // fills, 1 through 9.
                return "INSERT OR IGNORE INTO `HouseActionEntity` (`id`,`serverId`,`taskId`,`houseId`,`status`,`createdById`,`createdByName`,`isUploaded`,`reportedOn`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.houseUpdateAdapter = new EntityDeletionOrUpdateAdapter(__db) {
            @Override
            public final void bind(SupportSQLiteStatement h2, Object entity) {
                // Positions 1 to 10 mirror the insert binding for the SET list. Position 11 is the
                // WHERE key, so this bind has one more parameter than the insert.
                HouseEntity pt = (HouseEntity) entity;
                String id = pt.entityId;
                if (id == null) {
                    h2.bindNull(1);
                } else {
                    h2.bindString(1, id);
                }
                Long serverId = pt.serverId;
                if (serverId == null) {
                    h2.bindNull(2);
                } else {
                    h2.bindLong(2, serverId.longValue());
                }
                Long taskId = pt.taskId;
                if (taskId == null) {
                    h2.bindNull(3);
                } else {
                    h2.bindLong(3, taskId.longValue());
                }
                h2.bindLong(4, pt.villageId);
                h2.bindLong(5, pt.isUploaded ? 1L : 0L);
                h2.bindLong(6, HouseDao2.this.converters.getHouseStatusCode(pt.status));
                Long reportedOn = HouseDao2.this.converters.getEpochOf(pt.reportedOn);
                if (reportedOn == null) {
                    h2.bindNull(7);
                } else {
                    h2.bindLong(7, reportedOn.longValue());
                }
                Long modifiedOn = HouseDao2.this.converters.getEpochOf(pt.modifiedOn);
                if (modifiedOn == null) {
                    h2.bindNull(8);
                } else {
                    h2.bindLong(8, modifiedOn.longValue());
                }
                // Unlike the insert bind, there is no early return here, because position 11 still
                // has to be bound after the location.
                GeoPoint w = pt.location;
                if (w != null) {
                    h2.bindDouble(9, w.latitude);
                    h2.bindDouble(10, pt.location.longitude);
                } else {
                    h2.bindNull(9);
                    h2.bindNull(10);
                }
                // The entity's own id is bound again as the WHERE key, so the matched row is
                // rewritten with the same id. A null id gives WHERE id = NULL, which matches no
                // row, so nothing changes.
                String whereId = pt.entityId;
                if (whereId == null) {
                    h2.bindNull(11);
                } else {
                    h2.bindString(11, whereId);
                }
            }

            @Override
            public final String createQuery() {
                // OR ABORT stops this one statement on a constraint conflict, undoes its changes
                // and raises the error to the caller, which then leaves the surrounding
                // transaction in updateHouses unmarked.
                return "UPDATE OR ABORT `HouseEntity` SET `id` = ?,`serverId` = ?,`taskId` = ?,`villageId` = ?,`isUploaded` = ?,`status` = ?,`reportedOn` = ?,`modifiedOn` = ?,`latitude` = ?,`longitude` = ? WHERE `id` = ?";
            }
        };
        // The two mark-uploaded statements are created once and then acquired and released per
        // call, so concurrent callers get a separate statement when the shared one is in use.
        this.markHouseUploaded = new MarkHouseUploaded(__db);
        this.markHouseActionUploaded = new MarkHouseActionUploaded(__db);
    }

    // Fills each house's action list; key sets above 999 are handled in batches to stay within the bind-argument limit.
    public void attachActionsToHouses(androidx.collection.ArrayMap<String, ArrayList<HouseActionEntity>> _map) {
        // An empty key set means there are no houses to fill. Returning here also avoids building
        // an empty IN () list.
        java.util.Set<String> _keySet = _map.keySet();
        if (_keySet.isEmpty()) {
            return;
        }
        // Larger maps are split into sub-maps of at most 999 entries, and each sub-map goes
        // through this same method. For example, 2500 keys become calls with 999, 999 and then 502
        // keys. Each sub-map holds the same ArrayList objects as the caller's map, so actions
        // added in a batch appear in the caller's lists.
        if (_map.size() > 999) {
            // The capacity of 999 matches the largest batch, so the sub-map does not grow while it
            // fills.
            androidx.collection.ArrayMap<String, ArrayList<HouseActionEntity>> _tmpInnerMap = new androidx.collection.ArrayMap<>(999);
            int _itemCount = _map.size();
            int _tmpIndex = 0;
            int _mapIndex = 0;
            // Walks the entries by index with keyAt and valueAt, which copies keys and values in
            // map order without an iterator.
            while (_tmpIndex < _itemCount) {
                _tmpInnerMap.put(_map.keyAt(_tmpIndex), _map.valueAt(_tmpIndex));
                _tmpIndex++;
                _mapIndex++;
                // When a batch reaches 999 entries it is sent, and a fresh sub-map starts the next
                // batch. The old sub-map is no longer used after its call returns.
                if (_mapIndex == 999) {
                    attachActionsToHouses(_tmpInnerMap);
                    _tmpInnerMap = new androidx.collection.ArrayMap<>(999);
                    _mapIndex = 0;
                }
            }
            // Sends the last partial batch. With exactly 1998 keys the second flush inside the
            // loop already ran and reset the counter to 0, so no empty batch is sent here.
            if (_mapIndex > 0) {
                attachActionsToHouses(_tmpInnerMap);
                return;
            }
            return;
        }
        // The columns are listed in the exact order the loop below reads them by position 0 to 8,
        // so this list and those indices must change together.
        StringBuilder _stringBuilder = new StringBuilder("SELECT `id`,`serverId`,`taskId`,`houseId`,`status`,`createdById`,`createdByName`,`isUploaded`,`reportedOn` FROM `HouseActionEntity` WHERE `houseId` IN (");
        int _inputSize = _keySet.size();
        // Appends one placeholder per key, comma-separated; for example, three keys give "?,?,?",
        // closed by the parenthesis appended next.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        String _sql = _stringBuilder.toString();
        // There is one bind argument per key and no others, so the argument count equals the key
        // count.
        int _argCount = 0 + _inputSize;
        RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Arguments are 1-based and follow key-set order. A null key is bound as NULL, which IN
        // never matches, so a house with a null id gets no actions.
        int _argIndex = 1;
        Iterator<String> it = _keySet.iterator();
        while (true) {
            java.util.Iterator<String> _keyIterator = it;
            if (!_keyIterator.hasNext()) {
                break;
            }
            String _item = (String) _keyIterator.next();
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // No transaction is opened here. The house-with-actions readers call this while their own
        // transaction is open, so houses and actions are read from the same state.
        Cursor _cursor = DBUtil.query(this.database, _stmt, false, null);
        try {
            // getColumnIndex returns -1 instead of throwing when the column is absent. In that
            // case the lists stay empty and the finally block still closes the cursor.
            int _cursorIndexOfKey = CursorUtil.getColumnIndex(_cursor, "houseId");
            if (_cursorIndexOfKey == -1) {
                return;
            }
            // Each action row is routed to its house's list by the houseId value. The null check
            // skips any row whose key finds no list in the map.
            while (_cursor.moveToNext()) {
                String _tmpKey = _cursor.getString(_cursorIndexOfKey);
                ArrayList<HouseActionEntity> _tmpRelation = _map.get(_tmpKey);
                if (_tmpRelation != null) {
                    String _tmpId = null;
                    if (!_cursor.isNull(0)) {
                        _tmpId = _cursor.getString(0);
                    }
                    Long _tmpServerId = null;
                    if (!_cursor.isNull(1)) {
                        _tmpServerId = Long.valueOf(_cursor.getLong(1));
                    }
                    Long _tmpTaskId = null;
                    if (!_cursor.isNull(2)) {
                        _tmpTaskId = Long.valueOf(_cursor.getLong(2));
                    }
                    String _tmpHouseId = null;
                    if (!_cursor.isNull(3)) {
                        _tmpHouseId = _cursor.getString(3);
                    }
                    // status is read as a plain int with no null check and decoded by the
                    // converter, matching how the insert stored it.
                    int _tmp = _cursor.getInt(4);
                    HouseStatus _tmpStatus = this.converters.toHouseStatus(_tmp);
                    long _tmpCreatedById = _cursor.getLong(5);
                    String _tmpCreatedByName = null;
                    if (!_cursor.isNull(6)) {
                        _tmpCreatedByName = _cursor.getString(6);
                    }
                    boolean _tmpIsUploaded = _cursor.getInt(7) != 0;
                    Long _tmpReportedOn_tmp = null;
                    if (!_cursor.isNull(8)) {
                        _tmpReportedOn_tmp = Long.valueOf(_cursor.getLong(8));
                    }
                    // A NULL reportedOn reaches toTaskRef as null, so what it produces for an
                    // empty timestamp is up to the converter.
                    org.threeten.bp.LocalDateTime _tmpReportedOn = this.converters.toTaskRef(_tmpReportedOn_tmp);
                    // Actions are appended in cursor order. The query has no ORDER BY, so the
                    // order within one house's list is whatever SQLite returns.
                    _tmpRelation.add(new HouseActionEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpHouseId, _tmpStatus, _tmpCreatedById, _tmpCreatedByName, _tmpIsUploaded, _tmpReportedOn));
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Returns a Flow of houses whose isUploaded is 0. Room re-runs the query and emits a new list
     * each time the HouseEntity table is invalidated.
     */
    @Override // app.house.HouseDao
    public Flow<List<HouseEntity>> observeHouses() {
        // One statement is acquired for the whole Flow and reused by every re-run of the query
        // below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity WHERE isUploaded = 0", 0);
        // false means each run is not wrapped in a transaction; the table array names what the
        // Flow watches for changes.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"HouseEntity"}, new Callable<List<HouseEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<HouseEntity> call() {
                // The cursor is opened fresh on every emission and closed in the finally block
                // below.
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    // getColumnIndexOrThrow resolves columns by name and throws if one is missing.
                    // The SELECT * result is therefore read by name, not by position, and a
                    // renamed column fails at once.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // The list is sized to the row count up front, so adding rows does not
                    // reallocate it.
                    ArrayList<HouseEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        // villageId and isUploaded are primitives read without isNull checks,
                        // unlike the nullable Long and String columns above.
                        long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                        Long _tmpReportedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmpReportedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                        Long _tmpModifiedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmpModifiedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        // A GeoPoint is built from the two stored doubles for every row, whether
                        // or not the house was stored with a location.
                        GeoPoint _tmpLocation = new GeoPoint(_tmpLatitude, _tmpLongitude);
                        _result.add(new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * A one-shot read of houses with isUploaded = 0. The CancellationSignal lets coroutine
     * cancellation stop the running query.
     */
    @Override // app.house.HouseDao
    public Object getHouses(Continuation<? super List<HouseEntity>> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity WHERE isUploaded = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<HouseEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<HouseEntity> call() {
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    ArrayList<HouseEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                        Long _tmpReportedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmpReportedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                        Long _tmpModifiedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmpModifiedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        GeoPoint _tmpLocation = new GeoPoint(_tmpLatitude, _tmpLongitude);
                        _result.add(new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // This statement serves a single run, so it is released as soon as the cursor
                    // is closed.
                    _statement.release();
                }
            }
        }, _continuation);
    }

    /**
     * A one-shot read of every house, uploaded or not, each paired with the actions whose houseId
     * matches its id.
     */
    @Override // app.house.HouseDao
    public Object getHouseViews(Continuation<? super List<HouseWithActions>> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity", 0);
        // true runs the callable on Room's transaction path. The callable also opens its own
        // transaction, so the house rows and the action lookups see one consistent state.
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<HouseWithActions>>() {
            @Override // java.util.concurrent.Callable
            public List<HouseWithActions> call() {
                ArrayList<HouseActionEntity> _collection_1;
                HouseDao2.this.database.beginTransaction();
                try {
                    // The cursor is walked twice, once to collect ids and once to build results,
                    // so it is opened inside the transaction and kept until both passes finish.
                    Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                        int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                        int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        // Maps each house id to a list that attachActionsToHouses fills. The same
                        // list objects are later handed to HouseWithActions.
                        androidx.collection.ArrayMap<String, ArrayList<HouseActionEntity>> _collectionHouseActions = new androidx.collection.ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            // The lookup guard means a repeated id keeps its first list instead of
                            // getting a new, empty one.
                            if (_collectionHouseActions.getOrDefault(_tmpKey, null) == null) {
                                _collectionHouseActions.put(_tmpKey, new ArrayList<HouseActionEntity>());
                            }
                        }
                        // Rewinds to before the first row so the next moveToNext lands on row 0
                        // for the second pass.
                        _cursor.moveToPosition(-1);
                        // Loads all actions for the collected ids, batched if there are more than
                        // 999, before any HouseWithActions is built.
                        HouseDao2.this.attachActionsToHouses(_collectionHouseActions);
                        ArrayList<HouseWithActions> arrayList = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            Long _tmpServerId = null;
                            if (!_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                            }
                            Long _tmpTaskId = null;
                            if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                            }
                            long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                            int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                            HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                            Long _tmpReportedOn_tmp = _cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                            org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                            Long _tmpModifiedOn_tmp = _cursor.isNull(_cursorIndexOfModifiedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                            org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                            GeoPoint _tmpLocation = new GeoPoint(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            HouseEntity _tmpHouse_1 = new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn);
                            // The list is looked up again by the id column. If none is found, an
                            // empty list is used, so every HouseWithActions gets a non-null list.
                            _collection_1 = _collectionHouseActions.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_collection_1 == null) {
                                _collection_1 = new ArrayList<>();
                            }
                            arrayList.add(new HouseWithActions(_tmpHouse_1, _collection_1));
                        }
                        // The transaction is marked successful only after every row is mapped. If
                        // anything throws first, endTransaction in the outer finally ends it
                        // unmarked.
                        HouseDao2.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        _cursor.close();
                        // The statement is released here because this callable runs once; the
                        // cursor is closed first because it was opened from this statement.
                        _statement.release();
                    }
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        }, _continuation);
    }

    /**
     * Returns a Flow of the houses in one village with their actions. It watches both tables, so a
     * new or changed action re-emits the list just as a house change does.
     */
    @Override // app.house.HouseDao
    public Flow<List<HouseWithActions>> observeHouseViews(long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity WHERE villageId = ?", 1);
        // The village id is bound once before the Flow is created, and every re-run of the query
        // uses that same value.
        _statement.bindLong(1, id);
        // Both HouseActionEntity and HouseEntity are listed so that changes made only to actions
        // still trigger a fresh emission.
        return CoroutinesRoom.createFlow(this.database, true, new String[]{"HouseActionEntity", "HouseEntity"}, new Callable<List<HouseWithActions>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<HouseWithActions> call() {
                ArrayList<HouseActionEntity> _collection_1;
                HouseDao2.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                        int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                        int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        androidx.collection.ArrayMap<String, ArrayList<HouseActionEntity>> _collectionHouseActions = new androidx.collection.ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            if (_collectionHouseActions.getOrDefault(_tmpKey, null) == null) {
                                _collectionHouseActions.put(_tmpKey, new ArrayList<HouseActionEntity>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        HouseDao2.this.attachActionsToHouses(_collectionHouseActions);
                        ArrayList<HouseWithActions> arrayList = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            Long _tmpServerId = null;
                            if (!_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                            }
                            Long _tmpTaskId = null;
                            if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                            }
                            long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                            int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                            HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                            Long _tmpReportedOn_tmp = _cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                            org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                            Long _tmpModifiedOn_tmp = _cursor.isNull(_cursorIndexOfModifiedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                            org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                            GeoPoint _tmpLocation = new GeoPoint(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            HouseEntity _tmpHouse_1 = new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn);
                            _collection_1 = _collectionHouseActions.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_collection_1 == null) {
                                _collection_1 = new ArrayList<>();
                            }
                            arrayList.add(new HouseWithActions(_tmpHouse_1, _collection_1));
                        }
                        HouseDao2.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        // Only the cursor is closed per run; the statement stays acquired for the
                        // next emission.
                        _cursor.close();
                    }
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        });
    }

    /**
     * A one-shot form of observeHouseViews for a single village. It uses the same two-pass mapping
     * inside a transaction and releases its statement once done.
     */
    @Override // app.house.HouseDao
    public Object getHouseViewsById(long id, Continuation<? super List<HouseWithActions>> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity WHERE villageId = ?", 1);
        _statement.bindLong(1, id);
        return CoroutinesRoom.execute(this.database, true, new CancellationSignal(), new Callable<List<HouseWithActions>>() {
            @Override // java.util.concurrent.Callable
            public List<HouseWithActions> call() {
                ArrayList<HouseActionEntity> _collection_1;
                HouseDao2.this.database.beginTransaction();
                try {
                    Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, true, null);
                    try {
                        int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                        int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                        int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                        int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                        int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                        int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                        int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                        int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        androidx.collection.ArrayMap<String, ArrayList<HouseActionEntity>> _collectionHouseActions = new androidx.collection.ArrayMap<>();
                        while (_cursor.moveToNext()) {
                            String _tmpKey = _cursor.getString(_cursorIndexOfId);
                            if (_collectionHouseActions.getOrDefault(_tmpKey, null) == null) {
                                _collectionHouseActions.put(_tmpKey, new ArrayList<HouseActionEntity>());
                            }
                        }
                        _cursor.moveToPosition(-1);
                        HouseDao2.this.attachActionsToHouses(_collectionHouseActions);
                        ArrayList<HouseWithActions> arrayList = new ArrayList<>(_cursor.getCount());
                        while (_cursor.moveToNext()) {
                            String _tmpId;
                            if (_cursor.isNull(_cursorIndexOfId)) {
                                _tmpId = null;
                            } else {
                                _tmpId = _cursor.getString(_cursorIndexOfId);
                            }
                            Long _tmpServerId = null;
                            if (!_cursor.isNull(_cursorIndexOfServerId)) {
                                _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                            }
                            Long _tmpTaskId = null;
                            if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                                _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                            }
                            long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                            boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                            int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                            HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                            Long _tmpReportedOn_tmp = _cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                            org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                            Long _tmpModifiedOn_tmp = _cursor.isNull(_cursorIndexOfModifiedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                            org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                            GeoPoint _tmpLocation = new GeoPoint(_cursor.getDouble(_cursorIndexOfLatitude), _cursor.getDouble(_cursorIndexOfLongitude));
                            HouseEntity _tmpHouse_1 = new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn);
                            _collection_1 = _collectionHouseActions.getOrDefault(_cursor.getString(_cursorIndexOfId), null);
                            if (_collection_1 == null) {
                                _collection_1 = new ArrayList<>();
                            }
                            arrayList.add(new HouseWithActions(_tmpHouse_1, _collection_1));
                        }
                        HouseDao2.this.database.setTransactionSuccessful();
                        return arrayList;
                    } finally {
                        _cursor.close();
                        // Released here because this statement serves one run only.
                        _statement.release();
                    }
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        }, _continuation);
    }

    /**
     * Looks up one house by id. The callable returns null when no row matches.
     */
    @Override // app.house.HouseDao
    public Object getHouseById(String uid, Continuation<? super HouseEntity> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseEntity WHERE id = ? LIMIT 1", 1);
        // A null uid is bound as NULL. Because id = NULL never matches, the lookup then returns
        // null.
        if (uid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, uid);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<HouseEntity>() {
            @Override // java.util.concurrent.Callable
            public HouseEntity call() {
                HouseEntity _result;
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfVillageId = CursorUtil.getColumnIndexOrThrow(_cursor, "villageId");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    int _cursorIndexOfModifiedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedOn");
                    int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    // moveToFirst is false when the result is empty, and control falls through to
                    // the null result below. LIMIT 1 means at most one row is ever mapped.
                    if (_cursor.moveToFirst()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        long _tmpVillageId = _cursor.getLong(_cursorIndexOfVillageId);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        int _tmp = _cursor.getInt(_cursorIndexOfStatus);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_tmp);
                        Long _tmpReportedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfReportedOn)) {
                            _tmpReportedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_tmpReportedOn_tmp);
                        Long _tmpModifiedOn_tmp = null;
                        if (!_cursor.isNull(_cursorIndexOfModifiedOn)) {
                            _tmpModifiedOn_tmp = Long.valueOf(_cursor.getLong(_cursorIndexOfModifiedOn));
                        }
                        org.threeten.bp.LocalDateTime _tmpModifiedOn = HouseDao2.this.converters.toTaskRef(_tmpModifiedOn_tmp);
                        double _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                        double _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                        GeoPoint _tmpLocation = new GeoPoint(_tmpLatitude, _tmpLongitude);
                        _result = new HouseEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpVillageId, _tmpLocation, _tmpIsUploaded, _tmpStatus, _tmpReportedOn, _tmpModifiedOn);
                        return _result;
                    }
                    // No matching row gives a null result instead of an exception.
                    _result = null;
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, _continuation);
    }

    /**
     * Looks up one action by id. A null id or no match returns null, in the same way as
     * getHouseById.
     */
    @Override // app.house.HouseDao
    public Object getActionById(String houseActionEntityId, Continuation<? super HouseActionEntity> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseActionEntity WHERE id = ? LIMIT 1", 1);
        if (houseActionEntityId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, houseActionEntityId);
        }
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<HouseActionEntity>() {
            @Override // java.util.concurrent.Callable
            public HouseActionEntity call() {
                HouseActionEntity _result;
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
                    int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    if (_cursor.moveToFirst()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        String _tmpHouseId = _cursor.isNull(_cursorIndexOfHouseId) ? null : _cursor.getString(_cursorIndexOfHouseId);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_cursor.getInt(_cursorIndexOfStatus));
                        long _tmpCreatedById = _cursor.getLong(_cursorIndexOfCreatedById);
                        String _tmpCreatedByName = _cursor.isNull(_cursorIndexOfCreatedByName) ? null : _cursor.getString(_cursorIndexOfCreatedByName);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        // A NULL reportedOn is turned into a null Long inline before the converter
                        // call, the same rule the house readers follow.
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn)));
                        HouseActionEntity _result_1 = new HouseActionEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpHouseId, _tmpStatus, _tmpCreatedById, _tmpCreatedByName, _tmpIsUploaded, _tmpReportedOn);
                        _result = _result_1;
                        return _result;
                    }
                    _result = null;
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, _continuation);
    }

    /**
     * A one-shot read of actions with isUploaded = 0, released after the single run.
     */
    @Override // app.house.HouseDao
    public Object getActions(Continuation<? super List<HouseActionEntity>> _continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseActionEntity WHERE isUploaded = 0", 0);
        return CoroutinesRoom.execute(this.database, false, new CancellationSignal(), new Callable<List<HouseActionEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<HouseActionEntity> call() {
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
                    int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    ArrayList<HouseActionEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        String _tmpHouseId = _cursor.isNull(_cursorIndexOfHouseId) ? null : _cursor.getString(_cursorIndexOfHouseId);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_cursor.getInt(_cursorIndexOfStatus));
                        long _tmpCreatedById = _cursor.getLong(_cursorIndexOfCreatedById);
                        String _tmpCreatedByName = _cursor.isNull(_cursorIndexOfCreatedByName) ? null : _cursor.getString(_cursorIndexOfCreatedByName);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn)));
                        HouseActionEntity _item = new HouseActionEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpHouseId, _tmpStatus, _tmpCreatedById, _tmpCreatedByName, _tmpIsUploaded, _tmpReportedOn);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, _continuation);
    }

    /**
     * Returns a Flow of actions with isUploaded = 0 that re-runs when HouseActionEntity is
     * invalidated. Changes made only to houses do not trigger it.
     */
    @Override // app.house.HouseDao
    public Flow<List<HouseActionEntity>> observeActions() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM HouseActionEntity WHERE isUploaded = 0", 0);
        // Only the action table is watched, unlike observeHouseViews, which watches both tables.
        return CoroutinesRoom.createFlow(this.database, false, new String[]{"HouseActionEntity"}, new Callable<List<HouseActionEntity>>() {
            @Override
            public void finalize() {
                _statement.release();
            }

            @Override // java.util.concurrent.Callable
            public List<HouseActionEntity> call() {
                Cursor _cursor = DBUtil.query(HouseDao2.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfServerId = CursorUtil.getColumnIndexOrThrow(_cursor, "serverId");
                    int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
                    int _cursorIndexOfHouseId = CursorUtil.getColumnIndexOrThrow(_cursor, "houseId");
                    int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    int _cursorIndexOfCreatedById = CursorUtil.getColumnIndexOrThrow(_cursor, "createdById");
                    int _cursorIndexOfCreatedByName = CursorUtil.getColumnIndexOrThrow(_cursor, "createdByName");
                    int _cursorIndexOfIsUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isUploaded");
                    int _cursorIndexOfReportedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "reportedOn");
                    ArrayList<HouseActionEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        Long _tmpServerId = null;
                        if (!_cursor.isNull(_cursorIndexOfServerId)) {
                            _tmpServerId = Long.valueOf(_cursor.getLong(_cursorIndexOfServerId));
                        }
                        Long _tmpTaskId = null;
                        if (!_cursor.isNull(_cursorIndexOfTaskId)) {
                            _tmpTaskId = Long.valueOf(_cursor.getLong(_cursorIndexOfTaskId));
                        }
                        String _tmpHouseId = _cursor.isNull(_cursorIndexOfHouseId) ? null : _cursor.getString(_cursorIndexOfHouseId);
                        HouseStatus _tmpStatus = HouseDao2.this.converters.toHouseStatus(_cursor.getInt(_cursorIndexOfStatus));
                        long _tmpCreatedById = _cursor.getLong(_cursorIndexOfCreatedById);
                        String _tmpCreatedByName = _cursor.isNull(_cursorIndexOfCreatedByName) ? null : _cursor.getString(_cursorIndexOfCreatedByName);
                        boolean _tmpIsUploaded = _cursor.getInt(_cursorIndexOfIsUploaded) != 0;
                        org.threeten.bp.LocalDateTime _tmpReportedOn = HouseDao2.this.converters.toTaskRef(_cursor.isNull(_cursorIndexOfReportedOn) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfReportedOn)));
                        HouseActionEntity _item = new HouseActionEntity(_tmpId, _tmpServerId, _tmpTaskId, _tmpHouseId, _tmpStatus, _tmpCreatedById, _tmpCreatedByName, _tmpIsUploaded, _tmpReportedOn);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here; the shared statement is released by finalize
                    // when the Flow's callable is dropped.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs the inserter built from this DAO and the action as one Room transaction, so its steps
     * commit together or not at all.
     */
    @Override // app.house.HouseDao
    public Object insertAction(HouseActionEntity _action, Continuation<? super Unit> _continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new HouseActionInserter(this, _action), _continuation);
    }

    /**
     * Inserts the whole array in one transaction. Rows that hit a constraint are skipped by OR
     * IGNORE, and any other failure ends the transaction unmarked, so no row from the batch is
     * kept.
     */
    @Override // app.house.HouseDao
    public Object insertActions(final HouseActionEntity[] _actions, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                HouseDao2.this.database.beginTransaction();
                try {
                    // The adapter binds and executes its INSERT once per element of the array,
                    // reusing one compiled statement.
                    HouseDao2.this.houseActionInsertAdapter.insert(_actions);
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        }, _continuation);
    }

    /**
     * Inserts all houses in one transaction with OR IGNORE, so an existing house is left as it was
     * rather than replaced.
     */
    @Override // app.house.HouseDao
    public Object insertHouses(final HouseEntity[] list, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                HouseDao2.this.database.beginTransaction();
                try {
                    HouseDao2.this.houseInsertAdapter.insert(list);
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        }, _continuation);
    }

    /**
     * Runs the UPDATE once per house inside one transaction. An OR ABORT conflict on any house
     * throws, and the transaction ends unmarked.
     */
    @Override // app.house.HouseDao
    public Object updateHouses(final HouseEntity[] _houses, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                HouseDao2.this.database.beginTransaction();
                try {
                    // handleMultiple binds and executes the update for each element; houses whose
                    // id matches no row change nothing.
                    HouseDao2.this.houseUpdateAdapter.handleMultiple(_houses);
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                }
            }
        }, _continuation);
    }

    /**
     * Acquires the shared action statement, binds _serverId to serverId and id to the WHERE
     * clause, then runs it in a transaction. The result is the matching HouseActionEntity row with
     * isUploaded set to 1.
     */
    @Override // app.house.HouseDao
    public Object updateHouseStatus(final String id, final long _serverId, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // acquire lends out the shared statement. The release in the finally block returns
                // it so later calls can reuse it even if the update throws.
                SupportSQLiteStatement _h = HouseDao2.this.markHouseActionUploaded.acquire();
                _h.bindLong(1, _serverId);
                String sid = id;
                if (sid == null) {
                    _h.bindNull(2);
                } else {
                    _h.bindString(2, sid);
                }
                // The parameters are bound before the transaction opens. Only the execution runs
                // inside it, and the affected-row count is not used.
                HouseDao2.this.database.beginTransaction();
                try {
                    _h.executeUpdateDelete();
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                    HouseDao2.this.markHouseActionUploaded.release(_h);
                }
            }
        }, _continuation);
    }

    /**
     * Runs the inserter built from the village id, the action text and the houses as one Room
     * transaction.
     */
    @Override // app.house.HouseDao
    public Object insertWithAction(long villageId, String _actionAction, HouseEntity[] _house, Continuation<? super Unit> _continuation) {
        return RoomDatabaseKt.withTransaction(this.database, new HouseWithActionsInserter(this, villageId, _actionAction, _house), _continuation);
    }

    /**
     * Binds time into the statement's first placeholder, which the SQL writes into serverId, and
     * uid into the WHERE id. It also sets isUploaded = 1 on that house.
     */
    @Override // app.house.HouseDao
    public Object setHouseUploaded(final String uid, final long time, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // The shared statement is acquired per call and released in the finally block
                // below, whether or not the update succeeds.
                SupportSQLiteStatement acquire = HouseDao2.this.markHouseUploaded.acquire();
                acquire.bindLong(1, time);
                String sid = uid;
                if (sid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, sid);
                }
                HouseDao2.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                    HouseDao2.this.markHouseUploaded.release(acquire);
                }
            }
        }, _continuation);
    }

    /**
     * Deletes every house in the given village inside one transaction. Only HouseEntity rows are
     * removed by this statement.
     */
    @Override // app.house.HouseDao
    public Object deleteByVillage(final long villageId, Continuation<? super Unit> _continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() {
                // Unlike the mark-uploaded statements, this delete is compiled fresh on each call.
                // It is therefore closed in the finally block instead of being released back to a
                // pool.
                SupportSQLiteStatement statement = HouseDao2.this.database.compileStatement("DELETE FROM HouseEntity WHERE villageId = ?");
                statement.bindLong(1, villageId);
                HouseDao2.this.database.beginTransaction();
                try {
                    // The number of deleted rows is not used; a village with no houses simply
                    // deletes nothing.
                    statement.executeUpdateDelete();
                    HouseDao2.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    HouseDao2.this.database.endTransaction();
                    try {
                        statement.close();
                    } catch (Exception ignored) {
                        // Closing only frees the compiled statement; the delete has already run.
                    }
                }
            }
        }, _continuation);
    }
}
