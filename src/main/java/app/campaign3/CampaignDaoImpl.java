/*
 * Maps CampaignEntity objects to and from rows of the SQLite table Campaigns through Room. Writes
 * go through one insertion adapter. It binds thirteen fields by position into an INSERT OR REPLACE
 * statement, which runs inside a transaction on Room's coroutine machinery. Reads use two
 * near-identical cursor-mapping callables: one is wrapped in a Flow that re-queries whenever
 * Campaigns changes, and the other runs once and is then released. Both read paths resolve columns
 * by name, return null when the table is empty, and decode the work-type column through the shared
 * converter.
 */
package app.campaign3;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;

import work.WorkKind;

import android.database.Cursor;
import android.os.CancellationSignal;

import kotlin.coroutines.Continuation;

import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import androidx.room.util.DBUtil;

import app.work.convert.WorkTypeConverter;

import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.collections.CollectionsKt;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CampaignDaoImpl
  implements CampaignDao
{
  /**
   * Database used for every query and transaction here; the insertion adapter is built against
   * this same instance.
   */
  public final RoomDatabase __db;
  /**
   * Built once in the constructor and reused by each insert call; Room's adapter prepares its
   * statement from createQuery.
   */
  public final EntityInsertionAdapter __insertionAdapterOfCampaignEntity;
  /**
   * Shared by both read paths to turn the stored work-type text back into a list; writes join the
   * list directly instead.
   */
  public final WorkTypeConverter converters = new WorkTypeConverter();

  public CampaignDaoImpl(RoomDatabase database)
  {
   this.__db = database;
   this.__insertionAdapterOfCampaignEntity = new EntityInsertionAdapter(database) {
      // Binding positions 1 to 13 must follow the column order in createQuery; moving a field or a
      // column without the other silently stores values in the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement statement, Object entity)
      {
        CampaignEntity value = (CampaignEntity) entity;
        statement.bindLong(1, value.id);
        String name = value.name;
        // A null name is bound as SQL NULL rather than passed to bindString.
        if (name == null)
          statement.bindNull(2);
        else
          statement.bindString(2, name);
        statement.bindLong(3, value.surveyExpirationMillis);
        statement.bindLong(4, value.sprayExpirationMillis);
        statement.bindLong(5, value.sampleExpirationMillis);
        statement.bindLong(6, value.radiusBelt);
        statement.bindLong(7, value.radiusCore);
        // work types are stored as one comma-separated column
        List<WorkKind> workType = value.workType;
        // Initial capacity is the list size when it is a Collection, else 10; the copy holds the
        // same elements in the same order.
        ArrayList<WorkKind> workTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(workType, 10));
        for (WorkKind kind : workType)
          workTypes.add(kind);
        // Joins with a comma, no prefix or suffix and no limit (-1), so the truncation text is
        // never used; for example kinds A and B become "A,B" from each element's toString, and an
        // empty list becomes an empty string.
        statement.bindString(8, CollectionsKt.joinToString(workTypes, ",", "", "", -1, "...", null));
        statement.bindLong(9, value.maxZoom);
        statement.bindLong(10, value.smallDipCount);
        statement.bindLong(11, value.mediumDipCount);
        statement.bindLong(12, value.largeDipCount);
        statement.bindLong(13, value.hugeDipCount);
      }

      @Override
      public String createQuery()
      {
        // OR REPLACE means a row that conflicts on a unique or primary key is deleted and replaced
        // instead of making the insert fail.
        return "INSERT OR REPLACE INTO `Campaigns` (`id`,`name`,`surveyExpiration`,`sprayExpiration`,`sampleExpiration`,`radiusBelt`,`radiusCore`,`workType`,`maxZoom`,`smallDipCount`,`mediumDipCount`,`largeDipCount`,`hugeDipCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public Flow<CampaignEntity> observeFirstCampaign()
  {
    // The LIMIT keeps the result to at most one row; the query has no arguments, so zero bind
    // slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from Campaigns LIMIT 1", 0);
    // false means the callable is not wrapped in a transaction; the table array tells Room to
    // re-run the callable and emit again whenever Campaigns is invalidated by a write.
    return CoroutinesRoom.createFlow(this.__db, false, new String[] { "Campaigns" }, new Callable<CampaignEntity>() {
      public CampaignEntity call()
        throws Exception
      {
        // The cursor is closed in the finally block on every path, including when a column lookup
        // throws.
        Cursor _cursor = DBUtil.query(CampaignDaoImpl.this.__db, _statement, false, null);
        try
        {
          // Columns are looked up by name, so the order returned by SELECT * does not matter; a
          // missing column throws an IllegalArgumentException.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfSurveyExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyExpiration");
          int _cursorIndexOfSprayExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayExpiration");
          int _cursorIndexOfSampleExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleExpiration");
          int _cursorIndexOfRadiusBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusBelt");
          int _cursorIndexOfRadiusCore = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusCore");
          int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          int _cursorIndexOfMaxZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "maxZoom");
          int _cursorIndexOfSmallDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "smallDipCount");
          int _cursorIndexOfMediumDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumDipCount");
          int _cursorIndexOfLargeDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "largeDipCount");
          int _cursorIndexOfHugeDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hugeDipCount");
          // Stays null when the table has no rows, so the flow emits null for an empty table.
          CampaignEntity _result = null;
          if (_cursor.moveToFirst())
          {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName = null;
            // Only a non-NULL column is read as a string; otherwise the name stays null.
            if (!_cursor.isNull(_cursorIndexOfName))
              _tmpName = _cursor.getString(_cursorIndexOfName);
            long _tmpSurveyExpirationMillis = _cursor.getLong(_cursorIndexOfSurveyExpiration);
            long _tmpSprayExpirationMillis = _cursor.getLong(_cursorIndexOfSprayExpiration);
            long _tmpSampleExpirationMillis = _cursor.getLong(_cursorIndexOfSampleExpiration);
            int _tmpRadiusBelt = _cursor.getInt(_cursorIndexOfRadiusBelt);
            int _tmpRadiusCore = _cursor.getInt(_cursorIndexOfRadiusCore);
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfWorkType))
              _tmp = null;
            else
              _tmp = _cursor.getString(_cursorIndexOfWorkType);
            // The stored comma-joined text, or null for a NULL column, is handed to the converter
            // to rebuild the list.
            List<WorkKind> _tmpWorkType = CampaignDaoImpl.this.converters.parseCategories(_tmp);
            // Read as a short and narrowed to a byte, so stored values outside -128 to 127 wrap:
            // 200 becomes -56.
            byte _tmpMaxZoom = (byte)_cursor.getShort(_cursorIndexOfMaxZoom);
            int _tmpSmallDipCount = _cursor.getInt(_cursorIndexOfSmallDipCount);
            int _tmpMediumDipCount = _cursor.getInt(_cursorIndexOfMediumDipCount);
            int _tmpLargeDipCount = _cursor.getInt(_cursorIndexOfLargeDipCount);
            int _tmpHugeDipCount = _cursor.getInt(_cursorIndexOfHugeDipCount);
            _result = new CampaignEntity(_tmpId, _tmpName, _tmpSurveyExpirationMillis, _tmpSprayExpirationMillis, _tmpSampleExpirationMillis, _tmpRadiusBelt, _tmpRadiusCore, _tmpWorkType, _tmpMaxZoom, _tmpSmallDipCount, _tmpMediumDipCount, _tmpLargeDipCount, _tmpHugeDipCount);
          }
          CampaignEntity entity = _result;
          return entity;
        }
        finally
        {
          _cursor.close();
        }
      }

      // the query is reused on every emission, so it is only released with the callable
      protected void finalize()
      {
        _statement.release();
      }
    });
  }

  @Override
  public Object getCampaign(Continuation<? super CampaignEntity> $completion)
  {
    // No LIMIT here: every row is selected, but only the first is mapped and the rest are ignored.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * from Campaigns", 0);
    // Handed to Room so that cancelling the calling coroutine can cancel the running query.
    CancellationSignal _cancellationSignal = new CancellationSignal();
    // Runs the callable once and resumes $completion with its result; false means no transaction
    // is opened around the read.
    return CoroutinesRoom.execute(this.__db, false, _cancellationSignal, new Callable<CampaignEntity>() {
      public CampaignEntity call()
        throws Exception
      {
        Cursor _cursor = DBUtil.query(CampaignDaoImpl.this.__db, _statement, false, null);
        try
        {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          int _cursorIndexOfSurveyExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyExpiration");
          int _cursorIndexOfSprayExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "sprayExpiration");
          int _cursorIndexOfSampleExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "sampleExpiration");
          int _cursorIndexOfRadiusBelt = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusBelt");
          int _cursorIndexOfRadiusCore = CursorUtil.getColumnIndexOrThrow(_cursor, "radiusCore");
          int _cursorIndexOfWorkType = CursorUtil.getColumnIndexOrThrow(_cursor, "workType");
          int _cursorIndexOfMaxZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "maxZoom");
          int _cursorIndexOfSmallDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "smallDipCount");
          int _cursorIndexOfMediumDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mediumDipCount");
          int _cursorIndexOfLargeDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "largeDipCount");
          int _cursorIndexOfHugeDipCount = CursorUtil.getColumnIndexOrThrow(_cursor, "hugeDipCount");
          // Stays null when the table is empty, and the caller then receives null as the result.
          CampaignEntity _result = null;
          if (_cursor.moveToFirst())
          {
            long _tmpId = _cursor.getLong(_cursorIndexOfId);
            String _tmpName = null;
            if (!_cursor.isNull(_cursorIndexOfName))
              _tmpName = _cursor.getString(_cursorIndexOfName);
            long _tmpSurveyExpirationMillis = _cursor.getLong(_cursorIndexOfSurveyExpiration);
            long _tmpSprayExpirationMillis = _cursor.getLong(_cursorIndexOfSprayExpiration);
            long _tmpSampleExpirationMillis = _cursor.getLong(_cursorIndexOfSampleExpiration);
            int _tmpRadiusBelt = _cursor.getInt(_cursorIndexOfRadiusBelt);
            int _tmpRadiusCore = _cursor.getInt(_cursorIndexOfRadiusCore);
            String _tmp;
            if (_cursor.isNull(_cursorIndexOfWorkType))
              _tmp = null;
            else
              _tmp = _cursor.getString(_cursorIndexOfWorkType);
            List<WorkKind> _tmpWorkType = CampaignDaoImpl.this.converters.parseCategories(_tmp);
            byte _tmpMaxZoom = (byte)_cursor.getShort(_cursorIndexOfMaxZoom);
            int _tmpSmallDipCount = _cursor.getInt(_cursorIndexOfSmallDipCount);
            int _tmpMediumDipCount = _cursor.getInt(_cursorIndexOfMediumDipCount);
            int _tmpLargeDipCount = _cursor.getInt(_cursorIndexOfLargeDipCount);
            int _tmpHugeDipCount = _cursor.getInt(_cursorIndexOfHugeDipCount);
            _result = new CampaignEntity(_tmpId, _tmpName, _tmpSurveyExpirationMillis, _tmpSprayExpirationMillis, _tmpSampleExpirationMillis, _tmpRadiusBelt, _tmpRadiusCore, _tmpWorkType, _tmpMaxZoom, _tmpSmallDipCount, _tmpMediumDipCount, _tmpLargeDipCount, _tmpHugeDipCount);
          }
          CampaignEntity entity = _result;
          return entity;
        }
        finally
        {
          _cursor.close();
          // Released here, unlike in observeFirstCampaign, because this query runs only once;
          // releasing it returns it to Room's shared query pool.
          _statement.release();
        }
      }
    }
    , $completion);
  }

  @Override
  public Object insert(final CampaignEntity campaign, Continuation<? super Unit> $completion)
  {
	  // true makes Room run the callable in its transaction context rather than as a plain read.
	  return (CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
      public Unit call()
        throws Exception
      {
    	  // The explicit transaction makes the insert commit as a whole: if insert throws,
    	  // setTransactionSuccessful is skipped and endTransaction rolls back.
    	  CampaignDaoImpl.this.__db.beginTransaction();
        try
        {
          CampaignDaoImpl.this.__insertionAdapterOfCampaignEntity.insert(campaign);
          CampaignDaoImpl.this.__db.setTransactionSuccessful();
          // Unit.INSTANCE is the no-value result the Kotlin continuation expects.
          Unit unit = Unit.INSTANCE;
          return unit;
        }
        finally
        {
        	CampaignDaoImpl.this.__db.endTransaction();
        }
      }
    }
    , $completion));
  }
}
