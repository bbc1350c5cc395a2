package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;
import A0.S_2;

import app.model.SpreadsheetRow;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui.DatabaseHelper;

import j7.g_2;
import j7.t_2;

import java.util.List;

/**
 * Pages contact rows, by search term when a query has been set, else in plain order.
 */
public class ContactSearchViewModel extends AndroidViewModel {

    private DatabaseHelper repository;
    private g_2<L_2<SpreadsheetRow>> contactResults;
    private int pageSize = 20;
    private String query = null;

    public ContactSearchViewModel(Application application) {
        super(application);

        this.repository = DatabaseHelper.getInstance(application.getApplicationContext());
    }

    private Q_2 createContactSource(String searchQuery) {
        return new ContactDataSource(searchQuery);
    }

    /**
     * Builds a new stream on each call and replaces the one held before.
     */
    public g_2<L_2<SpreadsheetRow>> searchContacts(String searchQuery) {
        J_2<Integer, SpreadsheetRow> factory = new J_2<>(
                new K_2(pageSize, 5, false, pageSize),
                () -> createContactSource(searchQuery)
        );
        contactResults = B0.a_2.b(factory);
        B0.a_2.a(contactResults, ViewModelKt.getViewModelScope(this));
        return contactResults;
    }

    /**
     * An empty string is stored as null and so means "no search"; a null argument throws.
     */
    public void setQuery(String query) {
        this.query = query;
        if (query.isEmpty()) {
            this.query = null;
        }
    }

    public class ContactDataSource extends B0.c_2<Integer, SpreadsheetRow> {

        private String query;

        public ContactDataSource(String query) {
            this.query = query;
        }

        /**
         * Returns true for this override.
         */
        @Override
        public boolean c() {
            return true;
        }

        @Override
        public t_2<Q_2.b_2<Integer, SpreadsheetRow>> i(
                Q_2.a_2<Integer> params) {

            Integer key = params.a();
            // The outer query chooses the search path; the query given to the constructor is
            // passed on as well.
            if (ContactSearchViewModel.this.query != null) {
                return repository.searchSpreadsheetRows(
                        ContactSearchViewModel.this.query,
                        query,
                        params.b(),
                        key != null ? key : 0)
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            } else {
                return repository.getSpreadsheetRows(
                        key != null ? key : 0,
                        query,
                        params.b())
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            }
        }

        /**
         * The next key is the last row's id; an empty page throws.
         */
        public Q_2.b_2<Integer, SpreadsheetRow> toPage(List<SpreadsheetRow> data) {
            return new Q_2.b_2.c_2<>(data, null, data.get(data.size() - 1).getId());
        }

        @Override
        public Integer d(S_2<Integer, SpreadsheetRow> state) {
            return null;
        }
    }
}
