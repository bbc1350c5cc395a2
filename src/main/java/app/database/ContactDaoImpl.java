package app.database;

import I0.j_2;

import R0.m_2;

import U0.e_2;

import entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Table access for contacts.
 */
public final class ContactDaoImpl implements ContactDao {
    private final I0.C_2 database;

    private final j_2<Contact> insertionAdapter;

    public ContactDaoImpl(I0.C_2 __db) {
        this.database = __db;
        this.insertionAdapter = new j_2<Contact>() {
            @Override
            protected String b() {
                // ABORT makes an insert with an existing nonzero id fail instead of overwriting
                // it; an id of 0 gets a new id.
                return "INSERT OR ABORT INTO `contacts` (`id`,`name`,`number`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void a(final e_2 statement,
                             final Contact entity) {
                statement.k(1, entity.id);
                if (entity.name == null) {
                    statement.q(2);
                } else {
                    statement.e0(2, entity.name);
                }
                if (entity.number == null) {
                    statement.q(3);
                } else {
                    statement.e0(3, entity.number);
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final ArrayList<Contact> contacts) {
        // Writes inside a transaction, so a failure partway through leaves no contacts from this
        // batch.
        R0.b_2.d(database, false, true, (_connection) -> {
            insertionAdapter.c(_connection, contacts);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "delete from contacts";
        R0.b_2.d(database, false, true, _connection -> {
            try (e_2 _stmt = _connection.p1(_sql)) {
                // A single step runs the delete; it returns no rows.
                _stmt.g1();
            }
            return null;
        });
    }

    @Override
    public Contact findByName(final String name) {
        // A null name is bound as NULL, and "= NULL" matches no row, so the result is null.
        final String _sql = "select * from contacts where name = ?";
        return R0.b_2.d(database, true, false, _connection -> {
            final Contact _result;
            try (e_2 _stmt = _connection.p1(_sql)) {
                int _argIndex = 1;
                if (name == null) {
                    _stmt.q(_argIndex);
                } else {
                    _stmt.e0(_argIndex, name);
                }
                final int _columnIndexOfId = m_2.d(_stmt, "id");
                final int _columnIndexOfName = m_2.d(_stmt, "name");
                final int _columnIndexOfNumber = m_2.d(_stmt, "number");
                // Only the first matching row is read; further rows with the same name are
                // ignored.
                if (_stmt.g1()) {
                    _result = new Contact();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _result.id = _tmpId;
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.x0(_columnIndexOfName);
                    }
                    _result.name = _tmpName;
                    final String _tmpNumber;
                    if (_stmt.isNull(_columnIndexOfNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = _stmt.x0(_columnIndexOfNumber);
                    }
                    _result.number = _tmpNumber;
                } else {
                    // No matching row gives null, not an empty Contact.
                    _result = null;
                }
            }
            return _result;
        });
    }
}
