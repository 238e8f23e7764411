package app.campaign3;

import work.WorkKind;

import android.database.Cursor;
import android.os.CancellationSignal;

import app.coroutine.context.d_2;

import app.util.g_2;
import app.util.h_2;

import app.work.convert.WorkTypeConverter;

import k2.j_2;
import k2.u_2;
import k2.z_2;

import o2.f_2;

import yo.i_2;
import yo.l_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every read path maps the thirteen columns the same way, so a schema change has to touch both
 * read copies and the insert binding.
 */
public final class CampaignDaoImpl
  implements CampaignDao
{
  public final u_2 __db;
  public final j_2 __insertionAdapterOfCampaignEntity;
  public final WorkTypeConverter converters = new WorkTypeConverter();

  public CampaignDaoImpl(u_2 database)
  {
   this.__db = database;
   // Bind indices 1 to 13 follow the column list in the INSERT text of b(); reordering one without
   // the other writes values into the wrong columns.
   this.__insertionAdapterOfCampaignEntity = new j_2(database, 1) {
      @Override
      public void d(f_2 statement, Object entity)
      {
        CampaignEntity value = (CampaignEntity) entity;
        statement.H(1, value.id);
        String name = value.name;
        // The name takes a separate call when it is null instead of being bound as text.
        if (name == null)
          statement.c0(2);
        else
          statement.o(2, name);
        statement.H(3, value.surveyExpirationMillis);
        statement.H(4, value.sprayExpirationMillis);
        statement.H(5, value.sampleExpirationMillis);
        statement.H(6, value.radiusBelt);
        statement.H(7, value.radiusCore);
        // work types are stored as one comma-separated column
        List<WorkKind> workType = value.workType;
        // The kinds are copied into a new list sized for the input before joining, so the entity's
        // own list is never handed to the join.
        ArrayList<WorkKind> workTypes = new ArrayList<>(i_2.H(workType, 10));
        for (WorkKind kind : workType)
          workTypes.add(kind);
        // The read side splits this column with parseCategories, so the separator here must stay
        // the one that method expects.
        statement.o(8, l_2.V(workTypes, ",", null, null, null, 62));
        // maxZoom is a byte on the entity and is read back through a byte cast, so only -128 to
        // 127 survive the round trip.
        statement.H(9, value.maxZoom);
        statement.H(10, value.smallDipCount);
        statement.H(11, value.mediumDipCount);
        statement.H(12, value.largeDipCount);
        statement.H(13, value.hugeDipCount);
      }

      @Override
      public String b()
      {
        // With OR REPLACE, a row that conflicts on a unique key is replaced instead of making the
        // insert fail.
        return "INSERT OR REPLACE INTO `Campaigns` (`id`,`name`,`surveyExpiration`,`sprayExpiration`,`sampleExpiration`,`radiusBelt`,`radiusCore`,`workType`,`maxZoom`,`smallDipCount`,`mediumDipCount`,`largeDipCount`,`hugeDipCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
  }

  @Override
  public wp.f_2<CampaignEntity> observeFirstCampaign()
  {
    // Without ORDER BY, which row counts as first is left to SQLite; LIMIT 1 only caps the count.
    final z_2 _statement = z_2.g("SELECT * from Campaigns LIMIT 1", 0);
    return h_2.g(this.__db, false, new String[] { "Campaigns" }, new Callable<CampaignEntity>() {
      public CampaignEntity call()
        throws Exception
      {
        Cursor _cursor = h_2.m(CampaignDaoImpl.this.__db, _statement, false);
        try
        {
          int _cursorIndexOfId = g_2.A(_cursor, "id");
          int _cursorIndexOfName = g_2.A(_cursor, "name");
          int _cursorIndexOfSurveyExpiration = g_2.A(_cursor, "surveyExpiration");
          int _cursorIndexOfSprayExpiration = g_2.A(_cursor, "sprayExpiration");
          int _cursorIndexOfSampleExpiration = g_2.A(_cursor, "sampleExpiration");
          int _cursorIndexOfRadiusBelt = g_2.A(_cursor, "radiusBelt");
          int _cursorIndexOfRadiusCore = g_2.A(_cursor, "radiusCore");
          int _cursorIndexOfWorkType = g_2.A(_cursor, "workType");
          int _cursorIndexOfMaxZoom = g_2.A(_cursor, "maxZoom");
          int _cursorIndexOfSmallDipCount = g_2.A(_cursor, "smallDipCount");
          int _cursorIndexOfMediumDipCount = g_2.A(_cursor, "mediumDipCount");
          int _cursorIndexOfLargeDipCount = g_2.A(_cursor, "largeDipCount");
          int _cursorIndexOfHugeDipCount = g_2.A(_cursor, "hugeDipCount");
          CampaignEntity _result = null;
          // An empty table yields null rather than an entity.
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
            // parseCategories receives null for a NULL column, so the list for that case is
            // whatever it returns.
            List<WorkKind> _tmpWorkType = CampaignDaoImpl.this.converters.parseCategories(_tmp);
            // Narrowing to byte wraps larger values, for example 200 comes back as -56.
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
          // The cursor is closed after every run, while the statement outlives it for later
          // emissions.
          _cursor.close();
        }
      }

      // the query is reused on every emission, so it is only released with the callable
      protected void finalize()
      {
        _statement.B();
      }
    });
  }

  @Override
  public Object getCampaign(d_2<? super CampaignEntity> $completion)
  {
    // There is no LIMIT here, but only the first row is mapped; any further rows are ignored.
    final z_2 _statement = z_2.g("SELECT * from Campaigns", 0);
    CancellationSignal _cancellationSignal = new CancellationSignal();
    return h_2.k(this.__db, false, _cancellationSignal, new Callable<CampaignEntity>() {
      public CampaignEntity call()
        throws Exception
      {
        Cursor _cursor = h_2.m(CampaignDaoImpl.this.__db, _statement, false);
        try
        {
          int _cursorIndexOfId = g_2.A(_cursor, "id");
          int _cursorIndexOfName = g_2.A(_cursor, "name");
          int _cursorIndexOfSurveyExpiration = g_2.A(_cursor, "surveyExpiration");
          int _cursorIndexOfSprayExpiration = g_2.A(_cursor, "sprayExpiration");
          int _cursorIndexOfSampleExpiration = g_2.A(_cursor, "sampleExpiration");
          int _cursorIndexOfRadiusBelt = g_2.A(_cursor, "radiusBelt");
          int _cursorIndexOfRadiusCore = g_2.A(_cursor, "radiusCore");
          int _cursorIndexOfWorkType = g_2.A(_cursor, "workType");
          int _cursorIndexOfMaxZoom = g_2.A(_cursor, "maxZoom");
          int _cursorIndexOfSmallDipCount = g_2.A(_cursor, "smallDipCount");
          int _cursorIndexOfMediumDipCount = g_2.A(_cursor, "mediumDipCount");
          int _cursorIndexOfLargeDipCount = g_2.A(_cursor, "largeDipCount");
          int _cursorIndexOfHugeDipCount = g_2.A(_cursor, "hugeDipCount");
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
          // This statement serves a single call, so it is released right after the cursor, unlike
          // the observed query.
          _cursor.close();
          _statement.B();
        }
      }
    }
    , $completion);
  }

  @Override
  public Object insert(final CampaignEntity campaign, d_2<? super xo.j_2> $completion)
  {
	  return (h_2.j(this.__db, new Callable<xo.j_2>() {
      public xo.j_2 call()
        throws Exception
      {
    	  // o() is in the finally block so it runs even when the insert throws; s() is reached
    	  // only after the insert returned normally.
    	  CampaignDaoImpl.this.__db.c();
        try
        {
          CampaignDaoImpl.this.__insertionAdapterOfCampaignEntity.f(campaign);
          CampaignDaoImpl.this.__db.s();
          xo.j_2 unit = xo.j_2.a;
          return unit;
        }
        finally
        {
        	CampaignDaoImpl.this.__db.o();
        }
      }
    }
    , $completion));
  }
}
