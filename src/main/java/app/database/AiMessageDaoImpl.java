/*
 * Maps AiMessage objects to rows of the ai_messages table and back. Writes are exposed as RxJava
 * Completables, reads as Singles, the row count as a live Observable, and there is also a blocking
 * list and a paging source. The constructor builds three reusable statement adapters for insert,
 * update and delete, and they share the RoomDatabase handle. Every write runs on a connection
 * inside a transaction. Rows are split by the _from column: getAll, getKeys, the paging source,
 * the count and clearHistory touch only text_prompt rows, getMessagesBetween filters by values the
 * caller passes, and deleteAll removes the rest.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.paging.PagingSource;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import model.AiMessage;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings(value = {"unchecked"})
public final class AiMessageDaoImpl implements ReplyDao {
  // Database handle that every method runs its work through; the paging source also uses it to
  // watch ai_messages for changes.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by both insert and insertAll; it binds all six
  // columns of a message.
  private final EntityInsertAdapter<AiMessage> __insertionAdapterOfAiMessage;

  // Used by delete; it matches rows only by _id, so the other fields of the passed message play no
  // part.
  private final EntityDeleteOrUpdateAdapter<AiMessage> __deletionAdapterOfAiMessage;

  // Used by update; it binds _id twice, once as the new value and once as the WHERE key, so the
  // key of a row never changes.
  private final EntityDeleteOrUpdateAdapter<AiMessage> __updateAdapterOfAiMessage;

  public AiMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiMessage = new EntityInsertAdapter<AiMessage>() {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a message whose id is 0 is inserted without an
        // explicit key instead of with key 0. ABORT makes a key or constraint clash fail the
        // statement, and that failure reaches the subscriber as an error.
        return "INSERT OR ABORT INTO `ai_messages` (`_id`,`_from`,`role`,`message`,`ai_model`,`time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AiMessage entity) {
        // Binding positions must match the column list in createQuery: 1 _id, 2 _from, 3 role, 4
        // message, 5 ai_model, 6 time.
        statement.bindLong(1, entity.getId());
        // A null string is bound as SQL NULL; the read paths turn NULL back into null on the
        // entity.
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        if (entity.getRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRole());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessage());
        }
        if (entity.getAiModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAiModel());
        }
        statement.bindLong(6, entity.getTime());
      }
    };
    this.__deletionAdapterOfAiMessage = new EntityDeleteOrUpdateAdapter<AiMessage>() {
      @NonNull
      @Override
      protected String createQuery() {
        return "DELETE FROM `ai_messages` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AiMessage entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfAiMessage = new EntityDeleteOrUpdateAdapter<AiMessage>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Example: a message with id 7 binds 7 at position 1 and again at position 7, which
        // rewrites every column of row 7. If no row 7 exists, nothing changes and no error is
        // raised.
        return "UPDATE OR ABORT `ai_messages` SET `_id` = ?,`_from` = ?,`role` = ?,`message` = ?,`ai_model` = ?,`time` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AiMessage entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        if (entity.getRole() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getRole());
        }
        if (entity.getMessage() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getMessage());
        }
        if (entity.getAiModel() == null) {
          statement.bindNull(5);
        } else {
          statement.bindText(5, entity.getAiModel());
        }
        statement.bindLong(6, entity.getTime());
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final AiMessage message) {
    // The flags mean not read-only and inside a transaction. The insert runs when the Completable
    // is subscribed, not when this method returns.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfAiMessage.insert(_connection, message);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable insertAll(final List<AiMessage> messages) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // All rows go in one transaction, so if any insert aborts, the whole batch is rolled back
      // and none are kept. An empty list writes nothing and completes.
      __insertionAdapterOfAiMessage.insert(_connection, messages);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<AiMessage>> getMessagesBetween(final String from, final String aiModel,
      final int limit) {
    // The inner query keeps the newest limit rows by _id and the outer query puts them back in
    // ascending order. Example: matching ids 3, 5, 8 and 9 with limit 2 give inner 9, 8 and result
    // 8, 9. A NULL from or aiModel never equals anything and yields an empty list. Limit 0 also
    // yields an empty list, and a negative limit lifts the cap in SQLite.
    final String _sql = "select * from (select * from ai_messages where _from=? and ai_model=? order by _id desc limit ?) order by _id asc";
    // Read-only and outside a transaction; the query runs again on each subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Placeholder positions follow the order of ? in _sql: _from, then ai_model, then limit.
        int _argIndex = 1;
        if (from == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, from);
        }
        _argIndex = 2;
        if (aiModel == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, aiModel);
        }
        _argIndex = 3;
        _stmt.bindLong(_argIndex, limit);
        // Column positions are looked up by name because select * fixes no order in this code; a
        // missing column throws before any row is read.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfAiModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ai_model");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<AiMessage> _result = new ArrayList<AiMessage>();
        // Each step advances one row, and a fresh AiMessage is filled through setters for each
        // one.
        while (_stmt.step()) {
          final AiMessage _item = new AiMessage();
          final int _tmpId;
          // _id is read as a 64-bit value and narrowed to the int that AiMessage holds.
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final String _tmpFrom;
          // Each text column is checked for NULL first, so the entity keeps null wherever the row
          // has NULL.
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
          }
          _item.setFrom(_tmpFrom);
          final String _tmpRole;
          if (_stmt.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _stmt.getText(_cursorIndexOfRole);
          }
          _item.setRole(_tmpRole);
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          _item.setMessage(_tmpMessage);
          final String _tmpAiModel;
          if (_stmt.isNull(_cursorIndexOfAiModel)) {
            _tmpAiModel = null;
          } else {
            _tmpAiModel = _stmt.getText(_cursorIndexOfAiModel);
          }
          _item.setAiModel(_tmpAiModel);
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          _item.setTime(_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        // Closing in finally releases the prepared statement even when a column lookup or a step
        // throws.
        _stmt.close();
      }
    });
  }

  @Override
  public Single<List<AiMessage>> getAll() {
    // There is no ORDER BY, so no row order is guaranteed; callers that need chronological order
    // sort by time or _id themselves.
    final String _sql = "select * from ai_messages where _from='text_prompt'";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfAiModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ai_model");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<AiMessage> _result = new ArrayList<AiMessage>();
        while (_stmt.step()) {
          final AiMessage _item = new AiMessage();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final String _tmpFrom;
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
          }
          _item.setFrom(_tmpFrom);
          final String _tmpRole;
          if (_stmt.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _stmt.getText(_cursorIndexOfRole);
          }
          _item.setRole(_tmpRole);
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
          }
          _item.setMessage(_tmpMessage);
          final String _tmpAiModel;
          if (_stmt.isNull(_cursorIndexOfAiModel)) {
            _tmpAiModel = null;
          } else {
            _tmpAiModel = _stmt.getText(_cursorIndexOfAiModel);
          }
          _item.setAiModel(_tmpAiModel);
          final long _tmpTime;
          _tmpTime = _stmt.getLong(_cursorIndexOfTime);
          _item.setTime(_tmpTime);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public List<String> getKeys() {
    final String _sql = "select message from ai_messages where _from='text_prompt'";
    // Unlike the other reads, this runs synchronously on the calling thread and returns the list
    // directly.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          final String _item;
          // Column 0 is message, the only selected column; NULL messages show up as null entries
          // in the list.
          if (_stmt.isNull(0)) {
            _item = null;
          } else {
            _item = _stmt.getText(0);
          }
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PagingSource<Integer, AiMessage> getPagingSource() {
    // LimitOffsetPagingSource adds LIMIT and OFFSET to this query for each page and invalidates
    // itself when ai_messages changes. With no ORDER BY, page boundaries rest on SQLite's default
    // row order.
    final String _sql = "select * from ai_messages where _from='text_prompt'";
    final RoomRawQuery _statement = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<AiMessage>(_statement, __db, "ai_messages") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery _statement2, final int _limit,
          @NonNull final Continuation<? super List<? extends AiMessage>> continuation) {
        // The statement passed in already carries the LIMIT and OFFSET for the page, so _limit is
        // not read here. The work runs as a suspending read tied to continuation.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_statement2.getSql());
          // Applies any bindings the query carries before the try block; this query has no
          // placeholders.
          _statement2.getBindingFunction().invoke(_stmt);
          try {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
            final int _cursorIndexOfRole = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
            final int _cursorIndexOfAiModel = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "ai_model");
            final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final List<AiMessage> _result = new ArrayList<AiMessage>();
            while (_stmt.step()) {
              final AiMessage _item = new AiMessage();
              final int _tmpId;
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
              _item.setId(_tmpId);
              final String _tmpFrom;
              if (_stmt.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _stmt.getText(_cursorIndexOfFrom);
              }
              _item.setFrom(_tmpFrom);
              final String _tmpRole;
              if (_stmt.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _stmt.getText(_cursorIndexOfRole);
              }
              _item.setRole(_tmpRole);
              final String _tmpMessage;
              if (_stmt.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _stmt.getText(_cursorIndexOfMessage);
              }
              _item.setMessage(_tmpMessage);
              final String _tmpAiModel;
              if (_stmt.isNull(_cursorIndexOfAiModel)) {
                _tmpAiModel = null;
              } else {
                _tmpAiModel = _stmt.getText(_cursorIndexOfAiModel);
              }
              _item.setAiModel(_tmpAiModel);
              final long _tmpTime;
              _tmpTime = _stmt.getLong(_cursorIndexOfTime);
              _item.setTime(_tmpTime);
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
  public Completable clearHistory() {
    // Only text_prompt rows are removed. deleteAll removes the others.
    final String _sql = "delete from ai_messages where _from='text_prompt'";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // A single step executes the DELETE; it returns no rows.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Observable<Integer> observeCount() {
    // count(_id) always yields exactly one row, so the null branches below are not reached by this
    // query. An empty match gives 0.
    final String _sql = "select count(_id) from ai_messages where _from='text_prompt'";
    // false means no transaction. The table list makes the Observable rerun the count and emit
    // again after any write to ai_messages, including writes to rows that are not text_prompt.
    return RxRoom.createObservable(__db, false, new String[] {
      "ai_messages"}, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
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
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable update(final AiMessage message) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handle returns the number of changed rows, which is dropped here, so updating a row that
      // does not exist still completes normally.
      __updateAdapterOfAiMessage.handle(_connection, message);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable delete(final AiMessage message) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // As with update, deleting a message that has no stored row completes without an error.
      __deletionAdapterOfAiMessage.handle(_connection, message);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable deleteAll() {
    // != never matches a NULL _from, so rows whose _from is NULL are removed neither by this nor
    // by clearHistory.
    final String _sql = "delete from ai_messages where _from !='text_prompt'";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are listed because every AiMessage field is stored as a text or integer
    // column.
    return Collections.emptyList();
  }
}
