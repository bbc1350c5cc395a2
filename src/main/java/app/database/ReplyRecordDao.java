package app.database;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.model.ItemViewModel;

import entity.EventEntity;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import model.DetailViewModel;

import java.util.List;

/**
 * DAO for the statistics table, one row per reply sent; StatisticsDaoImpl implements it.
 */
public interface ReplyRecordDao {
    Completable insert(EventEntity data);

    PagingSource<Integer, DetailViewModel> getPagingSource();

    LiveData<Integer> getCountLiveData();

    void deleteAll();

    Single<Integer> getCount();

    List<DetailViewModel> getAll();

    Single<List<EventEntity>> getAllRows();

    Single<List<ItemViewModel>> getPage(String key, int ref);

    ItemViewModel[] getArrayByKey(String key);

    int countByKey(String key);

    Single<List<EventEntity>> getRowsByRef(long ref);

    Single<List<ItemViewModel>> getPageRange(String key, int lower, int upper);
}
