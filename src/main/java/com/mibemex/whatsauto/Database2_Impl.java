/*
 * Implements the Database2 Room database. It declares eighteen SQLite tables, creates and drops
 * them, and checks on open that the tables on disk have the expected columns and indexes. Each DAO
 * getter builds its implementation once, on the first call, using double-checked locking on this
 * instance, and hands the database to the DAO constructor. createOpenDelegate gives Room the
 * schema version, the create and drop SQL, and the validation it runs when the file is opened.
 * clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and onValidateSchema
 * each name the same tables, so a schema change must touch all of them.
 */
package com.mibemex.whatsauto;

import app.database.AiMessageDaoImpl;
import app.database.ChatGptMessageDao;
import app.database.ChatGptMessageDaoImpl;
import app.database.ChatGptTextPromptDao;
import app.database.ChatGptTextPromptDaoImpl;
import app.database.ChatGptWaitTimeDao;
import app.database.ChatGptWaitTimeDaoImpl;
import app.database.ChatSessionDao;
import app.database.ContactDao;
import app.database.ContactDaoImpl;
import app.database.CustomReplyDaoImpl;
import app.database.EntryDao;
import app.database.EntryDaoImpl;
import app.database.GeminiMessageDaoImpl;
import app.database.GeminiWaitTimeDao;
import app.database.GeminiWaitTimeDaoImpl;
import app.database.MenuReplyDao;
import app.database.MessageLogDao;
import app.database.NoteDao;
import app.database.NoteDaoImpl;
import app.database.NotificationDao;
import app.database.NotificationDaoImpl;
import app.database.RawQueryDaoImpl;
import app.database.RawSqlDao;
import app.database.ReplyDao;
import app.database.ReplyLimitDao;
import app.database.ReplyLimitDaoImpl;
import app.database.ReplyRecordDao;
import app.database.ReplyTemplateDao;
import app.database.SettingDao;
import app.database.SettingDaoImpl;
import app.database.SpreadsheetListDao;
import app.database.SpreadsheetListDaoImpl;
import app.database.StatisticsDao;
import app.database.StatisticsDaoImpl;
import app.database.StopReplyDao;
import app.database.StopReplyRecipientDaoImpl;
import app.database.WelcomeMessageDaoImpl;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Database2_Impl extends Database2 {
  /**
   * Cached ReplyDao, an AiMessageDaoImpl built by getAiDao. It is volatile, so a thread that reads
   * it as non-null also sees a fully constructed object without taking the lock.
   */
  private volatile ReplyDao replyDao;

  /**
   * Cached EntryDao, an EntryDaoImpl built by getCustomReplyDao. It stays null until that first
   * call.
   */
  private volatile EntryDao entryDao;

  /**
   * Cached ChatGptTextPromptDao, a ChatGptTextPromptDaoImpl built by getKeywordReplyDao.
   */
  private volatile ChatGptTextPromptDao chatGptTextPromptDao;

  /**
   * Cached RawSqlDao, a RawQueryDaoImpl built by getReplyLimitDao.
   */
  private volatile RawSqlDao rawSqlDao;

  /**
   * Cached ReplyTemplateDao, a CustomReplyDaoImpl built by getChatGptDao.
   */
  private volatile ReplyTemplateDao replyTemplateDao;

  /**
   * Cached ReplyLimitDao, a ReplyLimitDaoImpl built by getTemplateDao.
   */
  private volatile ReplyLimitDao replyStatsDao;

  /**
   * Cached ReplyRecordDao, a StatisticsDaoImpl built by getSettingsDao. The field name does not
   * match its type, so go by the type.
   */
  private volatile ReplyRecordDao replyLimitDao;

  /**
   * Cached ChatGptMessageDao, a ChatGptMessageDaoImpl built by getGeminiDao.
   */
  private volatile ChatGptMessageDao responseTimestampDao;

  /**
   * Cached GeminiWaitTimeDao, a GeminiWaitTimeDaoImpl built by getSpreadsheetDao.
   */
  private volatile GeminiWaitTimeDao cloudTrackerDao;

  /**
   * Cached ChatGptWaitTimeDao, a ChatGptWaitTimeDaoImpl built by getMenuReplyDao.
   */
  private volatile ChatGptWaitTimeDao groupReplyDao;

  /**
   * Cached StatisticsDao, a StopReplyRecipientDaoImpl built by getSpreadsheetListDao.
   */
  private volatile StatisticsDao sheetRequestDao;

  /**
   * Cached SettingDao, a SettingDaoImpl built by getLastReplyDao.
   */
  private volatile SettingDao groupMessageDao;

  /**
   * Cached NoteDao, a NoteDaoImpl built by getIncomingDao.
   */
  private volatile NoteDao outgoingMessageStatusDao;

  /**
   * Cached NotificationDao, a NotificationDaoImpl built by getChatGptWaitDao.
   */
  private volatile NotificationDao userReplyTrackingDao;

  /**
   * Cached StopReplyDao, a WelcomeMessageDaoImpl built by getWaitTimeDao.
   */
  private volatile StopReplyDao messageInteractionTimeDao;

  /**
   * Cached MessageLogDao, a GeminiMessageDaoImpl built by getStopReplyDao.
   */
  private volatile MessageLogDao recipientWhitelistDao;

  /**
   * Cached ContactDao, a ContactDaoImpl built by getNotesDao.
   */
  private volatile ContactDao sessionTrackerDao;

  /**
   * Cached ChatSessionDao, a MenuReplyDao instance built by getLastReplyMenuDao.
   */
  private volatile ChatSessionDao userInteractionHistoryDao;

  /**
   * Cached SpreadsheetListDao, a SpreadsheetListDaoImpl built by getReplyCountDao.
   */
  private volatile SpreadsheetListDao userQuotaLimitDao;

  /**
   * Returns a new empty set on every call, so there are no auto-migration spec instances to supply
   * when the database is built.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Each key is
   * paired with the same class its getter constructs; for example, StopReplyDao goes with
   * WelcomeMessageDaoImpl, which getWaitTimeDao creates, and ChatSessionDao goes with
   * MenuReplyDao. A new DAO getter needs a matching entry here with that same pairing, or Room
   * cannot give the DAO its converters.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _daoConverters = new HashMap<>();
    _daoConverters.put(NotificationDao.class, NotificationDaoImpl.getRequiredConverters());
    _daoConverters.put(StopReplyDao.class, WelcomeMessageDaoImpl.getRequiredConverters());
    _daoConverters.put(SpreadsheetListDao.class, SpreadsheetListDaoImpl.getRequiredConverters());
    _daoConverters.put(ContactDao.class, ContactDaoImpl.getRequiredConverters());
    _daoConverters.put(SettingDao.class, SettingDaoImpl.getRequiredConverters());
    _daoConverters.put(StatisticsDao.class, StopReplyRecipientDaoImpl.getRequiredConverters());
    _daoConverters.put(ChatSessionDao.class, MenuReplyDao.getRequiredConverters());
    _daoConverters.put(NoteDao.class, NoteDaoImpl.getRequiredConverters());
    _daoConverters.put(ReplyRecordDao.class, StatisticsDaoImpl.getRequiredConverters());
    _daoConverters.put(ChatGptWaitTimeDao.class, ChatGptWaitTimeDaoImpl.getRequiredConverters());
    _daoConverters.put(ChatGptMessageDao.class, ChatGptMessageDaoImpl.getRequiredConverters());
    _daoConverters.put(ChatGptTextPromptDao.class, ChatGptTextPromptDaoImpl.getRequiredConverters());
    _daoConverters.put(MessageLogDao.class, GeminiMessageDaoImpl.getRequiredConverters());
    _daoConverters.put(RawSqlDao.class, RawQueryDaoImpl.getRequiredConverters());
    _daoConverters.put(GeminiWaitTimeDao.class, GeminiWaitTimeDaoImpl.getRequiredConverters());
    _daoConverters.put(ReplyLimitDao.class, ReplyLimitDaoImpl.getRequiredConverters());
    _daoConverters.put(ReplyDao.class, AiMessageDaoImpl.getRequiredConverters());
    _daoConverters.put(EntryDao.class, EntryDaoImpl.getRequiredConverters());
    _daoConverters.put(ReplyTemplateDao.class, CustomReplyDaoImpl.getRequiredConverters());
    return _daoConverters;
  }

  /**
   * Returns the shared ReplyDao. After the first call the unlocked volatile read returns at once.
   * Only while the field is still null does a thread lock this instance and check again, so two
   * threads racing on the first call still end up with a single AiMessageDaoImpl.
   */
  @Override
  public ReplyDao getAiDao() {
    if (replyDao != null) {
      return replyDao;
    } else {
      // Every getter locks the same monitor, this instance, so concurrent first calls to different
      // getters wait on each other briefly. This only happens once per field.
      synchronized(this) {
        // The second null check is needed because another thread may have set the field while this
        // one waited for the lock. Without it, a second instance would overwrite the first one
        // that callers already hold.
        if(replyDao == null) {
          replyDao = new AiMessageDaoImpl(this);
        }
        return replyDao;
      }
    }
  }

  /**
   * Uses the same once-only lazy pattern as getAiDao and builds an EntryDaoImpl bound to this
   * database.
   */
  @Override
  public EntryDao getCustomReplyDao() {
    if (entryDao != null) {
      return entryDao;
    } else {
      synchronized(this) {
        if(entryDao == null) {
          entryDao = new EntryDaoImpl(this);
        }
        return entryDao;
      }
    }
  }

  /**
   * Returns a ChatGptMessageDao. The implementation is ChatGptMessageDaoImpl, whatever the
   * getter's name suggests. It is built under the lock on the first call only.
   */
  @Override
  public ChatGptMessageDao getGeminiDao() {
    if (responseTimestampDao != null) {
      return responseTimestampDao;
    } else {
      synchronized(this) {
        if(responseTimestampDao == null) {
          responseTimestampDao = new ChatGptMessageDaoImpl(this);
        }
        return responseTimestampDao;
      }
    }
  }

  /**
   * Lazily builds and then reuses one ChatGptTextPromptDaoImpl for this database instance.
   */
  @Override
  public ChatGptTextPromptDao getKeywordReplyDao() {
    if (chatGptTextPromptDao != null) {
      return chatGptTextPromptDao;
    } else {
      synchronized(this) {
        if(chatGptTextPromptDao == null) {
          chatGptTextPromptDao = new ChatGptTextPromptDaoImpl(this);
        }
        return chatGptTextPromptDao;
      }
    }
  }

  /**
   * Returns a ChatGptWaitTimeDao backed by ChatGptWaitTimeDaoImpl, created once with the usual
   * double check.
   */
  @Override
  public ChatGptWaitTimeDao getMenuReplyDao() {
    if (groupReplyDao != null) {
      return groupReplyDao;
    } else {
      synchronized(this) {
        if(groupReplyDao == null) {
          groupReplyDao = new ChatGptWaitTimeDaoImpl(this);
        }
        return groupReplyDao;
      }
    }
  }

  /**
   * Returns a ContactDao backed by ContactDaoImpl. The first caller to find the field null creates
   * it, and later callers reuse it.
   */
  @Override
  public ContactDao getNotesDao() {
    if (sessionTrackerDao != null) {
      return sessionTrackerDao;
    } else {
      synchronized(this) {
        if(sessionTrackerDao == null) {
          sessionTrackerDao = new ContactDaoImpl(this);
        }
        return sessionTrackerDao;
      }
    }
  }

  /**
   * Returns a RawSqlDao whose implementation is RawQueryDaoImpl. It is created on the first call
   * and reused afterwards.
   */
  @Override
  public RawSqlDao getReplyLimitDao() {
    if (rawSqlDao != null) {
      return rawSqlDao;
    } else {
      synchronized(this) {
        if(rawSqlDao == null) {
          rawSqlDao = new RawQueryDaoImpl(this);
        }
        return rawSqlDao;
      }
    }
  }

  /**
   * Returns a MessageLogDao backed by GeminiMessageDaoImpl, built once under the lock.
   */
  @Override
  public MessageLogDao getStopReplyDao() {
    if (recipientWhitelistDao != null) {
      return recipientWhitelistDao;
    } else {
      synchronized(this) {
        if(recipientWhitelistDao == null) {
          recipientWhitelistDao = new GeminiMessageDaoImpl(this);
        }
        return recipientWhitelistDao;
      }
    }
  }

  /**
   * Returns a GeminiWaitTimeDao backed by GeminiWaitTimeDaoImpl, created lazily and then reused.
   */
  @Override
  public GeminiWaitTimeDao getSpreadsheetDao() {
    if (cloudTrackerDao != null) {
      return cloudTrackerDao;
    } else {
      synchronized(this) {
        if(cloudTrackerDao == null) {
          cloudTrackerDao = new GeminiWaitTimeDaoImpl(this);
        }
        return cloudTrackerDao;
      }
    }
  }

  /**
   * Returns a ReplyTemplateDao whose implementation is CustomReplyDaoImpl. The double check keeps
   * it to one instance per database.
   */
  @Override
  public ReplyTemplateDao getChatGptDao() {
    if (replyTemplateDao != null) {
      return replyTemplateDao;
    } else {
      synchronized(this) {
        if(replyTemplateDao == null) {
          replyTemplateDao = new CustomReplyDaoImpl(this);
        }
        return replyTemplateDao;
      }
    }
  }

  /**
   * Returns a StatisticsDao backed by StopReplyRecipientDaoImpl, built once on the first call.
   */
  @Override
  public StatisticsDao getSpreadsheetListDao() {
    if (sheetRequestDao != null) {
      return sheetRequestDao;
    } else {
      synchronized(this) {
        if(sheetRequestDao == null) {
          sheetRequestDao = new StopReplyRecipientDaoImpl(this);
        }
        return sheetRequestDao;
      }
    }
  }

  /**
   * Returns a SettingDao backed by SettingDaoImpl, created lazily under the shared lock.
   */
  @Override
  public SettingDao getLastReplyDao() {
    if (groupMessageDao != null) {
      return groupMessageDao;
    } else {
      synchronized(this) {
        if(groupMessageDao == null) {
          groupMessageDao = new SettingDaoImpl(this);
        }
        return groupMessageDao;
      }
    }
  }

  /**
   * Returns a ChatSessionDao whose implementation class is MenuReplyDao. It is built once on first
   * use.
   */
  @Override
  public ChatSessionDao getLastReplyMenuDao() {
    if (userInteractionHistoryDao != null) {
      return userInteractionHistoryDao;
    } else {
      synchronized(this) {
        if(userInteractionHistoryDao == null) {
          userInteractionHistoryDao = new MenuReplyDao(this);
        }
        return userInteractionHistoryDao;
      }
    }
  }

  /**
   * Deletes every row from the listed tables but keeps the tables and indexes. The list must name
   * the same tables as createAllTables, or a table left out keeps its rows. The false argument
   * goes with this schema declaring no foreign keys on any table.
   */
  @Override
  public void clearAllTables() {
    super.performClear(false, "notification","welcome_message","statistics","contacts","menu_reply","last_reply_menu_message","notes","stop_reply_recipient","spreadsheet_list","chatgpt_wait_time","chatgpt_messages","chatgpt_text_prompt","gemini_messages","gemini_wait_time","reply_limit","ai_messages","ai_wait_time","custom_reply");
  }

  /**
   * Registers the tables the tracker watches, so that observing queries are notified after writes
   * to them. Both maps are empty because the schema has no FTS shadow tables and no views. A table
   * missing from this list would change without notifying its observers.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification","welcome_message","statistics","contacts","menu_reply","last_reply_menu_message","notes","stop_reply_recipient","spreadsheet_list","chatgpt_wait_time","chatgpt_messages","chatgpt_text_prompt","gemini_messages","gemini_wait_time","reply_limit","ai_messages","ai_wait_time","custom_reply");
  }

  /**
   * Returns a NotificationDao backed by NotificationDaoImpl, created on the first call and reused
   * afterwards.
   */
  @Override
  public NotificationDao getChatGptWaitDao() {
    if (userReplyTrackingDao != null) {
      return userReplyTrackingDao;
    } else {
      synchronized(this) {
        if(userReplyTrackingDao == null) {
          userReplyTrackingDao = new NotificationDaoImpl(this);
        }
        return userReplyTrackingDao;
      }
    }
  }

  /**
   * Returns a ReplyLimitDao backed by ReplyLimitDaoImpl, built once with the double-checked lock.
   */
  @Override
  public ReplyLimitDao getTemplateDao() {
    if (replyStatsDao != null) {
      return replyStatsDao;
    } else {
      synchronized(this) {
        if(replyStatsDao == null) {
          replyStatsDao = new ReplyLimitDaoImpl(this);
        }
        return replyStatsDao;
      }
    }
  }

  /**
   * Returns a ReplyRecordDao whose implementation is StatisticsDaoImpl. It is created lazily,
   * once.
   */
  @Override
  public ReplyRecordDao getSettingsDao() {
    if (replyLimitDao != null) {
      return replyLimitDao;
    } else {
      synchronized(this) {
        if(replyLimitDao == null) {
          replyLimitDao = new StatisticsDaoImpl(this);
        }
        return replyLimitDao;
      }
    }
  }

  /**
   * Returns a SpreadsheetListDao backed by SpreadsheetListDaoImpl, built on first use and reused
   * afterwards.
   */
  @Override
  public SpreadsheetListDao getReplyCountDao() {
    if (userQuotaLimitDao != null) {
      return userQuotaLimitDao;
    } else {
      synchronized(this) {
        if(userQuotaLimitDao == null) {
          userQuotaLimitDao = new SpreadsheetListDaoImpl(this);
        }
        return userQuotaLimitDao;
      }
    }
  }

  /**
   * Returns a NoteDao backed by NoteDaoImpl, created once under the lock.
   */
  @Override
  public NoteDao getIncomingDao() {
    if (outgoingMessageStatusDao != null) {
      return outgoingMessageStatusDao;
    } else {
      synchronized(this) {
        if(outgoingMessageStatusDao == null) {
          outgoingMessageStatusDao = new NoteDaoImpl(this);
        }
        return outgoingMessageStatusDao;
      }
    }
  }

  /**
   * Returns a new empty list whatever map is passed in, so Room adds no automatic migrations
   * between schema versions.
   */
  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
    return new ArrayList<>();
  }

  /**
   * Returns a StopReplyDao whose implementation is WelcomeMessageDaoImpl, created lazily once per
   * database instance.
   */
  @Override
  public StopReplyDao getWaitTimeDao() {
    if (messageInteractionTimeDao != null) {
      return messageInteractionTimeDao;
    } else {
      synchronized(this) {
        if(messageInteractionTimeDao == null) {
          messageInteractionTimeDao = new WelcomeMessageDaoImpl(this);
        }
        return messageInteractionTimeDao;
      }
    }
  }

  /**
   * Builds the callback Room uses on this file. It creates the schema in a new database, drops all
   * entity tables when the schema is reset, prepares invalidation tracking on open, and checks
   * that the tables on disk match what the DAOs expect.
   */
  @Override
  protected RoomOpenDelegate createOpenDelegate() {
    // 20 is the schema version. The first string is the same value that createAllTables writes
    // into room_master_table, and Room compares the stored value with these strings when opening.
    // The table SQL, the validation below and these values therefore have to change together.
    final RoomOpenDelegate _openCallback = new RoomOpenDelegate(20, "9e48dd961a824f98f14f25ebe153dde1", "1f757917bf7ee8bd5a20534c2da582d7") {
      // Runs on a new database. IF NOT EXISTS turns each statement into a no-op for an object that
      // already exists. The only ordering need is that each index comes after the table it is
      // built on.
      @Override
      public void createAllTables(final SQLiteConnection db) {
        // notification is the only table whose TEXT columns (name, reply_message, package) allow
        // NULL. onValidateSchema marks those three columns notNull false, and the two must agree
        // or validation fails.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `reply_message` TEXT, `package` TEXT, `time` INTEGER NOT NULL, `is_notification_seen` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `welcome_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `reply_message` TEXT NOT NULL, `time` INTEGER NOT NULL, `packageName` TEXT NOT NULL)");
        // This index is not unique, so many statistics rows may share the same reply text, while
        // lookups by reply_message can avoid a full table scan.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `index_statistics_reply_message` ON `statistics` (`reply_message`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `menu_reply` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_type` INTEGER NOT NULL, `message` TEXT NOT NULL, `parent` TEXT NOT NULL, `isStopReply` INTEGER NOT NULL)");
        // Composite index on (parent, message_type). SQLite can use it for a filter on parent
        // alone or on parent plus message_type. It cannot use it for message_type alone, because
        // parent is the leading column.
        SQLite.execSQL(db, "CREATE INDEX IF NOT EXISTS `menu_reply_index` ON `menu_reply` (`parent`, `message_type`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `last_reply_menu_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `parent` TEXT NOT NULL)");
        // The unique index allows at most one last_reply_menu_message row per _from. A second
        // insert with the same sender violates it, and the result depends on the conflict clause
        // of the DAO statement that does the insert.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `last_reply_menu_message_from_index` ON `last_reply_menu_message` (`_from`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notes` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `stop_reply_recipient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipient` TEXT NOT NULL)");
        // Each recipient value can appear only once in stop_reply_recipient. The unique index also
        // makes lookups by recipient fast.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `stop_reply_recipient_index` ON `stop_reply_recipient` (`recipient`)");
        // spreadsheet_list keys on _id rather than id, and both time columns are NOT NULL
        // integers. The expected column map in onValidateSchema must use these exact names.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `spreadsheet_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spreadsheet_id` TEXT NOT NULL, `spreadsheet_name` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `last_saved_time` INTEGER NOT NULL)");
        // The unique index on spreadsheet_id means the same spreadsheet cannot be listed twice
        // under different _id values.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `spreadsheet_added_list_id_index` ON `spreadsheet_list` (`spreadsheet_id`)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `chatgpt_wait_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // One chatgpt_wait_time row per _from. Repeated writes for a sender must update or replace
        // that row rather than add a new one.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `chatgpt_wait_time_from_index` ON `chatgpt_wait_time` (`_from`)");
        // chatgpt_messages has no index, so one sender can have any number of rows, ordered by
        // time, and queries by _from scan the table.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `chatgpt_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `message` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `chatgpt_text_prompt` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text_prompt` TEXT NOT NULL)");
        // gemini_messages records a role per row, and like chatgpt_messages it has no index or
        // uniqueness on _from.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `gemini_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `message` TEXT NOT NULL, `role` TEXT NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `gemini_wait_time` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // Gives gemini_wait_time the same one-row-per-sender rule as chatgpt_wait_time.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `gemini_wait_time_from_index` ON `gemini_wait_time` (`_from`)");
        // reply_limit has no unique constraint on _from, so one sender may have many rows, told
        // apart by time and reply_type.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `reply_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL, `reply_type` INTEGER NOT NULL)");
        // ai_messages stores the sender, role, model name and time for each message. It has no
        // index, so many rows per sender are allowed.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ai_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `role` TEXT NOT NULL, `message` TEXT NOT NULL, `ai_model` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `ai_wait_time` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // Gives ai_wait_time the same one-row-per-sender rule as the other wait-time tables.
        SQLite.execSQL(db, "CREATE UNIQUE INDEX IF NOT EXISTS `ai_wait_time_from_index` ON `ai_wait_time` (`_from`)");
        // custom_reply has no index. match_options and email_alert are NOT NULL integers, so every
        // insert must supply them.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `custom_reply` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incoming_message` TEXT NOT NULL, `reply_message` TEXT NOT NULL, `incoming_key` TEXT NOT NULL, `match_options` INTEGER NOT NULL, `email_alert` INTEGER NOT NULL)");
        // room_master_table is kept apart from the entity tables: clearAllTables, the invalidation
        // tracker and dropAllTables never touch it.
        SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on the fixed key 42 overwrites the same single row on each run instead
        // of adding another. The string stored is identical to the first string passed to the
        // RoomOpenDelegate constructor.
        SQLite.execSQL(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e48dd961a824f98f14f25ebe153dde1')");
      }

      // Drops each entity table. Under SQLite rules their indexes are dropped with them, so no
      // DROP INDEX is needed. room_master_table is left in place, and the next createAllTables
      // overwrites its row.
      @Override
      public void dropAllTables(final SQLiteConnection db) {
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `notification`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `welcome_message`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `statistics`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `contacts`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `menu_reply`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `last_reply_menu_message`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `notes`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `stop_reply_recipient`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `spreadsheet_list`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `chatgpt_wait_time`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `chatgpt_messages`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `chatgpt_text_prompt`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `gemini_messages`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `gemini_wait_time`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `reply_limit`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ai_messages`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `ai_wait_time`");
        SQLite.execSQL(db, "DROP TABLE IF EXISTS `custom_reply`");
      }

      // No extra setup is done after the tables are created.
      @Override
      public void onCreate(final SQLiteConnection db) {
      }

      // No extra work is done after a migration finishes.
      @Override
      public void onPostMigrate(final SQLiteConnection db) {
      }

      // Called when the database is opened, once the schema has been created or migrated.
      @Override
      public void onOpen(final SQLiteConnection db) {
        // The same database handle is passed on unchanged to `internalInitInvalidationTracker` on the outer instance.
        Database2_Impl.this.internalInitInvalidationTracker(db);
      }

      // Before any migration runs, removes the triggers Room keeps for FTS tables, so a migration
      // can alter tables freely. This schema defines no FTS tables, so there are normally none to
      // remove.
      @Override
      public void onPreMigrate(final SQLiteConnection db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Checks the tables one by one, in the same order as createAllTables. For each, it compares
      // a TableInfo built here with the one read from the open database. On the first table that
      // differs it returns a failed result naming that table and showing both descriptions, and
      // later tables are not checked. Success is returned only after every table matches.
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection db) {
        final Map<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(6);
        // Column arguments are name, type, notNull, primary-key position, default value and a
        // final flag. id holds key position 1 and every other column has 0. For example, name here
        // has notNull false, which matches the nullable TEXT column in the CREATE statement.
        _columnsNotification.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsNotification.put("reply_message", new TableInfo.Column("reply_message", "TEXT", false, 0, null, 1));
        _columnsNotification.put("package", new TableInfo.Column("package", "TEXT", false, 0, null, 1));
        _columnsNotification.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("is_notification_seen", new TableInfo.Column("is_notification_seen", "INTEGER", true, 0, null, 1));
        // The empty sets say that notification is expected with no foreign keys and no indexes,
        // which matches its CREATE statement.
        final Set<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        // TableInfo.read builds the same kind of description from the table as it exists in the
        // opened database, so equals compares expected and actual column by column.
        final TableInfo _existingNotification = TableInfo.read(db, "notification");
        if (!_infoNotification.equals(_existingNotification)) {
          // The message names the entity class and prints the expected and found descriptions.
          // That text is what surfaces when the schema check fails.
          return new RoomOpenDelegate.ValidationResult(false, "notification(com.mibemex.whatsauto.entities.NotificationEntities).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // Unlike notification, welcome_message.name is notNull true here, matching TEXT NOT NULL
        // in its CREATE statement. The map capacity 3 equals the column count.
        final Map<String, TableInfo.Column> _columnsWelcomeMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsWelcomeMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsWelcomeMessage.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsWelcomeMessage.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysWelcomeMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesWelcomeMessage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWelcomeMessage = new TableInfo("welcome_message", _columnsWelcomeMessage, _foreignKeysWelcomeMessage, _indicesWelcomeMessage);
        final TableInfo _existingWelcomeMessage = TableInfo.read(db, "welcome_message");
        if (!_infoWelcomeMessage.equals(_existingWelcomeMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "welcome_message(com.mibemex.whatsauto.entities.WelcomeMessageEntity).\n"
                  + " Expected:\n" + _infoWelcomeMessage + "\n"
                  + " Found:\n" + _existingWelcomeMessage);
        }
        // Statistics has five columns, all notNull true, plus one index that must be described
        // exactly as created.
        final Map<String, TableInfo.Column> _columnsStatistics = new HashMap<String, TableInfo.Column>(5);
        _columnsStatistics.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStatistics.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsStatistics.put("reply_message", new TableInfo.Column("reply_message", "TEXT", true, 0, null, 1));
        _columnsStatistics.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysStatistics = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStatistics = new HashSet<TableInfo.Index>(1);
        // Index arguments are name, unique flag, columns and their sort orders. false matches the
        // plain CREATE INDEX, and the single ASC belongs to the single column.
        _indicesStatistics.add(new TableInfo.Index("index_statistics_reply_message", false, Arrays.asList("reply_message"), Arrays.asList("ASC")));
        final TableInfo _infoStatistics = new TableInfo("statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final TableInfo _existingStatistics = TableInfo.read(db, "statistics");
        if (!_infoStatistics.equals(_existingStatistics)) {
          return new RoomOpenDelegate.ValidationResult(false, "statistics(com.mibemex.whatsauto.entities.StatisticsEntity).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        // contacts expects id, name and number with both TEXT columns not null. It has no index,
        // matching its CREATE statement.
        final Map<String, TableInfo.Column> _columnsContacts = new HashMap<String, TableInfo.Column>(3);
        _columnsContacts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsContacts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("number", new TableInfo.Column("number", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysContacts = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoContacts = new TableInfo("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final TableInfo _existingContacts = TableInfo.read(db, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
          return new RoomOpenDelegate.ValidationResult(false, "contacts(com.mibemex.whatsauto.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        // menu_reply expects five not-null columns, including the integer isStopReply and
        // message_type.
        final Map<String, TableInfo.Column> _columnsMenuReply = new HashMap<String, TableInfo.Column>(5);
        _columnsMenuReply.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsMenuReply.put("message_type", new TableInfo.Column("message_type", "INTEGER", true, 0, null, 1));
        _columnsMenuReply.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsMenuReply.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, 1));
        _columnsMenuReply.put("isStopReply", new TableInfo.Column("isStopReply", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysMenuReply = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesMenuReply = new HashSet<TableInfo.Index>(1);
        // The column order in this list must match the CREATE INDEX order, (parent, message_type),
        // with one ASC per column. Swapping the two columns would make validation fail.
        _indicesMenuReply.add(new TableInfo.Index("menu_reply_index", false, Arrays.asList("parent", "message_type"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoMenuReply = new TableInfo("menu_reply", _columnsMenuReply, _foreignKeysMenuReply, _indicesMenuReply);
        final TableInfo _existingMenuReply = TableInfo.read(db, "menu_reply");
        if (!_infoMenuReply.equals(_existingMenuReply)) {
          return new RoomOpenDelegate.ValidationResult(false, "menu_reply(com.mibemex.whatsauto.entities.MenuReplyEntity).\n"
                  + " Expected:\n" + _infoMenuReply + "\n"
                  + " Found:\n" + _existingMenuReply);
        }
        // last_reply_menu_message expects id, _from and parent, all not null, plus one unique
        // index.
        final Map<String, TableInfo.Column> _columnsLastReplyMenuMessage = new HashMap<String, TableInfo.Column>(3);
        _columnsLastReplyMenuMessage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsLastReplyMenuMessage.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsLastReplyMenuMessage.put("parent", new TableInfo.Column("parent", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysLastReplyMenuMessage = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesLastReplyMenuMessage = new HashSet<TableInfo.Index>(1);
        // true matches CREATE UNIQUE INDEX. A non-unique index with the same name and column would
        // not be equal to this description.
        _indicesLastReplyMenuMessage.add(new TableInfo.Index("last_reply_menu_message_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final TableInfo _infoLastReplyMenuMessage = new TableInfo("last_reply_menu_message", _columnsLastReplyMenuMessage, _foreignKeysLastReplyMenuMessage, _indicesLastReplyMenuMessage);
        final TableInfo _existingLastReplyMenuMessage = TableInfo.read(db, "last_reply_menu_message");
        if (!_infoLastReplyMenuMessage.equals(_existingLastReplyMenuMessage)) {
          return new RoomOpenDelegate.ValidationResult(false, "last_reply_menu_message(com.mibemex.whatsauto.entities.LastReplyMenuMessageEntity).\n"
                  + " Expected:\n" + _infoLastReplyMenuMessage + "\n"
                  + " Found:\n" + _existingLastReplyMenuMessage);
        }
        // notes expects a notes text column and a time integer, both not null.
        final Map<String, TableInfo.Column> _columnsNotes = new HashMap<String, TableInfo.Column>(3);
        _columnsNotes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsNotes.put("notes", new TableInfo.Column("notes", "TEXT", true, 0, null, 1));
        _columnsNotes.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysNotes = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesNotes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotes = new TableInfo("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final TableInfo _existingNotes = TableInfo.read(db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new RoomOpenDelegate.ValidationResult(false, "notes(com.mibemex.whatsauto.entities.NotesEntity).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        // stop_reply_recipient has just two columns, id and recipient, with a unique index on
        // recipient.
        final Map<String, TableInfo.Column> _columnsStopReplyRecipient = new HashMap<String, TableInfo.Column>(2);
        _columnsStopReplyRecipient.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsStopReplyRecipient.put("recipient", new TableInfo.Column("recipient", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysStopReplyRecipient = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesStopReplyRecipient = new HashSet<TableInfo.Index>(1);
        _indicesStopReplyRecipient.add(new TableInfo.Index("stop_reply_recipient_index", true, Arrays.asList("recipient"), Arrays.asList("ASC")));
        final TableInfo _infoStopReplyRecipient = new TableInfo("stop_reply_recipient", _columnsStopReplyRecipient, _foreignKeysStopReplyRecipient, _indicesStopReplyRecipient);
        final TableInfo _existingStopReplyRecipient = TableInfo.read(db, "stop_reply_recipient");
        if (!_infoStopReplyRecipient.equals(_existingStopReplyRecipient)) {
          return new RoomOpenDelegate.ValidationResult(false, "stop_reply_recipient(com.mibemex.whatsauto.entities.StopReplyRecipientEntity).\n"
                  + " Expected:\n" + _infoStopReplyRecipient + "\n"
                  + " Found:\n" + _existingStopReplyRecipient);
        }
        // This table's key is _id at position 1. The expected map uses the same column names as
        // its CREATE statement, or validation fails.
        final Map<String, TableInfo.Column> _columnsSpreadsheetList = new HashMap<String, TableInfo.Column>(5);
        _columnsSpreadsheetList.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsSpreadsheetList.put("spreadsheet_id", new TableInfo.Column("spreadsheet_id", "TEXT", true, 0, null, 1));
        _columnsSpreadsheetList.put("spreadsheet_name", new TableInfo.Column("spreadsheet_name", "TEXT", true, 0, null, 1));
        _columnsSpreadsheetList.put("last_sync_time", new TableInfo.Column("last_sync_time", "INTEGER", true, 0, null, 1));
        _columnsSpreadsheetList.put("last_saved_time", new TableInfo.Column("last_saved_time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysSpreadsheetList = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesSpreadsheetList = new HashSet<TableInfo.Index>(1);
        _indicesSpreadsheetList.add(new TableInfo.Index("spreadsheet_added_list_id_index", true, Arrays.asList("spreadsheet_id"), Arrays.asList("ASC")));
        final TableInfo _infoSpreadsheetList = new TableInfo("spreadsheet_list", _columnsSpreadsheetList, _foreignKeysSpreadsheetList, _indicesSpreadsheetList);
        final TableInfo _existingSpreadsheetList = TableInfo.read(db, "spreadsheet_list");
        if (!_infoSpreadsheetList.equals(_existingSpreadsheetList)) {
          return new RoomOpenDelegate.ValidationResult(false, "spreadsheet_list(com.mibemex.whatsauto.entities.SpreadsheetAddedListEntity).\n"
                  + " Expected:\n" + _infoSpreadsheetList + "\n"
                  + " Found:\n" + _existingSpreadsheetList);
        }
        // chatgpt_wait_time expects id, _from and time, with a unique index on _from like the
        // other wait-time tables.
        final Map<String, TableInfo.Column> _columnsChatgptWaitTime = new HashMap<String, TableInfo.Column>(3);
        _columnsChatgptWaitTime.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatgptWaitTime.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsChatgptWaitTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysChatgptWaitTime = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatgptWaitTime = new HashSet<TableInfo.Index>(1);
        _indicesChatgptWaitTime.add(new TableInfo.Index("chatgpt_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final TableInfo _infoChatgptWaitTime = new TableInfo("chatgpt_wait_time", _columnsChatgptWaitTime, _foreignKeysChatgptWaitTime, _indicesChatgptWaitTime);
        final TableInfo _existingChatgptWaitTime = TableInfo.read(db, "chatgpt_wait_time");
        if (!_infoChatgptWaitTime.equals(_existingChatgptWaitTime)) {
          return new RoomOpenDelegate.ValidationResult(false, "chatgpt_wait_time(com.mibemex.whatsauto.entities.ChatGPTWaitTimeEntity).\n"
                  + " Expected:\n" + _infoChatgptWaitTime + "\n"
                  + " Found:\n" + _existingChatgptWaitTime);
        }
        // chatgpt_messages expects four not-null columns and no index, so many rows per sender
        // pass validation.
        final Map<String, TableInfo.Column> _columnsChatgptMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsChatgptMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatgptMessages.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsChatgptMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsChatgptMessages.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysChatgptMessages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatgptMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatgptMessages = new TableInfo("chatgpt_messages", _columnsChatgptMessages, _foreignKeysChatgptMessages, _indicesChatgptMessages);
        final TableInfo _existingChatgptMessages = TableInfo.read(db, "chatgpt_messages");
        if (!_infoChatgptMessages.equals(_existingChatgptMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "chatgpt_messages(com.mibemex.whatsauto.entities.ChatGPTMessagesEntity).\n"
                  + " Expected:\n" + _infoChatgptMessages + "\n"
                  + " Found:\n" + _existingChatgptMessages);
        }
        // chatgpt_text_prompt expects only _id and text_prompt.
        final Map<String, TableInfo.Column> _columnsChatgptTextPrompt = new HashMap<String, TableInfo.Column>(2);
        _columnsChatgptTextPrompt.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsChatgptTextPrompt.put("text_prompt", new TableInfo.Column("text_prompt", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysChatgptTextPrompt = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesChatgptTextPrompt = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatgptTextPrompt = new TableInfo("chatgpt_text_prompt", _columnsChatgptTextPrompt, _foreignKeysChatgptTextPrompt, _indicesChatgptTextPrompt);
        final TableInfo _existingChatgptTextPrompt = TableInfo.read(db, "chatgpt_text_prompt");
        if (!_infoChatgptTextPrompt.equals(_existingChatgptTextPrompt)) {
          return new RoomOpenDelegate.ValidationResult(false, "chatgpt_text_prompt(com.mibemex.whatsauto.entities.ChatGPTTextPromptEntity).\n"
                  + " Expected:\n" + _infoChatgptTextPrompt + "\n"
                  + " Found:\n" + _existingChatgptTextPrompt);
        }
        // gemini_messages expects _id, _from, message and role, all not null. Map insertion order
        // does not affect the comparison.
        final Map<String, TableInfo.Column> _columnsGeminiMessages = new HashMap<String, TableInfo.Column>(4);
        _columnsGeminiMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsGeminiMessages.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsGeminiMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsGeminiMessages.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysGeminiMessages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGeminiMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeminiMessages = new TableInfo("gemini_messages", _columnsGeminiMessages, _foreignKeysGeminiMessages, _indicesGeminiMessages);
        final TableInfo _existingGeminiMessages = TableInfo.read(db, "gemini_messages");
        if (!_infoGeminiMessages.equals(_existingGeminiMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "gemini_messages(com.mibemex.whatsauto.entities.GeminiMessagesEntity).\n"
                  + " Expected:\n" + _infoGeminiMessages + "\n"
                  + " Found:\n" + _existingGeminiMessages);
        }
        // gemini_wait_time is checked with the same shape as chatgpt_wait_time except that its key
        // column is _id.
        final Map<String, TableInfo.Column> _columnsGeminiWaitTime = new HashMap<String, TableInfo.Column>(3);
        _columnsGeminiWaitTime.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsGeminiWaitTime.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsGeminiWaitTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysGeminiWaitTime = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesGeminiWaitTime = new HashSet<TableInfo.Index>(1);
        _indicesGeminiWaitTime.add(new TableInfo.Index("gemini_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final TableInfo _infoGeminiWaitTime = new TableInfo("gemini_wait_time", _columnsGeminiWaitTime, _foreignKeysGeminiWaitTime, _indicesGeminiWaitTime);
        final TableInfo _existingGeminiWaitTime = TableInfo.read(db, "gemini_wait_time");
        if (!_infoGeminiWaitTime.equals(_existingGeminiWaitTime)) {
          return new RoomOpenDelegate.ValidationResult(false, "gemini_wait_time(com.mibemex.whatsauto.entities.GeminiWaitTimeEntity).\n"
                  + " Expected:\n" + _infoGeminiWaitTime + "\n"
                  + " Found:\n" + _existingGeminiWaitTime);
        }
        // reply_limit expects four columns and no index, matching its CREATE statement with no
        // unique constraint on _from.
        final Map<String, TableInfo.Column> _columnsReplyLimit = new HashMap<String, TableInfo.Column>(4);
        _columnsReplyLimit.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsReplyLimit.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsReplyLimit.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        _columnsReplyLimit.put("reply_type", new TableInfo.Column("reply_type", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysReplyLimit = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesReplyLimit = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReplyLimit = new TableInfo("reply_limit", _columnsReplyLimit, _foreignKeysReplyLimit, _indicesReplyLimit);
        final TableInfo _existingReplyLimit = TableInfo.read(db, "reply_limit");
        if (!_infoReplyLimit.equals(_existingReplyLimit)) {
          return new RoomOpenDelegate.ValidationResult(false, "reply_limit(com.mibemex.whatsauto.entities.ReplyLimitEntity).\n"
                  + " Expected:\n" + _infoReplyLimit + "\n"
                  + " Found:\n" + _existingReplyLimit);
        }
        // ai_messages expects six not-null columns, including ai_model. Capacity 6 equals the
        // column count.
        final Map<String, TableInfo.Column> _columnsAiMessages = new HashMap<String, TableInfo.Column>(6);
        _columnsAiMessages.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAiMessages.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("role", new TableInfo.Column("role", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("ai_model", new TableInfo.Column("ai_model", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAiMessages = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAiMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAiMessages = new TableInfo("ai_messages", _columnsAiMessages, _foreignKeysAiMessages, _indicesAiMessages);
        final TableInfo _existingAiMessages = TableInfo.read(db, "ai_messages");
        if (!_infoAiMessages.equals(_existingAiMessages)) {
          return new RoomOpenDelegate.ValidationResult(false, "ai_messages(com.mibemex.whatsauto.entities.AIMessagesEntity).\n"
                  + " Expected:\n" + _infoAiMessages + "\n"
                  + " Found:\n" + _existingAiMessages);
        }
        // ai_wait_time expects _id, _from and time, plus the unique _from index.
        final Map<String, TableInfo.Column> _columnsAiWaitTime = new HashMap<String, TableInfo.Column>(3);
        _columnsAiWaitTime.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsAiWaitTime.put("_from", new TableInfo.Column("_from", "TEXT", true, 0, null, 1));
        _columnsAiWaitTime.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysAiWaitTime = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesAiWaitTime = new HashSet<TableInfo.Index>(1);
        _indicesAiWaitTime.add(new TableInfo.Index("ai_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final TableInfo _infoAiWaitTime = new TableInfo("ai_wait_time", _columnsAiWaitTime, _foreignKeysAiWaitTime, _indicesAiWaitTime);
        final TableInfo _existingAiWaitTime = TableInfo.read(db, "ai_wait_time");
        if (!_infoAiWaitTime.equals(_existingAiWaitTime)) {
          return new RoomOpenDelegate.ValidationResult(false, "ai_wait_time(com.mibemex.whatsauto.entities.AIWaitTimeEntity).\n"
                  + " Expected:\n" + _infoAiWaitTime + "\n"
                  + " Found:\n" + _existingAiWaitTime);
        }
        // custom_reply is the last table checked. It expects six not-null columns and no indexes.
        final Map<String, TableInfo.Column> _columnsCustomReply = new HashMap<String, TableInfo.Column>(6);
        _columnsCustomReply.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsCustomReply.put("incoming_message", new TableInfo.Column("incoming_message", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("reply_message", new TableInfo.Column("reply_message", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("incoming_key", new TableInfo.Column("incoming_key", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("match_options", new TableInfo.Column("match_options", "INTEGER", true, 0, null, 1));
        _columnsCustomReply.put("email_alert", new TableInfo.Column("email_alert", "INTEGER", true, 0, null, 1));
        final Set<TableInfo.ForeignKey> _foreignKeysCustomReply = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesCustomReply = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomReply = new TableInfo("custom_reply", _columnsCustomReply, _foreignKeysCustomReply, _indicesCustomReply);
        final TableInfo _existingCustomReply = TableInfo.read(db, "custom_reply");
        if (!_infoCustomReply.equals(_existingCustomReply)) {
          return new RoomOpenDelegate.ValidationResult(false, "custom_reply(com.mibemex.whatsauto.entities.KeywordReplyEntity).\n"
                  + " Expected:\n" + _infoCustomReply + "\n"
                  + " Found:\n" + _existingCustomReply);
        }
        // Reached only when all eighteen tables matched. The null message goes with the success
        // flag.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openCallback;
  }
}
