/*
 * Room-backed reader of the chatgpt_wait_time table that maps the id, _from and time columns, by
 * name, onto ChatGptWaitTimeEntity objects. The constructor also prepares an insert adapter for
 * the same table. getAll reads on a read-only connection outside a transaction and turns each
 * result row into one new entity.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import entity.ChatGptWaitTimeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ChatGptWaitTimeDaoImpl implements ChatGptWaitTimeDao {
    private final RoomDatabase database;

    private final EntityInsertAdapter<ChatGptWaitTimeEntity> insertionAdapter;

    public ChatGptWaitTimeDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertAdapter<ChatGptWaitTimeEntity>() {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE removes any row that conflicts on a unique key before
                // inserting, so saving an entity again overwrites it. nullif turns an id of 0 into
                // NULL, which lets SQLite assign a fresh id when id is the integer primary key.
                return "INSERT OR REPLACE INTO `chatgpt_wait_time` (`id`,`_from`,`time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement,
                             final ChatGptWaitTimeEntity entity) {
                // Placeholder positions follow the column list: 1 is id, 2 is _from (bound as NULL
                // when absent), 3 is time.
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

    /**
     * The empty list reports that none of this DAO's columns need a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ChatGptWaitTimeEntity> getAll() {
        final String _sql = "select * from chatgpt_wait_time";
        // The arguments are read-only true and in-transaction false, so the block runs on a reader
        // connection and the caller waits for its list.
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final ArrayList<ChatGptWaitTimeEntity> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                // The query selects *, so columns are looked up by name. A missing column throws
                // here instead of yielding shifted values.
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOf_from = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
                final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                _result = new ArrayList<>();
                // An empty table never enters the loop and returns an empty list, never null.
                while (_stmt.step()) {
                    final ChatGptWaitTimeEntity _item;
                    _item = new ChatGptWaitTimeEntity();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    final String _tmpFrom;
                    if (_stmt.isNull(_columnIndexOf_from)) {
                        _tmpFrom = null;
                    } else {
                        _tmpFrom = _stmt.getText(_columnIndexOf_from);
                    }
                    _item.setFrom(_tmpFrom);
                    final long _tmpTime;
                    _tmpTime = _stmt.getLong(_columnIndexOfTime);
                    _item.setTime(_tmpTime);
                    _result.add(_item);
                }
            }
            return _result;
        });
    }
}
