/*
 * Records and reads each sender's menu position through synchronous calls that block the calling
 * thread until the database work finishes. The constructor builds one insert adapter reused by
 * every insertSetting call. getSettingByKey reads a row back by _from, and clearSettings empties
 * the table, after which every lookup returns null.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.model.ContactEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the last_reply_menu_message table: each sender's current sub-menu. _from is
 * unique, so inserts replace the sender's earlier row.
 */
@SuppressWarnings(value = {"unchecked"})
public final class SettingDaoImpl implements SettingDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<ContactEntity> __insertionAdapterOfContactEntity;

  public SettingDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContactEntity = new EntityInsertAdapter<ContactEntity>() {
      @NonNull
      @Override
      protected String createQuery() {
        // An id of 0 becomes NULL through nullif so the database assigns a key; with OR REPLACE,
        // saving parent "5" for a sender whose row holds parent "2" replaces the old row, so a
        // later lookup returns "5".
        return "INSERT OR REPLACE INTO `last_reply_menu_message` (`id`,`_from`,`parent`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(@NonNull final SQLiteStatement statement, @NonNull final ContactEntity entity) {
        statement.bindLong(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.getFrom());
        }
        // A null parent is stored as NULL, not as an empty string, and getSettingByKey returns it
        // as null.
        if (entity.getParent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindText(3, entity.getParent());
        }
      }
    };
  }

  @Override
  public void insertSetting(final ContactEntity setting) {
    // Writes are not read-only and run in a transaction; the block returns null because the insert
    // has no result to pass back.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfContactEntity.insert(_connection, setting);
      return null;
    });
  }

  @Override
  public ContactEntity getSettingByKey(final String key) {
    final String _sql = "select * from last_reply_menu_message where _from=? limit 1";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Binding null makes the condition _from=NULL, which matches no row, so a null key yields
        // null.
        if (key == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindText(1, key);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
        final ContactEntity _result;
        if (_stmt.step()) {
          _result = new ContactEntity();
          _result.setId((int) (_stmt.getLong(_cursorIndexOfId)));
          _result.setFrom(_stmt.isNull(_cursorIndexOfFrom) ? null : _stmt.getText(_cursorIndexOfFrom));
          _result.setParent(_stmt.isNull(_cursorIndexOfParent) ? null : _stmt.getText(_cursorIndexOfParent));
        } else {
          // Callers get null, not an exception, when the sender has no stored menu, and have to
          // check for it.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void clearSettings() {
    final String _sql = "delete from last_reply_menu_message";
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // One step executes the delete; no rows come back.
        _stmt.step();
        return null;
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
