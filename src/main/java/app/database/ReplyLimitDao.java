/*
 * Declares storage for Contact2 reply-limit records: inserting, deleting and counting by sender
 * and type, and paging or probing the senders whose record count meets a threshold.
 */
package app.database;

import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import entity.Contact2;

public interface ReplyLimitDao {
  Completable insert(Contact2 contact);

  PagingSource<Integer,Contact2> getPagingSource(int type, int count);

  Completable deleteByFromAndType(String from, int type);

  Single<Integer> countByFromAndType(String from, Integer type);

  Single<Integer> countExceeded(int type, int count);
}
