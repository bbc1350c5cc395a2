/*
 * Declares RxJava operations on AiWaitTimeEntity records: single and batch insert, lookup and
 * delete by key, and clearing all records.
 */
package app.database;

import androidx.annotation.NonNull;

import app.data.AiWaitTimeEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface EntryDao {
  Completable insertEntry(@NonNull AiWaitTimeEntity entry);

  Single<AiWaitTimeEntity> getEntryByKey(String key);

  Completable deleteEntryByKey(String key);

  Completable insertEntries(@NonNull List<AiWaitTimeEntity> entries);

  Completable clearEntries();
}
