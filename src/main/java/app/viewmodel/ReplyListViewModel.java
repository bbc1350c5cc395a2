package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.Contact2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

/**
 * Each call builds a new stream for the given status and dialog values.
 */
public class ReplyListViewModel extends AndroidViewModel {
    private g_2<L_2<Contact2>> replyResults;
    private Database2 database;
    private Context context;

    public ReplyListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
    }

    private Q_2 createReplySource(int status, int dialog) {
        return database.getTemplateDao().getItems(status, dialog);
    }

    public g_2<L_2<Contact2>> loadReplies(int status, int dialog) {
        // 15 per page, 10 prefetch, no placeholders.
        J_2<?, Contact2> factory = new J_2<>(new K_2(15, 10, false), () -> createReplySource(status, dialog));
        replyResults = B0.a_2.b(factory);
        B0.a_2.a(replyResults, ViewModelKt.getViewModelScope(this));

        return replyResults;
    }
}
