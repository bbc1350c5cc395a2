/*
 * Returns all stored text prompts as plain strings, running one blocking, read-only query on the
 * calling thread and keeping nothing between calls.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room-style DAO for the chatgpt_text_prompt table.
 */
@SuppressWarnings(value = {"unchecked"})
public final class ChatGptTextPromptDaoImpl implements ChatGptTextPromptDao {
  private final RoomDatabase __db;

  public ChatGptTextPromptDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<String> getAll() {
    final String _sql = "select text_prompt from chatgpt_text_prompt";
    return DBUtil.performBlocking(__db, true, false, (_connection) -> {
      final SQLiteStatement _stmt = _connection.prepare(_sql);
      try {
        final List<String> _result = new ArrayList<String>();
        while (_stmt.step()) {
          // Only text_prompt is selected, so index 0 is that column; a NULL prompt is kept as a
          // null entry rather than skipped, so the list length equals the row count.
          _result.add(_stmt.isNull(0) ? null : _stmt.getText(0));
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
