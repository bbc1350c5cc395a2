/*
 * Sets up the prompt list: a RecyclerView whose PromptListAdapter receives each paging emission of
 * MediaViewModel.mediaResults, and an add button that starts AIAddTextPromptActivity. The options
 * menu routes to AiBackupManager. Drive backup and restore are queued directly, while file backup
 * and restore first show a sheet whose picked file comes back through onFileChosen. The restoring
 * flag, set on each menu selection, decides which file job onFileChosen queues, and it is saved
 * across recreation because the sheet can outlive this activity instance.
 */
package com.mibemex.whatsauto;

import app.assistant.AiBackupManager;
import app.assistant.ToolbarNavigator;
import app.dialogs.JsonExportSheet;
import app.dialogs.JsonImportSheet;
import app.lists.PromptListAdapter;
import app.ui.LifecycleDisposables;
import app.viewmodel.MediaViewModel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import theme.ThemeApplier;

/**
 * The AI text prompts, opened by AiTrainingFragment: the paged list of MediaViewModel in
 * PromptListAdapter rows (edit, delete), and a button that opens AIAddTextPromptActivity for a new
 * prompt. Its menu backs the prompts up to a file or Drive, or restores them (AiBackupManager), the
 * file through JsonExportSheet / JsonImportSheet.
 */
public class AITextPromptActivity extends AppCompatActivity implements JsonExportSheet.ExportListener, JsonImportSheet.ImportListener {
    private PromptListAdapter adapter;
    private AiBackupManager backupManager;
    // Both sheets hand back the picked file through onFileChosen, so this tells them apart.
    private boolean restoring;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_ai_text_prompt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);

        adapter = new PromptListAdapter(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        MediaViewModel viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        // submitData takes the activity lifecycle, so the adapter's loading follows it, and
        // LifecycleDisposables disposes of the subscription itself when the activity is destroyed.
        new LifecycleDisposables(getLifecycle()).addDisposable(
                viewModel.mediaResults.subscribe(data -> adapter.submitData(getLifecycle(), data)));

        findViewById(R.id.addButton).setOnClickListener(v -> startActivity(new Intent(this, AIAddTextPromptActivity.class)));
        backupManager = new AiBackupManager(this);
        // Restored so that a file picked after a rotation still reaches the right job; on a fresh
        // start it is false, which means backup.
        restoring = savedInstanceState != null && savedInstanceState.getBoolean("restoring");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("restoring", restoring);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_text_prompts, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Set on every menu selection, so any item other than restore_file resets it to false
        // before a sheet can be opened.
        restoring = id == R.id.restore_file;
        if (id == R.id.backup_file) {
            JsonExportSheet sheet = new JsonExportSheet();
            sheet.setFileInfo(backupManager.buildBackupFileName(), backupManager.getMimeType());
            sheet.show(getSupportFragmentManager(), "export_text_prompts");
        } else if (id == R.id.restore_file) {
            JsonImportSheet sheet = new JsonImportSheet();
            sheet.setFileName(backupManager.getMimeType());
            sheet.show(getSupportFragmentManager(), "import_text_prompts");
        } else if (id == R.id.backup_drive) {
            backupManager.enqueueCloudBackup();
        } else if (id == R.id.restore_drive) {
            backupManager.enqueueCloudRestore();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onFileChosen(Uri uri) {
        // Relies on restoring having been set by the menu item that opened the sheet, or restored
        // from the saved state.
        if (restoring) backupManager.enqueueLocalRestore(uri); else backupManager.enqueueLocalBackup(uri);
    }

    /**
     * Only a chosen file starts work here; this and onClearRequested do nothing.
     */
    @Override
    public void onAltSelected() {
    }

    @Override
    public void onClearRequested() {
    }
}
