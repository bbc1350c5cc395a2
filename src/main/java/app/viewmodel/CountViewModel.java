/*
 * Exposes a cached, paged stream of Note rows taken directly from the paging source that the
 * incoming DAO provides. The Pager is built once in the constructor with page size 15, prefetch
 * distance 5, no placeholders and an initial load of 15.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;

import entity.Note;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

public class CountViewModel extends AndroidViewModel {
    public Flowable<PagingData<Note>> countResults;
    private Database2 database;

    public CountViewModel(Application application) {
        super(application);
        database = Database2.getInstance(application.getApplicationContext());
        loadCounts();
    }

    private void loadCounts() {
        Pager<?, Note> factory = new Pager<>(
                new PagingConfig(15, 5, false, 15),
                () -> createCountSource()
        );

        countResults = PagingRx.getFlowable(factory);
        countResults = PagingRx.cachedIn(countResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * The Pager calls this each time it needs a new source, such as after the current one is
     * invalidated, so each call has to return a fresh source.
     */
    private PagingSource createCountSource() {
        return database.getIncomingDao().getNotesPagingSource();
    }
}
