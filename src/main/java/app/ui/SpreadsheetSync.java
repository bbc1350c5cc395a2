package app.ui;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.mibemex.whatsauto.Worker.SheetSyncWorker;

/**
 * Syncs the connected spreadsheets before their rows are searched.
 */
public class SpreadsheetSync {

    /**
     * Queues one sync of all connected sheets (SheetSyncWorker without input) when a search starts
     * (lastId 0 or null; later pages don't sync again), if automatic sync is on or force is set. A
     * sync already queued under "sync_sheet" is kept.
     */
    public static void sync(Context context, boolean force, Integer lastId) {
        // A later page (lastId 20, say) never syncs. A first page syncs only when forced or when
        // automatic sync is on.
        if ((lastId != null && lastId > 0) || !(force || PrefsStore.getBooleanOrDefault(context, "is_automatic_sync_on"))) {
            return;
        }
        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SheetSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build();
        // KEEP drops this request while a "sync_sheet" run is still queued or running.
        WorkManager.getInstance(context).enqueueUniqueWork("sync_sheet", ExistingWorkPolicy.KEEP, request);
    }
}
