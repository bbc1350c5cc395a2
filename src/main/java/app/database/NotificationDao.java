package app.database;

import A0.Q_2;

import entity.BindingEntry;

/**
 * DAO for the notification table; writes return j7.a_2 or run in place, counts are observable.
 */
public interface NotificationDao {
  j7.a_2 insert(BindingEntry bindingEntry);

  Q_2<Integer, BindingEntry> getPagingSource();

  j7.a_2 deleteAll();

  void markAllSeen();

  j7.n_2<Integer> getCount();

  androidx.lifecycle.A_2<Integer> observeUnseenCount();
}
