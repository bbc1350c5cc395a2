/*
 * Room-backed access to the notification table, where each BindingEntry row carries a name, reply
 * message, package, time and a seen flag. Writes go through Completables or a blocking update on
 * the shared RoomDatabase. Paging, the total count and the unseen count each watch the
 * notification table and reload when it changes. markAllSeen sets the flag to 1 on every row,
 * which brings the unseen count from observeUnseenCount down to zero.
 */
package app.database;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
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

import app.model.BindingEntry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationDaoImpl implements NotificationDao {
  private final RoomDatabase __db;

  // Builds the INSERT used by insert; with INSERT OR ABORT, a conflicting row makes the insert
  // fail instead of overwriting the existing one.
  private final EntityInsertAdapter<BindingEntry> __insertionAdapterOfBindingEntry;

  public NotificationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBindingEntry = new EntityInsertAdapter<BindingEntry>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) maps an id of 0 to NULL so SQLite generates the id; a new BindingEntry left
        // at id 0 is therefore stored under a fresh id.
        return "INSERT OR ABORT INTO `notification` (`id`,`name`,`reply_message`,`package`,`time`,`is_notification_seen`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final BindingEntry entity) {
        // Fields are read directly rather than through getters; indexes 1 to 6 match the column
        // list in createQuery.
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.replyMessage == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.replyMessage);
        }
        if (entity.packageName == null) {
          statement.bindNull(4);
        } else {
          statement.bindText(4, entity.packageName);
        }
        statement.bindLong(5, entity.time);
        // The seen flag is stored as an integer; markAllSeen writes 1 to it, and
        // observeUnseenCount counts the rows that still match '0'.
        statement.bindLong(6, entity.isNotificationSeen);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insert(final BindingEntry bindingEntry) {
    // Nothing is written until the Completable is subscribed; the insert then runs inside a write
    // transaction.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfBindingEntry.insert(_connection, bindingEntry);
      return Unit.INSTANCE;
    });
  }

  @Override
  public PagingSource<Integer, BindingEntry> getPagingSource() {
    // Rows come back highest id first; LimitOffsetPagingSource adds LIMIT and OFFSET for each
    // page, and the table name passed below triggers a reload when notification changes.
    final String _sql = "select * from notification order by id DESC";
    final RoomRawQuery _rawQuery = new RoomRawQuery(_sql);
    return new LimitOffsetPagingSource<BindingEntry>(_rawQuery, __db, "notification") {
      @Override
      protected Object convertRows(final RoomRawQuery limitOffsetQuery, final int itemCount,
          final Continuation<? super List<? extends BindingEntry>> continuation) {
        return DBUtil.performSuspending(__db, true, false, (_connection) -> {
          final SQLiteStatement _stmt = _connection.prepare(limitOffsetQuery.getSql());
          limitOffsetQuery.getBindingFunction().invoke(_stmt);
          try {
            final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            final int _cursorIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
            final int _cursorIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "package");
            final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final int _cursorIndexOfIsNotificationSeen = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "is_notification_seen");
            final List<BindingEntry> _result = new ArrayList<BindingEntry>();
            while (_stmt.step()) {
              final BindingEntry _item;
              _item = new BindingEntry();
              // The id is narrowed from the stored long to int, so ids beyond the int range would
              // wrap.
              _item.id = (int) (_stmt.getLong(_cursorIndexOfId));
              if (_stmt.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = _stmt.getText(_cursorIndexOfName);
              }
              if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
                _item.replyMessage = null;
              } else {
                _item.replyMessage = _stmt.getText(_cursorIndexOfReplyMessage);
              }
              if (_stmt.isNull(_cursorIndexOfPackageName)) {
                _item.packageName = null;
              } else {
                _item.packageName = _stmt.getText(_cursorIndexOfPackageName);
              }
              _item.time = _stmt.getLong(_cursorIndexOfTime);
              _item.isNotificationSeen = (int) (_stmt.getLong(_cursorIndexOfIsNotificationSeen));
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
  public Completable deleteAll() {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final String _sql = "delete from notification";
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
  public void markAllSeen() {
    // Blocks the calling thread until the update commits in a write transaction; the null return
    // only satisfies the block's return type.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      // Updates every row, including rows already marked seen.
      final String _sql = "update notification set is_notification_seen=1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public Observable<Integer> getCount() {
    // Emits the current total and re-queries each time the notification table is written.
    return RxRoom.createObservable(__db, false, new String[] {"notification"}, (_connection) -> {
      final String _sql = "select count(id) from notification";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final Integer _result;
        // count(id) always produces one row, so an empty table yields 0 rather than null.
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
  public LiveData<Integer> observeUnseenCount() {
    // The LiveData re-runs the query whenever the notification table changes while the LiveData
    // has active observers.
    return __db.getInvalidationTracker().createLiveData(new String[] {"notification"},
        false, (_connection) -> {
          // Counts rows whose seen flag matches '0'; after markAllSeen every row holds 1, so the
          // count becomes 0.
          final String _sql = "select count(*) from notification where is_notification_seen='0'";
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
}
