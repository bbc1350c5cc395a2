/*
 * Static helpers that wrap SQL text into SimpleSQLiteQuery objects and hand them to a RawSqlDao.
 */
package app.database;

import androidx.sqlite.db.SimpleSQLiteQuery;

import java.util.ArrayList;

public final class RawSqlHelper {

    /**
     * Example: tableName a`b yields DELETE FROM `a``b`, and a null tableName becomes the table
     * name null.
     */
    public static int deleteFromTable(RawSqlDao dao, String tableName) {
        // 1. 构建sql语句（表名加引号转义）
        String sql = "DELETE FROM `" + String.valueOf(tableName).replace("`", "``") + "`";
        // 2. 创建支持参数的查询对象
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql);
        // 3. 调用接口
        return dao.executeStatement(query);
    }

    public static int executeUpdateWithArgs(RawSqlDao dao, String sql, ArrayList args) {
        // List items bind to the ? placeholders in order.
        SimpleSQLiteQuery query = new SimpleSQLiteQuery(sql, args.toArray());
        return dao.executeRawStatement(query);
    }
}
