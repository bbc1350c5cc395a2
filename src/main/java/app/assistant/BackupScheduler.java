package app.assistant;

import android.content.Context;
import android.net.Uri;

import com.mibemex.whatsauto.Worker.BackupRestoreWorker;

import g1.F_2;
import g1.O_2;
import g1.P_2;
import g1.y_2;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

public class BackupScheduler {
    private final Context context;

    public BackupScheduler(Context context) {
        this.context = context;
    }

    public void setAutoBackupEnabled(boolean enabled) {
        if (enabled) {
            androidx.work.b_2.a_2 dataBuilder = new androidx.work.b_2.a_2();
            dataBuilder.f("mode", BackupRestoreWorker.cloudBackupMode);
            // Periodic work repeats every 24 hours. The name is what lets the disable branch
            // cancel it.
            final F_2 workRequest  = new F_2.a_2(BackupRestoreWorker.class, 24L, TimeUnit.HOURS)
                    .a("whatsauto_auto_backup_worker")
                    .k(dataBuilder.a())
                    .b();

            // Submit work request
            O_2.j(context).e(workRequest);
        } else {
            // Stop background task
            O_2.j(context).c("whatsauto_auto_backup_worker");
        }

    }

    public UUID startBackup() {

        androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
        builder.f("mode", BackupRestoreWorker.cloudBackupMode);

        P_2 backupWorker = new y_2.a_2(BackupRestoreWorker.class)
                .k(builder.a())
                .b();

        O_2.j(context).e(backupWorker);

        return backupWorker.a();
    }

    public UUID startRestoreFromCloud() {
        androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
        builder.f("mode", BackupRestoreWorker.cloudRestoreMode);

        y_2 restoreWorker = new y_2.a_2(BackupRestoreWorker.class)
                .k(builder.a())
                .b();

        // The restore is followed by a second BackupRestoreWorker run with no mode in its input,
        // which only starts after the restore.
        O_2.j(context).a(restoreWorker)
                .b(y_2.e(BackupRestoreWorker.class))
                .a();

        return restoreWorker.a();
    }

    public UUID backupToLocal(Uri uri) {

        androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
        builder.f("mode", BackupRestoreWorker.localBackupMode);
        builder.f("uri", uri.toString());

        P_2 backupWorker = new y_2.a_2(BackupRestoreWorker.class)
                .k(builder.a())
                .b();

        O_2.j(context).e(backupWorker);

        return backupWorker.a();
    }

    public UUID restoreFromLocal(Uri uri) {
        androidx.work.b_2.a_2 builder = new androidx.work.b_2.a_2();
        builder.f("mode", BackupRestoreWorker.localRestoreMode);
        builder.f("uri", uri.toString());

        P_2 restoreWorker = new y_2.a_2(BackupRestoreWorker.class)
                .k(builder.a())
                .b();

        O_2.j(context).e(restoreWorker);

        return restoreWorker.a();
    }
}
