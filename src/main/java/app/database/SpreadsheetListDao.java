/*
 * Declares the spreadsheet list operations, mostly as RxJava values, with LiveData for the sheet
 * count and the latest save time, and a blocking clear.
 */
package app.database;

import androidx.lifecycle.LiveData;

import app.model.Record;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * DAO for the spreadsheet_list table, the linked spreadsheets (spreadsheet_id is unique).
 */
public interface SpreadsheetListDao {
  Completable insertSheet(Record record);

  Single<List<Record>> getAll();

  Single<Record> getSheet();

  Single<Integer> getCount();

  LiveData<Integer> getCountLive();

  LiveData<Long> getLastSavedTime();

  Completable updateSavedTime(String spreadsheetId, long time);

  Completable delete(Record record);

  void clear();
}
