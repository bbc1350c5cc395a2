/*
 * Positive-button handler for the confirm dialog built in MainListDialog: it runs deleteAll on the
 * chat wait DAO on Schedulers.background(), stores the subscription in the dialog's disposables,
 * and shows a long toast with the backup-started text.
 */
package app.dialogs;

import schedulers.Schedulers;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.Toast;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

class BackupClickListener implements DialogInterface.OnClickListener{

    final MainListDialog dialog;
    final LayoutInflater inflater;

    BackupClickListener(MainListDialog dialog, LayoutInflater inflater) {
        this.dialog = dialog;
        this.inflater = inflater;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.disposables.addDisposable(Database2.getInstance(dialog.F()).getChatGptWaitDao().deleteAll().subscribeOn(Schedulers.background()).subscribe());

        Toast.makeText(inflater.getContext(), dialog.getString(R.string.backupStartedMessage), Toast.LENGTH_LONG).show();
    }
}
