/*
 * Runs SQL supplied at run time rather than fixed queries: counts, table names, column
 * descriptions, single-column string lists and two write paths. A query object is first copied
 * into a RoomRawQuery; its SQL text is prepared on the connection, and its binding function then
 * replays the arguments onto the statement. Reads run read-only through DBUtil.performBlocking.
 * The two writes open a write transaction but pass the work to RawSqlHelper along with this
 * object, so the connection they receive goes unused. Each prepared statement is closed in a
 * finally block, even when binding or stepping throws.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import model.TableColumn;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RawQueryDaoImpl implements RawSqlDao {

    /**
     * Database that every blocking call runs against; there are no adapters because no statement
     * is fixed.
     */
    private final RoomDatabase __db;

    public RawQueryDaoImpl(RoomDatabase db) {
        this.__db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns the first column of the first result row as an int, or 0 when the query yields no
     * rows; for example, "select count(*) from notes" on a four-row table gives 4. The (int) cast
     * keeps only the low 32 bits of a larger value.
     */
    @Override
    public int executeRawStatement(SimpleSQLiteQuery queryObject) {
        RoomRawQuery _cquery = RoomSQLiteQuery.copyFrom(queryObject).toRoomRawQuery();
        String sql = _cquery.getSql();
        return ((Number) DBUtil.performBlocking(__db, true, false, connection -> {
            return countByQueryObject(sql, _cquery, connection);
        })).intValue();
    }

    @Override
    public int executeSql(String sql) {
        // Runs as a write, but the work is handed to RawSqlHelper.deleteFromTable; the
        // connection passed in is not used.
        return ((Number) DBUtil.performBlocking(__db, false, true, __connection -> {
            return (Integer) executeStatement(sql, __connection);
        })).intValue();
    }

    /**
     * Passes sql and sqlArgs unchanged to RawSqlHelper.executeUpdateWithArgs and returns its
     * Integer as an int; as with executeSql, the transaction's connection is not used.
     */
    @Override
    public int executeSqlWithArgs(String sql, ArrayList<Object> sqlArgs) {
        return ((Number) DBUtil.performBlocking(__db, false, true, __connection -> {
            return executeStatementWithArgs(sql, sqlArgs, __connection);
        })).intValue();
    }

    /**
     * Gives the same count-or-0 result as executeRawStatement, through countByStatement, whose
     * steps match countByQueryObject.
     */
    @Override
    public int executeStatement(SimpleSQLiteQuery queryObject) {
        RoomRawQuery _cquery = RoomSQLiteQuery.copyFrom(queryObject).toRoomRawQuery();
        String sql = _cquery.getSql();
        return ((Number) DBUtil.performBlocking(__db, true, false, connection -> {
            return countByStatement(sql, _cquery, connection);
        })).intValue();
    }

    /**
     * Returns the name of every sqlite_master entry of type table, which can include the
     * database's own internal tables. NULL names stay as null elements.
     */
    @Override
    public List<String> listTableNames() {
        return DBUtil.performBlocking(__db, true, false, __connection -> queryTableNames(__connection));
    }

    /**
     * Maps each result row to a TableColumn, with fields filled from result columns called exactly
     * name and type. A row with neither column still adds an empty TableColumn.
     */
    @Override
    public List<TableColumn> queryObjects(SupportSQLiteQuery queryObject) {
        RoomRawQuery _cquery = RoomSQLiteQuery.copyFrom(queryObject).toRoomRawQuery();
        String sql = _cquery.getSql();
        return DBUtil.performBlocking(__db, true, false, __connection -> queryTableInfo(sql, _cquery, __connection));
    }

    /**
     * Collects the first column of each row as text. NULL values stay as null elements, so the
     * list size equals the row count, and no rows give an empty list.
     */
    @Override
    public List<String> queryStrings(SupportSQLiteQuery queryObject) {
        RoomRawQuery _cquery = RoomSQLiteQuery.copyFrom(queryObject).toRoomRawQuery();
        String sql = _cquery.getSql();
        return DBUtil.performBlocking(__db, true, false, __connection -> queryStringList(sql, _cquery, __connection));
    }

    private static Integer countByStatement(
            String sql,
            RoomRawQuery query,
            SQLiteConnection connection
    ) {
        SQLiteStatement stmt = connection.prepare(sql);

        try {
            // The arguments have to be bound after prepare and before step, because the statement
            // runs with whatever is bound when it is stepped.
            query.getBindingFunction().invoke(stmt);
            return stmt.step() ? (int) stmt.getLong(0) : 0;
        } finally {
            stmt.close();
        }
    }

    private Integer executeStatement(String sql, SQLiteConnection connection) {
        return RawSqlHelper.deleteFromTable(this, sql);
    }

    private static List queryTableNames(SQLiteConnection connection) {
        String sql = "SELECT name FROM sqlite_master WHERE type='table'";
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            // The list is raw, and the caller receives it as List<String>.
            ArrayList arrayList = new ArrayList();
            while (stmt.step()) {
                arrayList.add(stmt.isNull(0) ?
                        null : stmt.getText(0));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    private static List queryTableInfo(
            String sql,
            RoomRawQuery query,
            SQLiteConnection connection
    ) {
        SQLiteStatement stmt = connection.prepare(sql);

        try {
            query.getBindingFunction().invoke(stmt);
            // SQLiteStatementUtil.getColumnIndex returns -1 for a column missing from the result. The checks below then leave
            // that field unset instead of failing.
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndex(stmt, "name");
            int _columnIndexOfType = SQLiteStatementUtil.getColumnIndex(stmt, "type");
            List<TableColumn> result = new ArrayList<>();

            while (stmt.step()) {
                TableColumn _item = new TableColumn();

                if (_columnIndexOfName != -1) {
                    if (stmt.isNull(_columnIndexOfName)) {
                        _item.name = null;
                    } else {
                        _item.name = stmt.getText(_columnIndexOfName);
                    }
                }

                if (_columnIndexOfType != -1) {
                    if (stmt.isNull(_columnIndexOfType)) {
                        _item.type = null;
                    } else {
                        _item.type = stmt.getText(_columnIndexOfType);
                    }
                }

                result.add(_item);
            }

            return result;
        } finally {
            stmt.close();
        }
    }

    private static List queryStringList(
            String sql,
            RoomRawQuery query,
            SQLiteConnection connection
    ) {
        SQLiteStatement stmt = connection.prepare(sql);

        try {
            query.getBindingFunction().invoke(stmt);
            List<String> result = new ArrayList<>();

            while (stmt.step()) {
                if (stmt.isNull(0)) {
                    result.add(null);
                } else {
                    result.add(stmt.getText(0));
                }
            }

            return result;
        } finally {
            stmt.close();
        }
    }

    private static Integer countByQueryObject(
            String sql,
            RoomRawQuery query,
            SQLiteConnection connection
    ) {
        SQLiteStatement stmt = connection.prepare(sql);

        try {
            // Replays the copied query's arguments onto the newly prepared statement; without this
            // step, placeholders would run unbound.
            query.getBindingFunction().invoke(stmt);
            return stmt.step() ? (int) stmt.getLong(0) : 0;
        } finally {
            stmt.close();
        }
    }

    private Integer executeStatementWithArgs(
            String sql,
            ArrayList<Object> sqlArgs,
            SQLiteConnection connection
    ) {
        return RawSqlHelper.executeUpdateWithArgs(this, sql, sqlArgs);
    }
}
