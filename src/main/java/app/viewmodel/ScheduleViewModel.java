package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;
import A0.S_2;

import app.entity.ChatSessionEntity;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import com.mibemex.whatsauto.Database2;

import j7.g_2;
import j7.t_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages chat sessions of one type, putting placeholder rows for pending numbers at the top.
 */
public class ScheduleViewModel extends AndroidViewModel {

    private g_2<L_2<ChatSessionEntity>> scheduleResults;
    private final int initialLoadSize = 15;
    private final int pageSize = 10;
    private String scheduleFilter;
    private Database2 database;
    private ArrayList<String> pendingNumbers;
    private Context context;

    public ScheduleViewModel(Application application) {
        super(application);
        this.database = Database2.getInstance(application.getApplicationContext());
        this.context = application.getApplicationContext();
        this.pendingNumbers = new ArrayList<>();
    }

    private void loadSchedules() {
        J_2<Integer, ChatSessionEntity> factory = new J_2<>(
                new K_2(initialLoadSize, pageSize, false, initialLoadSize),
                () -> createScheduleSource()
        );

        scheduleResults = B0.a_2.b(factory);
        B0.a_2.a(scheduleResults, ViewModelKt.getViewModelScope(this));
    }

    private Q_2 createScheduleSource() {
        return new ScheduleDataSource();
    }

    /**
     * Numbers are added to the pending list and never removed, so calling this twice shows the
     * first batch again.
     */
    public g_2<L_2<ChatSessionEntity>> fetchSchedules(String type, List<String> numbers) {
        this.scheduleFilter = type;
        this.pendingNumbers.addAll(numbers);
        loadSchedules();
        return scheduleResults;
    }

    private class ScheduleDataSource extends B0.c_2<Integer, ChatSessionEntity> {

        private Q_2.b_2 toPage(Integer key,
                               List<ChatSessionEntity> data) {
            return buildPage(data, key);
        }

        private Q_2.b_2<Integer, ChatSessionEntity> buildPage(
                List<ChatSessionEntity> data,
                Integer key) {

            List<ChatSessionEntity> resultData = new ArrayList<>();

            // the first page starts with one placeholder row per pending number
            if (key == null) {
                for (String number : pendingNumbers) {
                    ChatSessionEntity newItem = new ChatSessionEntity();
                    newItem.setNumber(number);
                    newItem.setStatus(0);
                    newItem.setViewType(3);

                    resultData.add(newItem);
                }
            }

            resultData.addAll(data);

            // The next key comes from the data rows, not the placeholders; an empty data page
            // throws even when there are placeholders.
            int nextKey = data.get(data.size() - 1).getId();
            return new Q_2.b_2.c_2<>(resultData, null, nextKey);
        }

        @Override
        public Integer d(S_2<Integer, ChatSessionEntity> state) {
            return null;
        }

        @Override
        public t_2<Q_2.b_2<Integer, ChatSessionEntity>> i(
                Q_2.a_2<Integer> params) {

            // A null start is sent as 0 to the DAO, but stays null for toPage so the first page
            // can be recognised.
            Integer startPos = params.a();
            return database.getLastReplyMenuDao()
                    .getPage(scheduleFilter, startPos == null ? 0 : startPos, params.b())
                    .n(C7.a_2.b())
                    .h(data -> toPage(startPos, data))
                    .j(Q_2.b_2.a_2::new);
        }
    }
}
