/*
 * Exposes a paged stream of StatusEntry rows read from its own DatabaseHelper in chunks of 20.
 * loadChats wires a Pager to a ChatDataSource and caches the stream in the view model scope. Each
 * load asks the helper for rows starting at the page key, and the id of a page's last row becomes
 * the key of the next page.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import model.StatusEntry;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui.DatabaseHelper;

import android.app.Application;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public class ChatListViewModel extends AndroidViewModel {

    /**
     * Replaced whenever loadChats runs, so observers have to resubscribe to see the new stream.
     */
    public Flowable<PagingData<StatusEntry>> chatResults;
    private final DatabaseHelper repository;

    public ChatListViewModel(Application application) {
        super(application);
        repository = new DatabaseHelper(application.getApplicationContext());
        loadChats();
    }

    private PagingSource<Integer, StatusEntry> createChatSource() {
        return new ChatDataSource();
    }

    public void loadChats() {
        // Page size 20, prefetch distance 5, no placeholders and an initial load of 20 rows.
        Pager<Integer, StatusEntry> factory = new Pager<>(
                new PagingConfig(20, 5, false, 20),
                () -> createChatSource()
        );

        chatResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
        // Caching in the view model scope lets the stream survive configuration changes and be
        // shared by several collectors without reloading.
        chatResults = androidx.paging.rxjava3.PagingRx.cachedIn(chatResults, ViewModelKt.getViewModelScope(this));
    }

    private class ChatDataSource extends androidx.paging.rxjava3.RxPagingSource<Integer, StatusEntry> {
        private PagingSource.LoadResult<Integer, StatusEntry> toPage(List<StatusEntry> data) {
            Integer nextKey = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new PagingSource.LoadResult.Page<>(data, null, nextKey);
        }

        /**
         * Returning null makes every refresh start over from the first load.
         */
        @Override
        public Integer getRefreshKey(PagingState<Integer, StatusEntry> state) {
            return null;
        }

        @Override
        public Single<PagingSource.LoadResult<Integer, StatusEntry>> loadSingle(
                PagingSource.LoadParams<Integer> params) {

            // A null key marks the first load and is sent to the helper as 0; later keys are
            // last-row ids, so a page ending with id 57 leads to getStatuses(57, 20).
            Integer startPos = params.getKey();

            return repository.getStatuses(
                    startPos == null ? 0 : startPos,
                    params.getLoadSize())
                    .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                    .map(this::toPage)
                    .onErrorReturn(PagingSource.LoadResult.Error::new);
        }
    }
}
