/*
 * Exposes a cached, paged stream of AiMessage rows from the paging source that getAiDao()
 * provides. The Pager is built once in the constructor with page size 15, prefetch 5 and no
 * placeholders; with no initial load size given, the library's default initial load is three
 * pages, 45 rows.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;

import model.AiMessage;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

public class MediaViewModel extends AndroidViewModel {
    public Flowable<PagingData<AiMessage>> mediaResults;
    private Database2 database;
    private Context context;

    public MediaViewModel(Application application) {
        super(application);
        context = application.getApplicationContext();
        database = Database2.getInstance(context);
        loadMedia();
    }

    private void loadMedia() {
        Pager<?, AiMessage> factory = new Pager<>(
                new PagingConfig(15, 5, false),
                () -> createMediaSource()
        );

        mediaResults = PagingRx.getFlowable(factory);
        mediaResults = PagingRx.cachedIn(mediaResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Called again whenever the Pager needs a new source, for instance after invalidation.
     */
    private PagingSource createMediaSource() {
        return database.getAiDao().getPagingSource();
    }
}
