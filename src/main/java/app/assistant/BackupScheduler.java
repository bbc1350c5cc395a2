/*
 * Schedules BackupRestoreWorker jobs through WorkManager. These are a daily unique periodic cloud
 * backup that can be switched on and off, one-off cloud backup and restore, and local backup and
 * restore to a Uri. The kind of job is chosen by the "mode" input string, taken from
 * BackupRestoreWorker's constants. The one-off methods return the request ID for tracking.
 */
package app.assistant;

import android.content.Context;
import android.net.Uri;

import com.mibemex.whatsauto.Worker.BackupRestoreWorker;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BackupScheduler {
    private final Context context;

    public BackupScheduler(Context context) {
        this.context = context;
    }

    public void setAutoBackupEnabled(boolean enabled) {
        if (enabled) {
            Data.Builder dataBuilder = new Data.Builder();
            dataBuilder.putString("mode", BackupRestoreWorker.cloudBackupMode);
            // Repeats every 24 hours. The same string serves as tag and unique work name, so the
            // disable branch finds the job by tag. KEEP means that enabling again while a schedule
            // exists leaves the existing schedule and its next run in place.
            final PeriodicWorkRequest workRequest  = new PeriodicWorkRequest.Builder(BackupRestoreWorker.class, 24L, TimeUnit.HOURS)
                    .addTag("whatsauto_auto_backup_worker")
                    .setInputData(dataBuilder.build())
                    .build();

            // Submit work request
            WorkManager.getInstance(context).enqueueUniquePeriodicWork("whatsauto_auto_backup_worker", ExistingPeriodicWorkPolicy.KEEP, workRequest);
        } else {
            // Stop background task
            WorkManager.getInstance(context).cancelAllWorkByTag("whatsauto_auto_backup_worker");
        }

    }

    public UUID startBackup() {

        Data.Builder builder = new Data.Builder();
        builder.putString("mode", BackupRestoreWorker.cloudBackupMode);

        WorkRequest backupWorker = new OneTimeWorkRequest.Builder(BackupRestoreWorker.class)
                .setInputData(builder.build())
                .build();

        WorkManager.getInstance(context).enqueue(backupWorker);

        return backupWorker.getId();
    }

    public UUID startRestoreFromCloud() {
        Data.Builder builder = new Data.Builder();
        builder.putString("mode", BackupRestoreWorker.cloudRestoreMode);

        OneTimeWorkRequest restoreWorker = new OneTimeWorkRequest.Builder(BackupRestoreWorker.class)
                .setInputData(builder.build())
                .build();

        // The second worker starts only after the restore succeeds and has no mode of its own; in
        // a chain, WorkManager gives it the first worker's output data as input. The returned ID
        // belongs to the restore step only.
        WorkManager.getInstance(context).beginWith(restoreWorker)
                .then(OneTimeWorkRequest.from(BackupRestoreWorker.class))
                .enqueue();

        return restoreWorker.getId();
    }

    public UUID backupToLocal(Uri uri) {

        Data.Builder builder = new Data.Builder();
        builder.putString("mode", BackupRestoreWorker.localBackupMode);
        // The Uri is passed as a string because Data holds only primitives and strings. A null uri
        // throws before anything is queued.
        builder.putString("uri", uri.toString());

        WorkRequest backupWorker = new OneTimeWorkRequest.Builder(BackupRestoreWorker.class)
                .setInputData(builder.build())
                .build();

        WorkManager.getInstance(context).enqueue(backupWorker);

        return backupWorker.getId();
    }

    public UUID restoreFromLocal(Uri uri) {
        Data.Builder builder = new Data.Builder();
        builder.putString("mode", BackupRestoreWorker.localRestoreMode);
        builder.putString("uri", uri.toString());

        WorkRequest restoreWorker = new OneTimeWorkRequest.Builder(BackupRestoreWorker.class)
                .setInputData(builder.build())
                .build();

        WorkManager.getInstance(context).enqueue(restoreWorker);

        return restoreWorker.getId();
    }
}
