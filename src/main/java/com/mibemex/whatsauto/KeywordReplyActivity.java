/*
 * Lists the keyword replies as a paged, filterable list. A search query becomes a LIKE pattern in
 * FilterViewModel, and each page stream it emits is submitted to the adapter. A separate count
 * stream fills the info line. Export and import go through the system document picker into
 * ExportImportManager. A Drive backup first writes the workbook to the app's Documents folder, and
 * onExportComplete then starts DriveService to upload it. A restore starts DriveService, and a
 * successful result broadcast makes this screen import the same file. The receiver lives from
 * onCreate to onDestroy.
 */
package com.mibemex.whatsauto;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ListBinding;
import app.lists.KeywordReplyAdapter;
import app.model.CustomReply;
import app.ui.LifecycleDisposables;
import app.viewmodel.FilterViewModel;

import com.mibemex.whatsauto.services.DriveService;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;

import theme.ThemeApplier;

/**
 * The keyword replies (custom_reply): searchable list with their count; a swipe removes one. The
 * menu adds one, exports/imports them as XLS, and backs them up to or restores them from Drive:
 * the workbook Documents/WhatsAuto.xls goes up and down through DriveService, which reports a
 * restore back here by local broadcast.
 */
public class KeywordReplyActivity extends AppCompatActivity implements ExportImportManager.ExportImportCallback {
    /**
     * The receiver's filter matches only this action; the result extra says whether the restore
     * succeeded.
     */
    public static final String driveAction = "com.mibemex.whatsauto.KEYWORD_REPLY_DRIVE";
    public static final String extraOperation = "operation";
    public static final String extraResult = "result";
    public static final int operationRestore = 3;
    /**
     * Only resultSuccess triggers the import; resultFailed, or a missing extra read as 0, is
     * ignored.
     */
    public static final int resultSuccess = 1;
    public static final int resultFailed = 2;

    private ListBinding binding;
    private FilterViewModel viewModel;
    private KeywordReplyAdapter adapter;
    private LifecycleDisposables disposables;
    /**
     * Set in onCreate; the launcher and receiver callbacks read it only after that.
     */
    private Database2 database;
    private ExportImportManager exportImportManager;

    /**
     * Registered as a field so it exists before the activity starts; a null Uri means the picker
     * was cancelled. The export passes true here, while the Drive backup passes false.
     */
    private final ActivityResultLauncher<String> exportLauncher = registerForActivityResult(
            new ActivityResultContracts.CreateDocument("application/vnd.ms-excel"),
            uri -> { if (uri != null) exportImportManager.exportData(uri, true); });
    /**
     * The picker offers files of either type, so a workbook labelled with the generic binary type
     * can still be chosen.
     */
    private final ActivityResultLauncher<String[]> importLauncher = registerForActivityResult(
            new ActivityResultContracts.OpenDocument(),
            uri -> { if (uri != null) exportImportManager.importData(uri); });

    private final BroadcastReceiver driveReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getIntExtra(extraResult, 0) == resultSuccess) {
                // The workbook is read from the same path the backup writes to, so a restore
                // imports whatever is in that file.
                exportImportManager.importData(Uri.fromFile(backupFile()));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = DataBindingUtil.setContentView(this, R.layout.layout_custom_reply_text_recyclerview);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        database = Database2.getInstance(this);
        // Subscriptions added here are tied to this activity's lifecycle.
        disposables = new LifecycleDisposables(getLifecycle());
        exportImportManager = new ExportImportManager(this, database, this);
        viewModel = new ViewModelProvider(this).get(FilterViewModel.class);
        adapter = new KeywordReplyAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // Each new paging stream, emitted after a filter change, replaces the adapter's current
        // data.
        disposables.addDisposable(viewModel.filterResults.subscribe(data -> adapter.submitData(getLifecycle(), data)));
        // The count query runs on the IO scheduler, so the result is posted back to the UI thread
        // before any view is touched.
        disposables.addDisposable(database.getChatGptDao().observeCount()
                .subscribeOn(Schedulers.io())
                .subscribe(count -> runOnUiThread(() -> showCount(count))));
        // Swipes in both directions are accepted, and onMove returning false rules out dragging to
        // reorder.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                // peek reads the row without triggering a page load; it is null for a placeholder
                // that is not loaded, and then nothing is deleted.
                CustomReply reply = adapter.peek(holder.getBindingAdapterPosition());
                if (reply != null) {
                    disposables.addDisposable(database.getChatGptDao().delete(reply).subscribeOn(Schedulers.io()).subscribe());
                }
            }
        }).attachToRecyclerView(binding.recyclerView);
        // Registered for the activity's whole lifetime rather than only while visible, so a
        // restore that finishes in the background is still imported.
        LocalBroadcastManager.getInstance(this).registerReceiver(driveReceiver, new IntentFilter(driveAction));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(driveReceiver);
        super.onDestroy();
    }

    private void showCount(Integer count) {
        // The first count hides the loading indicator; later counts only update the text.
        binding.progressBar.setVisibility(android.view.View.GONE);
        binding.infoTextView.setText(getString(R.string.keyword_reply_count, count));
    }

    /**
     * The file lives in the app-specific external Documents folder, which needs no storage
     * permission; backup and restore both use this path.
     */
    private File backupFile() {
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "WhatsAuto.xls");
    }

    /**
     * A foreground-service start obliges the service to show its notification promptly; the title
     * and "please wait" text are passed for it.
     */
    private void startDriveService(int mode, int title) {
        Intent intent = new Intent(this, DriveService.class);
        intent.putExtra(DriveService.driveModeExtra, mode);
        intent.putExtra(DriveService.notificationTitleExtra, getString(title));
        intent.putExtra(DriveService.notificationDescriptionExtra, getString(R.string.msg_please_wait));
        androidx.core.content.ContextCompat.startForegroundService(this, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_keyword_reply, menu);
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // LIKE needs the wildcards to find the text anywhere in a keyword or reply.
                viewModel.setFilter(newText.isEmpty() ? newText : "%" + newText + "%");
                // The new filter takes effect when the pager reloads, for example typing "hi"
                // searches for "%hi%", while clearing the box passes "".
                adapter.refresh();
                return true;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_add) {
            startActivity(new Intent(this, KeywordReplyCreateActivity.class));
        } else if (id == R.id.action_export) {
            // The suggested file name; the user can change it in the picker.
            exportLauncher.launch("WhatsAuto.xls");
        } else if (id == R.id.action_import) {
            importLauncher.launch(new String[]{"application/vnd.ms-excel", "application/octet-stream"});
        } else if (id == R.id.action_backup) {
            // The workbook is written first; onExportComplete then uploads it.
            exportImportManager.exportData(Uri.fromFile(backupFile()), false);
        } else if (id == R.id.action_restore) {
            // No file is written here; the import runs only when DriveService reports success
            // through the broadcast.
            startDriveService(operationRestore, R.string.restore_from_drive);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onExportComplete() {
        // Runs once the workbook exists, so DriveService uploads a complete file in mode 2.
        startDriveService(2, R.string.backup_to_drive);
    }

    @Override
    public void onImportComplete() {
        Toast.makeText(this, R.string.data_imported_successfully, Toast.LENGTH_LONG).show();
    }
}
