/*
 * Declares reads of all GeminiMessage rows, a paging source over them, a delete-all Completable
 * and an observable count.
 */
package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import entity.GeminiMessage;

import java.util.List;

public interface MessageLogDao {

    List<GeminiMessage> getAll();

    PagingSource<Integer, GeminiMessage> getPagingSource();

    Completable deleteAll();

    Observable<Integer> observeCount();
}
