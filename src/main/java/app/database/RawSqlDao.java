/*
 * Raw SQL contract: plain or argument-carrying statements return an int, while SupportSQLiteQuery
 * queries return TableColumn objects or strings, and table names can be listed.
 */
package app.database;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import model.TableColumn;

import java.util.ArrayList;
import java.util.List;

public interface RawSqlDao {

    int executeRawStatement(SimpleSQLiteQuery query);

    List<TableColumn> queryObjects(SupportSQLiteQuery query);

    List<String> listTableNames();

    int executeSql(String sql);

    int executeSqlWithArgs(String sql, ArrayList<Object> args);

    int executeStatement(SimpleSQLiteQuery query);

    List<String> queryStrings(SupportSQLiteQuery query);
}
