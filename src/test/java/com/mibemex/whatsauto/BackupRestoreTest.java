/*
 * Round-trips the app's databases through BackupScheduler. Each test begins with fresh Database2
 * and DatabaseHelper singletons, a WorkManager that runs work on the calling thread, and three
 * seeded rows across the three tables. The round trips capture every row as text, back up, empty
 * the tables, restore, and require identical rows. The other tests cover a missing file, a restore
 * whose inserts fail, and enabling auto backup twice.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.assistant.BackupScheduler;
import app.database.RawSqlDao;
import app.model.ChatSessionEntity;
import app.model.CustomReply;
import app.ui.DatabaseHelper;
import entity.EventEntity;
import model.TableColumn;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DriveServer;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {
    /**
     * rows() reads the tables in this order, so two row lists compare position by position.
     */
    private static final String[] TABLES = {"custom_reply", "menu_reply", "statistics"};
    private final Application app = RuntimeEnvironment.getApplication();
    private Database2 database;

    @Before
    public void databaseWithKeywordMenuAndStatisticsRows() throws Exception {
        // Clearing the static instance fields makes both helpers reopen their databases instead of
        // reusing a previous test's connection.
        for (Class<?> type : new Class<?>[]{Database2.class, DatabaseHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // The synchronous executor runs enqueued work at once on the calling thread, so the state
        // read afterwards is final.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        database = Database2.getInstance(app);
        CustomReply keyword = new CustomReply();
        keyword.setName("Price");
        keyword.setKeyword("price");
        // long enough that a three-byte character is split by one of the restore's 1024-byte reads
        keyword.setMessage("Ten € a month " + "€".repeat(1000));
        database.getChatGptDao().insert(keyword).blockingAwait();
        ChatSessionEntity menu = new ChatSessionEntity();
        menu.setType(1);
        menu.setTitle("Our menu");
        menu.setParentId("parent");
        database.getLastReplyMenuDao().insertSession(menu).blockingAwait();
        EventEntity statistic = new EventEntity();
        statistic.setSender("+111");
        statistic.setMessage("Hi there");
        statistic.setPackage("com.whatsapp");
        statistic.setTime(1000L);
        database.getSettingsDao().insert(statistic).blockingAwait();
    }

    /** Every row of the three tables, each as its quoted values. */
    private List<String> rows() {
        RawSqlDao dao = database.getReplyLimitDao();
        List<String> rows = new ArrayList<>();
        for (String table : TABLES) {
            StringBuilder row = new StringBuilder("'" + table + "'");
            for (TableColumn column : dao.queryObjects(new SimpleSQLiteQuery("PRAGMA table_info(" + table + ")"))) {
                row.append("||','||quote(").append(column.name).append(")");
            }
            rows.addAll(dao.queryStrings(new SimpleSQLiteQuery("select " + row + " from " + table)));
        }
        return rows;
    }

    /** Runs a BackupScheduler call off the main thread, as WorkManager does (the Drive token is awaited there). */
    private WorkInfo run(Function<BackupScheduler, UUID> call) throws Exception {
        // A one-element array carries the id out of the lambda, and join makes sure the id is set
        // before WorkManager is asked for its state.
        UUID[] id = new UUID[1];
        Thread thread = new Thread(() -> id[0] = call.apply(new BackupScheduler(app)));
        thread.start();
        thread.join();

        return WorkManager.getInstance(app).getWorkInfoById(id[0]).get();
    }

    private void backupEmptyAndRestore(Function<BackupScheduler, UUID> backup, Function<BackupScheduler, UUID> restore) throws Exception {
        List<String> before = rows();
        assertEquals(3, before.size());
        assertEquals(WorkInfo.State.SUCCEEDED, run(backup).getState());
        for (String table : TABLES) {
            // executeSql is given just the table name; the next assertion requires every table to
            // be empty afterwards.
            database.getReplyLimitDao().executeSql(table);
        }
        assertTrue(rows().isEmpty());
        assertEquals(WorkInfo.State.SUCCEEDED, run(restore).getState());
        // List equality is element by element, so both the values and their order must come back
        // unchanged.
        assertEquals(before, rows());
    }

    @Test
    public void localBackupRestoredIntoAnEmptiedDatabaseGivesTheSameRows() throws Exception {
        Uri file = Uri.fromFile(new File(app.getFilesDir(), "backup.json"));
        backupEmptyAndRestore(s -> s.backupToLocal(file), s -> s.restoreFromLocal(file));
    }

    @Test
    public void driveBackupRestoredIntoAnEmptiedDatabaseGivesTheSameRows() throws Exception {
        try (DriveServer drive = new DriveServer()) {
            backupEmptyAndRestore(s -> {
                UUID id = s.startBackup();
                // the restore must come from Drive, not from the upload's local copy
                new File(app.getFilesDir(), "whatsauto_db_backup.json").delete();
                return id;
            }, BackupScheduler::startRestoreFromCloud);
            // The map's values are the uploaded file names: the backup must have produced exactly
            // one file, called whatsauto_db_backup.json.
            assertEquals("[whatsauto_db_backup.json]", drive.names.values().toString());
        }
    }

    @Test
    public void restoreFromAMissingFileFailsWithItsError() throws Exception {
        WorkInfo work = run(s -> s.restoreFromLocal(Uri.fromFile(new File(app.getFilesDir(), "missing.json"))));
        assertEquals(WorkInfo.State.FAILED, work.getState());
        // The worker's output data carries the exception text under "error", and that text begins
        // with the exception class name.
        assertTrue(work.getOutputData().getString("error").startsWith("java.io.FileNotFoundException"));
        assertFalse(rows().isEmpty());
    }

    @Test
    public void aFailedRestoreOfTheOldDatabaseLeavesItWritable() throws Exception {
        DatabaseHelper old = DatabaseHelper.getInstance(app);
        // The restore input maps each database name to its tables, and each table to columns that
        // hold one array value per row; here only the WhatsAuto database gets a status table.
        File file = new File(app.getFilesDir(), "clash.json");
        // the second status row repeats the first one's id, so its insert fails
        Files.write(file.toPath(), "{\"WhatsAuto2\":{},\"WhatsAuto\":{\"status\":{\"_id\":[7,7],\"status\":[\"a\",\"b\"]}}}".getBytes());
        assertEquals(WorkInfo.State.FAILED, run(s -> s.restoreFromLocal(Uri.fromFile(file))).getState());
        Thread write = new Thread(() -> old.insertStatus("Away"));
        // A daemon thread cannot keep the JVM alive if the insert stays blocked on a lock.
        write.setDaemon(true);
        write.start();
        // The ten-second bound turns a lock still held by the failed restore into an assertion
        // failure rather than a hung test.
        write.join(10_000);
        assertFalse("the restore's transaction still holds the old database", write.isAlive());
    }

    @Test
    public void autoBackupSwitchedOnTwiceSchedulesOneDailyJob() throws Exception {
        new BackupScheduler(app).setAutoBackupEnabled(true);
        new BackupScheduler(app).setAutoBackupEnabled(true);
        List<WorkInfo> jobs = WorkManager.getInstance(app).getWorkInfosByTag("whatsauto_auto_backup_worker").get();
        assertEquals(1, jobs.size());
        // 24 * 3600 * 1000 = 86,400,000 ms, one day; a single job under the tag shows that the
        // second call did not enqueue another.
        assertEquals(24 * 3600 * 1000L, jobs.get(0).getPeriodicityInfo().getRepeatIntervalMillis());
    }
}
