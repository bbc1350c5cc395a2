/*
 * Reads and writes rows of the menu_reply table, mapping each row to a ChatSessionEntity with five
 * columns: id, message_type, message, parent and isStopReply. The constructor builds three
 * statement adapters that insert, update and delete whole entities, while the other methods
 * prepare their own SQL on the connection they are handed. Blocking methods run on the calling
 * thread through DBUtil.performBlocking. The Single, Completable and Observable methods are lazy
 * and touch the database only when subscribed. Writes run inside a transaction and reads run
 * read-only without one, and many queries select rows by their parent text, which groups rows
 * together.
 */
package app.database;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;

import app.model.ChatSessionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MenuReplyDao implements ChatSessionDao {
    /**
     * Database that every instance method opens its connection through; the three adapters and all
     * hand-written queries share it.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused on each call; insertSession and insertAllSessions
     * both go through this adapter.
     */
    private final EntityInsertAdapter<ChatSessionEntity> __insertionAdapterOfChatSessionEntity;

    /**
     * Used only by delete, which matches on id alone.
     */
    private final EntityDeleteOrUpdateAdapter<ChatSessionEntity> __deletionAdapterOfChatSessionEntity;

    /**
     * Used only by update.
     */
    private final EntityDeleteOrUpdateAdapter<ChatSessionEntity> __updateAdapterOfChatSessionEntity;

    public MenuReplyDao(final RoomDatabase __db) {
        this.__db = __db;
        // With INSERT OR ABORT, a constraint conflict such as a duplicate key makes the insert
        // throw instead of skipping or replacing the row.
        this.__insertionAdapterOfChatSessionEntity = new EntityInsertAdapter<ChatSessionEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL, leaving the value to the table's key
                // rules, while an entity with id 7 is bound as 7.
                return "INSERT OR ABORT INTO `menu_reply` (`id`,`message_type`,`message`,`parent`,`isStopReply`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final ChatSessionEntity entity) {
                // Positions 1 to 5 follow the column order in the INSERT text; changing either
                // side alone would put values into the wrong columns.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getMessageType());
                // Null text is bound explicitly with bindNull because bindText takes non-null
                // text.
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getMessage());
                }
                if (entity.getParent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getParent());
                }
                statement.bindLong(5, entity.getIsStopReply());
            }
        };
        this.__deletionAdapterOfChatSessionEntity = new EntityDeleteOrUpdateAdapter<ChatSessionEntity>() {
            @Override
            protected String createQuery() {
                // Only the entity's id takes part; its other fields are ignored, and an id with no
                // row deletes nothing.
                return "DELETE FROM `menu_reply` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final ChatSessionEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfChatSessionEntity = new EntityDeleteOrUpdateAdapter<ChatSessionEntity>() {
            @Override
            protected String createQuery() {
                // With UPDATE OR ABORT, a constraint conflict makes the update throw.
                return "UPDATE OR ABORT `menu_reply` SET `id` = ?,`message_type` = ?,`message` = ?,`parent` = ?,`isStopReply` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final ChatSessionEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getMessageType());
                if (entity.getMessage() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.getMessage());
                }
                if (entity.getParent() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, entity.getParent());
                }
                statement.bindLong(5, entity.getIsStopReply());
                // Position 6 repeats the id for the WHERE clause. Position 1 binds the same value,
                // so the key itself never changes and every other column of the matching row is
                // overwritten, including NULL for a null message or parent.
                statement.bindLong(6, entity.getId());
            }
        };
    }

    /**
     * Sets only the message column of the row whose id equals the given text. A null id binds
     * NULL, and since id = NULL is never true in SQL, nothing is updated.
     */
    @Override
    public void rename(String replyMessage, String id) {
        DBUtil.performBlocking(__db, false, true, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("update menu_reply set message=? where id=?");
            try {
                if (replyMessage == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, replyMessage);
                }
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, id);
                }
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Returns every row as a fresh list, empty when the table is empty. Column positions are
     * looked up once by name before the loop, and getColumnIndexOrThrow fails if select * lacks
     * one of the five columns.
     */
    @Override
    public List<ChatSessionEntity> getAll() {
        return DBUtil.performBlocking(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select * from menu_reply");
            try {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message_type");
                final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
                final int _columnIndexOfIsStopReply = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    // The (int) cast keeps only the low 32 bits of the stored long, so an id above
                    // Integer.MAX_VALUE would come back changed.
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.getText(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.getText(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Pages by id rather than offset: with lastId 20 and pageSize 10, the block returns at most 10
     * rows of that parent whose id is 21 or more. lastId 0 includes every positive id, pageSize 0
     * gives an empty list, and under SQLite's LIMIT rules a negative pageSize removes the cap. A
     * null parentId matches nothing.
     */
    @Override
    public Single<List<ChatSessionEntity>> getPage(String parentId, int lastId, int pageSize) {
        return RxRoom.createSingle(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select * from menu_reply where parent=? and id > ? limit ?");
            try {
                if (parentId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, parentId);
                }
                _stmt.bindLong(2, lastId);
                _stmt.bindLong(3, pageSize);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message_type");
                final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
                final int _columnIndexOfIsStopReply = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.getText(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.getText(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Uses the same row mapping as getAll, limited to rows whose parent equals str. Unlike getPage
     * it is blocking and returns every match.
     */
    @Override
    public List<ChatSessionEntity> getAllByKey(String str) {
        return DBUtil.performBlocking(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select * from menu_reply where parent=?");
            try {
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, str);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfMessageType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message_type");
                final int _columnIndexOfMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "message");
                final int _columnIndexOfParent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "parent");
                final int _columnIndexOfIsStopReply = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isStopReply");
                final List<ChatSessionEntity> _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ChatSessionEntity _item = new ChatSessionEntity();
                    _item.setId((int) _stmt.getLong(_columnIndexOfId));
                    _item.setMessageType((int) _stmt.getLong(_columnIndexOfMessageType));
                    _item.setMessage(_stmt.isNull(_columnIndexOfMessage) ? null : _stmt.getText(_columnIndexOfMessage));
                    _item.setParent(_stmt.isNull(_columnIndexOfParent) ? null : _stmt.getText(_columnIndexOfParent));
                    _item.setIsStopReply((int) _stmt.getLong(_columnIndexOfIsStopReply));
                    _result.add(_item);
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * str is a LIKE pattern, not plain text: % and _ inside it act as wildcards, and SQLite's LIKE
     * ignores ASCII case, so "Hello" also finds "hello". limit 1 keeps only the first match SQLite
     * reaches, and the result is null when nothing matches.
     */
    @Override
    public Integer queryIdByMessage(String str) {
        return DBUtil.performBlocking(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select id from menu_reply where message like ? limit 1");
            try {
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, str);
                }
                return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * The insert runs only on subscription, and a conflict reaches the subscriber as an error of
     * the Completable instead of being thrown here.
     */
    @Override
    public Completable insertSession(final ChatSessionEntity item) {
        return RxRoom.createCompletable(__db, false, true, __connection -> {
            __insertionAdapterOfChatSessionEntity.insert(__connection, item);
            return Unit.INSTANCE;
        });
    }

    /**
     * All elements are inserted in one transaction. A conflict on any element throws out of this
     * call and rolls back the rows it had already inserted, and an empty list writes nothing.
     */
    @Override
    public void insertAllSessions(final ArrayList<ChatSessionEntity> list) {
        DBUtil.performBlocking(__db, false, true, __connection -> {
            __insertionAdapterOfChatSessionEntity.insert(__connection, list);
            return null;
        });
    }

    /**
     * Writes stopReply as given into isStopReply of the row whose id equals the id text. A null id
     * matches no row.
     */
    @Override
    public Completable updateCount(String id, int stopReply) {
        return RxRoom.createCompletable(__db, false, true, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("update menu_reply set isStopReply=? where id=?");
            try {
                _stmt.bindLong(1, stopReply);
                if (id == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, id);
                }
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Moves every row under parent oldName to newName in one statement; for example, three rows
     * with parent "A" all get "B". A null oldName updates nothing, while a null newName sets
     * parent to NULL on the matched rows.
     */
    @Override
    public Completable updateTitle(String oldName, String newName) {
        return RxRoom.createCompletable(__db, false, true, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("update menu_reply set parent=? where parent=?");
            try {
                if (newName == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, newName);
                }
                if (oldName == null) {
                    _stmt.bindNull(2);
                } else {
                    _stmt.bindText(2, oldName);
                }
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Removes every row of menu_reply in one write transaction.
     */
    @Override
    public void clear() {
        DBUtil.performBlocking(__db, false, true, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("delete from menu_reply");
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return null;
        });
    }

    /**
     * Rewrites the row that has the entity's id. If no row has that id, nothing changes and no
     * error is raised.
     */
    @Override
    public void update(final ChatSessionEntity item) {
        DBUtil.performBlocking(__db, false, true, __connection -> {
            __updateAdapterOfChatSessionEntity.handle(__connection, item);
            return null;
        });
    }

    @Override
    public void delete(final ChatSessionEntity group) {
        DBUtil.performBlocking(__db, false, true, __connection -> {
            __deletionAdapterOfChatSessionEntity.handle(__connection, group);
            return null;
        });
    }

    /**
     * count(id) always yields one row and skips rows whose id is NULL, so the 0 fallback applies
     * only if stepping finds no row. The boxed result is cast and unboxed to int.
     */
    @Override
    public int countRows(String parent) {
        return (Integer) DBUtil.performBlocking(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select count(id) from menu_reply where parent=?");
            try {
                if (parent == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, parent);
                }
                return _stmt.step() ? (int) _stmt.getLong(0) : 0;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Unlike countRows, the Observable re-runs the count each time menu_reply is written, because
     * the table is listed for invalidation, and each run produces the current count for that
     * parent.
     */
    @Override
    public Observable<Integer> getCountLiveData(String parent) {
        return RxRoom.createObservable(__db, false, new String[]{"menu_reply"}, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select count(id) from menu_reply where parent = ?");
            try {
                if (parent == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, parent);
                }
                return _stmt.step() && !_stmt.isNull(0) ? Integer.valueOf((int) _stmt.getLong(0)) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Returns up to limit ids of rows with that parent and message_type; for example, limit 5 with
     * 12 matches gives 5 ids. A NULL id becomes a null element, so the list size equals the number
     * of rows read.
     */
    @Override
    public List<Integer> getIdsByRange(int limit, String parentId, int messageType) {
        return DBUtil.performBlocking(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select id from menu_reply where parent=? and message_type=? limit ?");
            try {
                if (parentId == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, parentId);
                }
                _stmt.bindLong(2, messageType);
                _stmt.bindLong(3, limit);
                final List<Integer> _result = new ArrayList<>();
                while (_stmt.step()) {
                    _result.add(_stmt.isNull(0) ? null : Integer.valueOf((int) _stmt.getLong(0)));
                }
                return _result;
            } finally {
                _stmt.close();
            }
        });
    }

    /**
     * Reads the parent text of the row whose id equals str. The block returns null when no row
     * matches or that parent is NULL.
     */
    @Override
    public Single<String> getTitleByKey(String str) {
        return RxRoom.createSingle(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select parent from menu_reply where id=?");
            try {
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, str);
                }
                return _stmt.step() && !_stmt.isNull(0) ? _stmt.getText(0) : null;
            } finally {
                _stmt.close();
            }
        });
    }

    @Override
    public Single<Boolean> existsByKey(String str) {
        return RxRoom.createSingle(__db, true, false, __connection -> {
            // exists(...) evaluates to 1 or 0, so the result is true only when a row with that id
            // has isStopReply exactly 1; a stored 2 counts as false.
            final SQLiteStatement _stmt = __connection.prepare("select exists (select isStopReply from menu_reply where id=? and isStopReply = 1)");
            try {
                if (str == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, str);
                }
                Boolean _result = null;
                if (_stmt.step()) {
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

    /**
     * Empty because every column maps directly to long or text, so no type converter is involved.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
