/*
 * Stores Note entities in the notes table with columns id, notes and time. The constructor
 * prepares insert, delete and update adapters, and the blocking write methods run them inside a
 * transaction on the calling thread. Reading happens in two live forms: a LimitOffsetPagingSource
 * that loads notes highest id first, page by page, and an Observable count that re-runs when the
 * table changes. Both read paths name "notes" as the table to watch, so a write through this class
 * reaches them.
 */
package app.database;

import kotlin.coroutines.Continuation;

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
import io.reactivex.rxjava3.core.Observable;

import entity.Note;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoteDaoImpl implements NoteDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<Note> __insertionAdapterOfNote;

  private final EntityDeleteOrUpdateAdapter<Note> __deletionAdapterOfNote;

  private final EntityDeleteOrUpdateAdapter<Note> __updateAdapterOfNote;

  public NoteDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new EntityInsertAdapter<Note>() {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, leaving the key to the table, while id 12 is
        // inserted as 12. With OR ABORT, a key conflict makes insert throw.
        return "INSERT OR ABORT INTO `notes` (`id`,`notes`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final Note entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNote());
        }
        // time is bound as a full long and read back with getLong, unlike id, which comes back
        // through an (int) cast.
        statement.bindLong(3, entity.getTime());
      }
    };
    this.__deletionAdapterOfNote = new EntityDeleteOrUpdateAdapter<Note>() {
      @Override
      protected String createQuery() {
        // Only the id is matched; the note text and time of the passed entity are ignored.
        return "DELETE FROM `notes` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final Note entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__updateAdapterOfNote = new EntityDeleteOrUpdateAdapter<Note>() {
      @Override
      protected String createQuery() {
        // The id is bound twice with the same value, at positions 1 and 4. The key therefore
        // stays, and the notes and time columns of that row are overwritten; if no row matches,
        // nothing changes.
        return "UPDATE OR ABORT `notes` SET `id` = ?,`notes` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final Note entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getNote() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getNote());
        }
        statement.bindLong(3, entity.getTime());
        statement.bindLong(4, entity.getId());
      }
    };
  }

  @Override
  public void insert(final Note account) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __insertionAdapterOfNote.insert(__connection, account);
      return null;
    });
  }

  @Override
  public void clear() {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      // Empties the table in one write transaction, which the paging source and observeCount then
      // see as a change.
      final String _sql = "delete from notes";
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        _stmt.step();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final Note account) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __deletionAdapterOfNote.handle(__connection, account);
      return null;
    });
  }

  @Override
  public void update(final Note account) {
    DBUtil.performBlocking(__db, false, true, (__connection) -> {
      __updateAdapterOfNote.handle(__connection, account);
      return null;
    });
  }

  @Override
  public PagingSource<Integer, Note> getNotesPagingSource() {
    // Sorting by id descending puts the highest ids on the first page. LimitOffsetPagingSource
    // applies its own limit and offset around this query for each page it loads.
    final String _sql = "select * from notes order by id desc";
    final RoomRawQuery _statement = new RoomRawQuery(_sql);
    // Naming "notes" makes the source invalid once that table changes, so the pager reloads
    // instead of keeping stale pages.
    return new LimitOffsetPagingSource<Note>(_statement, __db, "notes") {
      @Override
      protected Object convertRows(
          RoomRawQuery statement,
          int limit,
          Continuation<? super List<? extends Note>> $completion) {
        // Runs as a suspending read-only block. statement is the query handed in by
        // LimitOffsetPagingSource, so its SQL and binding function are used, not _sql.
        return DBUtil.performSuspending(__db, true, false, __connection -> {
          final SQLiteStatement _stmt = __connection.prepare(statement.getSql());
          statement.getBindingFunction().invoke(_stmt);
          try {
            // Each lookup throws if the query result lacks that column, before any row is read.
            final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final int _columnIndexOfNotes = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notes");
            final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            final List<Note> _result = new ArrayList<Note>();
            while (_stmt.step()) {
              final Note _item;
              _item = new Note();
              _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
              if (_stmt.isNull(_columnIndexOfNotes)) {
                _item.setNote(null);
              } else {
                _item.setNote(_stmt.getText(_columnIndexOfNotes));
              }
              _item.setTime(_stmt.getLong(_columnIndexOfTime));
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public Observable<Integer> observeCount() {
    final String _sql = "select count(id) from notes";
    // Re-runs each time notes is written. count(id) yields exactly one row, so any table size,
    // including an empty table, produces a number, and the null branches are only a fallback.
    return RxRoom.createObservable(__db, false, new String[] {"notes"}, (__connection) -> {
      final SQLiteStatement _stmt = __connection.prepare(_sql);
      try {
        final Integer _result;
        if (_stmt.step()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  /**
   * Empty because id, notes and time map directly to long or text.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
