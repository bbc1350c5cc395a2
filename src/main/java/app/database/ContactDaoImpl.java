/*
 * Room-backed contacts store. Writes go through an insert adapter that binds id, name and number
 * in column order, and both writes run as read-write transactions. The two lookups run read-only,
 * bind their single argument, and turn at most the first matching row into a Contact, returning
 * null when nothing matches. findByName copies every column from the row, while findByNumber reads
 * id and name from the row and reuses the argument as the number.
 */
package app.database;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

import entity.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContactDaoImpl implements ContactDao {
    private final RoomDatabase database;

    private final EntityInsertAdapter<Contact> insertionAdapter;

    public ContactDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertAdapter<Contact>() {
            @Override
            protected String createQuery() {
                // INSERT OR ABORT makes a unique-key conflict throw instead of overwriting. nullif
                // maps an id of 0 to NULL so SQLite can assign the id when it is the integer
                // primary key.
                return "INSERT OR ABORT INTO `contacts` (`id`,`name`,`number`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement,
                             final Contact entity) {
                statement.bindLong(1, entity.id);
                // Null strings must be bound with bindNull. Placeholder 2 is name and placeholder
                // 3 is number.
                if (entity.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.name);
                }
                if (entity.number == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.number);
                }
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(final ArrayList<Contact> contacts) {
        // The whole list goes through one transaction. If any contact aborts, the exception leaves
        // the block and the rows already inserted by this call are rolled back.
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            insertionAdapter.insert(_connection, contacts);
            return null;
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "delete from contacts";
        // A single step runs the DELETE. It has no WHERE clause, so every contact row is removed.
        DBUtil.performBlocking(database, false, true, _connection -> {
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                _stmt.step();
            }
            return null;
        });
    }

    @Override
    public Contact findByName(final String name) {
        final String _sql = "select * from contacts where name = ?";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final Contact _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                // A null name binds NULL. Since name = NULL is never true in SQL, the query
                // matches nothing and the method returns null.
                if (name == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, name);
                }
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final int _columnIndexOfNumber = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
                // Only the first row is read. With duplicate names, which one comes first is not
                // fixed, because the query has no ORDER BY.
                if (_stmt.step()) {
                    _result = new Contact();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _result.id = _tmpId;
                    final String _tmpName;
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null;
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName);
                    }
                    _result.name = _tmpName;
                    final String _tmpNumber;
                    if (_stmt.isNull(_columnIndexOfNumber)) {
                        _tmpNumber = null;
                    } else {
                        _tmpNumber = _stmt.getText(_columnIndexOfNumber);
                    }
                    _result.number = _tmpNumber;
                } else {
                    _result = null;
                }
            }
            return _result;
        });
    }

    @Override
    public Contact findByNumber(final String number) {
        final String _sql = "select * from contacts where number = ?";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                if (number == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindText(1, number);
                }
                // No match, including a null number, returns null before any column is read.
                if (!_stmt.step()) {
                    return null;
                }
                final Contact _result = new Contact();
                _result.id = (int) _stmt.getLong(SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id"));
                final int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                _result.name = _stmt.isNull(_columnIndexOfName) ? null : _stmt.getText(_columnIndexOfName);
                // The number is taken from the argument rather than the row; the WHERE clause
                // ensures they are equal for the matched row.
                _result.number = number;
                return _result;
            }
        });
    }
}
