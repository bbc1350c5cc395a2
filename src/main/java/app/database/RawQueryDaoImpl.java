package app.database;

import I0.C_2;
import I0.M_2;
import I0.O_2;

import model.TableColumn;

import R0.m_2;

import U0.b_2;
import U0.e_2;

import V0.a_2;
import V0.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runs caller-supplied SQL and query objects through the same database handle.
 */
public final class RawQueryDaoImpl implements RawSqlDao {

    private final C_2 __db;

    public RawQueryDaoImpl(C_2 db) {
        this.__db = db;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public int executeRawStatement(a_2 queryObject) {
        // The query object is converted and its SQL text extracted outside the transaction lambda;
        // its argument binder is applied to the statement inside.
        M_2 _cquery = O_2.N(queryObject).c0();
        String sql = _cquery.f();
        return ((Number) R0.b_2.d(__db, true, false, connection -> {
            return countByQueryObject(sql, _cquery, connection);
        })).intValue();
    }

    @Override
    public int executeRawStatement(String sql) {
        // Runs as a write, but the work is handed to RawSqlDaoDefaults.deleteFromTable; the
        // connection passed in is not used.
        return ((Number) R0.b_2.d(__db, false, true, __connection -> {
            return (Integer) executeStatement(sql, __connection);
        })).intValue();
    }

    @Override
    public int executeRawStatement(String sql, ArrayList<Object> sqlArgs) {
        return ((Number) R0.b_2.d(__db, false, true, __connection -> {
            return executeStatementWithArgs(sql, sqlArgs, __connection);
        })).intValue();
    }

    @Override
    public int queryCount(a_2 queryObject) {
        M_2 _cquery = O_2.N(queryObject).c0();
        String sql = _cquery.f();
        return ((Number) R0.b_2.d(__db, true, false, connection -> {
            return countByStatement(sql, _cquery, connection);
        })).intValue();
    }

    @Override
    public List<String> listTableNames() {
        return R0.b_2.d(__db, true, false, __connection -> queryTableNames(__connection));
    }

    @Override
    public List<TableColumn> queryObjects(g_2 queryObject) {
        M_2 _cquery = O_2.N(queryObject).c0();
        String sql = _cquery.f();
        return R0.b_2.d(__db, true, false, __connection -> queryTableInfo(sql, _cquery, __connection));
    }

    @Override
    public List<String> queryStrings(g_2 queryObject) {
        M_2 _cquery = O_2.N(queryObject).c0();
        String sql = _cquery.f();
        return R0.b_2.d(__db, true, false, __connection -> queryStringList(sql, _cquery, __connection));
    }

    private static Integer countByStatement(
            String sql,
            M_2 query,
            b_2 connection
    ) {
        e_2 stmt = connection.p1(sql);

        try {
            query.e().invoke(stmt);
            return stmt.g1() ? (int) stmt.getLong(0) : 0;
        } finally {
            stmt.close();
        }
    }

    private Integer executeStatement(String sql, b_2 connection) {
        return RawSqlDaoDefaults.deleteFromTable(this, sql);
    }

    private static List queryTableNames(b_2 connection) {
        // Lists table names from sqlite_master, which includes SQLite's own internal tables such
        // as sqlite_sequence.
        String sql = "SELECT name FROM sqlite_master WHERE type='table'";
        e_2 stmt = connection.p1(sql);
        try {
            ArrayList arrayList = new ArrayList();
            while (stmt.g1()) {
                arrayList.add(stmt.isNull(0) ?
                        null : stmt.x0(0));
            }
            return arrayList;
        } finally {
            stmt.close();
        }
    }

    private static List queryTableInfo(
            String sql,
            M_2 query,
            b_2 connection
    ) {
        e_2 stmt = connection.p1(sql);

        try {
            query.e().invoke(stmt);
            // m_2.c returns -1 for a column missing from the result. The checks below then leave
            // that field unset instead of failing.
            int _columnIndexOfName = m_2.c(stmt, "name");
            int _columnIndexOfType = m_2.c(stmt, "type");
            List<TableColumn> result = new ArrayList<>();

            while (stmt.g1()) {
                TableColumn _item = new TableColumn();

                if (_columnIndexOfName != -1) {
                    if (stmt.isNull(_columnIndexOfName)) {
                        _item.name = null;
                    } else {
                        _item.name = stmt.x0(_columnIndexOfName);
                    }
                }

                if (_columnIndexOfType != -1) {
                    if (stmt.isNull(_columnIndexOfType)) {
                        _item.type = null;
                    } else {
                        _item.type = stmt.x0(_columnIndexOfType);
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
            M_2 query,
            b_2 connection
    ) {
        e_2 stmt = connection.p1(sql);

        try {
            query.e().invoke(stmt);
            List<String> result = new ArrayList<>();

            while (stmt.g1()) {
                if (stmt.isNull(0)) {
                    result.add(null);
                } else {
                    result.add(stmt.x0(0));
                }
            }

            return result;
        } finally {
            stmt.close();
        }
    }

    private static Integer countByQueryObject(
            String sql,
            M_2 query,
            b_2 connection
    ) {
        e_2 stmt = connection.p1(sql);

        try {
            query.e().invoke(stmt);
            return stmt.g1() ? (int) stmt.getLong(0) : 0;
        } finally {
            stmt.close();
        }
    }


    private Integer executeStatementWithArgs(
            String sql,
            ArrayList<Object> sqlArgs,
            b_2 connection
    ) {
        return RawSqlDaoDefaults.executeUpdateWithArgs(this, sql, sqlArgs);
    }
}
