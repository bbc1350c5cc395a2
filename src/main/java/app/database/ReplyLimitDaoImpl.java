/*
 * Room-backed access to the reply_limit table, where each Contact2 row records a sender in _from,
 * a time and a reply_type. Rows are added one at a time. countByFromAndType and
 * deleteByFromAndType act on a single sender and type. getPagingSource and countExceeded group
 * rows by sender and keep only senders that have at least count rows of the given type. All
 * statements run on the shared RoomDatabase in __db, with writes inside a transaction and reads
 * read-only.
 */
package app.database;

import kotlin.coroutines.Continuation;

import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import entity.Contact2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReplyLimitDaoImpl implements ReplyLimitDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Contact2> __insertionAdapterOfContact2;

  public ReplyLimitDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact2 = new EntityInsertAdapter<Contact2>() {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns the _id; a conflicting row aborts
        // the insert instead of replacing the existing one.
        return "INSERT OR ABORT INTO `reply_limit` (`_id`,`_from`,`time`,`reply_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final Contact2 entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        statement.bindLong(3, entity.getTime());
        // time and reply_type are primitives and are always bound as integers.
        statement.bindLong(4, entity.getReplyType());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final Contact2 contact2) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfContact2.insert(_connection, contact2);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable deleteByFromAndType(final String from, final int type) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // Removes every row for that sender and type; a null from binds NULL, and _from=NULL is
      // never true in SQL, so in that case nothing is deleted.
      final String _sql = "delete from reply_limit where _from=? and reply_type=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (from == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, from);
        }
        _argIndex = 2;
        _stmt.bindLong(_argIndex, type);
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<Integer> countByFromAndType(final String from, final Integer type) {
    // A read-only query that runs when the Single is subscribed.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final String _sql = "select count(_id) from reply_limit where _from=? and reply_type=?";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (from == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, from);
        }
        _argIndex = 2;
        // The type is boxed, so a null type is bound as NULL; like a null from, it matches no row
        // and gives a count of 0.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, type.intValue());
        }
        final Integer _result;
        // count(_id) always yields one row, so the result is 0 rather than null when nothing
        // matches.
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PagingSource<Integer, Contact2> getPagingSource(final int type, final int count) {
    // Grouping by _from yields one row per sender, and SQLite fills the other selected columns
    // from one row of that group. For type 1 and count 3, a sender with three rows of type 1
    // appears once, while a sender with only two such rows is left out.
    final String _sql = "select * from reply_limit where reply_type=? group by _from having count(*) >= ?";
    // Binds the reply type and the minimum count whenever the query is prepared
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql, new Function1<SQLiteStatement, Unit>() {
      @Override
      public Unit invoke(final SQLiteStatement _stmt) {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        return Unit.INSTANCE;
      }
    });
    // Passing the table name makes the source reload whenever reply_limit changes.
    return new LimitOffsetPagingSource<Contact2>(_rawQuery, __db, "reply_limit") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends Contact2>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Applies the page query's bindings, which carry the type and count bound above, to the
          // newly prepared statement.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
            final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _cursorIndexOfReplyType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_type");
            final List<Contact2> _result = new ArrayList<Contact2>();
            while (_stmt.step()) {
              final Contact2 _item;
              _item = new Contact2();
              _item.setId((int) (_stmt.getLong(_cursorIndexOfId)));
              final String _tmpFrom;
              if (_stmt.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
              }
              _item.setFrom(_tmpFrom);
              _item.setTime(_stmt.getLong(_cursorIndexOfTime));
              _item.setReplyType((int) (_stmt.getLong(_cursorIndexOfReplyType)));
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, continuation);
      }
    };
  }

  @Override
  public Single<Integer> countExceeded(final int type, final int count) {
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      // LIMIT 1 stops at the first sender that qualifies, so the result is 1 if any sender has at
      // least count rows of this type. For type 2 and count 5, one sender with five such rows is
      // enough to give 1.
      final String _sql = "SELECT 1 FROM reply_limit WHERE reply_type=? GROUP BY _from HAVING count(*) >= ? LIMIT 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, type);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, count);
        final Integer _result;
        if (_stmt.step()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          // When no sender qualifies, the statement returns no row, so the lambda returns null
          // instead of 0.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
