package app.database;

import I0.j_2;

import entity.GeminiWaitTime;

import Q7.F_2;

import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class GeminiWaitTimeDaoImpl implements GeminiWaitTimeDao {
  private final I0.C_2 __db;

  private final j_2<GeminiWaitTime> __insertionAdapterOfGeminiWaitTime;

  public GeminiWaitTimeDaoImpl(final I0.C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeminiWaitTime = new j_2<GeminiWaitTime>() {
      @Override
      protected String b() {
        // OR REPLACE: a nonzero id that already exists overwrites that row; zero becomes NULL and
        // gets a fresh rowid.
        return "INSERT OR REPLACE INTO `gemini_wait_time` (`_id`,`_from`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final GeminiWaitTime entity) {
        statement.k(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.getFrom());
        }
        // time is a primitive and is always bound, never NULL.
        statement.k(3, entity.getTime());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public j7.a_2 deleteAll() {
    return P0.a_2.a(__db, false, true, (_connection) -> {
      final String _sql = "delete from gemini_wait_time";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        // A delete gives no rows, so stepping once runs it completely.
        _stmt.g1();
      } finally {
        _stmt.close();
      }
      return F_2.a;
    });
  }

  @Override
  public List<GeminiWaitTime> getAll() {
    return R0.b_2.d(__db, true, false, (_connection) -> {
      final String _sql = "select * from gemini_wait_time";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        final int _cursorIndexOfId = m_2.d(_stmt, "_id");
        final int _cursorIndexOfFrom = m_2.d(_stmt, "_from");
        final int _cursorIndexOfTime = m_2.d(_stmt, "time");
        final List<GeminiWaitTime> _result = new ArrayList<GeminiWaitTime>();
        while (_stmt.g1()) {
          final GeminiWaitTime _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpFrom;
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.x0(_cursorIndexOfFrom);
          }
          final long _tmpTime;
          // A NULL time column reads back as 0 because the field is a long.
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          _item = new GeminiWaitTime();
          _item.setId(_tmpId);
          _item.setFrom(_tmpFrom);
          _item.setTime(_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
