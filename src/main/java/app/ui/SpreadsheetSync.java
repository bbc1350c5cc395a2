package app.ui;

import android.content.Context;

/**
 * Syncs the connected spreadsheets before their rows are searched.
 */
public class SpreadsheetSync {

    public static void sync(Context context, boolean force, Integer lastId) {
        // TODO(A9): start SheetSyncWorker once it builds.
    }
}
