package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;
import A0.S_2;

import app.model.StatusEntry;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.ui.DatabaseHelper;

import android.app.Application;

import j7.g_2;
import j7.t_2;

import java.util.List;

/**
 * Creates its own DatabaseHelper, where the other view models use getInstance.
 */
public class ChatListViewModel extends AndroidViewModel {

    public g_2<L_2<StatusEntry>> chatResults;
    private final DatabaseHelper repository;

    public ChatListViewModel(Application application) {
        super(application);
        repository = new DatabaseHelper(application.getApplicationContext());
        loadChats();
    }

    private Q_2 createChatSource() {
        return new ChatDataSource();
    }

    /**
     * Public, so calling it again replaces chatResults with a new stream.
     */
    public void loadChats() {
        J_2<Integer, StatusEntry> factory = new J_2<>(
                new K_2(20, 5, false, 20),
                () -> createChatSource()
        );

        chatResults = B0.a_2.b(factory);
        B0.a_2.a(chatResults, ViewModelKt.getViewModelScope(this));
    }

    private class ChatDataSource extends B0.c_2<Integer, StatusEntry> {
        private Q_2.b_2<Integer, StatusEntry> toPage(List<StatusEntry> data) {
            // Next key is the last row's id, although the first load passes 0 as a start position;
            // an empty page throws.
            Integer nextKey = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new Q_2.b_2.c_2<>(data, null, nextKey);
        }

        @Override
        public Integer d(S_2<Integer, StatusEntry> state) {
            return null;
        }

        @Override
        public t_2<Q_2.b_2<Integer, StatusEntry>> i(
                Q_2.a_2<Integer> params) {

            Integer startPos = params.a();

            return repository.getStatuses(
                    startPos == null ? 0 : startPos,
                    params.b())
                    .n(C7.a_2.b())
                    .h(this::toPage)
                    .j(Q_2.b_2.a_2::new);
        }
    }
}
