package app.database;

import A0.Q_2;

import I0.M_2;
import I0.j_2;

import entity.Contact2;

import Q7.F_2;

import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class ReplyLimitDaoImpl implements ReplyLimitDao {
  private final I0.C_2 __db;

  private final j_2<Contact2> __insertionAdapterOfContact2;

  public ReplyLimitDaoImpl(final I0.C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfContact2 = new j_2<Contact2>() {
      @Override
      protected String b() {
        // A zero id becomes NULL for a fresh rowid; a nonzero clash aborts.
        return "INSERT OR ABORT INTO `reply_limit` (`_id`,`_from`,`time`,`reply_type`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final Contact2 entity) {
        statement.k(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.getFrom());
        }
        statement.k(3, entity.getTime());
        statement.k(4, entity.getReplyType());
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public j7.a_2 insert(final Contact2 contact2) {
    return P0.a_2.a(__db, false, true, (_connection) -> {
      __insertionAdapterOfContact2.d(_connection, contact2);
      return F_2.a;
    });
  }

  @Override
  public j7.a_2 deleteByFromAndType(final String from, final int type) {
    return P0.a_2.a(__db, false, true, (_connection) -> {
      final String _sql = "delete from reply_limit where _from=? and reply_type=?";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        int _argIndex = 1;
        if (from == null) {
          // A null from binds NULL, which _from=? never matches, so nothing is deleted.
          _stmt.q(_argIndex);
        } else {
          _stmt.e0(_argIndex, from);
        }
        _argIndex = 2;
        _stmt.k(_argIndex, type);
        _stmt.g1();
      } finally {
        _stmt.close();
      }
      return F_2.a;
    });
  }

  @Override
  public j7.t_2<Integer> countByFromAndType(final String from, final Integer type) {
    return P0.a_2.d(__db, true, false, (_connection) -> {
      final String _sql = "select count(_id) from reply_limit where _from=? and reply_type=?";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        int _argIndex = 1;
        if (from == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.e0(_argIndex, from);
        }
        _argIndex = 2;
        // A null type binds NULL and matches no row, so the count is 0.
        if (type == null) {
          _stmt.q(_argIndex);
        } else {
          _stmt.k(_argIndex, type.intValue());
        }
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
  public Q_2<Integer, Contact2> getPagingSource(final int type, final int count) {
    // Senders with at least count rows of this type; with GROUP BY, SQLite fills the non-grouped
    // columns from some row of each group.
    final String _sql = "select * from reply_limit where reply_type=? group by _from having count(*) >= ?";
    // Binds the reply type and the minimum count whenever the query is prepared
    final M_2 _rawQuery = new M_2(_sql, new e8.l_2<e_2, F_2>() {
      @Override
      public F_2 invoke(final e_2 _stmt) {
        int _argIndex = 1;
        _stmt.k(_argIndex, type);
        _argIndex = 2;
        _stmt.k(_argIndex, count);
        return F_2.a;
      }
    });
    return new N0.d_2<Contact2>(_rawQuery, __db, "reply_limit") {
      @Override
      protected Object j(final M_2 limitOffsetQuery, final int itemCount,
          final V7.e_2<? super List<? extends Contact2>> continuation) {
        return R0.b_2.e(__db, true, false, (_connection) -> {
          final e_2 _stmt = _connection.p1(limitOffsetQuery.f());
          // Arguments are bound before the try, so a binding failure skips the close.
          limitOffsetQuery.e().invoke(_stmt);
          try {
            final int _cursorIndexOfId = m_2.d(_stmt, "_id");
            final int _cursorIndexOfFrom = m_2.d(_stmt, "_from");
            final int _cursorIndexOfTime = m_2.d(_stmt, "time");
            final int _cursorIndexOfReplyType = m_2.d(_stmt, "reply_type");
            final List<Contact2> _result = new ArrayList<Contact2>();
            while (_stmt.g1()) {
              final Contact2 _item;
              _item = new Contact2();
              _item.setId((int) (_stmt.getLong(_cursorIndexOfId)));
              final String _tmpFrom;
              if (_stmt.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _stmt.x0(_cursorIndexOfFrom);
              }
              _item.setFrom(_tmpFrom);
              _item.setTime(_stmt.getLong(_cursorIndexOfTime));
              _item.setReplyType((int) (_stmt.getLong(_cursorIndexOfReplyType)));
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
  public j7.t_2<Integer> countExceeded(final int type, final int count) {
    return P0.a_2.d(__db, true, false, (_connection) -> {
      // Returns 1 if any sender reached count rows of this type, otherwise no row and so null; for
      // example, count 3 with two rows per sender gives null.
      final String _sql = "SELECT 1 FROM reply_limit WHERE reply_type=? GROUP BY _from HAVING count(*) >= ? LIMIT 1";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        int _argIndex = 1;
        _stmt.k(_argIndex, type);
        _argIndex = 2;
        _stmt.k(_argIndex, count);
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
          // Null here means no sender hit the threshold, not zero.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
