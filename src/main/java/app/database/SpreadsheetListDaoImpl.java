/*
 * Keeps the linked spreadsheets with their sync and save times, offering RxJava values for most
 * reads and writes, LiveData for the count and the latest save time, and a blocking clear. The
 * constructor builds two adapters: an insert that replaces a row with the same spreadsheet_id and
 * a delete that matches only on _id. getAll and getSheet share readRecord to turn the current row
 * into a Record, so a column change has to be made there and in the insert binding together.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.model.Record;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Room-style DAO for the spreadsheet_list table. A sheet inserted again (same spreadsheet_id)
 * replaces its row.
 */
@SuppressWarnings(value = {"unchecked"})
public final class SpreadsheetListDaoImpl implements SpreadsheetListDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Record> __insertionAdapterOfRecord;

  private final EntityDeleteOrUpdateAdapter<Record> __deletionAdapterOfRecord;

  public SpreadsheetListDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecord = new EntityInsertAdapter<Record>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Placeholders follow the column list: _id (0 becomes NULL through nullif, so a key is
        // assigned), spreadsheet_id, spreadsheet_name, last_sync_time, last_saved_time.
        return "INSERT OR REPLACE INTO `spreadsheet_list` (`_id`,`spreadsheet_id`,`spreadsheet_name`,`last_sync_time`,`last_saved_time`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Record entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getSheetId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getSheetId());
        }
        if (entity.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getName());
        }
        // getTimestamp is written to last_sync_time, and readRecord reads it back through
        // setTimestamp, so the two names refer to the same column.
        statement.bindLong(4, entity.getTimestamp());
        statement.bindLong(5, entity.getLastSavedTime());
      }
    };
    this.__deletionAdapterOfRecord = new EntityDeleteOrUpdateAdapter<Record>() {
      @NonNull
      @Override
      protected String createQuery() {
        // Deletion matches on _id alone, so the Record must carry the id read from the table; its
        // spreadsheet_id is not consulted.
        return "DELETE FROM `spreadsheet_list` WHERE `_id` = ?";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final Record entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public Completable insertSheet(final Record record) {
    // The insert runs in a transaction only once the Completable is subscribed; nothing is written
    // before then.
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfRecord.insert(_connection, record);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<List<Record>> getAll() {
    final String _sql = "select * from spreadsheet_list";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<Record> _result = new ArrayList<Record>();
        // Each row is converted by readRecord while the statement is positioned on it; an empty
        // table yields an empty list.
        while (_stmt.step()) {
          _result.add(readRecord(_stmt));
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Record> getSheet() {
    // Without an order by, which row comes back when several are stored is left to SQLite. With no
    // rows the block returns null, which an RxJava Single cannot deliver as a value.
    final String _sql = "select * from spreadsheet_list limit 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return _stmt.step() ? readRecord(_stmt) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Single<Integer> getCount() {
    // count(_id) always returns one row, 0 for an empty table, so a table holding three sheets
    // gives 3 and an empty one gives 0.
    final String _sql = "select count(_id) from spreadsheet_list";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Integer> getCountLive() {
    final String _sql = "select count(_id) from spreadsheet_list";
    // The invalidation tracker reruns this query whenever spreadsheet_list changes, so observers
    // see the new count after an insert, delete or clear without polling; false runs it outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"spreadsheet_list"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public LiveData<Long> getLastSavedTime() {
    // max over an empty table returns one NULL row, so the LiveData holds null until a sheet is
    // stored; with saved times 100 and 250 it holds 250.
    final String _sql = "select max(last_saved_time) from spreadsheet_list";
    return __db.getInvalidationTracker().createLiveData(new String[] {"spreadsheet_list"}, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        return _stmt.step() && !_stmt.isNull(0) ? Long.valueOf(_stmt.getLong(0)) : null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable updateSavedTime(final String spreadsheetId, final long time) {
    // A null spreadsheetId binds NULL and matches no row; an id that is not in the table also
    // updates nothing, and the Completable still completes without error.
    final String _sql = "update spreadsheet_list set last_saved_time=? where spreadsheet_id=?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.bindLong(1, time);
        if (spreadsheetId == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindText(2, spreadsheetId);
        }
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable delete(final Record record) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // handle binds the record's _id and runs the delete inside this transaction.
      __deletionAdapterOfRecord.handle(_connection, record);
      return Unit.INSTANCE;
    });
  }

  @Override
  public void clear() {
    final String _sql = "delete from spreadsheet_list";
    // Blocks the calling thread until every row is deleted; observers of getCountLive and
    // getLastSavedTime are then rerun and see 0 and null.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  // Reads the row the statement is currently on; column positions are looked up by name on every
  // call, and a missing column throws. The int cast of _id does not keep values beyond int range.
  private static Record readRecord(final SQLiteStatement _stmt) {
    final Record _item = new Record();
    _item.setId((int) (_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id"))));
    final int _cursorIndexOfSheetId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spreadsheet_id");
    _item.setSheetId(_stmt.isNull(_cursorIndexOfSheetId) ? null : _stmt.getText(_cursorIndexOfSheetId));
    final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "spreadsheet_name");
    _item.setName(_stmt.isNull(_cursorIndexOfName) ? null : _stmt.getText(_cursorIndexOfName));
    _item.setTimestamp(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_sync_time")));
    _item.setLastSavedTime(_stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_saved_time")));
    return _item;
  }

  // No type converters are needed, since every column is a plain number or text.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
