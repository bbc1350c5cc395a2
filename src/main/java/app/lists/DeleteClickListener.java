/*
 * Handles the positive button of the delete confirmation: it creates the adapter's shared progress
 * dialog if needed, then hands the deletion to the adapter's executor through a
 * DeleteDispatchRunnable.
 */
package app.lists;

import app.dialogs.ProgressDialog2;
import app.model.ChatSessionEntity;

import android.content.DialogInterface;

import com.mibemex.whatsauto.R;

class DeleteClickListener implements DialogInterface.OnClickListener {

    final MenuReplyAdapter adapter;
    final ChatSessionEntity item;
    DeleteClickListener(MenuReplyAdapter adapter, ChatSessionEntity item){
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is built once per adapter and reused by later deletes; DeleteCompleteRunnable
        // shows and dismisses it.
        if(adapter.progressDialog == null){
            adapter.progressDialog = ProgressDialog2.newInstance(adapter.context.getString(R.string.deleting));
        }
        adapter.executor.execute(new DeleteDispatchRunnable(this));
    }
}
