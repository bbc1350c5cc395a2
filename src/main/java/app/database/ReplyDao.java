package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import model.AiMessage;

import java.util.List;

/**
 * DAO for AiMessage rows (ai_messages); getMessagesBetween gives the last limit messages of one sender
 * and AI model, oldest first.
 */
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
