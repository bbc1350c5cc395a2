/*
 * Declares an asynchronous clear and a blocking read of every stored GeminiWaitTime record.
 */
package app.database;

import io.reactivex.rxjava3.core.Completable;

import entity.GeminiWaitTime;

import java.util.List;

public interface GeminiWaitTimeDao {
  Completable deleteAll();

  List<GeminiWaitTime> getAll();
}
