/*
 * Shows one level of the menu reply tree. The titles of the levels above come from
 * EXTRA_HEADER_IDS, and this level's own title is added to them unless it is the top level. The
 * adapter and ScheduleViewModel both get the parent id and that list to page the rows. A
 * background check on a single-thread executor replaces this screen with CreateMenuReplyActivity
 * when the level has no rows. The entry dialog's callbacks insert type-2 items or rename rows,
 * then push true on MenuReplyAdapter's refresh subject so the list reloads. The toolbar menu opens
 * the whole-menu options.
 */
package com.mibemex.whatsauto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.assistant.ToolbarNavigator;
import app.dialogs.TextEntryDialog;
import app.lists.MenuReplyAdapter;
import app.model.ChatSessionEntity;
import app.ui.LifecycleDisposables;
import app.viewmodel.ScheduleViewModel;
import theme.ThemeApplier;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One level of the menu reply tree (rows of menu_reply whose parent is EXTRA_PARENT_ID, "parent"
 * for the top menu): its heading and numbered items, edited through MenuReplyAdapter. The titles
 * of the levels above are shown as the first rows (EXTRA_HEADER_IDS). A level without rows opens
 * CreateMenuReplyActivity for its heading.
 */
public class MenuReplyActivity extends AppCompatActivity implements TextEntryDialog.EntryListener {
    public static final String EXTRA_PARENT_ID = "parent_id";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_HEADER_IDS = "header_ids";
    public static final int ACTION_ADD = 1;
    public static final int ACTION_EDIT = 2;
    /** Local broadcast after the menu was imported or restored. */
    public static final String refreshAction = "com.mibemex.whatsauto.MENU_REPLY_REFRESH";

    /**
     * One thread runs the row count and the inserts in submission order, off the UI thread; it is
     * shut down in onDestroy.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private Database2 database;
    private String parentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_menu_reply);
        database = Database2.getInstance(this);
        Intent intent = getIntent();
        parentId = intent.hasExtra(EXTRA_PARENT_ID) ? intent.getStringExtra(EXTRA_PARENT_ID) : "parent";
        String title = intent.hasExtra(EXTRA_TITLE) ? intent.getStringExtra(EXTRA_TITLE) : getString(R.string.menu_reply);
        ArrayList<String> headerIds = new ArrayList<>();
        if (intent.hasExtra(EXTRA_HEADER_IDS)) {
            headerIds.addAll(intent.getStringArrayListExtra(EXTRA_HEADER_IDS));
        }
        // For example, a child level titled "Shoes" that received ["Prices"] shows ["Prices",
        // "Shoes"], while the top level shows only what it received.
        if (!parentId.equals("parent")) {
            headerIds.add(title);
        }

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
        toolbar.inflateMenu(R.menu.menu_menu_reply);
        // Any toolbar item opens the options without EXTRA_ID, which shows the default-menu
        // settings for the whole menu.
        toolbar.setOnMenuItemClickListener(item -> {
            startActivity(new Intent(this, MenuReplyMoreOptionsActivity.class));
            return true;
        });

        LifecycleDisposables disposables = new LifecycleDisposables(getLifecycle());
        MenuReplyAdapter adapter = new MenuReplyAdapter(this, database, executor, getSupportFragmentManager(), headerIds, parentId, disposables);
        RecyclerView list = findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        ScheduleViewModel viewModel = new ViewModelProvider(this).get(ScheduleViewModel.class);
        disposables.addDisposable(viewModel.fetchSchedules(parentId, headerIds)
                .subscribe(data -> adapter.submitData(getLifecycle(), data)));

        executor.execute(() -> {
            // countRows is a synchronous query, which is why it runs on the executor; zero means
            // this level has no heading yet.
            if (database.getLastReplyMenuDao().countRows(parentId) == 0) {
                runOnUiThread(() -> {
                    startActivity(new Intent(this, CreateMenuReplyActivity.class)
                            .putExtra(CreateMenuReplyActivity.EXTRA_PARENT_ID, parentId)
                            .putExtra(CreateMenuReplyActivity.EXTRA_TITLE, title));
                    // Finishing means Back from the heading editor skips the empty level.
                    finish();
                });
            }
        });
    }

    @Override
    public void onEntryCreated(String name, int position) {
        ChatSessionEntity item = new ChatSessionEntity();
        // Type 2 marks a numbered item, as opposed to the type-1 heading.
        item.setType(2);
        item.setTitle(name);
        item.setParentId(parentId);
        executor.execute(() -> {
            // The refresh is signalled only after the insert completes, so the reload includes the
            // new item; onNext is posted to the UI thread.
            database.getLastReplyMenuDao().insertSession(item).blockingAwait();
            runOnUiThread(() -> MenuReplyAdapter.getRefreshSubject().onNext(true));
        });
    }

    @Override
    public void onEntryUpdated(String name, String id, int position) {
        database.getLastReplyMenuDao().rename(name, id);
        // The rename call returns before this line, and then the list is told to reload.
        MenuReplyAdapter.getRefreshSubject().onNext(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets queued tasks finish but accepts no new ones.
        executor.shutdown();
    }
}
