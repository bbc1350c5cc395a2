/*
 * Exposes a cached, paged stream of CustomReply rows from one DAO, either all rows or those
 * matching a filter string. The Pager is created once in the constructor. The filter is read only
 * when a new source is created, so setFilter changes the rows only after the current source is
 * invalidated and the Pager asks for another.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;

import app.model.CustomReply;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

public class FilterViewModel extends AndroidViewModel {
    public Flowable<PagingData<CustomReply>> filterResults;
    private Database2 database;
    private String filter;

    public FilterViewModel(Application application) {
        super(application);
        database = Database2.getInstance(application.getApplicationContext());
        loadFilters();
    }

    private void loadFilters() {
        // With no initial load size given, the library first loads three pages, 45 rows.
        Pager<?, CustomReply> factory = new Pager<>(
                new PagingConfig(15, 5, false),
                () -> createFilterSource()
        );

        filterResults = PagingRx.getFlowable(factory);
        filterResults = PagingRx.cachedIn(filterResults, ViewModelKt.getViewModelScope(this));
    }

    private PagingSource createFilterSource() {
        if (filter == null) {
            return database.getChatGptDao().getPagingSource();
        } else {
            return database.getChatGptDao().getPagingSourceFor(filter);
        }
    }

    /**
     * An empty string is kept as null, which selects the unfiltered source.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        if (filter.isEmpty()) {
            this.filter = null;
        }
    }
}
