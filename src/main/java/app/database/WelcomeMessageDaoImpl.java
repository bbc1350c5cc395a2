/*
 * Room-backed access to the welcome_message table, which stores WelcomeEntity rows holding an id,
 * a name and a nullable time. Every method runs synchronously on the calling thread through the
 * shared RoomDatabase. Inserts and updates go through prepared adapters inside a write
 * transaction, clear removes all rows, and findByKey looks up a single row by name.
 */
package app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import entity.WelcomeEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class WelcomeMessageDaoImpl implements StopReplyDao {
  private final RoomDatabase __db;

  private final EntityInsertAdapter<WelcomeEntity> __insertionAdapterOfWelcomeEntity;

  // Updates the row whose id matches the entity's id; an entity whose id has no matching row
  // changes nothing.
  private final EntityDeleteOrUpdateAdapter<WelcomeEntity> __updateAdapterOfWelcomeEntity;

  public WelcomeMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelcomeEntity = new EntityInsertAdapter<WelcomeEntity>() {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL so SQLite assigns one; a duplicate id aborts the
        // insert.
        return "INSERT OR ABORT INTO `welcome_message` (`id`,`name`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final WelcomeEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        // time is a boxed Long, so a null time is stored as SQL NULL and comes back as null in
        // findByKey.
        if (entity.time == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.time);
        }
      }
    };
    this.__updateAdapterOfWelcomeEntity = new EntityDeleteOrUpdateAdapter<WelcomeEntity>() {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `welcome_message` SET `id` = ?,`name` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SQLiteStatement statement,
          final WelcomeEntity entity) {
        statement.bindLong(1, entity.id);
        if (entity.name == null) {
          statement.bindNull(2);
        } else {
          statement.bindText(2, entity.name);
        }
        if (entity.time == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.time);
        }
        // The fourth parameter is the WHERE key, bound to the same id written in the first, so the
        // row's id itself never changes.
        statement.bindLong(4, entity.id);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final WelcomeEntity welcomeEntity) {
    // Blocks until the insert commits in a write transaction; the null return only satisfies the
    // block's return type.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __insertionAdapterOfWelcomeEntity.insert(_connection, welcomeEntity);
      return null;
    });
  }

  @Override
  public void update(final WelcomeEntity welcomeEntity) {
    // Blocks in the same way as insert, until the update commits.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      __updateAdapterOfWelcomeEntity.handle(_connection, welcomeEntity);
      return null;
    });
  }

  @Override
  public void clear() {
    // Deletes every row in welcome_message.
    DBUtil.performBlocking(__db, false, true, (_connection) -> {
      final String _sql = "delete from welcome_message";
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
  public WelcomeEntity findByKey(final String key) {
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      // Returns the first row whose name equals key, or null when none matches. A null key binds
      // NULL, which equals nothing in SQL, so it also returns null. With LIMIT 1 and no ORDER BY,
      // duplicate names give whichever row SQLite reads first.
      final String _sql = "select * from welcome_message where name=? limit 1";
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        int _argIndex = 1;
        if (key == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindText(_argIndex, key);
        }
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final WelcomeEntity _result;
        if (_stmt.step()) {
          _result = new WelcomeEntity();
          _result.id = (int) (_stmt.getLong(_cursorIndexOfId));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.getText(_cursorIndexOfName);
          }
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _result.time = null;
          } else {
            _result.time = _stmt.getLong(_cursorIndexOfTime);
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
}
