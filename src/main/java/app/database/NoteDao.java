package app.database;

import A0.Q_2;

import entity.Note;

/**
 * Note persistence operations; NoteDaoImpl implements them.
 */
public interface NoteDao {
    void insert(Note account);

    void delete(Note account);

    void update(Note account);

    Q_2<Integer, Note> getNotesPagingSource();

    void clear();

    j7.n_2<Integer> observeCount();
}
