package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import model.DetailViewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

/**
 * Builds its paged stream once, in the constructor.
 */
public class StatusListViewModel extends AndroidViewModel {

    public g_2<L_2<DetailViewModel>> statusResults;
    private Database2 database;

    public StatusListViewModel(Application application) {
        super(application);
        this.database = Database2.getInstance(application.getApplicationContext());
        this.loadStatus();
    }

    private void loadStatus() {
        // 15 per page, prefetch 5, no placeholders, first load 15.
        J_2<?, DetailViewModel> factory = new J_2<>(
                new K_2(15, 5, false, 15),
                () -> createStatusSource()
        );

        statusResults = B0.a_2.b(factory);
        B0.a_2.a(statusResults, ViewModelKt.getViewModelScope(this));
    }

    private Q_2 createStatusSource() {
        return database.getSettingsDao().getAll();
    }
}
