package app.database;

import A0.Q_2;

import I0.C_2;
import I0.M_2;
import I0.h_2;
import I0.j_2;

import entity.Note;

import R0.b_2;
import R0.m_2;

import U0.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the notes table.
 */
public final class NoteDaoImpl implements NoteDao {
  private final C_2 __db;

  private final j_2<Note> __insertionAdapterOfNote;

  private final h_2<Note> __deletionAdapterOfNote;

  private final h_2<Note> __updateAdapterOfNote;

  public NoteDaoImpl(final C_2 __db) {
    this.__db = __db;
    this.__insertionAdapterOfNote = new j_2<Note>() {
      @Override
      protected String b() {
        // An id of 0 lets the database assign the id. OR ABORT makes an existing id fail the
        // insert.
        return "INSERT OR ABORT INTO `notes` (`id`,`notes`,`time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void a(final e_2 statement,
          final Note entity) {
        statement.k(1, entity.getId());
        if (entity.getNote() == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.getNote());
        }
        statement.k(3, entity.getTime());
      }
    };
    this.__deletionAdapterOfNote = new h_2<Note>() {
      @Override
      protected String b() {
        return "DELETE FROM `notes` WHERE `id` = ?";
      }

      @Override
      protected void a(final e_2 statement,
          final Note entity) {
        statement.k(1, entity.getId());
      }
    };
    this.__updateAdapterOfNote = new h_2<Note>() {
      @Override
      protected String b() {
        return "UPDATE OR ABORT `notes` SET `id` = ?,`notes` = ?,`time` = ? WHERE `id` = ?";
      }

      @Override
      protected void a(final e_2 statement,
          final Note entity) {
        statement.k(1, entity.getId());
        if (entity.getNote() == null) {
          statement.q(2);
        } else {
          statement.e0(2, entity.getNote());
        }
        statement.k(3, entity.getTime());
        // The WHERE id repeats the bound id, so the update keeps each note's id unchanged.
        statement.k(4, entity.getId());
      }
    };
  }

  @Override
  public void insert(final Note account) {
    b_2.d(__db, false, true, (__connection) -> {
      __insertionAdapterOfNote.d(__connection, account);
      return null;
    });
  }

  @Override
  public void clear() {
    b_2.d(__db, false, true, (__connection) -> {
      final String _sql = "delete from notes";
      final e_2 _stmt = __connection.p1(_sql);
      try {
        _stmt.g1();
        return null;
      } finally {
        _stmt.close();
      }
    });
  }

  @Override
  public void delete(final Note account) {
    b_2.d(__db, false, true, (__connection) -> {
      __deletionAdapterOfNote.c(__connection, account);
      return null;
    });
  }

  @Override
  public void update(final Note account) {
    b_2.d(__db, false, true, (__connection) -> {
      __updateAdapterOfNote.c(__connection, account);
      return null;
    });
  }

  @Override
  public Q_2<Integer, Note> getNotesPagingSource() {
    // Newest ids first. The paging source is tied to the notes table, so it is reloaded when that
    // table changes.
    final String _sql = "select * from notes order by id desc";
    final M_2 _statement = new M_2(_sql);
    return new N0.d_2<Note>(_statement, __db, "notes") {
      @Override
      protected Object j(
          M_2 statement,
          int limit,
          V7.e_2<? super List<? extends Note>> $completion) {
        return b_2.e(__db, true, false, __connection -> {
          final e_2 _stmt = __connection.p1(statement.f());
          // Arguments are bound before the try block, so a failure while binding skips the close
          // in the finally block.
          statement.e().invoke(_stmt);
          try {
            final int _columnIndexOfId = m_2.d(_stmt, "id");
            final int _columnIndexOfNotes = m_2.d(_stmt, "notes");
            final int _columnIndexOfTime = m_2.d(_stmt, "time");
            final List<Note> _result = new ArrayList<Note>();
            while (_stmt.g1()) {
              final Note _item;
              _item = new Note();
              // The id is narrowed to int; time is kept as a full long.
              _item.setId((int) (_stmt.getLong(_columnIndexOfId)));
              if (_stmt.isNull(_columnIndexOfNotes)) {
                _item.setNote(null);
              } else {
                _item.setNote(_stmt.x0(_columnIndexOfNotes));
              }
              _item.setTime(_stmt.getLong(_columnIndexOfTime));
              _result.add(_item);
            }
            return _result;
          } finally {
            _stmt.close();
          }
        }, $completion);
      }
    };
  }

  @Override
  public j7.n_2<Integer> observeCount() {
    final String _sql = "select count(id) from notes";
    // The count is re-emitted whenever the notes table changes; it is null only if no row comes
    // back.
    return P0.a_2.c(__db, false, new String[] {"notes"}, (__connection) -> {
      final e_2 _stmt = __connection.p1(_sql);
      try {
        final Integer _result;
        if (_stmt.g1()) {
          if (_stmt.isNull(0)) {
            _result = null;
          } else {
            _result = (int) (_stmt.getLong(0));
          }
        } else {
          _result = null;
        }
        return _result;
      } finally {
        _stmt.close();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
