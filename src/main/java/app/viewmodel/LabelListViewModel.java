package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;

import entity.GeminiMessage;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

/**
 * Pages rows from the stop-reply DAO as GeminiMessage items.
 */
public class LabelListViewModel extends AndroidViewModel {

    public Flowable<PagingData<GeminiMessage>> labelResults;
    private Database2 database;
    private Context context;

    public LabelListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
        this.loadLabels();
    }

    /**
     * 15 per page, 10 prefetch, no placeholders.
     */
    private void loadLabels() {
        Pager<?, GeminiMessage> factory = new Pager<>(
                new PagingConfig(15, 10, false),
                () -> createLabelSource()
        );

        labelResults = PagingRx.getFlowable(factory);
        PagingRx.cachedIn(labelResults, ViewModelKt.getViewModelScope(this));
    }

    private PagingSource createLabelSource() {
        return database.getStopReplyDao().getPagingSource();
    }
}
