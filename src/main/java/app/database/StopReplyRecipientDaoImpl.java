/*
 * Records recipient strings in the stop_reply_recipient table as LogEntity rows and answers
 * whether a given recipient is recorded. Inserts go through one adapter whose INSERT OR REPLACE
 * overwrites a conflicting row instead of failing. All three operations return lazy Rx types, so
 * nothing reaches the database until they are subscribed. Writes run in a transaction, and the
 * existence check runs read-only.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;

import entity.LogEntity;

import java.util.Collections;
import java.util.List;

public final class StopReplyRecipientDaoImpl implements StatisticsDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by each insert.
     */
    private final EntityInsertAdapter<LogEntity> __insertionAdapterOfLogEntity;

    public StopReplyRecipientDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogEntity = new EntityInsertAdapter<LogEntity>() {
            @Override
            protected String createQuery() {
                // nullif(?, 0) binds id 0 as NULL. With OR REPLACE, a row that conflicts on a
                // unique constraint is deleted and the new one stored, so inserting an existing id
                // replaces that row rather than raising an error.
                return "INSERT OR REPLACE INTO `stop_reply_recipient` (`id`,`recipient`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement, final LogEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getRecipient() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.getRecipient());
                }
            }
        };
    }

    /**
     * Empty because both columns map directly to long or text.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(final LogEntity recipient) {
        return RxRoom.createCompletable(__db, false, true, __connection -> {
            __insertionAdapterOfLogEntity.insert(__connection, recipient);
            return Unit.INSTANCE;
        });
    }

    /**
     * exists(...) yields 1 or 0, so the result is true when at least one row's recipient equals
     * pkg. A null pkg gives false, because recipient = NULL never matches.
     */
    @Override
    public Single<Boolean> observeExistsByPackage(String pkg) {
        return RxRoom.createSingle(__db, true, false, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("select exists (select id from stop_reply_recipient where recipient=?)");
            try {
                if (pkg == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, pkg);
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
     * Removes every recipient row in one write transaction, once subscribed.
     */
    @Override
    public Completable deleteAll() {
        return RxRoom.createCompletable(__db, false, true, __connection -> {
            final SQLiteStatement _stmt = __connection.prepare("delete from stop_reply_recipient");
            try {
                _stmt.step();
                return Unit.INSTANCE;
            } finally {
                _stmt.close();
            }
        });
    }
}
