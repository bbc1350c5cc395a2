package app.database;

import A0.Q_2;

import I0.M_2;
import I0.j_2;

import entity.BindingEntry;

import Q7.F_2;

import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class NotificationDaoImpl implements NotificationDao {
  private final I0.C_2 __db;

  private final j_2<BindingEntry> __insertionAdapterOfBindingEntry;

  public NotificationDaoImpl(final I0.C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfBindingEntry = new j_2<BindingEntry>() {
      @Override
      protected String b() {
        // A zero id becomes NULL and gets a fresh rowid; a clashing nonzero id aborts.
        return "INSERT OR ABORT INTO `notification` (`id`,`name`,`reply_message`,`package`,`time`,`is_notification_seen`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final BindingEntry entity) {
        statement.k(1, entity.id);
        if (entity.name == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.name);
        }
        if (entity.replyMessage == null) {
          statement.q(3);
        } else {
          statement.e0(3, entity.replyMessage);
        }
        if (entity.packageName == null) {
          statement.q(4);
        } else {
          statement.e0(4, entity.packageName);
        }
        // time and is_notification_seen are primitives, so they are always bound and never NULL.
        statement.k(5, entity.time);
        statement.k(6, entity.isNotificationSeen);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public j7.a_2 insert(final BindingEntry bindingEntry) {
    return P0.a_2.a(__db, false, true, (_connection) -> {
      __insertionAdapterOfBindingEntry.d(_connection, bindingEntry);
      return F_2.a;
    });
  }

  @Override
  public Q_2<Integer, BindingEntry> getPagingSource() {
    // Newest first by id, which tracks insert order only while ids come from SQLite.
    final String _sql = "select * from notification order by id DESC";
    final M_2 _rawQuery = new M_2(_sql);
    return new N0.d_2<BindingEntry>(_rawQuery, __db, "notification") {
      @Override
      protected Object j(final M_2 limitOffsetQuery, final int itemCount,
          final V7.e_2<? super List<? extends BindingEntry>> continuation) {
        return R0.b_2.e(__db, true, false, (_connection) -> {
          final e_2 _stmt = _connection.p1(limitOffsetQuery.f());
          // Limit and offset are bound before the try, so a binding failure leaves the statement
          // open.
          limitOffsetQuery.e().invoke(_stmt);
          try {
            final int _cursorIndexOfId = m_2.d(_stmt, "id");
            final int _cursorIndexOfName = m_2.d(_stmt, "name");
            final int _cursorIndexOfReplyMessage = m_2.d(_stmt, "reply_message");
            final int _cursorIndexOfPackageName = m_2.d(_stmt, "package");
            final int _cursorIndexOfTime = m_2.d(_stmt, "time");
            final int _cursorIndexOfIsNotificationSeen = m_2.d(_stmt, "is_notification_seen");
            final List<BindingEntry> _result = new ArrayList<BindingEntry>();
            while (_stmt.g1()) {
              final BindingEntry _item;
              _item = new BindingEntry();
              _item.id = (int) (_stmt.getLong(_cursorIndexOfId));
              if (_stmt.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = _stmt.x0(_cursorIndexOfName);
              }
              if (_stmt.isNull(_cursorIndexOfReplyMessage)) {
                _item.replyMessage = null;
              } else {
                _item.replyMessage = _stmt.x0(_cursorIndexOfReplyMessage);
              }
              if (_stmt.isNull(_cursorIndexOfPackageName)) {
                _item.packageName = null;
              } else {
                _item.packageName = _stmt.x0(_cursorIndexOfPackageName);
              }
              _item.time = _stmt.getLong(_cursorIndexOfTime);
              // The seen flag is held as an int; markAllSeen writes 1 and the unseen count looks
              // for 0.
              _item.isNotificationSeen = (int) (_stmt.getLong(_cursorIndexOfIsNotificationSeen));
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, continuation);
      }
    };
  }

  @Override
  public j7.a_2 deleteAll() {
    return P0.a_2.a(__db, false, true, (_connection) -> {
      final String _sql = "delete from notification";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        _stmt.g1();
      } finally {
        _stmt.close();
      }
      return F_2.a;
    });
  }

  @Override
  public void markAllSeen() {
    R0.b_2.d(__db, false, true, (_connection) -> {
      // Marks every row with no filter, so the unseen count falls to 0.
      final String _sql = "update notification set is_notification_seen=1";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        _stmt.g1();
      } finally {
        _stmt.close();
      }
      return null;
    });
  }

  @Override
  public j7.n_2<Integer> getCount() {
    return P0.a_2.c(__db, false, new String[] {"notification"}, (_connection) -> {
      // An empty table gives 0, so the null branches below only guard the API.
      final String _sql = "select count(id) from notification";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        final Integer _result;
        if (_stmt.g1()) {
          final Integer _tmp;
          if (_stmt.isNull(0)) {
            _tmp = null;
          } else {
            _tmp = (int) (_stmt.getLong(0));
          }
          _result = _tmp;
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public androidx.lifecycle.A_2<Integer> observeUnseenCount() {
    // Observed through the database's LiveData-style tracker, so it reruns when the notification
    // table changes.
    return __db.y().m(new String[] {"notification"},
        false, (_connection) -> {
          // '0' is a text literal; SQLite's integer affinity on the column still lets it match the
          // stored 0.
          final String _sql = "select count(*) from notification where is_notification_seen='0'";
          final e_2 _stmt = _connection.p1(_sql);
          try {
            final Integer _result;
            if (_stmt.g1()) {
              final Integer _tmp;
              if (_stmt.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = (int) (_stmt.getLong(0));
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            return _result;
          } finally {
            _stmt.close();
          }
        });
  }
}
