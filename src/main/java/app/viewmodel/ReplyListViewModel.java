/*
 * Pages Contact2 rows from the template DAO, filtered by a status and a dialog value. Each
 * loadReplies call builds a new Pager whose factory captures both ints, caches the stream in the
 * view model scope and returns it, replacing the previous stream.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.rxjava3.PagingRx;

import entity.Contact2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;

public class ReplyListViewModel extends AndroidViewModel {
    private Flowable<PagingData<Contact2>> replyResults;
    private Database2 database;
    private Context context;

    public ReplyListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
    }

    private PagingSource<Integer, Contact2> createReplySource(int status, int dialog) {
        return database.getTemplateDao().getPagingSource(status, dialog);
    }

    public Flowable<PagingData<Contact2>> loadReplies(int status, int dialog) {
        // Page size 15, prefetch 10 and no placeholders; the initial load defaults to three pages,
        // 45 rows.
        Pager<Integer, Contact2> factory = new Pager<>(new PagingConfig(15, 10, false), () -> createReplySource(status, dialog));
        replyResults = PagingRx.getFlowable(factory);
        replyResults = PagingRx.cachedIn(replyResults, ViewModelKt.getViewModelScope(this));

        return replyResults;
    }
}
