package app.database;

import I0.j_2;

import R0.m_2;

import U0.e_2;

import entity.ChatGptWaitTimeEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table access for chatgpt_wait_time; every query runs through the given database handle.
 */
public final class ChatGptWaitTimeDaoImpl implements ChatGptWaitTimeDao {
    private final I0.C_2 database;

    private final j_2<ChatGptWaitTimeEntity> insertionAdapter;

    public ChatGptWaitTimeDaoImpl(I0.C_2 __db) {
        this.database = __db;
        this.insertionAdapter = new j_2<ChatGptWaitTimeEntity>() {
            @Override
            protected String b() {
                // REPLACE overwrites an existing row with the same id, and nullif turns an id of 0
                // into NULL so a new id is assigned.
                return "INSERT OR REPLACE INTO `chatgpt_wait_time` (`id`,`_from`,`time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void a(final e_2 statement,
                             final ChatGptWaitTimeEntity entity) {
                statement.k(1, entity.getId());
                // A null from is bound as SQL NULL rather than as a string.
                if (entity.getFrom() == null) {
                    statement.q(2);
                } else {
                    statement.e0(2, entity.getFrom());
                }
                statement.k(3, entity.getTime());
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<ChatGptWaitTimeEntity> getAll() {
        final String _sql = "select * from chatgpt_wait_time";
        // Read-only call outside a write transaction; an empty table yields an empty list, never
        // null.
        return R0.b_2.d(database, true, false, _connection -> {
            final ArrayList<ChatGptWaitTimeEntity> _result;
            try (e_2 _stmt = _connection.p1(_sql)) {
                final int _columnIndexOfId = m_2.d(_stmt, "id");
                final int _columnIndexOf_from = m_2.d(_stmt, "_from");
                final int _columnIndexOfTime = m_2.d(_stmt, "time");
                _result = new ArrayList<>();
                while (_stmt.g1()) {
                    final ChatGptWaitTimeEntity _item;
                    _item = new ChatGptWaitTimeEntity();
                    final int _tmpId;
                    // The stored id is narrowed to int, so values above the int range wrap.
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.setId(_tmpId);
                    final String _tmpFrom;
                    if (_stmt.isNull(_columnIndexOf_from)) {
                        _tmpFrom = null;
                    } else {
                        _tmpFrom = _stmt.x0(_columnIndexOf_from);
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
