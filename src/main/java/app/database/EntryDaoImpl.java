/*
 * Stores and reads each sender's last AI request time in ai_wait_time, returning RxJava
 * Completable and Single values whose database work runs only when they are subscribed. Writes run
 * inside a transaction through one insert adapter built in the constructor and shared by
 * insertEntry and insertEntries. Reads are read-only lookups on the _from column. Nothing is
 * cached, so each subscription queries the database again.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.data.AiWaitTimeEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * Room-style DAO for the ai_wait_time table: one row per sender (_from is unique), so inserts
 * replace the sender's earlier row.
 */
@SuppressWarnings(value = {"unchecked"})
public final class EntryDaoImpl implements EntryDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<AiWaitTimeEntity> __insertionAdapterOfAiWaitTimeEntity;

  public EntryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAiWaitTimeEntity = new EntityInsertAdapter<AiWaitTimeEntity>() {
      @NonNull
      @Override
      protected String createQuery() {
        // nullif turns an unset id of 0 into NULL so the database assigns the key. With OR
        // REPLACE, inserting {id 0, from "a", time 500} when "a" already has a row replaces that
        // row, leaving one row for "a" with time 500.
        return "INSERT OR REPLACE INTO `ai_wait_time` (`_id`,`_from`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final AiWaitTimeEntity entity) {
        // Placeholders are 1-based and follow the column list order: _id, _from, time.
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        statement.bindLong(3, entity.getTime());
      }
    };
  }

  @Override
  public Completable insertEntry(final AiWaitTimeEntity entry) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      __insertionAdapterOfAiWaitTimeEntity.insert(_connection, entry);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Single<AiWaitTimeEntity> getEntryByKey(final String key) {
    // A null key binds NULL, and _from=NULL matches no row in SQL, so it finds nothing; limit 1
    // stops after the single row a sender can have.
    final String _sql = "select * from ai_wait_time where _from=? limit 1";
    return RxRoom.createSingle(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (key == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, key);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final AiWaitTimeEntity _result;
        if (_stmt.step()) {
          _result = new AiWaitTimeEntity();
          // The stored _id is read as a long and cast to int, so a value beyond int range would
          // not survive the cast.
          _result.setId((int) (_stmt.getLong(_cursorIndexOfId)));
          _result.setFrom(_stmt.isNull(_cursorIndexOfFrom) ? null : _stmt.getText(_cursorIndexOfFrom));
          _result.setTime(_stmt.getLong(_cursorIndexOfTime));
        } else {
          // With no matching row the block returns null; an RxJava Single cannot deliver null, so
          // subscribers get no value in that case.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable deleteEntryByKey(final String key) {
    final String _sql = "delete from ai_wait_time where _from=?";
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        if (key == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, key);
        }
        // A delete returns no rows, so one step runs it completely; deleting a key that has no row
        // is not an error.
        _stmt.step();
        return Unit.INSTANCE;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public Completable insertEntries(final List<AiWaitTimeEntity> entries) {
    return RxRoom.createCompletable(__db, false, true, (_connection) -> {
      // All entries are written in one transaction, so a failure partway leaves none of them
      // stored; two entries for the same sender leave only the later one.
      __insertionAdapterOfAiWaitTimeEntity.insert(_connection, entries);
      return Unit.INSTANCE;
    });
  }

  @Override
  public Completable clearEntries() {
    // Removes every sender's row, after which getEntryByKey finds nothing for any key.
    final String _sql = "delete from ai_wait_time";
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
    return Collections.emptyList();
  }
}
