/*
 * Shows the rows of one spreadsheet as a searchable paged list. The spreadsheet's name and id come
 * from the launching intent. onCreate then counts the rows on an IO thread through DatabaseHelper
 * for the footer, and subscribes to ContactSearchViewModel.searchContacts, passing each result to
 * SimpleTextAdapter. Submitting a search stores the query in the view model and refreshes the
 * adapter. Every subscription goes into LifecycleDisposables, which is bound to the activity
 * lifecycle, and a round icon scales in once the list leaves the top and scrolls back up when
 * tapped.
 */
package com.mibemex.whatsauto;

import androidx.paging.PagingData;

import app.ui.DatabaseHelper;
import app.ui.LogUtil;
import app.ui.LifecycleDisposables;

import app.lists.SimpleTextAdapter;

import app.binding.SearchToolbarBinding;

import app.assistant.WindowInsetsHelper;

import app.viewmodel.ContactSearchViewModel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import theme.ThemeApplier;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.Locale;
import java.util.concurrent.Callable;

public class ViewSpreadsheetDataActivity extends AppCompatActivity {
    /**
     * A caller must set both of these extra keys for readIntentExtras to take the name and the id.
     */
    public static String EXTRA_SPREADSHEET_NAME = "spreadsheet_name";
    public static String EXTRA_SPREADSHEET_ID = "spreadsheet_id";
    private SearchToolbarBinding binding;
    private DatabaseHelper sheetsService;
    private Database2 database;
    private ContactSearchViewModel viewModel;
    private LifecycleDisposables disposables;
    private SimpleTextAdapter adapter;

    private String spreadsheetName;
    private String spreadsheetId;
    private Context context = this;

    private void showRowCount(Integer count) {
        // The title view is visible only when the count is 0. The footer formats the number in the
        // device locale, so 42 becomes "42 " followed by the results string.
        this.binding.titleText.setVisibility(count.intValue() == 0 ? View.VISIBLE : View.GONE);
        this.binding.subtitleText.setText(this.spreadsheetName);
        this.binding.footerText.setText(String.format(Locale.getDefault(), "%d %s", count, this.context.getString(R.string.results_found)));
    }

    private void showError(Throwable throwable) {
        // Errors are only logged, and the title and footer keep whatever they showed before.
        LogUtil.log(this.context, true, throwable.toString());
    }

    private void onPageLoaded(PagingData result) {
        // Passing the lifecycle ties the adapter's handling of this page data to the activity's
        // lifecycle.
        this.adapter.submitData(this.getLifecycle(), result);
    }

    private void setupListeners() {
        this.binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                ViewSpreadsheetDataActivity.this.viewModel.setQuery(query);
                ViewSpreadsheetDataActivity.this.adapter.refresh();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
        this.binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) ViewSpreadsheetDataActivity.this.binding.recyclerView.getLayoutManager();
                int first = layoutManager.findFirstCompletelyVisibleItemPosition();
                // The icon starts at scale 0. It is shown only when the first fully visible
                // position is exactly 1, and hidden when that position drops below 1 (0, or −1
                // when no item is fully visible). The scale checks stop each animation from
                // restarting on every scroll callback; during the 100 ms animation the scale lies
                // between 0 and 1, so neither branch fires.
                if (ViewSpreadsheetDataActivity.this.binding.iconImage.getScaleX() == 0.0F && first == 1) {
                    ViewSpreadsheetDataActivity.this.binding.iconImage.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100L).start();
                }

                if (ViewSpreadsheetDataActivity.this.binding.iconImage.getScaleX() == 1.0F && first < 1) {
                    ViewSpreadsheetDataActivity.this.binding.iconImage.animate().scaleX(0.0F).scaleY(0.0F).setDuration(100L).start();
                }

            }
        });
        this.binding.iconImage.setOnClickListener(view -> this.scrollToTop(view));
    }

    private void loadRowCount() {
        // The count query runs on an IO thread and its result arrives on the main thread, because
        // showRowCount touches views; the disposable is kept so the lifecycle holder can drop it.
        this.disposables.addDisposable(Single.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                return sheetsService.countSpreadsheetRows(spreadsheetId);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    showRowCount(count);
                }, throwable -> {
                    showError(throwable);
                }));
    }

    private void setupRecyclerView() {
        // loadData must run first, because it creates the adapter that setAdapter attaches and
        // that the search listener later refreshes.
        this.loadData();
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.binding.recyclerView.setAdapter(this.adapter);
    }

    private void loadData() {
        this.adapter = new SimpleTextAdapter();
        // Each emission of the view model's stream is a new PagingData for this spreadsheet id,
        // and it goes straight to the adapter.
        this.disposables.addDisposable(this.viewModel.searchContacts(this.spreadsheetId).subscribe(result -> this.onPageLoaded(result)));
    }

    private void initEdgeToEdge() {
        new WindowInsetsHelper()
                .applyTopPadding(this.binding.toolbar)
                .setEdgeToEdge(this.getWindow())
                .applyBottomPadding(this.binding.recyclerView);
    }

    private void readIntentExtras() {
        Intent intent = this.getIntent();
        // Both extras must be present; if either is missing, the name and id both stay null and
        // are passed on as null to the count query and the search.
        if (intent != null && intent.hasExtra(EXTRA_SPREADSHEET_NAME) && intent.hasExtra(EXTRA_SPREADSHEET_ID)) {
            this.spreadsheetName = intent.getStringExtra(EXTRA_SPREADSHEET_NAME);
            this.spreadsheetId = intent.getStringExtra(EXTRA_SPREADSHEET_ID);
            LogUtil.log(this.context, false, this.spreadsheetName, this.spreadsheetId);
        }

    }

    private void initViewModels() {
        this.disposables = new LifecycleDisposables(this.getLifecycle());
        this.sheetsService = DatabaseHelper.getInstance(this.context);
        this.database = Database2.getInstance(this.context);
        this.viewModel = (new ViewModelProvider(this)).get(ContactSearchViewModel.class);
        // Starts the scroll-to-top icon hidden at scale 0, which is the state the scroll listener
        // tests for.
        this.binding.iconImage.setScaleX(0.0F);
        this.binding.iconImage.setScaleY(0.0F);
    }

    private void setupToolbar() {
        this.setSupportActionBar(this.binding.toolbar);
    }

    private void scrollToTop(View view) {
        this.binding.recyclerView.smoothScrollToPosition(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        this.binding = SearchToolbarBinding.inflate(LayoutInflater.from(this.context));
        this.setContentView(this.binding.getRoot());
        this.setupToolbar();
        this.initEdgeToEdge();
        // Order matters here: the extras must be read before the count and paging calls use the
        // id. initViewModels must run before those calls, since it creates the disposables holder
        // and the services they use.
        this.readIntentExtras();
        this.initViewModels();
        this.loadRowCount();
        this.setupRecyclerView();
        this.setupListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
