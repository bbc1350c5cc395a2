/*
 * Pages ChatSessionEntity rows from the last-reply-menu DAO for a given type and puts placeholder
 * rows for pending numbers at the top of the first page. fetchSchedules records the type, appends
 * the numbers and then builds a new cached stream. Each load reads the current type, and the first
 * load prepends one row per pending number before the database rows.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import app.model.ChatSessionEntity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.List;

public class ScheduleViewModel extends AndroidViewModel {

    private Flowable<PagingData<ChatSessionEntity>> scheduleResults;
    /**
     * Passed to PagingConfig as both the page size and the initial load size, 15 each.
     */
    private final int initialLoadSize = 15;
    /**
     * Passed to PagingConfig as the prefetch distance (10), not as the page size.
     */
    private final int pageSize = 10;
    private String scheduleFilter;
    private Database2 database;
    /**
     * Numbers accumulate across fetchSchedules calls and are not removed here, so a number passed
     * twice yields two placeholder rows.
     */
    private ArrayList<String> pendingNumbers;
    private Context context;

    public ScheduleViewModel(Application application) {
        super(application);
        this.database = Database2.getInstance(application.getApplicationContext());
        this.context = application.getApplicationContext();
        this.pendingNumbers = new ArrayList<>();
    }

    private void loadSchedules() {
        Pager<Integer, ChatSessionEntity> factory = new Pager<>(
                new PagingConfig(initialLoadSize, pageSize, false, initialLoadSize),
                () -> createScheduleSource()
        );

        scheduleResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
        scheduleResults = androidx.paging.rxjava3.PagingRx.cachedIn(scheduleResults, ViewModelKt.getViewModelScope(this));
    }

    private PagingSource createScheduleSource() {
        return new ScheduleDataSource();
    }

    /**
     * Each call replaces scheduleResults with a new stream, so callers have to switch to the
     * returned one.
     */
    public Flowable<PagingData<ChatSessionEntity>> fetchSchedules(String type, List<String> numbers) {
        this.scheduleFilter = type;
        this.pendingNumbers.addAll(numbers);
        loadSchedules();
        return scheduleResults;
    }

    private class ScheduleDataSource extends androidx.paging.rxjava3.RxPagingSource<Integer, ChatSessionEntity> {

        private PagingSource.LoadResult<Integer, ChatSessionEntity> toPage(Integer key,
                               List<ChatSessionEntity> data) {
            return buildPage(data, key);
        }

        private PagingSource.LoadResult<Integer, ChatSessionEntity> buildPage(
                List<ChatSessionEntity> data,
                Integer key) {

            List<ChatSessionEntity> resultData = new ArrayList<>();

            // the first page starts with one placeholder row per pending number
            if (key == null) {
                for (String number : pendingNumbers) {
                    ChatSessionEntity newItem = new ChatSessionEntity();
                    newItem.setNumber(number);
                    newItem.setStatus(0);
                    newItem.setViewType(3);

                    resultData.add(newItem);
                }
            }

            resultData.addAll(data);

            // The next key is the last database row's id, so placeholders never affect paging:
            // with two pending numbers and 15 database rows ending at id 42, the first page holds
            // 17 rows and the next load starts from 42.
            int nextKey = data.get(data.size() - 1).getId();
            return new PagingSource.LoadResult.Page<>(resultData, null, nextKey);
        }

        /**
         * Null makes a refresh reload the first page, placeholders included.
         */
        @Override
        public Integer getRefreshKey(PagingState<Integer, ChatSessionEntity> state) {
            return null;
        }

        @Override
        public Single<PagingSource.LoadResult<Integer, ChatSessionEntity>> loadSingle(
                PagingSource.LoadParams<Integer> params) {

            // The raw key, possibly null, is handed to toPage so that only the first load adds
            // placeholders; in that case the database call itself gets 0.
            Integer startPos = params.getKey();
            return database.getLastReplyMenuDao()
                    .getPage(scheduleFilter, startPos == null ? 0 : startPos, params.getLoadSize())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map(data -> toPage(startPos, data))
                    .onErrorReturn(PagingSource.LoadResult.Error::new);
        }
    }
}
