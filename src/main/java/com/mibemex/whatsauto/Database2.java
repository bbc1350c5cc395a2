package com.mibemex.whatsauto;

import I0.C_2;
import I0.s_2;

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
import app.database.RecordDao;
import app.database.EntryDao;
import app.database.SettingDao;
import app.database.ChatGptMessageDao;
import app.database.ChatSessionDao;
import app.database.ChatGptTextPromptDao;
import app.database.ReplyRecordDao;
import app.database.ReplyDao;

import android.content.Context;

/**
 * Room database holding the app's reply, AI and spreadsheet tables. Schema changes are applied
 * through the chain of migrations below.
 */
public abstract class Database2 extends C_2 {
    /**
     * Every migration uses IF NOT EXISTS, so rerunning it on a database that already has the table
     * or index does not fail.
     */
    private static final M0.b_2 MIGRATION_10_11 = new M0.b_2(10, 11) {

        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS chatgpt_wait_time (id integer primary key autoincrement not null, _from text not null, time integer not null)");
        }
    };
    private static final M0.b_2 MIGRATION_11_12 = new M0.b_2(11, 12) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists chatgpt_messages (id integer primary key autoincrement not null, _from text not null, message text not null, time integer not null)");
        }
    };
    private static M0.b_2 MIGRATION_12_13 = new M0.b_2(12, 13) {
        @Override
        public void b(V0.d_2 database) {
            // A unique index on _from fails on a table that already has duplicate senders. Those
            // rows would have to be removed before upgrading from version 12.
            database.D("CREATE UNIQUE INDEX IF NOT EXISTS chatgpt_wait_time_from_index on chatgpt_wait_time (_from)");
        }
    };
    private static M0.b_2 MIGRATION_13_14 = new M0.b_2(13, 14) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists chatgpt_text_prompt (_id integer primary key autoincrement not null, text_prompt text not null)");
        }
    };
    /**
     * Single shared instance, created lazily in getInstance.
     */
    private static Database2 instance;
    private static M0.b_2 MIGRATION_14_15 = new M0.b_2(14, 15) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists gemini_messages (_id integer primary key autoincrement not null, _from text not null, message text not null, role text not null)");
        }
    };
    private static M0.b_2 MIGRATION_15_16 = new M0.b_2(15, 16) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists gemini_wait_time (_id integer primary key autoincrement not null, _from text not null, time integer not null)");
            database.D("CREATE UNIQUE INDEX IF NOT EXISTS gemini_wait_time_from_index on gemini_wait_time (_from)");
        }
    };
    private static M0.b_2 MIGRATION_16_17 = new M0.b_2(16, 17) {
        @Override
        public void b(V0.d_2 database) {
            // NOT NULL with DEFAULT 0 lets existing rows get a value. SQLite rejects adding a NOT
            // NULL column without a default.
            database.D("ALTER TABLE spreadsheet_list add column last_saved_time INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static M0.b_2 MIGRATION_17_18 = new M0.b_2(17, 18) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists reply_limit (_id integer primary key autoincrement not null, _from text not null, time integer not null, reply_type integer not null default 0)");
        }
    };
    private static M0.b_2 MIGRATION_18_19 = new M0.b_2(18, 19) {
        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS ai_messages (_id integer primary key autoincrement not null, _from text not null, role text not null, message text not null, ai_model text not null, time integer not null default 0)");
            database.D("create table if not exists ai_wait_time (_id integer primary key autoincrement not null, _from text not null, time integer not null)");
            database.D("create unique index if not exists ai_wait_time_from_index on ai_wait_time (_from)");
        }
    };
    private static M0.b_2 MIGRATION_19_20 = new M0.b_2(19, 20) {
        @Override
        public void b(V0.d_2 database) {
            database.D("create table if not exists custom_reply (_id integer primary key autoincrement not null, incoming_message text not null, reply_message text not null, incoming_key text not null, match_options integer not null default 0, email_alert integer not null default 0)");
        }
    };
    private static final M0.b_2 MIGRATION_4_5 = new M0.b_2(4, 5) {

        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS menu_reply (id integer primary key autoincrement not null, message text not null, parent text not null, message_type integer not null)");
            database.D("CREATE INDEX IF NOT EXISTS menu_reply_index on menu_reply (parent, message_type)");
            database.D("CREATE TABLE IF NOT EXISTS last_reply_menu_message (id integer primary key autoincrement not null, _from text not null, parent text not null)");
            database.D("CREATE UNIQUE INDEX IF NOT EXISTS last_reply_menu_message_from_index on last_reply_menu_message (_from)");
        }
    };
    private static final M0.b_2 MIGRATION_5_6 = new M0.b_2(5, 6) {

        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS notes (id integer primary key autoincrement not null, notes text not null, time integer not null)");
        }
    };
    private static final M0.b_2 MIGRATION_6_7 = new M0.b_2(6, 7) {

        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS stop_reply_recipient (id integer primary key autoincrement not null, recipient text not null)");
            database.D("CREATE UNIQUE INDEX IF NOT EXISTS stop_reply_recipient_index on stop_reply_recipient (recipient)");
        }
    };
    private static final M0.b_2 MIGRATION_7_8 = new M0.b_2(7, 8) {
        @Override
        public void b(V0.d_2 database) {
            // The default 0 fills the new flag for existing menu rows, so they read as not a stop
            // reply.
            database.D("ALTER TABLE menu_reply add COLUMN isStopReply INTEGER NOT NULL DEFAULT 0");
        }
    };
    private static final M0.b_2 MIGRATION_8_9 = new M0.b_2(8, 9) {

        @Override
        public void b(V0.d_2 database) {
            database.D("CREATE TABLE IF NOT EXISTS spreadsheet_list (_id INTEGER PRIMARY KEY AUTOINCREMENT not null, spreadsheet_id TEXT NOT NULL, spreadsheet_name TEXT NOT NULL, last_sync_time INTEGER NOT NULL)");
        }
    };
    private static final M0.b_2 MIGRATION_9_10 = new M0.b_2(9, 10) {
        @Override
        public void b(V0.d_2 database) {
            // A unique index on spreadsheet_id fails if the same spreadsheet was already added
            // twice under version 9.
            database.D("CREATE UNIQUE INDEX IF NOT EXISTS spreadsheet_added_list_id_index on spreadsheet_list (spreadsheet_id)");
        }
    };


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

    public abstract RecordDao getReplyCountDao();

    public abstract ReplyRecordDao getSettingsDao();

    public abstract StatisticsDao getSpreadsheetListDao();

    public abstract StopReplyDao getWaitTimeDao();




    /**
     * Lazy singleton without synchronization. Two threads calling this at the same time before the
     * first build can each create a database.
     */
    public static Database2 getInstance(final Context context) {
        if (instance == null) {
			// Migrations run only from version 4 upward, each stepping one version. A database
			// older than 4 has no path here and depends on the builder options.
			instance = s_2.a(context, Database2.class, "WhatsAuto2")
					.b(MIGRATION_4_5, MIGRATION_5_6, MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11, MIGRATION_11_12, MIGRATION_12_13, MIGRATION_13_14, MIGRATION_14_15, MIGRATION_15_16, MIGRATION_16_17, MIGRATION_17_18, MIGRATION_18_19, MIGRATION_19_20)
					.e()
					.d();
        }
        return instance;
    }

	/**
	 * Returns null instead of a tracker. Any observer that relies on invalidation gets nothing
	 * from this class.
	 */
	@Override
	protected androidx.room.InvalidationTracker q() {
		return null;
	}

	@Override
	protected V0.e_2 s(final I0.f_2 config) {
		return null;
	}

	/**
	 * Clears the listed tables. Two of the calls are followed by .i(), which the other clears do
	 * not get.
	 */
	public void runMaintenance() {
		getChatGptWaitDao().clear().i();
		getWaitTimeDao().clear();
		getSettingsDao().clear();
		getNotesDao().clear();
		getLastReplyMenuDao().clear();
		getLastReplyDao().clear();
		getIncomingDao().clear();
		getSpreadsheetListDao().clear().i();
		getReplyCountDao().clear();
	}
}
