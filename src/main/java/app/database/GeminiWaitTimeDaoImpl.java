/*
 * Room-backed access to the gemini_wait_time table, where each row pairs a sender in _from with a
 * long time value. deleteAll clears the table asynchronously through a Completable, and getAll
 * reads every row synchronously; both run on the shared RoomDatabase in __db. The insert adapter
 * defines how a GeminiWaitTime is written.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import kotlin.Unit;

import entity.GeminiWaitTime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class GeminiWaitTimeDaoImpl implements GeminiWaitTimeDao {
  private final RoomDatabase __db;

  // Writes one GeminiWaitTime with INSERT OR REPLACE, so a row that conflicts on a unique key,
  // such as an existing _id, is deleted and replaced instead of making the insert fail.
  private final EntityInsertAdapter<GeminiWaitTime> __insertionAdapterOfGeminiWaitTime;

  public GeminiWaitTimeDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeminiWaitTime = new EntityInsertAdapter<GeminiWaitTime>() {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite picks a new _id; a non-zero id targets that
        // row and replaces it if it exists.
        return "INSERT OR REPLACE INTO `gemini_wait_time` (`_id`,`_from`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final GeminiWaitTime entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        // time is a primitive long, so it is always bound as a number and never as NULL.
        statement.bindLong(3, entity.getTime());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable deleteAll() {
    // The delete runs in a write transaction only once the returned Completable is subscribed.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "delete from gemini_wait_time";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public List<GeminiWaitTime> getAll() {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final String _sql = "select * from gemini_wait_time";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<GeminiWaitTime> _result = new ArrayList<GeminiWaitTime>();
        while (_stmt.step()) {
          final GeminiWaitTime _item;
          final int _tmpId;
          // The id is narrowed from the stored long to int, so values beyond the int range would
          // wrap.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpFrom;
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
          }
          final long _tmpTime;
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
