/*
 * Stores in statsResults what B0.a_2.b returns for a J_2 built once in the constructor from
 * K_2(20) and a factory calling createStatsSource.
 */
package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.BindingEntry;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

public class StatsViewModel extends AndroidViewModel {

    public g_2<L_2<BindingEntry>> statsResults;
    private Context context;

    public StatsViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.loadStats();
    }

    private void loadStats() {
        J_2<?, BindingEntry> factory = new J_2<>(
                new K_2(20),
                () -> createStatsSource()
        );

        statsResults = B0.a_2.b(factory);
        B0.a_2.a(statsResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Fetches Database2 through getInstance with the saved application context on every call,
     * since no database field is kept, and returns the DAO's getAll() result.
     */
    private Q_2 createStatsSource() {
        return Database2.getInstance(context).getChatGptWaitDao().getAll();
    }
}
