/*
 * Room-backed access to the gemini_messages table, mapping each row's _id, _from, message and role
 * columns to and from GeminiMessage objects. Every query runs on the shared RoomDatabase held in
 * __db. Paging and the observed count see only rows whose _from is 'text_prompt'. deleteAll
 * removes the rows whose _from is something else, and getAll reads every row. The row mapping is
 * written out twice, in convertRows and in getAll, and both must use the same column names as the
 * insert SQL.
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
import io.reactivex.rxjava3.core.Observable;
import kotlin.Unit;

import entity.GeminiMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class GeminiMessageDaoImpl implements MessageLogDao {
  // Database on which every statement in this class is prepared; the paging source and the count
  // observable also watch gemini_messages through it for changes.
  private final RoomDatabase __db;

  // Writes one GeminiMessage; because of INSERT OR ABORT, a row that conflicts with an existing
  // one makes the insert fail instead of overwriting it.
  private final EntityInsertAdapter<GeminiMessage> __insertionAdapterOfGeminiMessage;

  public GeminiMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeminiMessage = new EntityInsertAdapter<GeminiMessage>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while any other
        // id is stored as given: id 0 gets the next free id, but id 7 is written as 7.
        return "INSERT OR ABORT INTO `gemini_messages` (`_id`,`_from`,`message`,`role`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final GeminiMessage entity) {
        // Parameter indexes 1 to 4 follow the column order in createQuery; the null checks below
        // bind SQL NULL for missing strings instead of passing null to bindText.
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getMessage());
        }
        if (entity.getRole() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getRole());
        }
      }
    };
  }

  // No type converters are needed because every mapped column is an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public PagingSource<Integer, GeminiMessage> getPagingSource() {
    // The paging source adds its own LIMIT and OFFSET to this query for each page; with no ORDER
    // BY, row order across pages is whatever SQLite returns.
    final String _sql = "select * from gemini_messages where _from='text_prompt'";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    // Passing the table name lets the source be invalidated and reloaded whenever gemini_messages
    // changes.
    return new LimitOffsetPagingSource<GeminiMessage>(_rawQuery, __db, "gemini_messages") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends GeminiMessage>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          // Applies the page query's bindings to the freshly prepared statement before it is
          // stepped.
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            // Columns are looked up by name, so a column missing from the result throws here
            // instead of reading the wrong field.
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
            final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
            final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            final List<GeminiMessage> _result = new ArrayList<GeminiMessage>();
            while (_stmt.step()) {
              final GeminiMessage _item;
              final int _tmpId;
              // The stored id is narrowed from long to int; a value above Integer.MAX_VALUE would
              // wrap, so 2147483648 reads back as -2147483648.
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
              final String _tmpFrom;
              if (_stmt.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
              }
              final String _tmpMessage;
              if (_stmt.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
              }
              final String _tmpRole;
              if (_stmt.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _stmt.getText(_cursorIndexOfRole);
              }
              _item = new GeminiMessage();
              _item.setId(_tmpId);
              _item.setFrom(_tmpFrom);
              _item.setMessage(_tmpMessage);
              _item.setRole(_tmpRole);
              _result.add(_item);
            }
            return _result;
          } finally {
            // Closing in finally releases the statement even when a column read throws.
            _stmt.close();
          }
        }, continuation);
      }
    };
  }

  @Override
  public Completable deleteAll() {
    // The delete runs as a write inside a transaction only once the returned Completable is
    // subscribed, not when this method is called.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // Keeps every 'text_prompt' row; rows whose _from is NULL also stay, because NULL !=
      // 'text_prompt' is not true in SQL.
      final String _sql = "delete from gemini_messages where _from != 'text_prompt'";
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
  public Observable<Integer> observeCount() {
    // Re-runs the count and emits a new value each time gemini_messages is written.
    return RxRoom.createObservable(__db, false, new String[] {"gemini_messages"}, (_connection) -> {
      final String _sql = "select count(_id) from gemini_messages where _from='text_prompt'";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // An aggregate count always yields exactly one row, so with no matching rows the result is
        // 0, not null.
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
  public List<GeminiMessage> getAll() {
    // Runs synchronously on the calling thread as a read-only query, unlike the reactive methods
    // above.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Unlike the paging query, this one applies no _from filter.
      final String _sql = "select * from gemini_messages";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final List<GeminiMessage> _result = new ArrayList<GeminiMessage>();
        while (_stmt.step()) {
          final GeminiMessage _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpFrom;
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
          }
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          final String _tmpRole;
          if (_stmt.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _stmt.getText(_cursorIndexOfRole);
          }
          _item = new GeminiMessage();
          _item.setId(_tmpId);
          _item.setFrom(_tmpFrom);
          _item.setMessage(_tmpMessage);
          _item.setRole(_tmpRole);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
