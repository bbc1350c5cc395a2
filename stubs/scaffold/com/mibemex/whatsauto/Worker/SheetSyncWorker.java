package com.mibemex.whatsauto.Worker;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

/**
 * TEMPORARY scaffold of branch a10, so WakeUp (which schedules the sheet sync) builds before area A9
 * lands: stands in for src/main/java/.../Worker/SheetSyncWorker.java and syncs nothing. Delete this
 * file when that one builds.
 */
public class SheetSyncWorker extends Worker {

    public SheetSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        return Result.success();
    }
}
