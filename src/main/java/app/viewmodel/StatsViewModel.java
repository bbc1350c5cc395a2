package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;

import app.model.BindingEntry;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Pages binding entries, built once in the constructor.
 */
public class StatsViewModel extends AndroidViewModel {

    public Flowable<PagingData<BindingEntry>> statsResults;
    private Context context;

    public StatsViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.loadStats();
    }

    private void loadStats() {
        Pager<?, BindingEntry> factory = new Pager<>(
                new PagingConfig(20),
                () -> createStatsSource()
        );

        statsResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
        androidx.paging.rxjava3.PagingRx.cachedIn(statsResults, ViewModelKt.getViewModelScope(this));
    }

    private PagingSource createStatsSource() {
        return Database2.getInstance(context).getChatGptWaitDao().getPagingSource();
    }
}
