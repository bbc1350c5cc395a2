/*
 * Maps CustomReply objects to rows of the custom_reply table and back. Writes are exposed as
 * RxJava Completables, counts as an Observable and a Single, and filtered lookups as Maybes; there
 * is also a blocking full list and two paging sources. The constructor builds three reusable
 * adapters for insert, update and delete around the shared RoomDatabase handle, and every write
 * runs inside a transaction. All the readers build a CustomReply the same way: they look up column
 * positions by name, copy text columns with NULL kept as null, and narrow the integer columns _id,
 * match_options and email_alert to int.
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

import app.model.CustomReply;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings(value = {"unchecked"})
public final class CustomReplyDaoImpl implements ReplyTemplateDao {
  // Database handle used by every method; the paging sources also use it to track changes to
  // custom_reply.
  private final RoomDatabase __db;

  // Created once and shared by insert and insertAll.
  private final EntityInsertAdapter<CustomReply> __insertionAdapterOfCustomReply;

  // Used by delete; only _id takes part in matching.
  private final EntityDeleteOrUpdateAdapter<CustomReply> __deletionAdapterOfCustomReply;

  // Used by update; it binds _id both as the new value and as the WHERE key.
  private final EntityDeleteOrUpdateAdapter<CustomReply> __updateAdapterOfCustomReply;

  public CustomReplyDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomReply = new EntityInsertAdapter<CustomReply>() {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so such a reply is inserted without an explicit key.
        // ABORT turns a key or constraint clash into an error for the subscriber.
        return "INSERT OR ABORT INTO `custom_reply` (`_id`,`incoming_message`,`reply_message`,`incoming_key`,`match_options`,`email_alert`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomReply entity) {
        // Binding positions must match the column list: 1 _id, 2 incoming_message, 3
        // reply_message, 4 incoming_key, 5 match_options, 6 email_alert.
        statement.bindLong(1, entity.getId());
        // A null text field is bound as SQL NULL and is read back as null.
        if (entity.getIncomingMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIncomingMessage());
        }
        if (entity.getReplyMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplyMessage());
        }
        if (entity.getIncomingKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIncomingKey());
        }
        // match_options and email_alert are bound directly as integers, with no null check.
        statement.bindLong(5, entity.getMatchOptions());
        statement.bindLong(6, entity.getEmailAlert());
      }
    };
    this.__deletionAdapterOfCustomReply = new EntityDeleteOrUpdateAdapter<CustomReply>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Only the key is bound, so any CustomReply carrying the right id deletes that row.
        return "DELETE FROM `custom_reply` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomReply entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfCustomReply = new EntityDeleteOrUpdateAdapter<CustomReply>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Example: a reply with id 12 binds 12 at positions 1 and 7, which rewrites all columns of
        // row 12. If row 12 is absent, nothing changes and no error follows.
        return "UPDATE OR ABORT `custom_reply` SET `_id` = ?,`incoming_message` = ?,`reply_message` = ?,`incoming_key` = ?,`match_options` = ?,`email_alert` = ? WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final CustomReply entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getIncomingMessage() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getIncomingMessage());
        }
        if (entity.getReplyMessage() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getReplyMessage());
        }
        if (entity.getIncomingKey() == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.getIncomingKey());
        }
        statement.bindLong(5, entity.getMatchOptions());
        statement.bindLong(6, entity.getEmailAlert());
        // Position 7 is the WHERE key, taken from the same entity's id, so _id is rewritten with
        // its own value.
        statement.bindLong(7, entity.getId());
      }
    };
  }

  @Override
  public Completable insert(final CustomReply reply) {
    // Not read-only and inside a transaction; the insert runs only when the Completable is
    // subscribed.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfCustomReply.insert(_connection, reply);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable insertAll(final List<CustomReply> replies) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // One transaction covers the whole list, so an aborted row rolls back every row before it.
      // An empty list completes without writing.
      __insertionAdapterOfCustomReply.insert(_connection, replies);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable update(final CustomReply reply) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // The changed-row count returned by handle is dropped, so a reply with no stored row
      // completes normally.
      __updateAdapterOfCustomReply.handle(_connection, reply);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable delete(final CustomReply reply) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // Same as update: deleting a reply that is not stored completes without an error.
      __deletionAdapterOfCustomReply.handle(_connection, reply);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable deleteAll() {
    // No filter, so every row is removed. Because the table changes, observeCount emits again and
    // open paging sources reload.
    final String _sql = "delete from custom_reply";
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

  @Override
  public Observable<Integer> observeCount() {
    // count(_id) always yields exactly one row, so the null branches are not reached for this
    // query. An empty table gives 0.
    final String _sql = "select count(_id) from custom_reply";
    // false means no transaction. Naming custom_reply makes the count rerun and emit after every
    // write to that table.
    return RxRoom.createObservable(__db, false, new String[] {
      "custom_reply"}, (_connection) -> {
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
  public PagingSource<Integer, CustomReply> getPagingSource() {
    // Newest first by _id. LimitOffsetPagingSource appends LIMIT and OFFSET per load, so a load at
    // offset 20 of size 20 returns the 21st to 40th newest rows; it invalidates when custom_reply
    // changes.
    final String _sql = "select * from custom_reply order by _id desc";
    final RoomRawQuery _statement = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<CustomReply>(_statement, __db, "custom_reply") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery _statement2, final int _limit,
          @NonNull final Continuation<? super List<? extends CustomReply>> continuation) {
        // The statement already holds the LIMIT and OFFSET for the page, so _limit goes unused,
        // and the read runs as a suspending call resumed through continuation.
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_statement2.getSql());
          // Applies the query's bindings before reading; this query has no placeholders.
          _statement2.getBindingFunction().invoke(_stmt);
          try {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfIncomingMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_message");
            final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
            final int _cursorIndexOfIncomingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_key");
            final int _cursorIndexOfMatchOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "match_options");
            final int _cursorIndexOfEmailAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_alert");
            final List<CustomReply> _result = new ArrayList<CustomReply>();
            while (_stmt.step()) {
              final CustomReply _item = new CustomReply();
              final int _tmpId;
              // _id is read as 64 bits and narrowed to int for the entity.
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
              _item.setId(_tmpId);
              final String _tmpIncomingMessage;
              // Text columns go through a NULL check so that a NULL column stays null on the
              // entity.
              if (_stmt.isNull(_cursorIndexOfIncomingMessage)) {
                _tmpIncomingMessage = null;
              } else {
                _tmpIncomingMessage = _stmt.getText(_cursorIndexOfIncomingMessage);
              }
              _item.setIncomingMessage(_tmpIncomingMessage);
              final String _tmpReplyMessage;
              if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
                _tmpReplyMessage = null;
              } else {
                _tmpReplyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
              }
              _item.setReplyMessage(_tmpReplyMessage);
              final String _tmpIncomingKey;
              if (_stmt.isNull(_cursorIndexOfIncomingKey)) {
                _tmpIncomingKey = null;
              } else {
                _tmpIncomingKey = _stmt.getText(_cursorIndexOfIncomingKey);
              }
              _item.setIncomingKey(_tmpIncomingKey);
              final int _tmpMatchOptions;
              // match_options and email_alert are read without a NULL check and narrowed to int.
              _tmpMatchOptions = (int) (_stmt.getLong(_cursorIndexOfMatchOptions));
              _item.setMatchOptions(_tmpMatchOptions);
              final int _tmpEmailAlert;
              _tmpEmailAlert = (int) (_stmt.getLong(_cursorIndexOfEmailAlert));
              _item.setEmailAlert(_tmpEmailAlert);
              _result.add(_item);
            }
            return _result;
          } finally {
            // finally closes the statement whether the loop ends or a read throws.
            _stmt.close();
          }
        }, continuation);
      }
    };
  }

  @Override
  public List<CustomReply> getAll() {
    // There is no ORDER BY here, unlike the paging queries, so the row order is not fixed.
    final String _sql = "select * from custom_reply";
    // Runs synchronously on the calling thread and returns the complete list, which is empty when
    // the table has no rows.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfIncomingMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_message");
        final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
        final int _cursorIndexOfIncomingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_key");
        final int _cursorIndexOfMatchOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "match_options");
        final int _cursorIndexOfEmailAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_alert");
        final List<CustomReply> _result = new ArrayList<CustomReply>();
        while (_stmt.step()) {
          final CustomReply _item = new CustomReply();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final String _tmpIncomingMessage;
          if (_stmt.isNull(_cursorIndexOfIncomingMessage)) {
            _tmpIncomingMessage = null;
          } else {
            _tmpIncomingMessage = _stmt.getText(_cursorIndexOfIncomingMessage);
          }
          _item.setIncomingMessage(_tmpIncomingMessage);
          final String _tmpReplyMessage;
          if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
            _tmpReplyMessage = null;
          } else {
            _tmpReplyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
          }
          _item.setReplyMessage(_tmpReplyMessage);
          final String _tmpIncomingKey;
          if (_stmt.isNull(_cursorIndexOfIncomingKey)) {
            _tmpIncomingKey = null;
          } else {
            _tmpIncomingKey = _stmt.getText(_cursorIndexOfIncomingKey);
          }
          _item.setIncomingKey(_tmpIncomingKey);
          final int _tmpMatchOptions;
          _tmpMatchOptions = (int) (_stmt.getLong(_cursorIndexOfMatchOptions));
          _item.setMatchOptions(_tmpMatchOptions);
          final int _tmpEmailAlert;
          _tmpEmailAlert = (int) (_stmt.getLong(_cursorIndexOfEmailAlert));
          _item.setEmailAlert(_tmpEmailAlert);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public PagingSource<Integer, CustomReply> getPagingSourceFor(final String searchQuery) {
    // The search text is bound unchanged to both LIKE placeholders, so a caller adds % itself for
    // a substring match. For example, 'hi' matches only a field equal to hi with ASCII case
    // ignored, while '%hi%' matches any field that contains it. A row matches if either column
    // matches, and a null query binds NULL, which matches no row.
    final String _sql = "select * from custom_reply where incoming_message like ? or reply_message like ? order by _id desc";
    // The binding function is stored in the RoomRawQuery and replayed for every page load, so each
    // page is filtered by the same search text.
    final RoomRawQuery _statement = new RoomRawQuery(_sql,new Function1<SQLiteStatement, Unit>() {
        @Override
        public Unit invoke(SQLiteStatement _stmt) {
          // keyword is reread from searchQuery before each bind, so both positions get the same
          // value.
          String keyword = searchQuery;
          int _argIndex = 1;
          if (keyword == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, keyword);
          }
          _argIndex = 2;
          keyword = searchQuery;
          if (keyword == null) {
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindText(_argIndex, keyword);
          }
          return Unit.INSTANCE;
        }
      });
    // Watches custom_reply, so any write to that table invalidates the search results and reloads
    // the pages.
    return new LimitOffsetPagingSource<CustomReply>(_statement, __db, "custom_reply") {
      @Override
      @NonNull
      protected Object convertRows(@NonNull final RoomRawQuery _statement2, final int _limit,
          @NonNull final Continuation<? super List<? extends CustomReply>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(_statement2.getSql());
          // Replays the two LIKE bindings stored at construction on this page's statement before
          // any rows are read.
          _statement2.getBindingFunction().invoke(_stmt);
          try {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
            final int _cursorIndexOfIncomingMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_message");
            final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
            final int _cursorIndexOfIncomingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_key");
            final int _cursorIndexOfMatchOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "match_options");
            final int _cursorIndexOfEmailAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_alert");
            final List<CustomReply> _result = new ArrayList<CustomReply>();
            while (_stmt.step()) {
              final CustomReply _item = new CustomReply();
              final int _tmpId;
              // _id is narrowed from 64 bits to int.
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
              _item.setId(_tmpId);
              final String _tmpIncomingMessage;
              if (_stmt.isNull(_cursorIndexOfIncomingMessage)) {
                _tmpIncomingMessage = null;
              } else {
                _tmpIncomingMessage = _stmt.getText(_cursorIndexOfIncomingMessage);
              }
              _item.setIncomingMessage(_tmpIncomingMessage);
              final String _tmpReplyMessage;
              if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
                _tmpReplyMessage = null;
              } else {
                _tmpReplyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
              }
              _item.setReplyMessage(_tmpReplyMessage);
              final String _tmpIncomingKey;
              if (_stmt.isNull(_cursorIndexOfIncomingKey)) {
                _tmpIncomingKey = null;
              } else {
                _tmpIncomingKey = _stmt.getText(_cursorIndexOfIncomingKey);
              }
              _item.setIncomingKey(_tmpIncomingKey);
              final int _tmpMatchOptions;
              // match_options and email_alert are read without a NULL check and narrowed to int.
              _tmpMatchOptions = (int) (_stmt.getLong(_cursorIndexOfMatchOptions));
              _item.setMatchOptions(_tmpMatchOptions);
              final int _tmpEmailAlert;
              _tmpEmailAlert = (int) (_stmt.getLong(_cursorIndexOfEmailAlert));
              _item.setEmailAlert(_tmpEmailAlert);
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
  public Single<Integer> getCount() {
    // The same count as observeCount, but it is read once per subscription and is not emitted
    // again after later changes.
    final String _sql = "select count(_id) from custom_reply";
    // Read-only and outside a transaction; the count runs on each subscription.
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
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
  public Maybe<List<CustomReply>> getTop(final int options) {
    // Returns every row whose match_options equals options exactly, in no set order and with no
    // limit. When nothing matches, the Maybe emits an empty list rather than completing empty,
    // because the list is never null.
    final String _sql = "select * from custom_reply where match_options = ?";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // options is bound as an integer at the single placeholder.
        _stmt.bindLong(_argIndex, options);
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfIncomingMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_message");
        final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
        final int _cursorIndexOfIncomingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_key");
        final int _cursorIndexOfMatchOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "match_options");
        final int _cursorIndexOfEmailAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_alert");
        final List<CustomReply> _result = new ArrayList<CustomReply>();
        // Every matching row is collected; the loop stops when step reports no further row.
        while (_stmt.step()) {
          final CustomReply _item = new CustomReply();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _item.setId(_tmpId);
          final String _tmpIncomingMessage;
          if (_stmt.isNull(_cursorIndexOfIncomingMessage)) {
            _tmpIncomingMessage = null;
          } else {
            _tmpIncomingMessage = _stmt.getText(_cursorIndexOfIncomingMessage);
          }
          _item.setIncomingMessage(_tmpIncomingMessage);
          final String _tmpReplyMessage;
          if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
            _tmpReplyMessage = null;
          } else {
            _tmpReplyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
          }
          _item.setReplyMessage(_tmpReplyMessage);
          final String _tmpIncomingKey;
          if (_stmt.isNull(_cursorIndexOfIncomingKey)) {
            _tmpIncomingKey = null;
          } else {
            _tmpIncomingKey = _stmt.getText(_cursorIndexOfIncomingKey);
          }
          _item.setIncomingKey(_tmpIncomingKey);
          final int _tmpMatchOptions;
          _tmpMatchOptions = (int) (_stmt.getLong(_cursorIndexOfMatchOptions));
          _item.setMatchOptions(_tmpMatchOptions);
          final int _tmpEmailAlert;
          _tmpEmailAlert = (int) (_stmt.getLong(_cursorIndexOfEmailAlert));
          _item.setEmailAlert(_tmpEmailAlert);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Maybe<CustomReply> findByName(final String incomingKey) {
    // limit 1 with no ORDER BY means that if several rows share the key, which one is returned is
    // not fixed.
    final String _sql = "select * from custom_reply where incoming_key = ? limit 1";
    return RxRoom.createMaybe(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        // A null key binds NULL, and = NULL is never true, so the Maybe completes without a value.
        if (incomingKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, incomingKey);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfIncomingMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_message");
        final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
        final int _cursorIndexOfIncomingKey = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming_key");
        final int _cursorIndexOfMatchOptions = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "match_options");
        final int _cursorIndexOfEmailAlert = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email_alert");
        final CustomReply _result;
        // Only the first row is read. With no row, _result stays null, which the Maybe reports as
        // completion without a value.
        if (_stmt.step()) {
          _result = new CustomReply();
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          _result.setId(_tmpId);
          final String _tmpIncomingMessage;
          if (_stmt.isNull(_cursorIndexOfIncomingMessage)) {
            _tmpIncomingMessage = null;
          } else {
            _tmpIncomingMessage = _stmt.getText(_cursorIndexOfIncomingMessage);
          }
          _result.setIncomingMessage(_tmpIncomingMessage);
          final String _tmpReplyMessage;
          if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
            _tmpReplyMessage = null;
          } else {
            _tmpReplyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
          }
          _result.setReplyMessage(_tmpReplyMessage);
          final String _tmpIncomingKey;
          if (_stmt.isNull(_cursorIndexOfIncomingKey)) {
            _tmpIncomingKey = null;
          } else {
            _tmpIncomingKey = _stmt.getText(_cursorIndexOfIncomingKey);
          }
          _result.setIncomingKey(_tmpIncomingKey);
          final int _tmpMatchOptions;
          _tmpMatchOptions = (int) (_stmt.getLong(_cursorIndexOfMatchOptions));
          _result.setMatchOptions(_tmpMatchOptions);
          final int _tmpEmailAlert;
          _tmpEmailAlert = (int) (_stmt.getLong(_cursorIndexOfEmailAlert));
          _result.setEmailAlert(_tmpEmailAlert);
        } else {
          _result = null;
        }
        return _result;
      } finally {
        // The statement is closed in finally on both the found and the not-found path.
        _stmt.close();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed because every CustomReply field is stored as a text or integer
    // column.
    return Collections.emptyList();
  }
}
