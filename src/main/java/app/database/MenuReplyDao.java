package app.database;

import I0.C_2;
import I0.h_2;
import I0.j_2;

import entity.ChatSessionEntity;

import Q7.F_2;

import R0.b_2;
import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the menu_reply table, mapping rows to ChatSessionEntity. Every operation runs
 * through b_2.d or P0.a_2 with the database handle; the boolean pair passed is false,true for
 * writes and true,false for reads.
 */
public final class MenuReplyDao implements ChatSessionDao {
    private final C_2 __db;

    private final j_2<ChatSessionEntity> __insertionAdapterOfChatSessionEntity;

    private final h_2<ChatSessionEntity> __deletionAdapterOfChatSessionEntity;

    private final h_2<ChatSessionEntity> __updateAdapterOfChatSessionEntity;

    public MenuReplyDao(final C_2 __db) {
        this.__db = __db;
        // Inserts use nullif(?, 0), so an entity whose id is 0 gets a new id from the database
        // rather than a row with id 0. OR ABORT makes a duplicate id fail instead of replacing the
        // row.
        this.__insertionAdapterOfChatSessionEntity = new j_2<ChatSessionEntity>() {
            @Override
            protected String b() {
                return "INSERT OR ABORT INTO `menu_reply` (`id`,`message_type`,`message`,`parent`,`isStopReply`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void a(final e_2 statement, final ChatSessionEntity entity) {
                // Bind positions must follow the column order in the SQL text above: id,
                // message_type, message, parent, isStopReply.
                statement.k(1, entity.getId());
                statement.k(2, entity.getMessageType());
                // Nullable text columns are bound explicitly as NULL; the int columns are always
                // bound as numbers.
                if (entity.getMessage() == null) {
                    statement.q(3);
                } else {
                    statement.e0(3, entity.getMessage());
                }
                if (entity.getParent() == null) {
                    statement.q(4);
                } else {
                    statement.e0(4, entity.getParent());
                }
                statement.k(5, entity.getIsStopReply());
            }
        };
        // Deletes match by id alone, so only the entity's id needs to be set.
        this.__deletionAdapterOfChatSessionEntity = new h_2<ChatSessionEntity>() {
            @Override
            protected String b() {
                return "DELETE FROM `menu_reply` WHERE `id` = ?";
            }

            @Override
            protected void a(final e_2 statement, final ChatSessionEntity entity) {
                statement.k(1, entity.getId());
            }
        };
        // The id is bound twice: position 1 sets the column and position 6 selects the row, so an
        // update never moves a row to a different id.
        this.__updateAdapterOfChatSessionEntity = new h_2<ChatSessionEntity>() {
            @Override
            protected String b() {
                return "UPDATE OR ABORT `menu_reply` SET `id` = ?,`message_type` = ?,`message` = ?,`parent` = ?,`isStopReply` = ? WHERE `id` = ?";
            }

            @Override
            protected void a(final e_2 statement, final ChatSessionEntity entity) {
                statement.k(1, entity.getId());
                statement.k(2, entity.getMessageType());
                if (entity.getMessage() == null) {
                    statement.q(3);
                } else {
                    statement.e0(3, entity.getMessage());
                }
                if (entity.getParent() == null) {
                    statement.q(4);
                } else {
                    statement.e0(4, entity.getParent());
                }
                statement.k(5, entity.getIsStopReply());
                // Must stay the last bind, matching the WHERE clause placeholder.
                statement.k(6, entity.getId());
            }
        };
    }

    @Override
    public void rename(String replyMessage, String id) {
        // The message is looked up by the id passed as text, so it relies on the database
        // comparing text with the integer id column.
        b_2.d(__db, false, true, __connection -> {
            final e_2 _stmt = __connection.p1("update menu_reply set message=? where id=?");
            try {
                if (replyMessage == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, replyMessage);
                }
                if (id == null) {
                    _stmt.q(2);
                } else {
                    _stmt.e0(2, id);
                }
                // Stepping the statement once runs the update; no row is returned.
                _stmt.g1();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public List<ChatSessionEntity> getAll() {
        return b_2.d(__db, true, false, __connection -> {
            // The column indexes are looked up by name once before the loop, so the select *
            // column order does not matter.
            final e_2 _stmt = __connection.p1("select * from menu_reply");
            try {
                final int _columnIndexOfId = m_2.d(_stmt, "id");
                final int _columnIndexOfMessageType = m_2.d(_stmt, "message_type");
                final int _columnIndexOfMessage = m_2.d(_stmt, "message");
                final int _columnIndexOfParent = m_2.d(_stmt, "parent");
                final int _columnIndexOfIsStopReply = m_2.d(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.g1()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    // The id is narrowed from long to int, so ids above Integer.MAX_VALUE would
                    // wrap.
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.x0(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.x0(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public j7.t_2<List<ChatSessionEntity>> getPage(String parentId, int lastId, int pageSize) {
        return P0.a_2.d(__db, true, false, __connection -> {
            // With "parent=?", a null parentId matches no rows, because NULL = NULL is not true in
            // SQL.
            final e_2 _stmt = __connection.p1("select * from menu_reply where parent=? and id > ? limit ?");
            try {
                if (parentId == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, parentId);
                }
                _stmt.k(2, lastId);
                _stmt.k(3, pageSize);
                final int _columnIndexOfId = m_2.d(_stmt, "id");
                final int _columnIndexOfMessageType = m_2.d(_stmt, "message_type");
                final int _columnIndexOfMessage = m_2.d(_stmt, "message");
                final int _columnIndexOfParent = m_2.d(_stmt, "parent");
                final int _columnIndexOfIsStopReply = m_2.d(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.g1()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.x0(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.x0(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<ChatSessionEntity> getAllByKey(String str) {
        return b_2.d(__db, true, false, __connection -> {
            final e_2 _stmt = __connection.p1("select * from menu_reply where parent=?");
            try {
                if (str == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, str);
                }
                final int _columnIndexOfId = m_2.d(_stmt, "id");
                final int _columnIndexOfMessageType = m_2.d(_stmt, "message_type");
                final int _columnIndexOfMessage = m_2.d(_stmt, "message");
                final int _columnIndexOfParent = m_2.d(_stmt, "parent");
                final int _columnIndexOfIsStopReply = m_2.d(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.g1()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.x0(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.x0(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Integer queryIdByMessage(String str) {
        return b_2.d(__db, true, false, __connection -> {
            // LIKE treats % and _ in the argument as wildcards. Only the first match is returned,
            // with no ordering, and null is returned when nothing matches.
            final e_2 _stmt = __connection.p1("select id from menu_reply where message like ? limit 1");
            try {
                if (str == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, str);
                }
                return _stmt.g1() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Despite its name, this runs the update adapter, so it changes an existing row with the same
     * id and inserts nothing when no row has that id.
     */
    @Override
    public j7.a_2 insertSession(final ChatSessionEntity item) {
        return P0.a_2.a(__db, false, true, __connection -> {
            __updateAdapterOfChatSessionEntity.c(__connection, item);
            return F_2.a;
        });
    }

    @Override
    public void insertAllSessions(final ArrayList<ChatSessionEntity> list) {
        b_2.d(__db, false, true, __connection -> {
            // The whole list is inserted in one call. With OR ABORT, a duplicate id makes the
            // insert fail.
            __insertionAdapterOfChatSessionEntity.c(__connection, list);
            return null;
        });
    }

    @Override
    public j7.a_2 updateCount(String id, int stopReply) {
        return P0.a_2.a(__db, false, true, __connection -> {
            final e_2 _stmt = __connection.p1("update menu_reply set isStopReply=? where id=?");
            try {
                _stmt.k(1, stopReply);
                if (id == null) {
                    _stmt.q(2);
                } else {
                    _stmt.e0(2, id);
                }
                _stmt.g1();
                return F_2.a;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public j7.a_2 updateTitle(String oldName, String newName) {
        return P0.a_2.a(__db, false, true, __connection -> {
            final e_2 _stmt = __connection.p1("update menu_reply set parent=? where parent=?");
            try {
                if (newName == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, newName);
                }
                if (oldName == null) {
                    _stmt.q(2);
                } else {
                    _stmt.e0(2, oldName);
                }
                _stmt.g1();
                return F_2.a;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public void clear() {
        b_2.d(__db, false, true, __connection -> {
            final e_2 _stmt = __connection.p1("delete from menu_reply");
            try {
                _stmt.g1();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    @Override
    public void update(final ChatSessionEntity item) {
        b_2.d(__db, false, true, __connection -> {
            __insertionAdapterOfChatSessionEntity.d(__connection, item);
            return null;
        });
    }

    @Override
    public void delete(final ChatSessionEntity group) {
        b_2.d(__db, false, true, __connection -> {
            __deletionAdapterOfChatSessionEntity.c(__connection, group);
            return null;
        });
    }

    @Override
    public int countRows(String parent) {
        // count() always yields one row, so the 0 fallback covers only a step that returns no row.
        return (Integer) b_2.d(__db, true, false, __connection -> {
            final e_2 _stmt = __connection.p1("select count(id) from menu_reply where parent=?");
            try {
                if (parent == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, parent);
                }
                return _stmt.g1() ? (int) _stmt.getLong(0) : 0;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public j7.n_2<Integer> getCountLiveData(String parent) {
        // The result is tied to the menu_reply table, so it is re-queried whenever that table
        // changes.
        return P0.a_2.c(__db, false, new String[]{"menu_reply"}, __connection -> {
            final e_2 _stmt = __connection.p1("select count(id) from menu_reply where parent = ?");
            try {
                if (parent == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, parent);
                }
                return _stmt.g1() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public List<Integer> getIdsByRange(int limit, String parentId, int messageType) {
        return b_2.d(__db, true, false, __connection -> {
            // There is no ORDER BY, so which ids fall inside the limit is not defined.
            final e_2 _stmt = __connection.p1("select id from menu_reply where parent=? and message_type=? limit ?");
            try {
                if (parentId == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, parentId);
                }
                _stmt.k(2, messageType);
                _stmt.k(3, limit);
                final List<Integer> _result = new ArrayList<>();
                while (_stmt.g1()) {
                    _result.add(_stmt.isNull(0) ? null : Integer.valueOf((int) _stmt.getLong(0)));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public j7.t_2<String> getTitleByKey(String str) {
        return P0.a_2.d(__db, true, false, __connection -> {
            final e_2 _stmt = __connection.p1("select parent from menu_reply where id=?");
            try {
                if (str == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, str);
                }
                return _stmt.g1() && !_stmt.isNull(0) ? _stmt.x0(0) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public j7.t_2<Boolean> existsByKey(String str) {
        return P0.a_2.d(__db, true, false, __connection -> {
            // The result is true only when the row exists and its isStopReply equals exactly 1.
            final e_2 _stmt = __connection.p1("select exists (select isStopReply from menu_reply where id=? and isStopReply = 1)");
            try {
                if (str == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, str);
                }
                Boolean _result = null;
                if (_stmt.g1()) {
                    final Integer _tmp = _stmt.isNull(0) ? null : (int) _stmt.getLong(0);
                    if (_tmp != null) {
                        _result = _tmp != 0;
                    }
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
