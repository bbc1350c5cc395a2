/*
 * Pages SpreadsheetRow records from the shared DatabaseHelper, either as a plain listing or as a
 * search. searchContacts builds a fresh Pager whose sources carry the query passed to it, while
 * setQuery stores a second, view-model-wide query that each ContactDataSource reads at load time.
 * A non-null view-model query routes loads to searchSpreadsheetRows and a null one to
 * getSpreadsheetRows. In both cases the id of a page's last row is the key of the next page.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;
import androidx.paging.rxjava3.PagingRx;
import androidx.paging.rxjava3.RxPagingSource;

import model.SpreadsheetRow;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui.DatabaseHelper;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.List;

public class ContactSearchViewModel extends AndroidViewModel {

    private DatabaseHelper repository;
    private Flowable<PagingData<SpreadsheetRow>> contactResults;
    private int pageSize = 20;
    /**
     * Stays null until setQuery gets a non-empty string; only then do loads switch to the search
     * call.
     */
    private String query = null;

    public ContactSearchViewModel(Application application) {
        super(application);

        this.repository = DatabaseHelper.getInstance(application.getApplicationContext());
    }

    private PagingSource createContactSource(String searchQuery) {
        return new ContactDataSource(searchQuery);
    }

    /**
     * Each call makes a new Pager and replaces contactResults; page size and initial load both
     * come from pageSize (20), with a prefetch distance of 5.
     */
    public Flowable<PagingData<SpreadsheetRow>> searchContacts(String searchQuery) {
        Pager<Integer, SpreadsheetRow> factory = new Pager<>(
                new PagingConfig(pageSize, 5, false, pageSize),
                () -> createContactSource(searchQuery)
        );
        contactResults = PagingRx.getFlowable(factory);
        contactResults = PagingRx.cachedIn(contactResults, ViewModelKt.getViewModelScope(this));
        return contactResults;
    }

    /**
     * An empty string is stored as null, which sends later loads back to the plain listing;
     * setting it does not reload anything, and the next load reads the new value.
     */
    public void setQuery(String query) {
        this.query = query;
        if (query.isEmpty()) {
            this.query = null;
        }
    }

    public class ContactDataSource extends RxPagingSource<Integer, SpreadsheetRow> {

        private String query;

        public ContactDataSource(String query) {
            this.query = query;
        }

        /**
         * Returning true tells the paging library to accept consecutive loads with the same key
         * instead of failing.
         */
        @Override
        public boolean getKeyReuseSupported() {
            return true;
        }

        @Override
        public Single<PagingSource.LoadResult<Integer, SpreadsheetRow>> loadSingle(
                PagingSource.LoadParams<Integer> params) {

            Integer key = params.getKey();
            if (ContactSearchViewModel.this.query != null) {
                // The search call takes the view-model query first, the source query second, then
                // size and start key; the listing call below takes the start key first, so the
                // argument order differs between the two.
                return repository.searchSpreadsheetRows(
                        ContactSearchViewModel.this.query,
                        query,
                        params.getLoadSize(),
                        key != null ? key : 0)
                        .subscribeOn(Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            } else {
                return repository.getSpreadsheetRows(
                        key != null ? key : 0,
                        query,
                        params.getLoadSize())
                        .subscribeOn(Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            }
        }

        public PagingSource.LoadResult<Integer, SpreadsheetRow> toPage(List<SpreadsheetRow> data) {
            return new PagingSource.LoadResult.Page<>(data, null, data.get(data.size() - 1).getId());
        }

        @Override
        public Integer getRefreshKey(PagingState<Integer, SpreadsheetRow> state) {
            return null;
        }
    }
}
