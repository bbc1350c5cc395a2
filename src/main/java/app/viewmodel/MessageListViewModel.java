package app.viewmodel;

import A0.J_2;
import A0.K_2;
import A0.L_2;
import A0.Q_2;
import A0.S_2;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import app.entity.Contact;
import app.model.ItemViewModel;

import com.mibemex.whatsauto.Database2;

import j7.g_2;
import j7.t_2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Offers two paged lists of messages: one with date header rows, one labelled with contact names.
 */
public class MessageListViewModel extends AndroidViewModel {

    private g_2<L_2<ItemViewModel>> recentResults;
    private g_2<L_2<ItemViewModel>> searchResults;
    private int pageSize = 15;
    private Database2 database;
    private Context context;

    public MessageListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
    }

    private Q_2 createDateSource(String searchQuery) {
        return new DateGroupedDataSource(searchQuery);
    }

    private Q_2 createSearchSource(String searchQuery) {
        return new MessageDataSource(searchQuery);
    }

    /**
     * The stream is built once and cached; later calls return it even for a different query, so
     * the first query sticks for the life of the view model.
     */
    public g_2<L_2<ItemViewModel>> searchPages(String searchQuery) {
        if (searchResults == null) {
            // Page size and initial load are both pageSize, which is 15, with 10 as the second
            // setting and placeholders off.
            J_2<Integer, ItemViewModel> factory = new J_2<>(
                    new K_2(pageSize, 10, false, pageSize),
                    () -> createDateSource(searchQuery)
            );
            // Ties the stream to the view model scope so it survives configuration changes and is
            // cancelled when the view model is cleared.
            searchResults = B0.a_2.b(factory);
            B0.a_2.a(searchResults, ViewModelKt.getViewModelScope(this));
        }

        return searchResults;
    }

    /**
     * Cached on first call just like searchPages, so the query given at that time is the one kept.
     */
    public g_2<L_2<ItemViewModel>> recentPages(String searchQuery) {
        if (recentResults == null) {
            J_2<Integer, ItemViewModel> factory = new J_2<>(
                    new K_2(pageSize, 10, false, pageSize),
                    () -> createSearchSource(searchQuery)
            );
            recentResults = B0.a_2.b(factory);
            B0.a_2.a(recentResults, ViewModelKt.getViewModelScope(this));
        }
        return recentResults;
    }

    private class DateGroupedDataSource extends B0.c_2<Integer, ItemViewModel> {

        private final String query;
        /**
         * "0" means no day has been seen yet; lastDay carries across pages so a day that spans two
         * pages gets only one header.
         */
        private String lastDay = "0";

        public DateGroupedDataSource(String query) {
            this.query = query;
        }

        /**
         * The format includes the year, so equal strings mean the same calendar day in the default
         * time zone.
         */
        private String formatDay(long timestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        }

        /**
         * Today is worked out on every call, so labels move on after midnight.
         */
        private String formatDayLabel(long timestamp) {
            String today = formatDay(System.currentTimeMillis());
            String current = formatDay(timestamp);

            if (current.equals(today)) {
                return "Today";
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM dd, yyyy", Locale.getDefault());
                return sdf.format(new Date(timestamp));
            }
        }

        private List<ItemViewModel> insertDateHeaders(List<ItemViewModel> original) {
            List<ItemViewModel> grouped = new ArrayList<>();
            for (ItemViewModel item : original) {
                String currentDay = formatDay(item.getTimestamp());
                String currentLabel = formatDayLabel(item.getTimestamp());

                // No header goes before the very first row; a header is only added when the day
                // changes, e.g. rows from 03-01 then 03-02 give a header just before the first
                // 03-02 row.
                if (!lastDay.equals(currentDay)) {
                    if (!lastDay.equals("0")) {
                        ItemViewModel header = new ItemViewModel();
                        header.setDateLabel(currentLabel);
                        // view type 1 marks a date header row
                        header.setViewType(1);

                        grouped.add(header);
                    }
                    lastDay = currentDay;
                }
                item.setDateLabel(currentLabel);
                // view type 2 marks a regular item row
                item.setViewType(2);

                grouped.add(item);
            }
            return grouped;
        }


        /**
         * The next key is the id of the last row; an empty list throws, so the DAO must not return
         * an empty page.
         */
        private Q_2.b_2<Integer, ItemViewModel> toPage(
                List<ItemViewModel> data) {
            int key = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new Q_2.b_2.c_2<>(insertDateHeaders(data), null, key);
        }


        @Override
        public t_2<Q_2.b_2<Integer, ItemViewModel>> i(
                Q_2.a_2<Integer> params) {

            // A null key means the first load; after that rows come after the given id.
            if (params.a() == null) {
                return database.getSettingsDao().getMessages(query,  params.b())
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            } else {
                return database.getSettingsDao().getMessagesAfter(query, params.a(), params.b())
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            }
        }

        @Override
        public Integer d(S_2<Integer, ItemViewModel> state) {
            return null;
        }
    }

    /**
     * Runs one contact lookup per row on the calling thread; rows with no label keep their display
     * name as it was.
     */
    private List<ItemViewModel> attachLabels(List<ItemViewModel> items) {
        List<ItemViewModel> result = new ArrayList<>();
        for (ItemViewModel item : items) {
            String number = item.getNumber();
            Contact contact = database.getNotesDao().findByNumber(number);
            String label = null;
            if (contact != null) {
                label = contact.getLabel();
            }

            if (label != null) {
                // Shows the number, then the label in brackets on a second line.
                item.setDisplayName(String.format("%s\n(%s)", number, label));
            }
            result.add(item);
        }
        return result;
    }

    private class MessageDataSource extends B0.c_2<Integer, ItemViewModel> {
        private final String query;

        public MessageDataSource(String query) {
            this.query = query;
        }

        private Q_2.b_2<Integer, ItemViewModel> toPage(
                List<ItemViewModel> data) {
            int key = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new Q_2.b_2.c_2<>(attachLabels(data), null, key);
        }


        @Override
        public t_2<Q_2.b_2<Integer, ItemViewModel>> i(
                Q_2.a_2<Integer> params) {

            if (params.a() == null) {
                return database.getSettingsDao().getMessages(query, params.b())
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            } else {
                return database.getSettingsDao().getMessagesAfter(query, params.a(), params.b())
                        .n(C7.a_2.b())
                        .h(this::toPage)
                        .j(Q_2.b_2.a_2::new);
            }
        }

        @Override
        public Integer d(S_2<Integer, ItemViewModel> state) {
            return null;
        }
    }

}
