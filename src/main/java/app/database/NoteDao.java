/*
 * Declares blocking insert, delete, update and clear of Note rows, plus a paging source and an
 * observable count.
 */
package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Observable;

import entity.Note;

public interface NoteDao {
    void insert(Note account);

    void delete(Note account);

    void update(Note account);

    PagingSource<Integer, Note> getNotesPagingSource();

    void clear();

    Observable<Integer> observeCount();
}
