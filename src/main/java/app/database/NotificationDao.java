/*
 * Declares the operations on stored BindingEntry notifications: inserting, paging, clearing,
 * marking all as seen, and observing the total and unseen counts.
 */
package app.database;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

import app.model.BindingEntry;

public interface NotificationDao {
  Completable insert(BindingEntry bindingEntry);

  PagingSource<Integer, BindingEntry> getPagingSource();

  Completable deleteAll();

  void markAllSeen();

  Observable<Integer> getCount();

  LiveData<Integer> observeUnseenCount();
}
