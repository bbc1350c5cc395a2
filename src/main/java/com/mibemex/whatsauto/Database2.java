/*
 * Defines the app's Room database as a lazily created singleton. It registers SQL migrations that
 * carry an existing file step by step from schema version 4 through version 20. It exposes
 * nineteen abstract DAO getters whose implementations Room supplies. Callers obtain the shared
 * instance with getInstance and reach tables only through those DAOs. runMaintenance calls
 * deleteAll, clear or clearSettings on nine of the DAOs in a fixed order.
 */
package com.mibemex.whatsauto;

import androidx.room.DatabaseConfiguration;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.database.ChatGptWaitTimeDao;
import app.database.ContactDao;
import app.database.RawSqlDao;
import app.database.StatisticsDao;
import app.database.NoteDao;
import app.database.StopReplyDao;
import app.database.MessageLogDao;
import app.database.NotificationDao;
import app.database.GeminiWaitTimeDao;
import app.database.ReplyTemplateDao;
import app.database.ReplyLimitDao;
import app.database.SpreadsheetListDao;
import app.database.EntryDao;
import app.database.SettingDao;
import app.database.ChatGptMessageDao;
import app.database.ChatSessionDao;
import app.database.ChatGptTextPromptDao;
import app.database.ReplyRecordDao;
import app.database.ReplyDao;

import android.content.Context;

public abstract class Database2 extends RoomDatabase {
    /**
     * Each Migration is identified by its start and end versions, and Room picks the steps from
     * these pairs, not from field order, so the fields may sit in any order. To take a version 15
     * file to 20, Room runs 15→16, 16→17, 17→18, 18→19 and 19→20 in turn.
     */
    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // CREATE TABLE IF NOT EXISTS leaves an existing table of the same name untouched even
            // if its columns differ, so this step does not change a table that is already there.
            database.execSQL("CREATE TABLE IF NOT EXISTS chatgpt_wait_time (id integer primary key autoincrement not null, _from text not null, time integer not null)");
        }
    };
    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table if not exists chatgpt_messages (id integer primary key autoincrement not null, _from text not null, message text not null, time integer not null)");
        }
    };
    private static Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Building a UNIQUE index requires that no two existing chatgpt_wait_time rows share a
            // _from value. Once the index is built, the table holds at most one row per _from.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS chatgpt_wait_time_from_index on chatgpt_wait_time (_from)");
        }
    };
    private static Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table if not exists chatgpt_text_prompt (_id integer primary key autoincrement not null, text_prompt text not null)");
        }
    };
    private static Database2 instance;
    private static Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table if not exists gemini_messages (_id integer primary key autoincrement not null, _from text not null, message text not null, role text not null)");
        }
    };
    private static Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The table and its unique _from index are created in the same step, so the table
            // never holds rows without the one-row-per-_from rule.
            database.execSQL("create table if not exists gemini_wait_time (_id integer primary key autoincrement not null, _from text not null, time integer not null)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS gemini_wait_time_from_index on gemini_wait_time (_from)");
        }
    };
    private static Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // ADD COLUMN has no IF NOT EXISTS guard, so this step requires that spreadsheet_list
            // does not yet have last_saved_time. SQLite accepts a NOT NULL added column only with
            // a non-null default; DEFAULT 0 gives every existing row the value 0.
            database.execSQL("ALTER TABLE spreadsheet_list add column last_saved_time INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // reply_type defaults to 0 for any insert that leaves it out.
            database.execSQL("create table if not exists reply_limit (_id integer primary key autoincrement not null, _from text not null, time integer not null, reply_type integer not null default 0)");
        }
    };
    private static Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // ai_messages and ai_wait_time are created together. As with the other wait-time
            // tables, ai_wait_time gets a unique index on _from in the same step.
            database.execSQL("CREATE TABLE IF NOT EXISTS ai_messages (_id integer primary key autoincrement not null, _from text not null, role text not null, message text not null, ai_model text not null, time integer not null default 0)");
            database.execSQL("create table if not exists ai_wait_time (_id integer primary key autoincrement not null, _from text not null, time integer not null)");
            database.execSQL("create unique index if not exists ai_wait_time_from_index on ai_wait_time (_from)");
        }
    };
    private static Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("create table if not exists custom_reply (_id integer primary key autoincrement not null, incoming_message text not null, reply_message text not null, incoming_key text not null, match_options integer not null default 0, email_alert integer not null default 0)");
        }
    };
    /**
     * This is the oldest step. A file below version 4 has no migration path here, and because no
     * destructive fallback is set, Room refuses to open it rather than recreating it.
     */
    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS menu_reply (id integer primary key autoincrement not null, message text not null, parent text not null, message_type integer not null)");
            // A composite index on (parent, message_type) serves lookups that filter on parent
            // alone or on both columns, because SQLite can use an index's leftmost columns.
            database.execSQL("CREATE INDEX IF NOT EXISTS menu_reply_index on menu_reply (parent, message_type)");
            database.execSQL("CREATE TABLE IF NOT EXISTS last_reply_menu_message (id integer primary key autoincrement not null, _from text not null, parent text not null)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS last_reply_menu_message_from_index on last_reply_menu_message (_from)");
        }
    };
    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS notes (id integer primary key autoincrement not null, notes text not null, time integer not null)");
        }
    };
    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS stop_reply_recipient (id integer primary key autoincrement not null, recipient text not null)");
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS stop_reply_recipient_index on stop_reply_recipient (recipient)");
        }
    };
    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // The same precondition as the other ADD COLUMN step applies: menu_reply must not yet
            // have isStopReply, and existing rows get 0.
            database.execSQL("ALTER TABLE menu_reply add COLUMN isStopReply INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS spreadsheet_list (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, spreadsheet_id TEXT NOT NULL, spreadsheet_name TEXT NOT NULL, last_sync_time INTEGER NOT NULL)");
        }
    };
    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // Requires that no two spreadsheet_list rows share a spreadsheet_id. Afterwards, each
            // spreadsheet_id can appear only once.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS spreadsheet_added_list_id_index on spreadsheet_list (spreadsheet_id)");
        }
    };


    /**
     * Room implements each getter to return a DAO of its declared type, and the type, not the
     * getter name, tells you which DAO you get. For example, getChatGptDao() returns the
     * ReplyTemplateDao whose getCount() DefaultAutoReplyActivity observes.
     */
    public abstract ReplyDao getAiDao();

    public abstract EntryDao getCustomReplyDao();

    public abstract ChatGptMessageDao getGeminiDao();

    public abstract ChatGptTextPromptDao getKeywordReplyDao();

    public abstract ChatGptWaitTimeDao getMenuReplyDao();

    public abstract ContactDao getNotesDao();

    public abstract RawSqlDao getReplyLimitDao();

    public abstract MessageLogDao getStopReplyDao();

    public abstract GeminiWaitTimeDao getSpreadsheetDao();

    public abstract ReplyTemplateDao getChatGptDao();

    public abstract SettingDao getLastReplyDao();

    public abstract ChatSessionDao getLastReplyMenuDao();

    public abstract NoteDao getIncomingDao();

    public abstract NotificationDao getChatGptWaitDao();

    public abstract ReplyLimitDao getTemplateDao();

    public abstract SpreadsheetListDao getReplyCountDao();

    public abstract ReplyRecordDao getSettingsDao();

    public abstract StatisticsDao getSpreadsheetListDao();

    public abstract StopReplyDao getWaitTimeDao();




    public static Database2 getInstance(final Context context) {
        if (instance == null) {
			// The first call builds the database and caches it in the static field, and later
			// calls return that same object whatever context they pass. The builder uses the file
			// named by the third argument and runs the listed migrations when the stored version
			// is older. allowMainThreadQueries lets DAO methods run on the main thread without
			// Room's main-thread check throwing.
			instance = Room.databaseBuilder(context, Database2.class, "WhatsAuto2")
					.addMigrations(MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20)
					.allowMainThreadQueries()
					.build();
        }
        return instance;
    }

	@Override
	protected androidx.room.InvalidationTracker createInvalidationTracker() {
		return null;
	}

	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
		return null;
	}

	/**
	 * Runs the nine calls in the listed order on the calling thread. If a call throws, the calls
	 * after it do not run.
	 */
	public void runMaintenance() {
		// deleteAll() here returns a source that is started with subscribe(). The no-argument
		// subscribe discards whatever the source emits, and the spreadsheet list DAO call below
		// follows the same pattern.
		getChatGptWaitDao().deleteAll().subscribe();
		getWaitTimeDao().clear();
		getSettingsDao().deleteAll();
		getNotesDao().deleteAll();
		getLastReplyMenuDao().clear();
		getLastReplyDao().clearSettings();
		getIncomingDao().clear();
		getSpreadsheetListDao().deleteAll().subscribe();
		getReplyCountDao().clear();
	}
}
