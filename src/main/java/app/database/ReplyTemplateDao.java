package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import app.model.CustomReply;

import java.util.List;

/**
 * DAO for CustomReply templates; getPagingSourceFor narrows by key, and getTop caps results at
 * limit.
 */
public interface ReplyTemplateDao {
  Completable deleteAll();

  PagingSource<Integer,CustomReply> getPagingSource();

  PagingSource<Integer,CustomReply> getPagingSourceFor(String key);

  Maybe<List<CustomReply>> getTop(int matchOptions);

  List<CustomReply> getAll();

  Completable insert(CustomReply template);

  Completable update(CustomReply template);

  Completable delete(CustomReply template);

  Maybe<CustomReply> findByName(String name);

  Completable insertAll(List<CustomReply> templateList);

  Observable<Integer> observeCount();

  Single<Integer> getCount();
}
