/*
 * Room-backed access to the statistics table. EventEntity rows are written through an insert
 * adapter and read back either whole or as projections. DetailViewModel rows aggregate the table
 * per reply_message, and ItemViewModel rows list single events for one reply_message. Results
 * reach callers in four forms: blocking values, lazy RxJava Completable or Single values that
 * query on subscription, a LiveData row count that re-queries when the table changes, and a
 * PagingSource over the aggregate query. Every path prepares its own statement inside
 * try-with-resources; only insert and deleteAll open write transactions.
 */
package app.database;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomRawQuery;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import kotlin.Unit;

import entity.EventEntity;

import model.DetailViewModel;
import app.model.ItemViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StatisticsDaoImpl implements ReplyRecordDao {
    private final RoomDatabase database;

    /**
     * Built once in the constructor and reused by insert for each EventEntity.
     */
    private final EntityInsertAdapter<EventEntity> insertionAdapter;

    public StatisticsDaoImpl(RoomDatabase __db) {
        this.database = __db;
        this.insertionAdapter = new EntityInsertAdapter<EventEntity>() {
            @Override
            protected String createQuery() {
                // INSERT OR ABORT fails the statement on a unique-key conflict rather than
                // replacing the row. nullif turns an id of 0 into NULL so SQLite can assign the id
                // when id is the integer primary key.
                return "INSERT OR ABORT INTO `statistics` (`id`,`_from`,`reply_message`,`time`,`packageName`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            protected void bind(final SQLiteStatement statement,
                             final EventEntity entity) {
                // Bind positions follow the column list: 1 id, 2 _from, 3 reply_message, 4 time, 5
                // packageName. Each nullable string goes through bindNull when absent.
                statement.bindLong(1, entity.id);
                if (entity.from == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindText(2, entity.from);
                }
                if (entity.replyMessage == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindText(3, entity.replyMessage);
                }
                statement.bindLong(4, entity.time);
                if (entity.packageName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, entity.packageName);
                }
            }
        };
    }

    /**
     * The empty list means no column here needs a type converter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Completable insert(final EventEntity data) {
        // Nothing runs until the Completable is subscribed. Then the insert executes in a write
        // transaction, and a conflict reaches the subscriber as an error. Unit.INSTANCE is the
        // value the Kotlin block signature expects.
        return RxRoom.createCompletable(database, false, true, (_connection) -> {
            insertionAdapter.insert(_connection, data);
            return Unit.INSTANCE;
        });
    }

    @Override
    public PagingSource<Integer, DetailViewModel> getPagingSource() {
        // The query yields one row per distinct reply_message. Column 0 is an id that SQLite takes
        // from one row of the group, 1 is the message, 2 is how many rows in the group have a
        // non-null message, and 3 is how many distinct non-null _from values it has. Example: rows
        // (hi, A), (hi, A), (hi, B) give count 3 and from-count 2, and the group of NULL messages
        // gets count 0.
        final String _sql = "select id, reply_message, count(reply_message), count(distinct(_from)) from statistics group by reply_message order by id desc";
        final RoomRawQuery _statement = new RoomRawQuery(_sql);

        // Naming statistics as the observed table lets the paging source invalidate itself when
        // that table changes, so the list reloads after inserts or deletes.
        return new LimitOffsetPagingSource<DetailViewModel>(_statement, database, "statistics") {
            // Columns are read by position, so their order must match the SELECT list. Counts are
            // read with getText, which turns an integer 3 into the string "3".
            private static List<DetailViewModel> loadRows(RoomRawQuery sql, SQLiteConnection connection) {
                try (SQLiteStatement sqlite = connection.prepare(sql.getSql())) {
                    // Applies the binding function carried by the query the paging source passes
                    // in, binding any arguments it added before the first step.
                    sql.getBindingFunction().invoke(sqlite);

                    final List<DetailViewModel> result = new ArrayList<>();
                    // Each row yields one new DetailViewModel, and an empty table gives an empty
                    // list.
                    while (sqlite.step()){
                        DetailViewModel entity = new DetailViewModel();
                        entity.setId((int) sqlite.getLong(0));
                        entity.setReplyMessage(sqlite.isNull(1) ? null : sqlite.getText(1));
                        entity.setCount(sqlite.isNull(2) ? null : sqlite.getText(2));
                        entity.setFromCount(sqlite.isNull(3) ? null : sqlite.getText(3));

                        result.add(entity);
                    }

                    return result;
                }
            }

            @Override
            protected Object convertRows(final RoomRawQuery query, int limit,
                    final Continuation<? super List<? extends DetailViewModel>> $continuation) {
                // Runs loadRows on a read-only connection outside a transaction as a suspending
                // call, with $continuation receiving the row list.
                return DBUtil.performSuspending(StatisticsDaoImpl.this.database, true, false, (_connection) -> loadRows(query, _connection), $continuation);
            }
        };
    }

    @Override
    public LiveData<Integer> getCountLiveData() {
        final String _sql = "select count(*) from statistics";
        // The LiveData re-runs this block whenever the statistics table is invalidated. The false
        // argument means the block does not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[] {"statistics"}, false, _connection -> {
            final Integer _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final Integer _tmp;
                // count(*) yields one row even for an empty table, giving 0 rather than null.
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(0));
                    }
                    _result = _tmp;
                } else {
                    _result = null;
                }
            }
            return _result;
        });
    }

    @Override
    public void deleteAll() {
        final String _sql = "delete from statistics";

        // Runs as a write transaction and removes every row; one step executes the DELETE.
        DBUtil.performBlocking(database, false, true, (_connection) -> {
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                _stmt.step();
            }
            return null;
        });
    }

    @Override
    public Single<Integer> getCount() {
        // count(id) counts only rows whose id is not NULL, unlike the count(*) behind
        // getCountLiveData.
        final String _sql = "select count(id) from statistics";

        // The Single is deferred: the count is taken afresh on each subscription, on a read-only
        // connection.
        return RxRoom.createSingle(database, true, false, _connection -> {
            final Integer _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final Integer _tmp;
                if (_stmt.step()) {
                    if (_stmt.isNull(0)) {
                        _tmp = null;
                    } else {
                        _tmp = (int) (_stmt.getLong(0));
                    }
                    _result = _tmp;
                } else {
                    _result = null;
                }
            }
            return _result;
        });
    }

    @Override
    public List<DetailViewModel> getAll() {
        // Same aggregate as getPagingSource, but the whole result is loaded in one blocking call
        // on a read-only connection.
        final String _sql = "select id, reply_message, count(reply_message), count(distinct(_from)) from statistics group by reply_message order by id desc";

        return DBUtil.performBlocking(database, true, false, _connection -> {
            final List<DetailViewModel> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {

                _result = new ArrayList<>();
                while (_stmt.step()) {
                    final DetailViewModel _item;
                    _item = new DetailViewModel();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(0));
                    _item.setId(_tmpId);
                    final String _tmpReplyMessage;
                    if (_stmt.isNull(1)) {
                        _tmpReplyMessage = null;
                    } else {
                        _tmpReplyMessage = _stmt.getText(1);
                    }
                    _item.setReplyMessage(_tmpReplyMessage);
                    final String _tmpCount;
                    if (_stmt.isNull(2)) {
                        _tmpCount = null;
                    } else {
                        _tmpCount = _stmt.getText(2);
                    }
                    _item.setCount(_tmpCount);
                    final String _tmpCountFrom;
                    if (_stmt.isNull(3)) {
                        _tmpCountFrom = null;
                    } else {
                        _tmpCountFrom = _stmt.getText(3);
                    }
                    _item.setFromCount(_tmpCountFrom);
                    _result.add(_item);
                }
            }
            return _result;
        });
    }

    @Override
    public Single<List<EventEntity>> getAllRows() {
        // The select * columns are mapped by name through getColumnIndexOrThrow, so their order in
        // the table does not matter, but a missing column throws.
        final String _sql = "select * from statistics";

        return RxRoom.createSingle(database, true, false, _connection -> {
            final ArrayList<EventEntity> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
                final int _columnIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
                final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
                _result = new ArrayList<>();
                // One EventEntity is built per row with every column copied, and an empty table
                // gives an empty list.
                while (_stmt.step()) {
                    final EventEntity _item;
                    _item = new EventEntity();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.id = _tmpId;
                    if (_stmt.isNull(_columnIndexOfFrom)) {
                        _item.from = null;
                    } else {
                        _item.from = _stmt.getText(_columnIndexOfFrom);
                    }
                    if (_stmt.isNull(_columnIndexOfReplyMessage)) {
                        _item.replyMessage = null;
                    } else {
                        _item.replyMessage = _stmt.getText(_columnIndexOfReplyMessage);
                    }
                    _item.time = _stmt.getLong(_columnIndexOfTime);
                    if (_stmt.isNull(_columnIndexOfPackageName)) {
                        _item.packageName = null;
                    } else {
                        _item.packageName = _stmt.getText(_columnIndexOfPackageName);
                    }
                    _result.add(_item);
                }
            }
            return _result;
        });
    }

    /**
     * 检索指定回复消息的记录，按时间倒序，最多返回ref条
     */
    @Override
    public Single<List<ItemViewModel>> getPage(final String key, final int ref) {
        final String _sql = "select id, _from, time, packageName from statistics where reply_message=? order by time desc limit ?";

        return RxRoom.createSingle(database, true, false, _connection -> {
            final List<ItemViewModel> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                // A null key binds NULL, and reply_message = NULL matches no row, so the Single
                // emits an empty list.
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, key);
                }
                _argIndex = 2;
                // ref is the LIMIT. SQLite treats a negative limit as no limit, so ref = -1
                // returns every matching row and ref = 0 returns none.
                _stmt.bindLong(_argIndex, ref);
                _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ItemViewModel _item;
                    _item = new ItemViewModel();
                    final int _tmpId;
                    // Columns are read by position 0 to 3, matching id, _from, time and
                    // packageName in the SELECT.
                    _tmpId = (int) (_stmt.getLong(0));
                    _item.setId(_tmpId);
                    final String _tmpFrom;
                    if (_stmt.isNull(1)) {
                        _tmpFrom = null;
                    } else {
                        _tmpFrom = _stmt.getText(1);
                    }
                    _item.setFrom(_tmpFrom);
                    final long _tmpTime;
                    _tmpTime = _stmt.getLong(2);
                    _item.setTime(_tmpTime);
                    final String _tmpPackageName;
                    if (_stmt.isNull(3)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _stmt.getText(3);
                    }
                    _item.setPackageName(_tmpPackageName);
                    _result.add(_item);
                }
            }
            return _result;
        });
    }

    @Override
    public ItemViewModel[] getArrayByKey(final String key) {
        // There is no ORDER BY, so row order is whatever SQLite returns. packageName is not
        // selected, so setPackageName is never called on these items.
        final String _sql = "select id, _from, time from statistics where reply_message = ?";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final ArrayList<ItemViewModel> _tmpArrayList;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, key);
                }
                _tmpArrayList = new ArrayList<>();
                while (_stmt.step()) {
                    final ItemViewModel _item;
                    _item = new ItemViewModel();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(0));
                    _item.setId(_tmpId);
                    final String _tmpFrom;
                    if (_stmt.isNull(1)) {
                        _tmpFrom = null;
                    } else {
                        _tmpFrom = _stmt.getText(1);
                    }
                    _item.setFrom(_tmpFrom);
                    final long _tmpTime;
                    _tmpTime = _stmt.getLong(2);
                    _item.setTime(_tmpTime);
                    _tmpArrayList.add(_item);
                }
            }
            // No match yields a zero-length array, not null.
            final ItemViewModel[] _result = _tmpArrayList.toArray(new ItemViewModel[0]);
            return _result;
        });
    }

    /**
     * 统计指定包名的记录数
     */
    @Override
    public int countByKey(final String key) {
        // The filter is on packageName, not reply_message. A null key binds NULL, which no row
        // equals, so the count is 0.
        final String _sql = "select count(*) from statistics where packageName= ?";
        return DBUtil.performBlocking(database, true, false, _connection -> {
            final int _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, key);
                }
                if (_stmt.step()) {
                    _result = (int) (_stmt.getLong(0));
                } else {
                    _result = 0;
                }
            }
            return _result;
        });
    }

    @Override
    public Single<List<EventEntity>> getRowsByRef(final long ref) {
        // The bound is inclusive and the order is undefined. Example: ref = 1000 returns every row
        // whose time is 1000 or later.
        final String _sql = "select * from statistics where time >= ?";

        return RxRoom.createSingle(database, true, false, _connection -> {
            final ArrayList<EventEntity> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                final int _argIndex = 1;
                _stmt.bindLong(_argIndex, ref);
                final int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _columnIndexOfFrom = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "_from");
                final int _columnIndexOfReplyMessage = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reply_message");
                final int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
                final int _columnIndexOfPackageName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "packageName");
                _result = new ArrayList<>();
                while (_stmt.step()) {
                    final EventEntity _item;
                    _item = new EventEntity();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(_columnIndexOfId));
                    _item.id = _tmpId;
                    if (_stmt.isNull(_columnIndexOfFrom)) {
                        _item.from = null;
                    } else {
                        _item.from = _stmt.getText(_columnIndexOfFrom);
                    }
                    if (_stmt.isNull(_columnIndexOfReplyMessage)) {
                        _item.replyMessage = null;
                    } else {
                        _item.replyMessage = _stmt.getText(_columnIndexOfReplyMessage);
                    }
                    _item.time = _stmt.getLong(_columnIndexOfTime);
                    if (_stmt.isNull(_columnIndexOfPackageName)) {
                        _item.packageName = null;
                    } else {
                        _item.packageName = _stmt.getText(_columnIndexOfPackageName);
                    }
                    _result.add(_item);
                }
            }
            return _result;
        });
    }

    /**
     * 用于显示指定reply_message、id小于lower的ItemViewModel列表，按time倒序，最多upper条
     */
    @Override
    public Single<List<ItemViewModel>> getPageRange(final String key, final int lower, final int upper) {
        // Example: key hi, lower 100 and upper 20 return at most 20 rows with message hi and id
        // below 100, newest time first. A null key returns an empty list.
        final String _sql = "select id, _from, time, packageName from statistics where reply_message=? and id < ? order by time desc limit ?";

        return RxRoom.createSingle(database, true, false, _connection -> {
            final List<ItemViewModel> _result;
            try (SQLiteStatement _stmt = _connection.prepare(_sql)) {
                int _argIndex = 1;
                if (key == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindText(_argIndex, key);
                }
                _argIndex = 2;
                // Placeholders bind in order: key, then lower into id < ?, then upper into LIMIT.
                // Swapping the two int arguments therefore changes what the query means.
                _stmt.bindLong(_argIndex, lower);
                _argIndex = 3;
                _stmt.bindLong(_argIndex, upper);
                _result = new ArrayList<>();
                while (_stmt.step()) {
                    final ItemViewModel _item;
                    _item = new ItemViewModel();
                    final int _tmpId;
                    _tmpId = (int) (_stmt.getLong(0));
                    _item.setId(_tmpId);
                    final String _tmpFrom;
                    if (_stmt.isNull(1)) {
                        _tmpFrom = null;
                    } else {
                        _tmpFrom = _stmt.getText(1);
                    }
                    _item.setFrom(_tmpFrom);
                    final long _tmpTime;
                    _tmpTime = _stmt.getLong(2);
                    _item.setTime(_tmpTime);
                    final String _tmpPackageName;
                    if (_stmt.isNull(3)) {
                        _tmpPackageName = null;
                    } else {
                        _tmpPackageName = _stmt.getText(3);
                    }
                    _item.setPackageName(_tmpPackageName);
                    _result.add(_item);
                }
            }
            return _result;
        });
    }
}
