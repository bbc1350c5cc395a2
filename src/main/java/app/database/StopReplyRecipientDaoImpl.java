package app.database;

import I0.C_2;
import I0.j_2;

import entity.LogEntity;

import Q7.F_2;

import U0.e_2;

import java.util.Collections;
import java.util.List;

/**
 * Stores the recipients of stop_reply_recipient using LogEntity rows.
 */
public final class StopReplyRecipientDaoImpl implements StatisticsDao {
    private final C_2 __db;

    private final j_2<LogEntity> __insertionAdapterOfLogEntity;

    public StopReplyRecipientDaoImpl(final C_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfLogEntity = new j_2<LogEntity>() {
            @Override
            protected String b() {
                // OR REPLACE overwrites a row that has the same id. An id of 0 becomes NULL, so
                // the database assigns a new id.
                return "INSERT OR REPLACE INTO `stop_reply_recipient` (`id`,`recipient`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void a(final e_2 statement, final LogEntity entity) {
                statement.k(1, entity.getId());
                if (entity.getRecipient() == null) {
                    statement.q(2);
                } else {
                    statement.e0(2, entity.getRecipient());
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public j7.a_2 insert(final LogEntity recipient) {
        return P0.a_2.a(__db, false, true, __connection -> {
            __insertionAdapterOfLogEntity.d(__connection, recipient);
            return F_2.a;
        });
    }

    @Override
    public j7.t_2<Boolean> observeExistsByPackage(String pkg) {
        return P0.a_2.d(__db, true, false, __connection -> {
            // exists() always returns one row holding 0 or 1, so the result is non-null unless the
            // step fails.
            final e_2 _stmt = __connection.p1("select exists (select id from stop_reply_recipient where recipient=?)");
            try {
                if (pkg == null) {
                    _stmt.q(1);
                } else {
                    _stmt.e0(1, pkg);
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

    @Override
    public j7.a_2 deleteAll() {
        return P0.a_2.a(__db, false, true, __connection -> {
            final e_2 _stmt = __connection.p1("delete from stop_reply_recipient");
            try {
                _stmt.g1();
                return F_2.a;
            } finally {
                _stmt.close();
            }
        });
    }
}
