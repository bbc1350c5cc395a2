package app.database;

import V0.g_2;

import model.TableColumn;

import java.util.ArrayList;
import java.util.List;

/**
 * Raw SQL access bypassing typed entities.
 */
public interface RawSqlDao {

    int executeRawStatement(V0.a_2 query);

    List<TableColumn> queryObjects(g_2 query);

    List<String> listTableNames();

    int executeSql(String sql);

    int executeSqlWithArgs(String sql, ArrayList<Object> args);

    int executeStatement(V0.a_2 query);

    List<String> queryStrings(g_2 query);
}
