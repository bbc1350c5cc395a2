/*
 * Tests Database2's Room DAOs on Robolectric. One test writes a row through each DAO and reads it
 * back by its key. The other builds a raw version-19 file and checks that opening Database2
 * migrates it without losing rows.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.model.ChatSessionEntity;
import app.model.CustomReply;
import entity.Contact2;
import entity.EventEntity;
import entity.WelcomeEntity;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Database2Test {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetInstance() throws Exception {
        // the singleton outlives a test's files in Robolectric's shared class loader
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static CustomReply keyword(String phrase, String reply) {
        CustomReply customReply = new CustomReply();
        customReply.setName(phrase);
        // The key is the phrase with whitespace removed and lower-cased, so "Good Morning" is
        // stored under "goodmorning", the key the lookup below uses.
        customReply.setKeyword(phrase.replaceAll("\\s+", "").toLowerCase());
        customReply.setMessage(reply);
        return customReply;
    }

    @Test
    public void jobsTablesKeepWhatTheyAreGiven() {
        Database2 database = Database2.getInstance(context);

        database.getChatGptDao().insert(keyword("Good Morning", "Morning!")).blockingAwait();
        // getReply returns the text set with setMessage; an unknown key yields null rather than an
        // error.
        assertEquals("Morning!", database.getChatGptDao().findByName("goodmorning").blockingGet().getReply());
        assertNull(database.getChatGptDao().findByName("hello").blockingGet());

        ChatSessionEntity heading = new ChatSessionEntity();
        heading.setType(1);
        heading.setTitle("Menu");
        heading.setParentId("parent");
        database.getLastReplyMenuDao().insertSession(heading).blockingAwait();
        ChatSessionEntity saved = database.getLastReplyMenuDao().getAllByKey("parent").get(0);
        saved.setTitle("Our menu");
        // The update rewrites the fetched row in place: the key still has exactly one row, and
        // that row carries the new title.
        database.getLastReplyMenuDao().update(saved);
        List<ChatSessionEntity> top = database.getLastReplyMenuDao().getAllByKey("parent");
        assertEquals(1, top.size());
        assertEquals("Our menu", top.get(0).getTitle());

        EventEntity event = new EventEntity();
        event.setSender("+111");
        event.setMessage("Hi there");
        event.setPackage("com.whatsapp");
        event.setTime(1000L);
        database.getSettingsDao().insert(event).blockingAwait();
        assertEquals(1, database.getSettingsDao().countByKey("com.whatsapp"));
        // getPage, given the message text, finds the row, whose sender reads back through
        // getNumber.
        assertEquals("+111", database.getSettingsDao().getPage("Hi there", 10).blockingGet().get(0).getNumber());

        WelcomeEntity welcome = new WelcomeEntity();
        welcome.setNumber("+111");
        welcome.setLastSentTime(5L);
        database.getWaitTimeDao().insert(welcome);
        // Rows here are keyed by number; the stored last-sent time comes back boxed, hence
        // Long.valueOf.
        assertEquals(Long.valueOf(5L), database.getWaitTimeDao().findByKey("+111").getLastSentTime());

        Contact2 limit = new Contact2();
        limit.setNumber("+111");
        // The value from getMenuReplyTime is what countByFromAndType later filters on, so it acts
        // as this row's type.
        limit.setReplyTime(limit.getMenuReplyTime());
        database.getTemplateDao().insert(limit).blockingAwait();
        database.getTemplateDao().insert(limit).blockingAwait();
        // Both inserts of the same object are kept as separate rows, so the count is 2, while the
        // default reply time matches none.
        assertEquals(Integer.valueOf(2), database.getTemplateDao().countByFromAndType("+111", limit.getMenuReplyTime()).blockingGet());
        assertEquals(Integer.valueOf(0), database.getTemplateDao().countByFromAndType("+111", limit.getDefaultReplyTime()).blockingGet());
    }

    @Test
    public void version19DatabaseMigratesKeepingItsRows() {
        // Creates the file with plain SQLite at version 19, bypassing Room, so Database2 must
        // upgrade it when it opens.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(
                SupportSQLiteOpenHelper.Configuration.builder(context).name("WhatsAuto2")
                        .callback(new SupportSQLiteOpenHelper.Callback(19) {
                            @Override
                            public void onCreate(SupportSQLiteDatabase db) {
                                // the version-20 schema less the table that migration 19->20 adds
                                new Database2_Impl().createOpenDelegate().createAllTables(DBUtil.toSQLiteConnection(db));
                                db.execSQL("DROP TABLE custom_reply");
                                // One row in each of two tables that already exist at version 19;
                                // both rows must survive the migration.
                                db.execSQL("INSERT INTO menu_reply (message_type, message, parent, isStopReply) VALUES (1, 'Menu', 'parent', 0)");
                                db.execSQL("INSERT INTO welcome_message (name, time) VALUES ('+222', 7)");
                            }

                            @Override
                            public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
                            }
                        }).build());
        helper.getWritableDatabase();
        // Opening the database forces onCreate to run, and closing it releases the file before
        // Room opens it.
        helper.close();

        // Room finds a version-19 file here and must run the migration that adds custom_reply
        // back.
        Database2 database = Database2.getInstance(context);
        assertEquals("Menu", database.getLastReplyMenuDao().getAllByKey("parent").get(0).getTitle());
        // welcome_message's time column comes back as the last-sent time of the row keyed '+222'.
        assertEquals(Long.valueOf(7L), database.getWaitTimeDao().findByKey("+222").getLastSentTime());
        database.getChatGptDao().insert(keyword("hi", "Hello")).blockingAwait();
        // An insert that succeeds and counts one shows that the migration created custom_reply
        // empty.
        assertEquals(1, database.getChatGptDao().getAll().size());
    }
}
