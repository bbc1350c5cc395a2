/*
 * Stores in groupResults what B0.a_2.b returns for a J_2 built in the constructor from K_2(15, 5,
 * false, 15) and a factory that creates a GroupDataSource. That source passes params.a() and
 * params.b() to DatabaseHelper.getContacts. It turns each returned list of ContactItem into a
 * Q_2.b_2.c_2 whose last argument is the name of the list's last item, so keys here are names
 * rather than numeric ids.
 */
package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;
import A0.S_2;

import app.ui.ContactItem;
import app.ui.DatabaseHelper;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import j7.g_2;
import j7.t_2;

import java.util.List;

public class GroupListViewModel extends AndroidViewModel {

    public g_2<L_2<ContactItem>> groupResults;
    private DatabaseHelper repository;
    private Context context;

    public GroupListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.repository = DatabaseHelper.getInstance(application.getApplicationContext());
        this.loadGroups();
    }

    private void loadGroups() {
        J_2<String, ContactItem> factory = new J_2<>(
                new K_2(15, 5, false, 15),
                () -> createGroupSource()
        );

        groupResults = B0.a_2.b(factory);
        B0.a_2.a(groupResults, ViewModelKt.getViewModelScope(this));
    }

    /**
     * Creates a new GroupDataSource on every call, so no source state carries over between calls.
     */
    private Q_2 createGroupSource() {
        return new GroupDataSource();
    }

    private class GroupDataSource extends B0.c_2<String, ContactItem> {
        /**
         * For a list whose last item is named "Team B", the next key is "Team B"; null is passed
         * as the key before.
         */
        private Q_2.b_2<String, ContactItem> toPage(List<ContactItem> data) {
            String nextKey = data.get(data.size() - 1).getName();

            /* summary: construct a load result to return to the caller */
            return new Q_2.b_2.c_2<>(data, null, nextKey);
        }

        @Override
        public String d(S_2<String, ContactItem> state) {
            return null;
        }

        @Override
        public t_2<Q_2.b_2<String, ContactItem>> i(
                Q_2.a_2<String> params) {


            return repository.getContacts(params.a(),  params.b())
                    .i(C7.a_2.b())
                    .h(this::toPage)
                    .j(Q_2.b_2.a_2::new);
        }
    }
}
