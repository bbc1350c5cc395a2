package app.database;

import A0.Q_2;

import I0.M_2;
import I0.j_2;

import entity.GeminiMessage;

import Q7.F_2;

import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class GeminiMessageDaoImpl implements MessageLogDao {
  private final I0.C_2 __db;

  private final j_2<GeminiMessage> __insertionAdapterOfGeminiMessage;

  public GeminiMessageDaoImpl(final I0.C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeminiMessage = new j_2<GeminiMessage>() {
      @Override
      protected String b() {
        // A zero id becomes NULL through nullif, letting SQLite pick the rowid; a used nonzero id
        // aborts the insert.
        return "INSERT OR ABORT INTO `gemini_messages` (`_id`,`_from`,`message`,`role`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final GeminiMessage entity) {
        statement.k(1, entity.getId());
        if (entity.getFrom() == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.getFrom());
        }
        if (entity.getMessage() == null) {
          statement.q(3);
        } else {
          statement.e0(3, entity.getMessage());
        }
        if (entity.getRole() == null) {
          statement.q(4);
        } else {
          statement.e0(4, entity.getRole());
        }
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Q_2<Integer, GeminiMessage> getPagingSource() {
    // The paging source shows only rows whose _from is 'text_prompt'.
    final String _sql = "select * from gemini_messages where _from='text_prompt'";
    final M_2 _rawQuery = new M_2(_sql);
    // The table name tells the paging source which table change invalidates it.
    return new N0.d_2<GeminiMessage>(_rawQuery, __db, "gemini_messages") {
      @Override
      protected Object j(final M_2 limitOffsetQuery, final int itemCount,
          final V7.e_2<? super List<? extends GeminiMessage>> continuation) {
        return R0.b_2.e(__db, true, false, (_connection) -> {
          final e_2 _stmt = _connection.p1(limitOffsetQuery.f());
          // Arguments are bound before the try, so a failure while binding skips the close in
          // finally.
          limitOffsetQuery.e().invoke(_stmt);
          try {
            final int _cursorIndexOfId = m_2.d(_stmt, "_id");
            final int _cursorIndexOfFrom = m_2.d(_stmt, "_from");
            final int _cursorIndexOfMessage = m_2.d(_stmt, "message");
            final int _cursorIndexOfRole = m_2.d(_stmt, "role");
            final List<GeminiMessage> _result = new ArrayList<GeminiMessage>();
            while (_stmt.g1()) {
              final GeminiMessage _item;
              final int _tmpId;
              // Each row builds a fresh GeminiMessage; null text columns stay null rather than
              // becoming empty strings.
              _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
              final String _tmpFrom;
              if (_stmt.isNull(_cursorIndexOfFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _stmt.x0(_cursorIndexOfFrom);
              }
              final String _tmpMessage;
              if (_stmt.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              } else {
                _tmpMessage = _stmt.x0(_cursorIndexOfMessage);
              }
              final String _tmpRole;
              if (_stmt.isNull(_cursorIndexOfRole)) {
                _tmpRole = null;
              } else {
                _tmpRole = _stmt.x0(_cursorIndexOfRole);
              }
              _item = new GeminiMessage();
              _item.setId(_tmpId);
              _item.setFrom(_tmpFrom);
              _item.setMessage(_tmpMessage);
              _item.setRole(_tmpRole);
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
      // Deletes every row except the 'text_prompt' ones, so it keeps exactly the rows the paging
      // source and count show.
      final String _sql = "delete from gemini_messages where _from != 'text_prompt'";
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
  public j7.n_2<Integer> observeCount() {
    // The count query reruns whenever gemini_messages changes.
    return P0.a_2.c(__db, false, new String[] {"gemini_messages"}, (_connection) -> {
      // count(_id) counts non-null ids; an empty match gives 0, not null.
      final String _sql = "select count(_id) from gemini_messages where _from='text_prompt'";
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
  public List<GeminiMessage> getAll() {
    return R0.b_2.d(__db, true, false, (_connection) -> {
      // Unlike paging and count, this returns rows from every _from value.
      final String _sql = "select * from gemini_messages";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        final int _cursorIndexOfId = m_2.d(_stmt, "_id");
        final int _cursorIndexOfFrom = m_2.d(_stmt, "_from");
        final int _cursorIndexOfMessage = m_2.d(_stmt, "message");
        final int _cursorIndexOfRole = m_2.d(_stmt, "role");
        final List<GeminiMessage> _result = new ArrayList<GeminiMessage>();
        while (_stmt.g1()) {
          final GeminiMessage _item;
          final int _tmpId;
          _tmpId = (int) (_stmt.getLong(_cursorIndexOfId));
          final String _tmpFrom;
          if (_stmt.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _stmt.x0(_cursorIndexOfFrom);
          }
          final String _tmpMessage;
          if (_stmt.isNull(_cursorIndexOfMessage)) {
            _tmpMessage = null;
          } else {
            _tmpMessage = _stmt.x0(_cursorIndexOfMessage);
          }
          final String _tmpRole;
          if (_stmt.isNull(_cursorIndexOfRole)) {
            _tmpRole = null;
          } else {
            _tmpRole = _stmt.x0(_cursorIndexOfRole);
          }
          _item = new GeminiMessage();
          _item.setId(_tmpId);
          _item.setFrom(_tmpFrom);
          _item.setMessage(_tmpMessage);
          _item.setRole(_tmpRole);
          _result.add(_item);
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
