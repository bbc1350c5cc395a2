/*
 * Stores in labelResults what B0.a_2.b returns for a J_2 built once in the constructor from
 * K_2(15, 10, false) and a factory calling createLabelSource. The items come from the Database2
 * instance obtained with the application context.
 */
package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.GeminiMessage;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

public class LabelListViewModel extends AndroidViewModel {

    public g_2<L_2<GeminiMessage>> labelResults;
    private Database2 database;
    private Context context;

    public LabelListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
        this.loadLabels();
    }

    private void loadLabels() {
        J_2<?, GeminiMessage> factory = new J_2<>(
                new K_2(15, 10, false),
                () -> createLabelSource()
        );

        labelResults = B0.a_2.b(factory);
        B0.a_2.a(labelResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Returns whatever Q_2 getStopReplyDao().getAll() yields, asking the DAO again on each call.
     */
    private Q_2 createLabelSource() {
        return database.getStopReplyDao().getAll();
    }
}
