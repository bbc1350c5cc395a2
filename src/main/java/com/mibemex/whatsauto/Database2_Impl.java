package com.mibemex.whatsauto;

import dao.AiDao;
import dao.AiDao_Impl;
import dao.ChatGptDao;
import dao.ChatGptDao_Impl;
import dao.ChatGptWaitDao;
import dao.ChatGptWaitDao_Impl;
import dao.CustomReplyDao;
import dao.CustomReplyDao_Impl;
import dao.GeminiDao;
import dao.GeminiDao_Impl;
import dao.KeywordReplyDao;
import dao.KeywordReplyDao_Impl;
import dao.LastReplyDao;
import dao.LastReplyDao_Impl;
import app.database.MenuReplyDao;
import dao.MenuReplyDao_Impl;
import dao.MessageInteractionTimeDao;
import dao.MessageInteractionTimeDao_Impl;
import dao.NotesDao;
import dao.NotesDao_Impl;
import dao.OutgoingMessageStatusDao;
import dao.OutgoingMessageStatusDao_Impl;
import dao.ReplyCountDao;
import dao.ReplyCountDao_Impl;
import app.database.ReplyLimitDao;
import dao.ReplyLimitDao_Impl;
import dao.SettingsDao;
import dao.SettingsDao_Impl;
import dao.SheetRequestDao;
import dao.SheetRequestDao_Impl;
import dao.SpreadsheetDao;
import dao.SpreadsheetDao_Impl;
import app.database.StopReplyDao;
import dao.StopReplyDao_Impl;
import dao.TemplateDao;
import dao.TemplateDao_Impl;
import dao.UserInteractionHistoryDao;
import dao.UserInteractionHistoryDao_Impl;

import R0.r_2;

import androidx.room.InvalidationTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each DAO field starts as null and is filled at most once by its getter. After that, the same DAO
 * object is returned for the lifetime of this database instance.
 */
public final class Database2_Impl extends Database2 {
  private volatile AiDao replyDao;

  private volatile CustomReplyDao entryDao;

  private volatile KeywordReplyDao chatGptTextPromptDao;

  private volatile ReplyLimitDao rawSqlDao;

  private volatile ChatGptDao replyTemplateDao;

  private volatile TemplateDao replyStatsDao;

  private volatile SettingsDao replyLimitDao;

  private volatile GeminiDao responseTimestampDao;

  private volatile SpreadsheetDao cloudTrackerDao;

  private volatile MenuReplyDao groupReplyDao;

  private volatile SheetRequestDao sheetRequestDao;

  private volatile LastReplyDao groupMessageDao;

  private volatile OutgoingMessageStatusDao outgoingMessageStatusDao;

  private volatile ChatGptWaitDao userReplyTrackingDao;

  private volatile MessageInteractionTimeDao messageInteractionTimeDao;

  private volatile StopReplyDao recipientWhitelistDao;

  private volatile NotesDao sessionTrackerDao;

  private volatile UserInteractionHistoryDao userInteractionHistoryDao;

  private volatile ReplyCountDao userQuotaLimitDao;

  @Override
  public Set<Class<? extends M0.a_2>> C() {
    // The returned set is always new and empty, so callers may change it without affecting this
    // class.
    return new HashSet<>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> F() {
    // There is exactly one entry per DAO interface, and each takes the list its implementation
    // reports. A new DAO added without an entry here is missing from this map.
    final Map<Class<?>, List<Class<?>>> _daoConverters = new HashMap<>();
    _daoConverters.put(ChatGptWaitDao.class, ChatGptWaitDao_Impl.getRequiredConverters());
    _daoConverters.put(MessageInteractionTimeDao.class, MessageInteractionTimeDao_Impl.getRequiredConverters());
    _daoConverters.put(ReplyCountDao.class, ReplyCountDao_Impl.getRequiredConverters());
    _daoConverters.put(NotesDao.class, NotesDao_Impl.getRequiredConverters());
    _daoConverters.put(LastReplyDao.class, LastReplyDao_Impl.getRequiredConverters());
    _daoConverters.put(SheetRequestDao.class, SheetRequestDao_Impl.getRequiredConverters());
    _daoConverters.put(UserInteractionHistoryDao.class, UserInteractionHistoryDao_Impl.getRequiredConverters());
    _daoConverters.put(OutgoingMessageStatusDao.class, OutgoingMessageStatusDao_Impl.getRequiredConverters());
    _daoConverters.put(SettingsDao.class, SettingsDao_Impl.getRequiredConverters());
    _daoConverters.put(MenuReplyDao.class, MenuReplyDao_Impl.getRequiredConverters());
    _daoConverters.put(GeminiDao.class, GeminiDao_Impl.getRequiredConverters());
    _daoConverters.put(KeywordReplyDao.class, KeywordReplyDao_Impl.getRequiredConverters());
    _daoConverters.put(StopReplyDao.class, StopReplyDao_Impl.getRequiredConverters());
    _daoConverters.put(ReplyLimitDao.class, ReplyLimitDao_Impl.getRequiredConverters());
    _daoConverters.put(SpreadsheetDao.class, SpreadsheetDao_Impl.getRequiredConverters());
    _daoConverters.put(TemplateDao.class, TemplateDao_Impl.getRequiredConverters());
    _daoConverters.put(AiDao.class, AiDao_Impl.getRequiredConverters());
    _daoConverters.put(CustomReplyDao.class, CustomReplyDao_Impl.getRequiredConverters());
    _daoConverters.put(ChatGptDao.class, ChatGptDao_Impl.getRequiredConverters());
    return _daoConverters;
  }

  @Override
  public AiDao getAiDao() {
    // The field is volatile, and the null check is repeated inside the lock. Without both, two
    // threads could each build their own AiDao_Impl, or one thread could see a partly built one.
    // The first check lets later calls skip locking.
    if (replyDao != null) {
      return replyDao;
    } else {
      // Every DAO getter locks on this same instance. Creating one DAO briefly blocks the creation
      // of any other, but never blocks reads of DAOs that already exist.
      synchronized(this) {
        if(replyDao == null) {
          // This is built at most once per database instance and then reused by every caller.
          replyDao = new AiDao_Impl(this);
        }
        return replyDao;
      }
    }
  }

  @Override
  public CustomReplyDao getCustomReplyDao() {
    // This follows the same once-only, lock-on-this pattern as `getAiDao`, here for the `entryDao`
    // field.
    if (entryDao != null) {
      return entryDao;
    } else {
      synchronized(this) {
        if(entryDao == null) {
          entryDao = new CustomReplyDao_Impl(this);
        }
        return entryDao;
      }
    }
  }

  @Override
  public GeminiDao getGeminiDao() {
    if (responseTimestampDao != null) {
      return responseTimestampDao;
    } else {
      synchronized(this) {
        if(responseTimestampDao == null) {
          responseTimestampDao = new GeminiDao_Impl(this);
        }
        return responseTimestampDao;
      }
    }
  }

  @Override
  public KeywordReplyDao getKeywordReplyDao() {
    if (chatGptTextPromptDao != null) {
      return chatGptTextPromptDao;
    } else {
      synchronized(this) {
        if(chatGptTextPromptDao == null) {
          chatGptTextPromptDao = new KeywordReplyDao_Impl(this);
        }
        return chatGptTextPromptDao;
      }
    }
  }

  @Override
  public MenuReplyDao getMenuReplyDao() {
    if (groupReplyDao != null) {
      return groupReplyDao;
    } else {
      synchronized(this) {
        if(groupReplyDao == null) {
          groupReplyDao = new MenuReplyDao_Impl(this);
        }
        return groupReplyDao;
      }
    }
  }

  @Override
  public NotesDao getNotesDao() {
    if (sessionTrackerDao != null) {
      return sessionTrackerDao;
    } else {
      synchronized(this) {
        if(sessionTrackerDao == null) {
          sessionTrackerDao = new NotesDao_Impl(this);
        }
        return sessionTrackerDao;
      }
    }
  }

  /**
   * The `rawSqlDao` field holds the ReplyLimitDao instance and follows the same once-only rule.
   */
  @Override
  public ReplyLimitDao getReplyLimitDao() {
    if (rawSqlDao != null) {
      return rawSqlDao;
    } else {
      synchronized(this) {
        if(rawSqlDao == null) {
          rawSqlDao = new ReplyLimitDao_Impl(this);
        }
        return rawSqlDao;
      }
    }
  }

  @Override
  public StopReplyDao getStopReplyDao() {
    if (recipientWhitelistDao != null) {
      return recipientWhitelistDao;
    } else {
      synchronized(this) {
        if(recipientWhitelistDao == null) {
          recipientWhitelistDao = new StopReplyDao_Impl(this);
        }
        return recipientWhitelistDao;
      }
    }
  }

  @Override
  public SpreadsheetDao getSpreadsheetDao() {
    if (cloudTrackerDao != null) {
      return cloudTrackerDao;
    } else {
      synchronized(this) {
        if(cloudTrackerDao == null) {
          cloudTrackerDao = new SpreadsheetDao_Impl(this);
        }
        return cloudTrackerDao;
      }
    }
  }

  @Override
  public ChatGptDao getChatGptDao() {
    if (replyTemplateDao != null) {
      return replyTemplateDao;
    } else {
      synchronized(this) {
        if(replyTemplateDao == null) {
          replyTemplateDao = new ChatGptDao_Impl(this);
        }
        return replyTemplateDao;
      }
    }
  }

  @Override
  public SheetRequestDao getSheetRequestDao() {
    if (sheetRequestDao != null) {
      return sheetRequestDao;
    } else {
      synchronized(this) {
        if(sheetRequestDao == null) {
          sheetRequestDao = new SheetRequestDao_Impl(this);
        }
        return sheetRequestDao;
      }
    }
  }

  @Override
  public LastReplyDao getLastReplyDao() {
    if (groupMessageDao != null) {
      return groupMessageDao;
    } else {
      synchronized(this) {
        if(groupMessageDao == null) {
          groupMessageDao = new LastReplyDao_Impl(this);
        }
        return groupMessageDao;
      }
    }
  }

  @Override
  public UserInteractionHistoryDao getUserInteractionHistoryDao() {
    if (userInteractionHistoryDao != null) {
      return userInteractionHistoryDao;
    } else {
      synchronized(this) {
        if(userInteractionHistoryDao == null) {
          userInteractionHistoryDao = new UserInteractionHistoryDao_Impl(this);
        }
        return userInteractionHistoryDao;
      }
    }
  }

  @Override
  protected InvalidationTracker q() {
    // Both maps are empty because the schema creates no shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must list every table created above. A table left out of this list does not
    // notify observers through the InvalidationTracker when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "notification","welcome_message","statistics","contacts","menu_reply","last_reply_menu_message","notes","stop_reply_recipient","spreadsheet_list","chatgpt_wait_time","chatgpt_messages","chatgpt_text_prompt","gemini_messages","gemini_wait_time","reply_limit","ai_messages","ai_wait_time","custom_reply");
  }

  /**
   * This follows the same pattern again; the `userReplyTrackingDao` field holds the ChatGptWaitDao
   * instance.
   */
  @Override
  public ChatGptWaitDao getChatGptWaitDao() {
    if (userReplyTrackingDao != null) {
      return userReplyTrackingDao;
    } else {
      synchronized(this) {
        if(userReplyTrackingDao == null) {
          userReplyTrackingDao = new ChatGptWaitDao_Impl(this);
        }
        return userReplyTrackingDao;
      }
    }
  }

  @Override
  public TemplateDao getTemplateDao() {
    if (replyStatsDao != null) {
      return replyStatsDao;
    } else {
      synchronized(this) {
        if(replyStatsDao == null) {
          replyStatsDao = new TemplateDao_Impl(this);
        }
        return replyStatsDao;
      }
    }
  }

  /**
   * The `replyLimitDao` field holds the SettingsDao instance. It is filled once, under the lock,
   * like the other DAO fields.
   */
  @Override
  public SettingsDao getSettingsDao() {
    if (replyLimitDao != null) {
      return replyLimitDao;
    } else {
      synchronized(this) {
        if(replyLimitDao == null) {
          replyLimitDao = new SettingsDao_Impl(this);
        }
        return replyLimitDao;
      }
    }
  }

  @Override
  public ReplyCountDao getReplyCountDao() {
    if (userQuotaLimitDao != null) {
      return userQuotaLimitDao;
    } else {
      synchronized(this) {
        if(userQuotaLimitDao == null) {
          userQuotaLimitDao = new ReplyCountDao_Impl(this);
        }
        return userQuotaLimitDao;
      }
    }
  }

  @Override
  public OutgoingMessageStatusDao getOutgoingMessageStatusDao() {
    if (outgoingMessageStatusDao != null) {
      return outgoingMessageStatusDao;
    } else {
      synchronized(this) {
        if(outgoingMessageStatusDao == null) {
          outgoingMessageStatusDao = new OutgoingMessageStatusDao_Impl(this);
        }
        return outgoingMessageStatusDao;
      }
    }
  }

  @Override
  public List<M0.b_2> v(Map<Class<? extends M0.a_2>, M0.a_2> map) {
    // The returned list is always new and empty.
    return new ArrayList<>();
  }

  @Override
  public MessageInteractionTimeDao getMessageInteractionTimeDao() {
    if (messageInteractionTimeDao != null) {
      return messageInteractionTimeDao;
    } else {
      synchronized(this) {
        if(messageInteractionTimeDao == null) {
          messageInteractionTimeDao = new MessageInteractionTimeDao_Impl(this);
        }
        return messageInteractionTimeDao;
      }
    }
  }

  @Override
  protected I0.H_2 r() {
    // The first string here must stay identical to the hash written into room_master_table below;
    // if the two ever differ, a database created by this code would not match the value this
    // callback is built with.
    final I0.H_2 _openCallback = new I0.H_2(20, "9e48dd961a824f98f14f25ebe153dde1", "1fcd998d44f136650986b134c74556fa") {
      @Override
      public void a(final U0.b_2 db) {
        // Every CREATE statement in this method must match the column and index descriptions
        // checked further down. Any change to a type, a NOT NULL or an index here makes the check
        // below fail on a fresh database.
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `reply_message` TEXT, `package` TEXT, `time` INTEGER NOT NULL, `is_notification_seen` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `welcome_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `statistics` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `reply_message` TEXT NOT NULL, `time` INTEGER NOT NULL, `packageName` TEXT NOT NULL)");
        // This index is not unique, so many statistics rows may share one reply_message.
        U0.a_2.a(db, "CREATE INDEX IF NOT EXISTS `index_statistics_reply_message` ON `statistics` (`reply_message`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `contacts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL, `number` TEXT NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `menu_reply` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message_type` INTEGER NOT NULL, `message` TEXT NOT NULL, `parent` TEXT NOT NULL, `isStopReply` INTEGER NOT NULL)");
        // Column order matters for this composite index. It serves lookups that filter on `parent`
        // first, then on `message_type`.
        U0.a_2.a(db, "CREATE INDEX IF NOT EXISTS `menu_reply_index` ON `menu_reply` (`parent`, `message_type`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `last_reply_menu_message` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `parent` TEXT NOT NULL)");
        // With this unique index, a second row with the same `_from` value is rejected by SQLite.
        // Code that inserts rows here needs a conflict strategy, or it must update instead, so
        // that each sender keeps exactly one row.
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `last_reply_menu_message_from_index` ON `last_reply_menu_message` (`_from`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `notes` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `notes` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `stop_reply_recipient` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `recipient` TEXT NOT NULL)");
        // This keeps one row per recipient. Inserting a duplicate recipient hits the unique
        // constraint rather than adding a second row.
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `stop_reply_recipient_index` ON `stop_reply_recipient` (`recipient`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `spreadsheet_list` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `spreadsheet_id` TEXT NOT NULL, `spreadsheet_name` TEXT NOT NULL, `last_sync_time` INTEGER NOT NULL, `last_saved_time` INTEGER NOT NULL)");
        // The spreadsheet_id value is unique, while `_id` stays the autoincrement key. A
        // spreadsheet added twice collides on this index.
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `spreadsheet_added_list_id_index` ON `spreadsheet_list` (`spreadsheet_id`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `chatgpt_wait_time` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        // This gives one wait-time row per sender, the same rule the gemini and ai wait-time
        // tables keep below.
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `chatgpt_wait_time_from_index` ON `chatgpt_wait_time` (`_from`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `chatgpt_messages` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `message` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `chatgpt_text_prompt` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text_prompt` TEXT NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `gemini_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `message` TEXT NOT NULL, `role` TEXT NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `gemini_wait_time` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `gemini_wait_time_from_index` ON `gemini_wait_time` (`_from`)");
        // Unlike the wait-time tables, reply_limit has no unique index on `_from`, so one sender
        // may have many rows.
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `reply_limit` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL, `reply_type` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `ai_messages` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `role` TEXT NOT NULL, `message` TEXT NOT NULL, `ai_model` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `ai_wait_time` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_from` TEXT NOT NULL, `time` INTEGER NOT NULL)");
        U0.a_2.a(db, "CREATE UNIQUE INDEX IF NOT EXISTS `ai_wait_time_from_index` ON `ai_wait_time` (`_from`)");
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS `custom_reply` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `incoming_message` TEXT NOT NULL, `reply_message` TEXT NOT NULL, `incoming_key` TEXT NOT NULL, `match_options` INTEGER NOT NULL, `email_alert` INTEGER NOT NULL)");
        // This is created after the app tables. It is also the only table the drop routine below
        // leaves in place.
        U0.a_2.a(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This always writes a single row with the fixed id 42. INSERT OR REPLACE overwrites that
        // row on each run, so the table never holds more than one hash.
        U0.a_2.a(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9e48dd961a824f98f14f25ebe153dde1')");
      }

      // This drops every app table by name, each with IF EXISTS so a table that is already missing
      // does not abort the run. A table added to the create list must be added here too, or it
      // survives the drop.
      @Override
      public void b(final U0.b_2 db) {
        U0.a_2.a(db, "DROP TABLE IF EXISTS `notification`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `welcome_message`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `statistics`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `contacts`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `menu_reply`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `last_reply_menu_message`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `notes`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `stop_reply_recipient`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `spreadsheet_list`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `chatgpt_wait_time`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `chatgpt_messages`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `chatgpt_text_prompt`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `gemini_messages`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `gemini_wait_time`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `reply_limit`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `ai_messages`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `ai_wait_time`");
        U0.a_2.a(db, "DROP TABLE IF EXISTS `custom_reply`");
      }

      // This body is empty, so nothing runs at this point.
      @Override
      public void f(final U0.b_2 db) {
      }

      // This body is also empty.
      @Override
      public void h(final U0.b_2 db) {
      }

      @Override
      public void g(final U0.b_2 db) {
        // The same database handle is passed on unchanged to `N` on the outer instance.
        Database2_Impl.this.N(db);
      }

      @Override
      public void i(final U0.b_2 db) {
        R0.b_2.a(db);
      }

      @Override
      public I0.H_2.a_2 j(final U0.b_2 db) {
        // Each table check builds the expected shape from literals and compares it with what
        // `r_2.a` reads from the open database. Judging by the CREATE statements above, `true` in
        // the third argument lines up with NOT NULL. For example, `name` is `false` here because
        // the notification table declares it as plain TEXT. The fourth argument is 1 only on the
        // autoincrement primary key.
        final Map<String, r_2.a_2> _columnsNotification = new HashMap<String, r_2.a_2>(6);
        _columnsNotification.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotification.put("name", new r_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsNotification.put("reply_message", new r_2.a_2("reply_message", "TEXT", false, 0, null, 1));
        _columnsNotification.put("package", new r_2.a_2("package", "TEXT", false, 0, null, 1));
        _columnsNotification.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsNotification.put("is_notification_seen", new r_2.a_2("is_notification_seen", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysNotification = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesNotification = new HashSet<r_2.d_2>(0);
        final r_2 _infoNotification = new r_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final r_2 _existingNotification = r_2.a(db, "notification");
        // The first table that differs ends the check. Tables after it are not compared in that
        // call.
        if (!_infoNotification.equals(_existingNotification)) {
          // The message carries both the expected and the found description, which lets the two be
          // compared side by side in one string.
          return new I0.H_2.a_2(false, "notification(com.mibemex.whatsauto.entities.NotificationEntities).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        final Map<String, r_2.a_2> _columnsWelcomeMessage = new HashMap<String, r_2.a_2>(3);
        _columnsWelcomeMessage.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsWelcomeMessage.put("name", new r_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsWelcomeMessage.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysWelcomeMessage = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesWelcomeMessage = new HashSet<r_2.d_2>(0);
        final r_2 _infoWelcomeMessage = new r_2("welcome_message", _columnsWelcomeMessage, _foreignKeysWelcomeMessage, _indicesWelcomeMessage);
        final r_2 _existingWelcomeMessage = r_2.a(db, "welcome_message");
        if (!_infoWelcomeMessage.equals(_existingWelcomeMessage)) {
          return new I0.H_2.a_2(false, "welcome_message(com.mibemex.whatsauto.entities.WelcomeMessageEntity).\n"
                  + " Expected:\n" + _infoWelcomeMessage + "\n"
                  + " Found:\n" + _existingWelcomeMessage);
        }
        final Map<String, r_2.a_2> _columnsStatistics = new HashMap<String, r_2.a_2>(5);
        _columnsStatistics.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStatistics.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsStatistics.put("reply_message", new r_2.a_2("reply_message", "TEXT", true, 0, null, 1));
        _columnsStatistics.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsStatistics.put("packageName", new r_2.a_2("packageName", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysStatistics = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesStatistics = new HashSet<r_2.d_2>(1);
        // The index description must give the same name, uniqueness flag, columns and ASC order as
        // the CREATE INDEX above. A mismatch in any of these fails the check even when the columns
        // are right.
        _indicesStatistics.add(new r_2.d_2("index_statistics_reply_message", false, Arrays.asList("reply_message"), Arrays.asList("ASC")));
        final r_2 _infoStatistics = new r_2("statistics", _columnsStatistics, _foreignKeysStatistics, _indicesStatistics);
        final r_2 _existingStatistics = r_2.a(db, "statistics");
        if (!_infoStatistics.equals(_existingStatistics)) {
          return new I0.H_2.a_2(false, "statistics(com.mibemex.whatsauto.entities.StatisticsEntity).\n"
                  + " Expected:\n" + _infoStatistics + "\n"
                  + " Found:\n" + _existingStatistics);
        }
        final Map<String, r_2.a_2> _columnsContacts = new HashMap<String, r_2.a_2>(3);
        _columnsContacts.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsContacts.put("name", new r_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsContacts.put("number", new r_2.a_2("number", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysContacts = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesContacts = new HashSet<r_2.d_2>(0);
        final r_2 _infoContacts = new r_2("contacts", _columnsContacts, _foreignKeysContacts, _indicesContacts);
        final r_2 _existingContacts = r_2.a(db, "contacts");
        if (!_infoContacts.equals(_existingContacts)) {
          return new I0.H_2.a_2(false, "contacts(com.mibemex.whatsauto.entities.ContactEntity).\n"
                  + " Expected:\n" + _infoContacts + "\n"
                  + " Found:\n" + _existingContacts);
        }
        final Map<String, r_2.a_2> _columnsMenuReply = new HashMap<String, r_2.a_2>(5);
        _columnsMenuReply.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsMenuReply.put("message_type", new r_2.a_2("message_type", "INTEGER", true, 0, null, 1));
        _columnsMenuReply.put("message", new r_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsMenuReply.put("parent", new r_2.a_2("parent", "TEXT", true, 0, null, 1));
        _columnsMenuReply.put("isStopReply", new r_2.a_2("isStopReply", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysMenuReply = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesMenuReply = new HashSet<r_2.d_2>(1);
        // Both columns and both orders are listed in the same sequence as in the CREATE INDEX
        // statement for menu_reply.
        _indicesMenuReply.add(new r_2.d_2("menu_reply_index", false, Arrays.asList("parent", "message_type"), Arrays.asList("ASC", "ASC")));
        final r_2 _infoMenuReply = new r_2("menu_reply", _columnsMenuReply, _foreignKeysMenuReply, _indicesMenuReply);
        final r_2 _existingMenuReply = r_2.a(db, "menu_reply");
        if (!_infoMenuReply.equals(_existingMenuReply)) {
          return new I0.H_2.a_2(false, "menu_reply(com.mibemex.whatsauto.entities.MenuReplyEntity).\n"
                  + " Expected:\n" + _infoMenuReply + "\n"
                  + " Found:\n" + _existingMenuReply);
        }
        final Map<String, r_2.a_2> _columnsLastReplyMenuMessage = new HashMap<String, r_2.a_2>(3);
        _columnsLastReplyMenuMessage.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsLastReplyMenuMessage.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsLastReplyMenuMessage.put("parent", new r_2.a_2("parent", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysLastReplyMenuMessage = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesLastReplyMenuMessage = new HashSet<r_2.d_2>(1);
        // `true` here matches the UNIQUE keyword in the statement that creates this index.
        _indicesLastReplyMenuMessage.add(new r_2.d_2("last_reply_menu_message_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final r_2 _infoLastReplyMenuMessage = new r_2("last_reply_menu_message", _columnsLastReplyMenuMessage, _foreignKeysLastReplyMenuMessage, _indicesLastReplyMenuMessage);
        final r_2 _existingLastReplyMenuMessage = r_2.a(db, "last_reply_menu_message");
        if (!_infoLastReplyMenuMessage.equals(_existingLastReplyMenuMessage)) {
          return new I0.H_2.a_2(false, "last_reply_menu_message(com.mibemex.whatsauto.entities.LastReplyMenuMessageEntity).\n"
                  + " Expected:\n" + _infoLastReplyMenuMessage + "\n"
                  + " Found:\n" + _existingLastReplyMenuMessage);
        }
        final Map<String, r_2.a_2> _columnsNotes = new HashMap<String, r_2.a_2>(3);
        _columnsNotes.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsNotes.put("notes", new r_2.a_2("notes", "TEXT", true, 0, null, 1));
        _columnsNotes.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysNotes = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesNotes = new HashSet<r_2.d_2>(0);
        final r_2 _infoNotes = new r_2("notes", _columnsNotes, _foreignKeysNotes, _indicesNotes);
        final r_2 _existingNotes = r_2.a(db, "notes");
        if (!_infoNotes.equals(_existingNotes)) {
          return new I0.H_2.a_2(false, "notes(com.mibemex.whatsauto.entities.NotesEntity).\n"
                  + " Expected:\n" + _infoNotes + "\n"
                  + " Found:\n" + _existingNotes);
        }
        final Map<String, r_2.a_2> _columnsStopReplyRecipient = new HashMap<String, r_2.a_2>(2);
        _columnsStopReplyRecipient.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsStopReplyRecipient.put("recipient", new r_2.a_2("recipient", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysStopReplyRecipient = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesStopReplyRecipient = new HashSet<r_2.d_2>(1);
        _indicesStopReplyRecipient.add(new r_2.d_2("stop_reply_recipient_index", true, Arrays.asList("recipient"), Arrays.asList("ASC")));
        final r_2 _infoStopReplyRecipient = new r_2("stop_reply_recipient", _columnsStopReplyRecipient, _foreignKeysStopReplyRecipient, _indicesStopReplyRecipient);
        final r_2 _existingStopReplyRecipient = r_2.a(db, "stop_reply_recipient");
        if (!_infoStopReplyRecipient.equals(_existingStopReplyRecipient)) {
          return new I0.H_2.a_2(false, "stop_reply_recipient(com.mibemex.whatsauto.entities.StopReplyRecipientEntity).\n"
                  + " Expected:\n" + _infoStopReplyRecipient + "\n"
                  + " Found:\n" + _existingStopReplyRecipient);
        }
        final Map<String, r_2.a_2> _columnsSpreadsheetList = new HashMap<String, r_2.a_2>(5);
        // This table uses `_id` rather than `id` as its key. The column name in the check must
        // match exactly.
        _columnsSpreadsheetList.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsSpreadsheetList.put("spreadsheet_id", new r_2.a_2("spreadsheet_id", "TEXT", true, 0, null, 1));
        _columnsSpreadsheetList.put("spreadsheet_name", new r_2.a_2("spreadsheet_name", "TEXT", true, 0, null, 1));
        _columnsSpreadsheetList.put("last_sync_time", new r_2.a_2("last_sync_time", "INTEGER", true, 0, null, 1));
        _columnsSpreadsheetList.put("last_saved_time", new r_2.a_2("last_saved_time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysSpreadsheetList = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesSpreadsheetList = new HashSet<r_2.d_2>(1);
        _indicesSpreadsheetList.add(new r_2.d_2("spreadsheet_added_list_id_index", true, Arrays.asList("spreadsheet_id"), Arrays.asList("ASC")));
        final r_2 _infoSpreadsheetList = new r_2("spreadsheet_list", _columnsSpreadsheetList, _foreignKeysSpreadsheetList, _indicesSpreadsheetList);
        final r_2 _existingSpreadsheetList = r_2.a(db, "spreadsheet_list");
        if (!_infoSpreadsheetList.equals(_existingSpreadsheetList)) {
          return new I0.H_2.a_2(false, "spreadsheet_list(com.mibemex.whatsauto.entities.SpreadsheetAddedListEntity).\n"
                  + " Expected:\n" + _infoSpreadsheetList + "\n"
                  + " Found:\n" + _existingSpreadsheetList);
        }
        final Map<String, r_2.a_2> _columnsChatgptWaitTime = new HashMap<String, r_2.a_2>(3);
        _columnsChatgptWaitTime.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChatgptWaitTime.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsChatgptWaitTime.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysChatgptWaitTime = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesChatgptWaitTime = new HashSet<r_2.d_2>(1);
        _indicesChatgptWaitTime.add(new r_2.d_2("chatgpt_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final r_2 _infoChatgptWaitTime = new r_2("chatgpt_wait_time", _columnsChatgptWaitTime, _foreignKeysChatgptWaitTime, _indicesChatgptWaitTime);
        final r_2 _existingChatgptWaitTime = r_2.a(db, "chatgpt_wait_time");
        if (!_infoChatgptWaitTime.equals(_existingChatgptWaitTime)) {
          return new I0.H_2.a_2(false, "chatgpt_wait_time(com.mibemex.whatsauto.entities.ChatGPTWaitTimeEntity).\n"
                  + " Expected:\n" + _infoChatgptWaitTime + "\n"
                  + " Found:\n" + _existingChatgptWaitTime);
        }
        final Map<String, r_2.a_2> _columnsChatgptMessages = new HashMap<String, r_2.a_2>(4);
        _columnsChatgptMessages.put("id", new r_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsChatgptMessages.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsChatgptMessages.put("message", new r_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsChatgptMessages.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysChatgptMessages = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesChatgptMessages = new HashSet<r_2.d_2>(0);
        final r_2 _infoChatgptMessages = new r_2("chatgpt_messages", _columnsChatgptMessages, _foreignKeysChatgptMessages, _indicesChatgptMessages);
        final r_2 _existingChatgptMessages = r_2.a(db, "chatgpt_messages");
        if (!_infoChatgptMessages.equals(_existingChatgptMessages)) {
          return new I0.H_2.a_2(false, "chatgpt_messages(com.mibemex.whatsauto.entities.ChatGPTMessagesEntity).\n"
                  + " Expected:\n" + _infoChatgptMessages + "\n"
                  + " Found:\n" + _existingChatgptMessages);
        }
        final Map<String, r_2.a_2> _columnsChatgptTextPrompt = new HashMap<String, r_2.a_2>(2);
        _columnsChatgptTextPrompt.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsChatgptTextPrompt.put("text_prompt", new r_2.a_2("text_prompt", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysChatgptTextPrompt = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesChatgptTextPrompt = new HashSet<r_2.d_2>(0);
        final r_2 _infoChatgptTextPrompt = new r_2("chatgpt_text_prompt", _columnsChatgptTextPrompt, _foreignKeysChatgptTextPrompt, _indicesChatgptTextPrompt);
        final r_2 _existingChatgptTextPrompt = r_2.a(db, "chatgpt_text_prompt");
        if (!_infoChatgptTextPrompt.equals(_existingChatgptTextPrompt)) {
          return new I0.H_2.a_2(false, "chatgpt_text_prompt(com.mibemex.whatsauto.entities.ChatGPTTextPromptEntity).\n"
                  + " Expected:\n" + _infoChatgptTextPrompt + "\n"
                  + " Found:\n" + _existingChatgptTextPrompt);
        }
        final Map<String, r_2.a_2> _columnsGeminiMessages = new HashMap<String, r_2.a_2>(4);
        _columnsGeminiMessages.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsGeminiMessages.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsGeminiMessages.put("message", new r_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsGeminiMessages.put("role", new r_2.a_2("role", "TEXT", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysGeminiMessages = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesGeminiMessages = new HashSet<r_2.d_2>(0);
        final r_2 _infoGeminiMessages = new r_2("gemini_messages", _columnsGeminiMessages, _foreignKeysGeminiMessages, _indicesGeminiMessages);
        final r_2 _existingGeminiMessages = r_2.a(db, "gemini_messages");
        if (!_infoGeminiMessages.equals(_existingGeminiMessages)) {
          return new I0.H_2.a_2(false, "gemini_messages(com.mibemex.whatsauto.entities.GeminiMessagesEntity).\n"
                  + " Expected:\n" + _infoGeminiMessages + "\n"
                  + " Found:\n" + _existingGeminiMessages);
        }
        final Map<String, r_2.a_2> _columnsGeminiWaitTime = new HashMap<String, r_2.a_2>(3);
        _columnsGeminiWaitTime.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsGeminiWaitTime.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsGeminiWaitTime.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysGeminiWaitTime = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesGeminiWaitTime = new HashSet<r_2.d_2>(1);
        _indicesGeminiWaitTime.add(new r_2.d_2("gemini_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final r_2 _infoGeminiWaitTime = new r_2("gemini_wait_time", _columnsGeminiWaitTime, _foreignKeysGeminiWaitTime, _indicesGeminiWaitTime);
        final r_2 _existingGeminiWaitTime = r_2.a(db, "gemini_wait_time");
        if (!_infoGeminiWaitTime.equals(_existingGeminiWaitTime)) {
          return new I0.H_2.a_2(false, "gemini_wait_time(com.mibemex.whatsauto.entities.GeminiWaitTimeEntity).\n"
                  + " Expected:\n" + _infoGeminiWaitTime + "\n"
                  + " Found:\n" + _existingGeminiWaitTime);
        }
        final Map<String, r_2.a_2> _columnsReplyLimit = new HashMap<String, r_2.a_2>(4);
        _columnsReplyLimit.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsReplyLimit.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsReplyLimit.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        _columnsReplyLimit.put("reply_type", new r_2.a_2("reply_type", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysReplyLimit = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesReplyLimit = new HashSet<r_2.d_2>(0);
        final r_2 _infoReplyLimit = new r_2("reply_limit", _columnsReplyLimit, _foreignKeysReplyLimit, _indicesReplyLimit);
        final r_2 _existingReplyLimit = r_2.a(db, "reply_limit");
        if (!_infoReplyLimit.equals(_existingReplyLimit)) {
          return new I0.H_2.a_2(false, "reply_limit(com.mibemex.whatsauto.entities.ReplyLimitEntity).\n"
                  + " Expected:\n" + _infoReplyLimit + "\n"
                  + " Found:\n" + _existingReplyLimit);
        }
        final Map<String, r_2.a_2> _columnsAiMessages = new HashMap<String, r_2.a_2>(6);
        _columnsAiMessages.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsAiMessages.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("role", new r_2.a_2("role", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("message", new r_2.a_2("message", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("ai_model", new r_2.a_2("ai_model", "TEXT", true, 0, null, 1));
        _columnsAiMessages.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysAiMessages = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesAiMessages = new HashSet<r_2.d_2>(0);
        final r_2 _infoAiMessages = new r_2("ai_messages", _columnsAiMessages, _foreignKeysAiMessages, _indicesAiMessages);
        final r_2 _existingAiMessages = r_2.a(db, "ai_messages");
        if (!_infoAiMessages.equals(_existingAiMessages)) {
          return new I0.H_2.a_2(false, "ai_messages(com.mibemex.whatsauto.entities.AIMessagesEntity).\n"
                  + " Expected:\n" + _infoAiMessages + "\n"
                  + " Found:\n" + _existingAiMessages);
        }
        final Map<String, r_2.a_2> _columnsAiWaitTime = new HashMap<String, r_2.a_2>(3);
        _columnsAiWaitTime.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsAiWaitTime.put("_from", new r_2.a_2("_from", "TEXT", true, 0, null, 1));
        _columnsAiWaitTime.put("time", new r_2.a_2("time", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysAiWaitTime = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesAiWaitTime = new HashSet<r_2.d_2>(1);
        _indicesAiWaitTime.add(new r_2.d_2("ai_wait_time_from_index", true, Arrays.asList("_from"), Arrays.asList("ASC")));
        final r_2 _infoAiWaitTime = new r_2("ai_wait_time", _columnsAiWaitTime, _foreignKeysAiWaitTime, _indicesAiWaitTime);
        final r_2 _existingAiWaitTime = r_2.a(db, "ai_wait_time");
        if (!_infoAiWaitTime.equals(_existingAiWaitTime)) {
          return new I0.H_2.a_2(false, "ai_wait_time(com.mibemex.whatsauto.entities.AIWaitTimeEntity).\n"
                  + " Expected:\n" + _infoAiWaitTime + "\n"
                  + " Found:\n" + _existingAiWaitTime);
        }
        final Map<String, r_2.a_2> _columnsCustomReply = new HashMap<String, r_2.a_2>(6);
        _columnsCustomReply.put("_id", new r_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsCustomReply.put("incoming_message", new r_2.a_2("incoming_message", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("reply_message", new r_2.a_2("reply_message", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("incoming_key", new r_2.a_2("incoming_key", "TEXT", true, 0, null, 1));
        _columnsCustomReply.put("match_options", new r_2.a_2("match_options", "INTEGER", true, 0, null, 1));
        _columnsCustomReply.put("email_alert", new r_2.a_2("email_alert", "INTEGER", true, 0, null, 1));
        final Set<r_2.c_2> _foreignKeysCustomReply = new HashSet<r_2.c_2>(0);
        final Set<r_2.d_2> _indicesCustomReply = new HashSet<r_2.d_2>(0);
        final r_2 _infoCustomReply = new r_2("custom_reply", _columnsCustomReply, _foreignKeysCustomReply, _indicesCustomReply);
        final r_2 _existingCustomReply = r_2.a(db, "custom_reply");
        if (!_infoCustomReply.equals(_existingCustomReply)) {
          // The custom_reply table is reported here under the class name written in this string.
          return new I0.H_2.a_2(false, "custom_reply(com.mibemex.whatsauto.entities.KeywordReplyEntity).\n"
                  + " Expected:\n" + _infoCustomReply + "\n"
                  + " Found:\n" + _existingCustomReply);
        }
        // This is reached only after all eighteen tables have matched.
        return new I0.H_2.a_2(true, null);
      }
    };
    return _openCallback;
  }
}
