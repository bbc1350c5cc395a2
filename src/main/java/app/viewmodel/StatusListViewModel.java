/*
 * Exposes a cached, paged stream of DetailViewModel rows from the paging source that the settings
 * DAO provides, built once when the view model is created.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import model.DetailViewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

public class StatusListViewModel extends AndroidViewModel {

    public Flowable<PagingData<DetailViewModel>> statusResults;
    private Database2 database;

    public StatusListViewModel(Application application) {
        super(application);
        this.database = Database2.getInstance(application.getApplicationContext());
        this.loadStatus();
    }

    private void loadStatus() {
        // Page size 15, prefetch 5, no placeholders and an initial load of 15, so the first load
        // is one page rather than the default three.
        Pager<?, DetailViewModel> factory = new Pager<>(
                new PagingConfig(15, 5, false, 15),
                () -> createStatusSource()
        );

        statusResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
        statusResults = androidx.paging.rxjava3.PagingRx.cachedIn(statusResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * The Pager calls this for every new source it needs, so each refresh gets a new instance from
     * the DAO.
     */
    private PagingSource createStatusSource() {
        return database.getSettingsDao().getPagingSource();
    }
}
