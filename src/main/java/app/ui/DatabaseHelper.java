/*
 * Stores and reads the app's data in one local SQLite file: contacts, statuses, notification
 * messages, last reply times, custom and spreadsheet replies, direct logs, group names and text
 * logs. The constructor builds every table name and CREATE statement first and only then opens the
 * shared writable connection, because opening can run onCreate or onUpgrade, and both need those
 * strings. Callers reach one shared instance through getInstance, and every query and write goes
 * through the single connection it holds. findReply is the main lookup: it tries an exact key
 * match on spreadsheet rows, then comma-separated buckets, then whole-word containment. Several
 * list readers page by id or name and return an RxJava Single that fails when a page comes back
 * empty.
 */
package app.ui;

import model.LogEntry;
import model.SpreadsheetRow;
import model.StatusEntry;
import model.TableColumn;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateUtils;

import common.MatchOption;

import com.mibemex.whatsauto.R;

import io.reactivex.rxjava3.core.Single;

import util.LastReply;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Each read opens a Cursor and closes it before returning. Several readers signal "nothing found"
 * in their own way: some return null, some an empty list, and the paging methods return a failed
 * Single.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * These are table names. They are set once in the constructor and used both in the CREATE
     * statements and in every query.
     */
    private final String contactsTable, statusTable, notificationMessageTable, lastReplyTable, customReplyTable, directLogsTable, groupNamesTable, logsTable;
    private final String idColumn, nameColumn, numberColumn, statusColumn, messageColumn, messageFromColumn, timeColumn, packageColumn, groupKeyColumn, matchOptionColumn, logsColumn;

    private final String emailAlertColumn;
    /**
     * These few names are public so that code outside this class can build its own queries on the
     * spreadsheet table.
     */
    public final String spreadsheetTable;
    public final String incomingMessageColumn;
    public final String replyMessageColumn;
    public final String incomingKeyColumn;
    private final String spreadsheetIdColumn, spreadsheetNameColumn;
    /**
     * These are index names. Each is used both in CREATE INDEX and with IF NOT EXISTS on upgrade.
     */
    private final String incomingKeyIndex, indexMatchOptions, spreadsheetIndexId;

    private String databaseLabel = "Database";
    /**
     * This is the one writable connection, opened at the end of the constructor. Every method
     * reads and writes through it rather than through getReadableDatabase or getWritableDatabase.
     */
    private SQLiteDatabase database;

    /**
     * The lazily created shared helper. It keeps the Context it was first built with for its whole
     * life.
     */
    private static DatabaseHelper instance;
    private String createContactsTableSql;
    private String createStatusTableSql;
    private String createNotificationTableSql;
    private String createLastReplyTableSql;
    private String createCustomReplyTableSql;
    private String createDirectLogsTableSql;
    private String createGroupNamesTableSql;
    private String createSpreadsheetTableSql;
    private String createLogsTableSql;
    private String createIncomingKeyIndexSql;
    private String createMatchOptionsIndexSql;
    private String createSpreadsheetIndexSql;
    private Context context;

    public DatabaseHelper(Context context) {
        // Schema version 32 is what the base class compares with the file's stored version to
        // decide whether to call onCreate, onUpgrade or onDowngrade.
        super(context, "WhatsAuto", null, 32);

        // The context is kept because onUpgrade reads a preference, and getStatuses,
        // hasCustomReply and searchSpreadsheetRows need it for resources and sync.
        this.context = context;

        contactsTable = "contacts";
        statusTable = "status";
        notificationMessageTable = "notification_message";
        lastReplyTable = "last_reply";
        customReplyTable = "custom_reply";
        spreadsheetTable = "spreadsheet";
        directLogsTable = "direct_logs";
        groupNamesTable = "group_names";
        logsTable = "logs";

        idColumn = "_id";
        nameColumn = "NAME";
        numberColumn = "NUMBER";
        incomingKeyIndex = "incoming_key_index";
        indexMatchOptions = "index_match_options";
        spreadsheetIndexId = "spreadsheet_index_id";

        statusColumn = "status";
        messageColumn = "message";
        messageFromColumn = "message_from";
        timeColumn = "time";
        incomingMessageColumn = "incoming_message";
        replyMessageColumn = "reply_message";
        incomingKeyColumn = "incoming_key";
        packageColumn = "package";
        groupKeyColumn = "group_key";
        matchOptionColumn = "match_option";
        logsColumn = "logs";
        spreadsheetIdColumn = "spreadsheet_id";
        spreadsheetNameColumn = "spreadsheet_name";

        emailAlertColumn = "email_alert";

        createContactsTableSql = "CREATE TABLE IF NOT EXISTS " + contactsTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + nameColumn + " TEXT," + numberColumn + " TEXT)";
        createStatusTableSql = "CREATE TABLE IF NOT EXISTS " + statusTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + statusColumn + " TEXT)";
        // Rows inserted without a package get the default package string, so the package column is
        // never null.
        createNotificationTableSql = "CREATE TABLE IF NOT EXISTS " + notificationMessageTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + messageColumn + " TEXT, " + packageColumn + " TEXT NOT NULL DEFAULT 'com.whatsapp')";
        createLastReplyTableSql = "CREATE TABLE IF NOT EXISTS " + lastReplyTable + " (" + idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT, " + messageFromColumn + " TEXT, " + timeColumn + " TEXT)";
        // Both match_option and email_alert default to 0, so inserts that leave them out still
        // satisfy NOT NULL.
        createCustomReplyTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL, %s INTEGER NOT NULL DEFAULT 0, %s INTEGER NOT NULL DEFAULT 0)", customReplyTable, idColumn, incomingMessageColumn, replyMessageColumn, incomingKeyColumn, matchOptionColumn, emailAlertColumn);
        // The time here is an INTEGER, and getDirectLogs reads it with getLong, unlike last_reply,
        // which keeps its time as TEXT.
        createDirectLogsTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s INTEGER NOT NULL)", directLogsTable, idColumn, numberColumn, timeColumn);
        createGroupNamesTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL)", groupNamesTable, idColumn, nameColumn, groupKeyColumn);
        createSpreadsheetTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL, %s TEXT NOT NULL, %s INTEGER NOT NULL DEFAULT %d)", spreadsheetTable, idColumn, incomingMessageColumn, replyMessageColumn, incomingKeyColumn, matchOptionColumn, spreadsheetIdColumn, MatchOption.CONTAINS);
        createLogsTableSql = String.format("CREATE TABLE IF NOT EXISTS %s (%s INTEGER PRIMARY KEY AUTOINCREMENT, %s TEXT NOT NULL)", logsTable, idColumn, logsColumn);
        // The custom_reply index covers lookups on incoming_key together with match_option. The
        // spreadsheet index puts match_option first, matching findReply's exact query, which
        // filters on both columns.
        createIncomingKeyIndexSql = String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s, %s)", incomingKeyIndex, customReplyTable, incomingKeyColumn, matchOptionColumn);
        createMatchOptionsIndexSql = String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s, %s)", indexMatchOptions, spreadsheetTable, matchOptionColumn, incomingKeyColumn);
        // This index serves the many queries and deletes that filter spreadsheet rows by
        // spreadsheet_id alone.
        createSpreadsheetIndexSql = String.format("CREATE INDEX IF NOT EXISTS %s ON %s (%s)", spreadsheetIndexId, spreadsheetTable, spreadsheetIdColumn);

        // Opening has to come last, because it may call onCreate or onUpgrade right away, and
        // those use the SQL strings and column names assigned above.
        database = getWritableDatabase();
    }


    @Override
    public void onConfigure(SQLiteDatabase db) {
        super.onConfigure(db);
        // Write-ahead logging lets readers keep going while a write is in progress on the shared
        // file.
        db.enableWriteAheadLogging();
        db.setForeignKeyConstraintsEnabled(true);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables are created before the three indexes that refer to them. Every statement uses
        // IF NOT EXISTS, so running it again does no harm.
        db.execSQL(createContactsTableSql);
        db.execSQL(createStatusTableSql);
        db.execSQL(createNotificationTableSql);
        db.execSQL(createLastReplyTableSql);
        db.execSQL(createCustomReplyTableSql);
        db.execSQL(createDirectLogsTableSql);
        db.execSQL(createGroupNamesTableSql);
        db.execSQL(createSpreadsheetTableSql);
        db.execSQL(createLogsTableSql);
        db.execSQL(createIncomingKeyIndexSql);
        db.execSQL(createMatchOptionsIndexSql);
        db.execSQL(createSpreadsheetIndexSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String alterTableSql;

        // Each step looks for the column instead of comparing version numbers. A bump from any old
        // version adds only what is missing, and repeating an upgrade changes nothing.
        if (!hasColumn(db, customReplyTable, emailAlertColumn)) {
            alterTableSql = String.format("ALTER TABLE %s ADD COLUMN %s INTEGER NOT NULL DEFAULT 0", customReplyTable, emailAlertColumn);
            db.execSQL(alterTableSql);
        }

        if (!hasColumn(db, spreadsheetTable, spreadsheetIdColumn)) {
            // Existing spreadsheet rows get the spreadsheet id saved in preferences under this
            // key, or "0" if none is saved. The value is inlined into the SQL as a quoted default,
            // because ALTER TABLE defaults cannot be bound arguments.
            alterTableSql = String.format("ALTER TABLE %s ADD COLUMN %s TEXT NOT NULL DEFAULT '%s'", spreadsheetTable, spreadsheetIdColumn, PrefsStore.getString(context, "spreadhseet_last_sync_id", "0"));
            db.execSQL(alterTableSql);
        }

        // make sure the spreadsheet index exists
        db.execSQL(createSpreadsheetIndexSql);
    }

    /**
     * The base class throws when the stored version is higher than 32. This empty override instead
     * opens the newer schema unchanged.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    /**
     * A query with no column list returns the table's full header. getColumnIndex gives -1 for a
     * name that is not there, so the rows never need to be stepped through.
     */
    private boolean hasColumn(SQLiteDatabase db, String tableName, String columnName) {
        Cursor cursor = db.query(tableName, null, null, null, null, null, null);
        int index = cursor.getColumnIndex(columnName);
        boolean hasColumn = index != -1;
        cursor.close();
        return hasColumn;
    }

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        // Because the method is synchronized, concurrent first calls create only one helper. Later
        // calls ignore their context argument.
        if (instance == null) instance = new DatabaseHelper(context);
        return instance;
    }

    /**
     * Returns the saved reply time for a sender, or null when none is stored. saveLastReply keeps
     * at most one row per sender, so the first row is the only one.
     */
    public Long getLastReplyTime(String from) {
        Cursor cursor = database.query(lastReplyTable, null, messageFromColumn + " =?", new String[]{from}, null, null, null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The time column is TEXT, and saveLastReply writes it as a decimal string, so it is
            // parsed back to a long here.
            long time = Long.parseLong(cursor.getString(cursor.getColumnIndex(timeColumn)));
            cursor.close();
            return time;
        }

        cursor.close();
        return null;
    }

    public void deleteContact(Contact contact) {
        // Deletes by phone number rather than by name, removing every contact row with that
        // number.
        database.delete(contactsTable, numberColumn + "=?", new String[]{contact.getNumber()});
    }

    /**
     * Builds the 20 newest log lines, newest first, each ending with a newline. When the table is
     * empty it returns an empty string.
     */
    public String getLogs() {
        StringBuilder stringBuilder = new StringBuilder();
        String orderBy = idColumn + " DESC";
        String limit = "20";
        Cursor cursor = database.query(logsTable, new String[] { logsColumn }, null, null, null, null, orderBy, limit);
        int logsColumnIndex = cursor.getColumnIndex(logsColumn);

        while (cursor.moveToNext()) {
            String store = cursor.getString(logsColumnIndex);
            stringBuilder.append(store);
            stringBuilder.append("\n");
        }

        cursor.close();

        return stringBuilder.toString();
    }

    /**
     * Returns up to the 10 newest messages saved for the given package, newest first. It returns
     * null rather than an empty list when there are none.
     */
    public ArrayList<String> getNotificationMessages(String packageName) {
        Cursor cursor = database.query(notificationMessageTable, null, packageColumn + " =?", new String[]{packageName}, null, null, idColumn + " DESC", "10");

        if (cursor != null && cursor.getCount() > 0) {
            int messageIndex = cursor.getColumnIndex(messageColumn);
            ArrayList<String> list = new ArrayList<>();

            while(cursor.moveToNext()){
                String message = cursor.getString(messageIndex);
                list.add(message);
            }

            cursor.close();
            return list;
        } else {
            if (cursor != null) cursor.close();
            return null;
        }
    }

    /**
     * Search for the reply in the database
     *
     * @param message incoming message
     */
    public String findReply(String message) {
        Cursor fuzzyCursor = null;
        Cursor wordCursor = null;
        // This key is normalized the same way insertSpreadsheetRow builds incoming_key: all
        // whitespace removed, then lowercased. For example, "Good  Morning " becomes
        // "goodmorning".
        String key = message.replaceAll("\\s+", "").toLowerCase();
        // Stage one is an exact match. The selection arguments are strings, so the match option
        // constant is turned into text before it is compared with the TEXT match_option column.
        Cursor exactCursor = database.query(spreadsheetTable, new String[]{
                replyMessageColumn
        }, String.format("%s =? and %s =?", matchOptionColumn, incomingKeyColumn), new String[]{
                "" + MatchOption.EXACT, key
        }, null, null, null);

        if (exactCursor.getCount() > 0) {
            // Without an ORDER BY, the row taken is whichever one the cursor returns last among
            // the matching keys.
            exactCursor.moveToLast();
            String reply = exactCursor.getString(exactCursor.getColumnIndex(replyMessageColumn));
            exactCursor.close();
            return reply;
        }

        exactCursor.close();

        // Stage two runs the same match option filter again, but this time it compares the message
        // with each comma-separated entry of the stored incoming text.
        fuzzyCursor = database.query(spreadsheetTable, new String[]{
                incomingMessageColumn, replyMessageColumn}, String.format("%s =?", matchOptionColumn), new String[]{
                "" + MatchOption.EXACT
        }, null, null, null);

        if (fuzzyCursor.getCount() > 0) {
            int incomingIndex = fuzzyCursor.getColumnIndex(incomingMessageColumn);
            int replyIndex = fuzzyCursor.getColumnIndex(replyMessageColumn);
            String msg = message.toLowerCase().trim();

            while (fuzzyCursor.moveToNext()) {
                String incoming = fuzzyCursor.getString(incomingIndex);
                // if bucket array contains this key,
                if (incoming.contains(",")) {
                    String[] bucket = incoming.split(",");

                    for (String m : bucket) {
                        m = m.trim().toLowerCase();
                        // get the reply message
                        if (m.equals(msg)) {
                            String reply = fuzzyCursor.getString(replyIndex);
                            fuzzyCursor.close();
                            return reply;
                        }
                    }
                }
            }
        }

        fuzzyCursor.close();

        // Stage three is whole-word containment against rows marked CONTAINS.
        wordCursor = database.query(spreadsheetTable, new String[]{
                incomingMessageColumn, replyMessageColumn}, String.format("%s =?", matchOptionColumn), new String[]{
                "" + MatchOption.CONTAINS
        }, null, null, null);

        if (wordCursor.getCount() > 0) {
            String msg = message.trim().toLowerCase();
            msg = msg.replace("?", "");
            // Question marks are removed and the message is padded with spaces, so a key matches
            // only as whole words. " is the shop open " contains " shop open ", but "shopping"
            // does not match "shop". Other punctuation stays, so "open!" does not match "open".
            msg = " " + msg + " ";
            int incomingIndex = wordCursor.getColumnIndex(incomingMessageColumn);
            int replyIndex = wordCursor.getColumnIndex(replyMessageColumn);

            while (wordCursor.moveToNext()) {
                // The stored text is trimmed, lowercased and stripped of "?" the same way, so the
                // case and question marks in the sheet do not matter.
                String incoming = wordCursor.getString(incomingIndex).trim().toLowerCase();
                String reply = wordCursor.getString(replyIndex).trim();
                incoming = incoming.replace("?", "");

                if (msg.contains(" " + incoming + " ")) {
                    // get the reply
                    wordCursor.close();
                    return reply;
                } else if (incoming.contains(",")) {
                    // it means that it's a bucket

                    for (String key2 : incoming.split(",")) {

                        if (msg.contains(" " + key2.trim() + " ")) {
                            // get the reply
                            wordCursor.close();
                            return reply;
                        }
                    }
                }
            }
        }

        // Reaching this point means no stage matched. Each cursor is closed if it is still open,
        // and the method returns null.
        if (!exactCursor.isClosed()) exactCursor.close();
        if (!fuzzyCursor.isClosed()) fuzzyCursor.close();
        if (!wordCursor.isClosed()) wordCursor.close();

        return null;
    }

    /**
     * Pages statuses newest first. An id of 0 asks for the first page, and any other id returns
     * rows with a smaller id. For example, passing 41 after a page ending at id 41 starts at id
     * 40.
     */
    public Single<List<StatusEntry>> getStatuses(Integer id, int limit) {
        boolean gotId = id != 0;
        String selection = gotId ? String.format("%s < ?", idColumn) : null;
        String[] selectionArgs = gotId ? new String[]{id + ""} : null;

        Cursor cursor = database.query(statusTable, null, selection, selectionArgs, null, null, String.format("%s DESC", idColumn), limit + "");

        if (cursor.getCount() > 0) {
            int idIndex = cursor.getColumnIndex(idColumn);
            int statusIndex = cursor.getColumnIndex(statusColumn);
            List<StatusEntry> statuses = new ArrayList<>();

            while (cursor.moveToNext()) {
                int dbId = cursor.getInt(idIndex);

                StatusEntry entry = new StatusEntry();
                entry.setId(dbId);
                entry.setStatus(cursor.getString(statusIndex));
                statuses.add(entry);
            }

            cursor.close();
            return Single.just(statuses);
        } else if (gotId) {
            cursor.close();
            return Single.error(Throwable::new);
        } else {
            cursor.close();
            // An empty table on the first page is filled with the default statuses, and the method
            // calls itself again. insertDefaultStatuses writes at least the about text, so the
            // second query finds rows.
            insertDefaultStatuses(context);
            return getStatuses(id, limit);
        }
    }

    /**
     * Remove the group name from the table
     *
     * @param contact the contact whose name will be deleted
     */
    public void deleteGroupName(Contact contact) {
        // Deletes group rows by their display name as given, not by the normalized group_key.
        String whereClause = String.format("%s =?", nameColumn);
        String[] whereArgs = {contact.getName()};
        database.delete(groupNamesTable, whereClause, whereArgs);
    }

    /**
     * Pages one spreadsheet's rows after a given id, fetching only id, incoming and reply text. An
     * empty page comes back as a failed Single.
     */
    public Single<List<SpreadsheetRow>> getSpreadsheetRows(Integer id, String spreadsheetId, int limit) {
        String selection = String.format("%s > ? and %s = ?", idColumn, spreadsheetIdColumn);

        String[] columns = {
                idColumn,
                incomingMessageColumn,
                replyMessageColumn
        };

        String[] selectionArgs = {
                String.valueOf(id), spreadsheetId
        };

        Cursor cursor = database.query(spreadsheetTable, columns, selection, selectionArgs, null, null, null, String.valueOf(limit));

        if (cursor != null && cursor.getCount() > 0) {
            List<SpreadsheetRow> rows = new ArrayList<>();
            int idIndex = cursor.getColumnIndex(idColumn);
            int incomingIndex = cursor.getColumnIndex(incomingMessageColumn);
            int replyIndex = cursor.getColumnIndex(replyMessageColumn);

            while (cursor.moveToNext()) {
                SpreadsheetRow row = new SpreadsheetRow();
                row.setId(cursor.getInt(idIndex));
                row.setIncomingMessage(cursor.getString(incomingIndex));
                row.setReplyMessage(cursor.getString(replyIndex));
                rows.add(row);
            }

            cursor.close();
            return Single.just(rows);
        } else {
            if (cursor != null) cursor.close();
            return Single.error(Throwable::new);
        }
    }

    /**
     * A COUNT query always returns exactly one row, so moveToFirst and getInt(0) are valid even
     * when no rows match.
     */
    public int countSpreadsheetRows(String spreadsheetId) {
        String sql = String.format("select count(%s) from %s where %s = ?", idColumn, spreadsheetTable, spreadsheetIdColumn);
        String[] selectionArgs = { spreadsheetId };
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();

        return count;
    }

    /**
     * Gives out the same shared connection that this class uses. Anything a caller does on it also
     * affects this helper.
     */
    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void insertLog(LogEntry entry) {
        ContentValues values = new ContentValues();
        values.put(logsColumn, entry.getMessage());
        database.insert(logsTable, null, values);
    }

    /**
     * Check if the contact name exists in the table
     */
    public boolean containsContact(String name) {
        String selection = nameColumn + " =?";
        String[] selectionArgs = new String[]{name};
        Cursor cursor = database.query(contactsTable, new String[]{nameColumn}, selection, selectionArgs, null, null, null);
        boolean contains = cursor.getCount() > 0;
        cursor.close();
        return contains;
    }

    /**
     * Using LIMIT 1 makes this a cheap existence check that does not read the whole contacts
     * table.
     */
    public boolean hasContacts() {
        Cursor cursor = database.query(contactsTable, new String[]{idColumn}, null, null, null, null, null, "1");
        boolean hasContacts = cursor != null && cursor.getCount() > 0;
        if (cursor != null) cursor.close();
        return hasContacts;
    }

    /**
     * Clear all the last reply records.
     */
    public void clearLastReply() {
        database.delete(lastReplyTable, null, null);
    }

    /**
     * Returns true when at least one custom reply's reply text equals the localized
     * title_default_reply string. The check is an exact string match.
     */
    public boolean hasCustomReply() {
        String selection = String.format("%s=?", replyMessageColumn),
                selectionArgs[] = new String[] { context.getString(R.string.title_default_reply) },
                columns[] = new String[] { replyMessageColumn };

        Cursor cursor = database.query(customReplyTable, columns, selection, selectionArgs, null, null, null, "1");
        boolean exists = cursor != null && cursor.getCount() > 0;
        cursor.close();
        return exists;
    }

    public boolean containsGroupName(String groupName) {
        // The name is normalized the way insertGroupName builds group_key, so "My Group" matches a
        // stored key of "mygroup".
        String columns[] = new String[]{
                groupKeyColumn
        }, selection = String.format("%s =?", groupKeyColumn),
                key = groupName.replaceAll("\\s+", "").toLowerCase(), selectionArgs[] = new String[]{
                key
        };

        Cursor cursor = database.query(groupNamesTable, columns, selection, selectionArgs, null, null, null);
        boolean contains = cursor.getCount() > 0;
        cursor.close();
        return contains;
    }

    public void insertNotificationMessage(String message, String packageName) {
        ContentValues values = new ContentValues();
        values.put(messageColumn, message);
        values.put(packageColumn, packageName);

        database.insert(notificationMessageTable, null, values);
    }

    /**
     * Pages contacts in ascending name order. A null lastName starts at the beginning, and
     * otherwise the page holds names sorting after lastName. An empty page becomes a failed
     * Single.
     */
    public Single<List<Contact>> getContacts(String lastName, int limit) {
        List<Contact> contacts = new ArrayList<>();

        String field = nameColumn;
        String selection = lastName == null ? null : field + " > ?";
        String[] selectionArgs = lastName == null ? null :  new String[]{lastName};
        String order = String.format("%s %s", field, "ASC");

        Cursor cursor = database.query(contactsTable, null, selection, selectionArgs, null, null, order, String.valueOf(limit));

        if (cursor != null && cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex(nameColumn);
            int numberIndex = cursor.getColumnIndex(numberColumn);

            while (cursor.moveToNext()) {
                String name = cursor.getString(nameIndex);
                String number = cursor.getString(numberIndex);

                Contact contact = new Contact(name, number);
                contacts.add(contact);
            }
        }

        if (cursor != null) cursor.close();
        return contacts.size() > 0 ? Single.just(contacts) : Single.error(Throwable::new);
    }

    public Single<List<SpreadsheetRow>> searchSpreadsheetRows(String q, String spreadsheetId, int limit, Integer lastId) {
        // The sync is started with lastId before the search runs, so the search reads the table
        // after that call returns.
        SpreadsheetSync.sync(context, false, lastId);

        String selection = String.format("(%s > ? and %s = ?) and (%s like ? or %s like ?)", idColumn, spreadsheetIdColumn, incomingMessageColumn, replyMessageColumn);

        // The term is wrapped in % for a substring match. SQLite's LIKE ignores case for ASCII
        // letters, and a % or _ in q also acts as a wildcard.
        String searchQuery = "%" + q + "%";

        String[] selectionArgs = new String[] {
                String.valueOf(lastId), spreadsheetId,
                searchQuery, searchQuery
        };

        String[] columns = {
                idColumn,
                incomingMessageColumn,
                replyMessageColumn
        };

        Cursor cursor = database.query(spreadsheetTable, columns, selection, selectionArgs, null, null, null, String.valueOf(limit));

        if (cursor != null && cursor.getCount() > 0) {
            List<SpreadsheetRow> rows = new ArrayList<>();
            int idIndex = cursor.getColumnIndex(idColumn);
            int incomingIndex = cursor.getColumnIndex(incomingMessageColumn);
            int replyIndex = cursor.getColumnIndex(replyMessageColumn);

            while (cursor.moveToNext()) {
                SpreadsheetRow row = new SpreadsheetRow();
                row.setId(cursor.getInt(idIndex));
                row.setIncomingMessage(cursor.getString(incomingIndex));
                row.setReplyMessage(cursor.getString(replyIndex));
                rows.add(row);
            }

            cursor.close();
            return Single.just(rows);
        } else {
            if (cursor != null) cursor.close();
            return Single.error(Throwable::new);
        }
    }

    public void clearContacts() {
        database.delete(contactsTable, null, null);
    }

    public void insertSpreadsheetRow(SpreadsheetRow row) {
        String incoming = row.getIncomingMessage();
        String reply = row.getReplyMessage();
        // This is the same normalization findReply applies to incoming messages. The exact-match
        // stage depends on both sides producing identical keys.
        String key = incoming.replaceAll("\\s+", "").toLowerCase();
        int option = row.getMatchOption();

        ContentValues values = new ContentValues();
        values.put(incomingMessageColumn, incoming);
        values.put(replyMessageColumn, reply);
        values.put(incomingKeyColumn, key);
        values.put(spreadsheetIdColumn, row.getSpreadsheetId());
        values.put(matchOptionColumn, option);
        database.insert(spreadsheetTable, null, values);
    }

    /**
     * Insert a status into the status table.
     */
    public void insertStatus(String status) {
        ContentValues values = new ContentValues();
        values.put(statusColumn, status);
        database.insert(statusTable, null, values);
    }

    public void clearLogs() {
        database.delete(logsTable, null, null);
    }

    public void deleteNotificationMessages(String packageName) {
        String whereClause = packageColumn + " =?";
        String[] whereArgs = new String[] {
                packageName
        };
        database.delete(notificationMessageTable, whereClause, whereArgs);
    }

    public void insertContact(Contact contact) {
        ContentValues values = new ContentValues();

        values.put(nameColumn, contact.getName());
        values.put(numberColumn, contact.getNumber());

        // replace the existing row on conflict
        database.insertWithOnConflict(contactsTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void clearStatuses() {
        database.delete(statusTable, null, null);
    }

    /**
     * All inserts happen in one transaction, so the defaults are committed together.
     */
    public void insertDefaultStatuses(Context context) {
        String[] statuses = context.getResources().getStringArray(R.array.array_statuses);
        database.beginTransaction();

        // The about text goes in first and so gets the lowest id. Because getStatuses orders by id
        // descending, it appears last.
        insertStatus(context.getString(R.string.about));

        // The array is inserted in reverse so that its first element ends up with the highest id.
        // For example, [A, B, C] inserts C, B, A, and a descending read lists A, B, C, then the
        // about text.
        for (int i = statuses.length; i > 0; i--) {
            insertStatus(statuses[i - 1]);
        }

        database.setTransactionSuccessful();
        database.endTransaction();
    }

    public void deleteSpreadsheetById(String spreadsheetId) {
        String whereClause = String.format("%s=?", spreadsheetIdColumn);
        String[] whereArgs = { spreadsheetId };
        database.delete(spreadsheetTable, whereClause, whereArgs);
    }

    /**
     * Clear the direct log records.
     */
    public void clearDirectLogs() {
        database.delete(directLogsTable, null, null);
    }

    /**
     * Empties all nine tables but keeps the schema and sqlite_sequence. New rows in these
     * AUTOINCREMENT tables therefore keep counting from the old highest id.
     */
    public void clearAllTables() {
        String[] tables = {
                contactsTable, logsTable, directLogsTable,
                customReplyTable, lastReplyTable, groupNamesTable,
                notificationMessageTable, spreadsheetTable, statusTable
        };

        for (String table : tables) {
            String sql = String.format("delete from %s", table);
            database.execSQL(sql);
        }
    }

    /**
     * Insert the direct log into the database, replacing any earlier entry for the same number.
     */
    public void insertDirectLog(DirectLog directLog) {
        String whereClause = String.format("%s =?", numberColumn);
        String number = directLog.getNumber();
        String[] whereArgs = new String[]{
                number
        };
        // Deleting before inserting leaves at most one row per number. The new row also gets the
        // highest id, so getDirectLogs lists it first.
        database.delete(directLogsTable, whereClause, whereArgs);

        ContentValues values = new ContentValues();
        values.put(numberColumn, directLog.getNumber());
        values.put(timeColumn, directLog.getTime());
        database.insert(directLogsTable, null, values);
    }

    /**
     * Insert into the group names table
     *
     * @param contact the contact information for this group chat.
     */
    public void insertGroupName(Contact contact) {
        // The key removes all whitespace and lowercases the name, which is the form
        // containsGroupName looks up. Inserting the same name twice is not prevented.
        String name = contact.getName();
        String key = name.replaceAll("\\s+", "").toLowerCase();
        ContentValues values = new ContentValues();
        values.put(nameColumn, name);
        values.put(groupKeyColumn, key);
        database.insert(groupNamesTable, null, values);
    }

    /**
     * Save last reply to the database
     *
     * @param lastReply last reply
     */
    public void saveLastReply(LastReply lastReply) {
        ContentValues values = new ContentValues();

        values.put(messageFromColumn, lastReply.getMessageFrom());
        values.put(timeColumn, "" + lastReply.getTime());

        String selection = messageFromColumn + " =?";
        String[] selectionArgs = new String[]{
                lastReply.getMessageFrom()
        };

        String[] columns = {
                messageFromColumn
        };

        // Checking for an existing row first keeps a single last-reply row per sender.
        // getLastReplyTime relies on that when it reads only the first row.
        Cursor cursor = database.query(lastReplyTable, columns, selection, selectionArgs, null, null, null);

        if (cursor.getCount() > 0) {
            // update
            database.update(lastReplyTable, values, selection, selectionArgs);
        } else {
            // insert
            database.insert(lastReplyTable, null, values);
        }

        cursor.close();
    }

    public void deleteSpreadsheet(String spreadsheetId) {
        String whereClause = String.format("%s = ?", spreadsheetIdColumn);
        String[] whereArgs = { spreadsheetId };
        database.delete(spreadsheetTable, whereClause, whereArgs);
    }

    /**
     * Delete the rows of table.
     */
    public void deleteTable(String table) {
        // Any table name is accepted. The delete removes every row but leaves the table itself.
        database.delete(table, null, null);
    }

    public ArrayList<ChatMessage> getCustomReplies() {
        ArrayList<ChatMessage> customReplies = new ArrayList<>();
        // Reads every custom reply with no order or limit.
        Cursor cursor = database.query(customReplyTable, null, null, null, null, null, null);

        int id, option;
        boolean emailAlert;

        int idIndex = cursor.getColumnIndex(idColumn),
                incomingMessageIndex = cursor.getColumnIndex(incomingMessageColumn),
                replyMessageIndex = cursor.getColumnIndex(replyMessageColumn),
                matchIndex = cursor.getColumnIndex(matchOptionColumn),
                emailAlertIndex = cursor.getColumnIndex(emailAlertColumn),
                keyIndex = cursor.getColumnIndex(incomingKeyColumn);

        while (cursor.moveToNext()) {
            id = cursor.getInt(idIndex);
            String incomingMessage = cursor.getString(incomingMessageIndex);
            String replyMessage = cursor.getString(replyMessageIndex);
            String incomingKey = cursor.getString(keyIndex);

            // email_alert is stored as 0 or 1. Only the value 1 counts as enabled.
            emailAlert = cursor.getInt(emailAlertIndex) == 1;
            option = cursor.getInt(matchIndex);

            ChatMessage customReply = new ChatMessage(incomingMessage, replyMessage);
            // The columns are carried in ChatMessage fields: the row id in timestamp, match option
            // in status, email alert in enabled, and the normalized key in subtitle.
            customReply.setTimestamp(id);
            customReply.setStatus(option);
            customReply.setEnabled(emailAlert);
            customReply.setSubtitle(incomingKey);

            customReplies.add(customReply);
        }

        cursor.close();
        return customReplies;
    }

    public List<String> getTableNames() {
        List<String> names = new ArrayList<>();

        // sqlite_master also lists internal tables such as sqlite_sequence, which exists because
        // the tables here use AUTOINCREMENT.
        String sql = "select name from sqlite_master where type='table'";
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor != null && cursor.getCount() > 0) {
            int nameColumn = cursor.getColumnIndex("name");

            while (cursor.moveToNext()) {
                String name = cursor.getString(nameColumn);
                names.add(name);
            }

            cursor.close();
        }

        return names;
    }

    public List<String> getColumnValues(String table, String column) {
        List<String> list = new ArrayList<>();

        // Table and column names cannot be bound as query arguments, so they are joined into the
        // SQL text. The first result column is read as a string.
        String sql = "select " + column + " from " + table;
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                list.add(name);
            }
        }

        if (cursor != null) cursor.close();

        return list;
    }

    public List<TableColumn> getTableColumns(String table) {
        List<TableColumn> list = new ArrayList<>();

        String sql = "PRAGMA table_info(" + table + ")";
        Cursor cursor = database.rawQuery(sql, null);

        if (cursor != null && cursor.getCount() > 0) {
            int nameIndex = cursor.getColumnIndex("name");
            int typeIndex = cursor.getColumnIndex("type");

            while (cursor.moveToNext()) {
                TableColumn column = new TableColumn();
                column.name = cursor.getString(nameIndex);
                column.type = cursor.getString(typeIndex);
                list.add(column);
            }
        }

        if (cursor != null) cursor.close();

        return list;
    }

    public ArrayList<DirectLog> getDirectLogs() {
        // Returns the 15 newest direct logs, or null when there are none.
        Cursor cursor = database.query(directLogsTable, null, null, null, null, null, String.format("%s DESC", idColumn), "15");

        if (cursor.getCount() > 0) {
            ArrayList<DirectLog> directLogs = new ArrayList<>();

            while (cursor.moveToNext()) {
                String number = cursor.getString(cursor.getColumnIndex(numberColumn));
                long time = cursor.getLong(cursor.getColumnIndex(timeColumn));
                DirectLog directLog = new DirectLog(number, time);
                // Each time is turned into an abbreviated relative label, measured against the
                // current clock when the list is built.
                String displayText = DateUtils.getRelativeTimeSpanString(directLog.getTime(), System.currentTimeMillis(), 0L, DateUtils.FORMAT_ABBREV_RELATIVE).toString();
                directLog.setDisplayTime(displayText);
                directLogs.add(directLog);
            }

            cursor.close();
            return directLogs;
        } else {
            cursor.close();
            return null;
        }
    }

    public ArrayList<Contact> getGroupNames() {

        ArrayList<Contact> groupNames = new ArrayList<>();
        // The query orders by id, but the list is then sorted by name in memory, so the final
        // order depends only on the names.
        Cursor cursor = database.query(groupNamesTable, new String[]{nameColumn}, null, null, null, null, String.format("%s DESC", idColumn));

        if (cursor.getCount() > 0) {
            int nameColumnIndex = cursor.getColumnIndex(nameColumn);
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                String name = cursor.getString(nameColumnIndex);
                contact.setName(name);
                groupNames.add(contact);
            }
        }

        if (groupNames.size() > 0) {
            // sort the groupNames
            Collections.sort(groupNames, new Comparator<Contact>() {
                @Override
                public int compare(Contact a, Contact b) {
                    // String.compareTo compares UTF-16 code units and is case-sensitive, so "Zeta"
                    // sorts before "alpha".
                    return a.getName().compareTo(b.getName());
                }
            });
        }

        cursor.close();
        return groupNames;
    }

    /**
     * Unlike deleteNotificationMessages, this clears the saved messages for every package.
     */
    public void clearNotificationMessages() {
        database.delete(notificationMessageTable, null, null);
    }

}
