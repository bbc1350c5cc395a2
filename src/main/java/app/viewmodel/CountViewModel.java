package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.Note;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

/**
 * Pages notes from the incoming DAO, built once in the constructor.
 */
public class CountViewModel extends AndroidViewModel {
    public g_2<L_2<Note>> countResults;
    private Database2 database;

    public CountViewModel(Application application) {
        super(application);
        database = Database2.getInstance(application.getApplicationContext());
        loadCounts();
    }

    private void loadCounts() {
        J_2<?, Note> factory = new J_2<>(
                new K_2(15, 5, false, 15),
                () -> createCountSource()
        );

        countResults = B0.a_2.b(factory);
        B0.a_2.a(countResults, ViewModelKt.getViewModelScope(this));
    }

    private Q_2 createCountSource() {
        return database.getIncomingDao().getAll();
    }
}
