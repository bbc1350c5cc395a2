/*
 * Drives the adapter's selection action mode. Creating the mode stores it and turns selectionMode
 * on; destroying it clears the selection and redraws every row. The delete menu item asks for
 * confirmation, then hands a DeleteSelectedTask to the adapter's single-thread executor.
 */
package app.lists;

import android.content.DialogInterface;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.util.concurrent.Executors;

class SelectionCallback implements ActionMode.Callback
{
    final NotesAdapter adapter;
    SelectionCallback(NotesAdapter adapter)
    {
        this.adapter = adapter;
    }
    private void onDeleteConfirmed(ActionMode actionMode, DialogInterface dialog, int which)
    {
        // Executor and database are created on the first confirmed delete and reused afterwards;
        // if either is null, both are replaced.
        if(adapter.executor == null || adapter.database == null)
        {
            adapter.executor = Executors.newSingleThreadExecutor();
            adapter.database = Database2.getInstance(adapter.context);
        }
        DeleteSelectedTask task = new DeleteSelectedTask(this, actionMode);
        adapter.executor.execute(task);
    }
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        adapter.actionMode = null;
        adapter.selectionMode = false;
        adapter.selectedPositions.clear();
        // Full refresh, because any visible row may have been highlighted.
        adapter.notifyDataSetChanged();
    }
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        adapter.actionMode = mode;
        adapter.selectionMode = true;
        mode.getMenuInflater().inflate(R.menu.list_options_menu, menu);
        return true;
    }
    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        // False tells the framework the menu was not changed after creation.
        return false;
    }
    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        int id = item.getItemId();
        if(id == R.id.deleteOption)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context, R.style.AlertDialogCustom);
            builder.setTitle(R.string.delete_item);
            builder.setMessage(R.string.confirm_delete_msg);
            // The mode is captured so the background task can finish it after the delete.
            builder.setPositiveButton(R.string.string_setup, (dialog, which) -> onDeleteConfirmed(mode, dialog, which));
            builder.setNegativeButton(R.string.string_cancel, null);
            builder.show();
        }
        // The mode stays open while the dialog shows; it ends when the task's message finishes it
        // or the user closes it.
        return false;
    }
}
