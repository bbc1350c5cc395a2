/*
 * Offers two paged streams of ItemViewModel rows read from the settings DAO with the same query
 * and key scheme, each built on first request and then reused. searchPages wraps rows with date
 * grouping: each row gets a day label and view type 2, and header rows of view type 1 are inserted
 * where the calendar day changes. recentPages instead extends each row's display name with a
 * contact label looked up by the row's number. In both streams a null key loads the first page
 * through getPage, and later pages pass the previous page's last row id to getPageRange.
 */
package app.viewmodel;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModelKt;

import entity.Contact;
import app.model.ItemViewModel;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageListViewModel extends AndroidViewModel {

    /**
     * Built once by recentPages; later calls return this stream and ignore their searchQuery
     * argument, so the query of the first call stays in effect.
     */
    private Flowable<PagingData<ItemViewModel>> recentResults;
    /**
     * Built once by searchPages with the date-grouping source; the same first-call rule for the
     * query applies.
     */
    private Flowable<PagingData<ItemViewModel>> searchResults;
    private int pageSize = 15;
    private Database2 database;
    private Context context;

    public MessageListViewModel(Application application) {
        super(application);
        this.context = application.getApplicationContext();
        this.database = Database2.getInstance(context);
    }

    private PagingSource createDateSource(String searchQuery) {
        return new DateGroupedDataSource(searchQuery);
    }

    private PagingSource createSearchSource(String searchQuery) {
        return new MessageDataSource(searchQuery);
    }

    public Flowable<PagingData<ItemViewModel>> searchPages(String searchQuery) {
        if (searchResults == null) {
            // Page size 15, prefetch distance 10, no placeholders and an initial load of 15; both
            // streams use this configuration.
            Pager<Integer, ItemViewModel> factory = new Pager<>(
                    new PagingConfig(pageSize, 10, false, pageSize),
                    () -> createDateSource(searchQuery)
            );
            searchResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
            searchResults = androidx.paging.rxjava3.PagingRx.cachedIn(searchResults, ViewModelKt.getViewModelScope(this));
        }

        return searchResults;
    }

    public Flowable<PagingData<ItemViewModel>> recentPages(String searchQuery) {
        if (recentResults == null) {
            Pager<Integer, ItemViewModel> factory = new Pager<>(
                    new PagingConfig(pageSize, 10, false, pageSize),
                    () -> createSearchSource(searchQuery)
            );
            recentResults = androidx.paging.rxjava3.PagingRx.getFlowable(factory);
            recentResults = androidx.paging.rxjava3.PagingRx.cachedIn(recentResults, ViewModelKt.getViewModelScope(this));
        }
        return recentResults;
    }

    private class DateGroupedDataSource extends androidx.paging.rxjava3.RxPagingSource<Integer, ItemViewModel> {

        private final String query;
        /**
         * Day string of the last row placed so far, kept across pages of this source; "0" means no
         * row yet, and the new source created after a refresh starts from "0" again.
         */
        private String lastDay = "0";

        public DateGroupedDataSource(String query) {
            this.query = query;
        }

        /**
         * Formats with the device's default locale and time zone, so day boundaries follow local
         * time.
         */
        private String formatDay(long timestamp) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM-dd-yyyy", Locale.getDefault());
            return sdf.format(new Date(timestamp));
        }

        /**
         * Compares day strings rather than timestamps, so any moment of the current local day
         * gives "Today"; other days use the weekday, month, day and year pattern.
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

        /**
         * Rows on days A, A, B with lastDay "0" come out as A, A, header for B, B; the first day
         * seen gets no header, and neither does a page whose first row falls on the same day as
         * the previous page's last row.
         */
        private List<ItemViewModel> insertDateHeaders(List<ItemViewModel> original) {
            List<ItemViewModel> grouped = new ArrayList<>();
            for (ItemViewModel item : original) {
                String currentDay = formatDay(item.getTimestamp());
                String currentLabel = formatDayLabel(item.getTimestamp());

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
                // Every regular row carries its own day label, so the label is there even where no
                // header precedes the row.
                item.setDateLabel(currentLabel);
                // view type 2 marks a regular item row
                item.setViewType(2);

                grouped.add(item);
            }
            return grouped;
        }


        private PagingSource.LoadResult<Integer, ItemViewModel> toPage(
                List<ItemViewModel> data) {
            // The key comes from the raw rows before headers are inserted, so header rows, which
            // get no id here, never become a key.
            int key = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new PagingSource.LoadResult.Page<>(insertDateHeaders(data), null, key);
        }


        @Override
        public Single<PagingSource.LoadResult<Integer, ItemViewModel>> loadSingle(
                PagingSource.LoadParams<Integer> params) {

            // Errors from either query become LoadResult.Error, so the paging stream shows a
            // failed load instead of terminating.
            if (params.getKey() == null) {
                return database.getSettingsDao().getPage(query,  params.getLoadSize())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            } else {
                return database.getSettingsDao().getPageRange(query, params.getKey(), params.getLoadSize())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            }
        }

        /**
         * Null makes a refresh restart with a first-page load from a new source.
         */
        @Override
        public Integer getRefreshKey(PagingState<Integer, ItemViewModel> state) {
            return null;
        }
    }

    /**
     * Makes one findByName lookup per row, keyed by the row's number. When a contact with a
     * non-null label is found, the display name becomes the number, a line break and the label in
     * parentheses; otherwise the row is left as it is.
     */
    private List<ItemViewModel> attachLabels(List<ItemViewModel> items) {
        List<ItemViewModel> result = new ArrayList<>();
        for (ItemViewModel item : items) {
            String number = item.getNumber();
            Contact contact = database.getNotesDao().findByName(number);
            String label = null;
            if (contact != null) {
                label = contact.getLabel();
            }

            if (label != null) {
                item.setDisplayName(String.format("%s\n(%s)", number, label));
            }
            result.add(item);
        }
        return result;
    }

    private class MessageDataSource extends androidx.paging.rxjava3.RxPagingSource<Integer, ItemViewModel> {
        private final String query;

        public MessageDataSource(String query) {
            this.query = query;
        }

        private PagingSource.LoadResult<Integer, ItemViewModel> toPage(
                List<ItemViewModel> data) {
            // As in the date-grouped source, the next key is the last row's id, and it is read
            // before labels are attached.
            int key = data.get(data.size() - 1).getId();

            /* summary: construct a load result to return to the caller */
            return new PagingSource.LoadResult.Page<>(attachLabels(data), null, key);
        }


        @Override
        public Single<PagingSource.LoadResult<Integer, ItemViewModel>> loadSingle(
                PagingSource.LoadParams<Integer> params) {

            if (params.getKey() == null) {
                return database.getSettingsDao().getPage(query, params.getLoadSize())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            } else {
                return database.getSettingsDao().getPageRange(query, params.getKey(), params.getLoadSize())
                        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                        .map(this::toPage)
                        .onErrorReturn(PagingSource.LoadResult.Error::new);
            }
        }

        @Override
        public Integer getRefreshKey(PagingState<Integer, ItemViewModel> state) {
            return null;
        }
    }

}
