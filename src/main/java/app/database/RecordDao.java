/*
 * Declares Record storage: direct insert and clear, an insert that emits the new id as a Single, a
 * paging source, LiveData streams for count and latest id, and Rx queries for all records, count,
 * first record and timed deletion.
 */
package app.database;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.model.Record;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface RecordDao {
  void insertRecord(@NonNull Record record);

  Single<Long> insertRecordAndGetId(@NonNull Record record);

  @NonNull
  PagingSource<Integer, Record> pagingRecords();

  LiveData<Integer> observeRecordCount();

  LiveData<Long> observeLatestId();

  void clearRecords();

  Completable deleteRecordsBefore(String status, long beforeTime);

  @NonNull
  Single<List<Record>> getAllRecords();

  Single<Integer> getCount();

  Single<Record> getFirstRecord();
}
