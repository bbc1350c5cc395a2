/*
 * Loads the whole chatgpt_messages table as ChatGptMessageEntity objects in one blocking,
 * read-only query on the calling thread. The class holds only the database handle and keeps no
 * cache, so every getAll call queries the table again.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import app.data.ChatGptMessageEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the chatgpt_messages table.
 */
@SuppressWarnings(value = {"unchecked"})
public final class ChatGptMessageDaoImpl implements ChatGptMessageDao {
  private final RoomDatabase __db;

  public ChatGptMessageDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<ChatGptMessageEntity> getAll() {
    final String _sql = "select * from chatgpt_messages";
    // The true and false arguments make the work read-only and keep it outside a transaction; the
    // lambda's return value becomes getAll's result.
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        // Column positions are looked up by name once before the loop, and a missing column throws
        // instead of reading the wrong one; the sender is stored in the _from column.
        final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
        final int _cursorIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
        final int _cursorIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
        final int _cursorIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
        final List<ChatGptMessageEntity> _result = new ArrayList<ChatGptMessageEntity>();
        while (_stmt.step()) {
          final ChatGptMessageEntity _item = new ChatGptMessageEntity();
          // The id is read as a long and cast to int, and time stays a long; a NULL in either
          // column reads as 0.
          _item.setId((int) (_stmt.getLong(_cursorIndexOfId)));
          _item.setFrom(_stmt.isNull(_cursorIndexOfFrom) ? null : _stmt.getText(_cursorIndexOfFrom));
          _item.setMessage(_stmt.isNull(_cursorIndexOfMessage) ? null : _stmt.getText(_cursorIndexOfMessage));
          _item.setTime(_stmt.getLong(_cursorIndexOfTime));
          _result.add(_item);
        }
        return _result;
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
