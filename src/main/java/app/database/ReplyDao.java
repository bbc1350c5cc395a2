/*
 * Declares the storage operations for AiMessage records: paging, reading all of them or a limited
 * set by from and model, inserting, updating, deleting, two kinds of clearing, listing keys and
 * observing the count. Every call returns an RxJava type or a PagingSource except getKeys, which
 * returns its list directly.
 */
package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import model.AiMessage;

import java.util.List;

public interface ReplyDao {
  Completable deleteAll();

  PagingSource<Integer,AiMessage> getPagingSource();

  List<String> getKeys();

  Single<List<AiMessage>> getAll();

  Single<List<AiMessage>> getMessagesBetween(String from, String aiModel, int limit);

  Completable insert(AiMessage aiMessage);

  Completable insertAll(List<AiMessage> messageList);

  Completable update(AiMessage template);

  Completable delete(AiMessage template);

  Completable clearHistory();

  Observable<Integer> observeCount();
}
