package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;

import app.entity.CustomReply;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;

/**
 * The source reads filter when it is created, so a new filter only takes effect once the source is
 * made again.
 */
public class FilterViewModel extends AndroidViewModel {
    public g_2<L_2<CustomReply>> filterResults;
    private Database2 database;
    private String filter;

    public FilterViewModel(Application application) {
        super(application);
        database = Database2.getInstance(application.getApplicationContext());
        loadFilters();
    }

    private void loadFilters() {
        J_2<?, CustomReply> factory = new J_2<>(
                new K_2(15, 5, false),
                () -> createFilterSource()
        );

        filterResults = B0.a_2.b(factory);
        B0.a_2.a(filterResults, ViewModelKt.getViewModelScope(this));
    }

    private Q_2 createFilterSource() {
        if (filter == null) {
            return database.getChatGptDao().getAll();
        } else {
            return database.getChatGptDao().search(filter);
        }
    }

    /**
     * An empty string means no filter; a null argument throws.
     */
    public void setFilter(String filter) {
        this.filter = filter;
        if (filter.isEmpty()) {
            this.filter = null;
        }
    }
}
