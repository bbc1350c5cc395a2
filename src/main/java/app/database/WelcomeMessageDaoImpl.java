package app.database;

import I0.h_2;
import I0.j_2;

import entity.WelcomeEntity;

import R0.m_2;

import U0.e_2;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation", "removal"})
public final class WelcomeMessageDaoImpl implements StopReplyDao {
  private final I0.C_2 __db;

  private final j_2<WelcomeEntity> __insertionAdapterOfWelcomeEntity;

  private final h_2<WelcomeEntity> __updateAdapterOfWelcomeEntity;

  public WelcomeMessageDaoImpl(final I0.C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfWelcomeEntity = new j_2<WelcomeEntity>() {
      @Override
      protected String b() {
        // A zero id is bound as NULL by nullif, so SQLite assigns a fresh rowid; any nonzero id is
        // stored as given and aborts on a clash.
        return "INSERT OR ABORT INTO `welcome_message` (`id`,`name`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final WelcomeEntity entity) {
        // The id is always bound, even when zero; the SQL turns zero into NULL, not this code.
        statement.k(1, entity.id);
        if (entity.name == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.name);
        }
        if (entity.time == null) {
          statement.q(3);
        } else {
          statement.k(3, entity.time);
        }
      }
    };
    // The id is bound twice: once as the new value and once in the WHERE clause, so an update
    // never moves a row to another id.
    this.__updateAdapterOfWelcomeEntity = new h_2<WelcomeEntity>() {
      @Override
      protected String b() {
        return "UPDATE OR ABORT `welcome_message` SET `id` = ?,`name` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(final e_2 statement,
          final WelcomeEntity entity) {
        statement.k(1, entity.id);
        if (entity.name == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.name);
        }
        if (entity.time == null) {
          statement.q(3);
        } else {
          statement.k(3, entity.time);
        }
        // Index 4 feeds WHERE `id` = ?, and it must match the id already stored or no row changes.
        statement.k(4, entity.id);
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final WelcomeEntity welcomeEntity) {
    // Runs as a write in a transaction; the false/true flags mirror the other writes in these
    // DAOs.
    R0.b_2.d(__db, false, true, (_connection) -> {
      __insertionAdapterOfWelcomeEntity.d(_connection, welcomeEntity);
      return null;
    });
  }

  @Override
  public void update(final WelcomeEntity welcomeEntity) {
    R0.b_2.d(__db, false, true, (_connection) -> {
      __updateAdapterOfWelcomeEntity.c(_connection, welcomeEntity);
      return null;
    });
  }

  @Override
  public void clear() {
    R0.b_2.d(__db, false, true, (_connection) -> {
      final String _sql = "delete from welcome_message";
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
  public WelcomeEntity findByKey(final String key) {
    return R0.b_2.d(__db, true, false, (_connection) -> {
      // Matches on name, and limit 1 means duplicate names yield whichever row SQLite returns
      // first.
      final String _sql = "select * from welcome_message where name=? limit 1";
      final e_2 _stmt = _connection.p1(_sql);
      try {
        int _argIndex = 1;
        if (key == null) {
          // Binding NULL makes name=? never true in SQL, so a null key always gives a null result.
          _stmt.q(_argIndex);
        } else {
          _stmt.e0(_argIndex, key);
        }
        final int _cursorIndexOfId = m_2.d(_stmt, "id");
        final int _cursorIndexOfName = m_2.d(_stmt, "name");
        final int _cursorIndexOfTime = m_2.d(_stmt, "time");
        final WelcomeEntity _result;
        if (_stmt.g1()) {
          _result = new WelcomeEntity();
          // The id is read as long and narrowed to int, so values beyond int range would wrap.
          _result.id = (int) (_stmt.getLong(_cursorIndexOfId));
          if (_stmt.isNull(_cursorIndexOfName)) {
            _result.name = null;
          } else {
            _result.name = _stmt.x0(_cursorIndexOfName);
          }
          if (_stmt.isNull(_cursorIndexOfTime)) {
            _result.time = null;
          } else {
            _result.time = _stmt.getLong(_cursorIndexOfTime);
          }
        } else {
          // No matching row gives null rather than an empty entity.
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }
}
