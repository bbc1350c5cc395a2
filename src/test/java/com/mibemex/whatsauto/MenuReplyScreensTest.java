/*
 * Robolectric tests build and change a tree of menu replies through the menu screens and check
 * both the stored tree and the listener's step-by-step answers. Rows are ChatSessionEntity items
 * whose parent key is "parent" at the top level, or the id of a type-2 item for its sub-menu. The
 * tree helper prints that structure as text for comparison. Screens are started by hand from the
 * intents each one starts, and waitFor idles the main looper until executor and database work has
 * landed. Each test begins with a fresh Database2 singleton, and some tests fill rows straight
 * through the DAO with add instead of through the screens.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.dialogs.TextEntryDialog;
import app.model.ChatSessionEntity;

import app.settings.DefaultMenuFragment;
import app.ui.PrefsStore;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuReplyScreensTest {
    private Database2 database;
    /**
     * Message time, raised 5000 ms on each post so every message sits five seconds after the one
     * before it.
     */
    private long postTime = 1_000_000L;

    @Before
    public void freshDatabase() throws Exception {
        // Clearing the singleton and calling getInstance gives each test its own database tied to
        // this test's application.
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        database = Database2.getInstance(RuntimeEnvironment.getApplication());
    }

    static void waitFor(BooleanSupplier condition) {
        // Idles before each check, up to 300 rounds with about 10 ms sleeps, roughly three
        // seconds; an interrupt or a timeout fails the test as an AssertionError.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        // A null intent launches the screen plainly; otherwise the captured intent is retargeted
        // to the type with its extras kept.
        return Robolectric.buildActivity(type, intent == null ? null : intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The started activity's intent, waited for since MenuReplyAdapter starts it from its executor. */
    static Intent started(Activity from) {
        // A one-slot array, because the lambda can't assign to a local variable.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The row at a position of the menu list, once the list holds that many rows. */
    static View row(Activity screen, int position, int rows) {
        RecyclerView list = screen.findViewById(R.id.list);
        waitFor(() -> {
            // Exact measure specs make the list lay out rows over a 1080 by 4000 area, so the
            // holder for the asked position exists; with fewer rows than expected the wait goes
            // on.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 4000);
            return list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into the open create/rename sheet and saves. */
    static void enter(FragmentActivity screen, String text) {
        // The text-entry sheet is a TextEntryDialog fragment added after the click, so this waits
        // until it is added and has a view.
        waitFor(() -> entrySheet(screen) != null && entrySheet(screen).getView() != null);
        View sheet = entrySheet(screen).getView();
        ((TextView) sheet.findViewById(R.id.text_input)).setText(text);
        sheet.findViewById(R.id.action_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment entrySheet(FragmentActivity screen) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Only a fragment that is still added counts; after saving it is no longer found.
            if (fragment instanceof TextEntryDialog && fragment.isAdded()) return fragment;
        }
        return null;
    }

    /** Writes a level's reply text on the create screen; returns the level's list screen it opens. */
    static MenuReplyActivity create(Intent intent, String text) {
        // Typing the level's reply and pressing the action button starts that level's list screen,
        // built here from the captured intent.
        CreateMenuReplyActivity create = start(CreateMenuReplyActivity.class, intent);
        ((TextView) create.findViewById(R.id.text_input)).setText(text);
        create.findViewById(R.id.action_button).performClick();
        return start(MenuReplyActivity.class, shadowOf(create).getNextStartedActivity());
    }

    private String tree(String parent) {
        StringBuilder text = new StringBuilder();
        for (ChatSessionEntity item : database.getLastReplyMenuDao().getAllByKey(parent)) {
            // Each row prints as type, title and " (stop)" when its flag is 1; type-2 rows add
            // their children in brackets, found under the row's id, giving for example "2 Hours [1
            // 9 to 5 (stop); ]; ".
            text.append(item.getType()).append(' ').append(item.getTitle()).append(item.getFlag() == 1 ? " (stop)" : "");
            if (item.getType() == 2) text.append(" [").append(tree(String.valueOf(item.getId()))).append(']');
            text.append("; ");
        }
        return text.toString();
    }

    @Test
    public void menuBuiltThroughTheScreensIsAnsweredStepByStep() throws Exception {
        MenuReplyActivity empty = start(MenuReplyActivity.class, null);
        // The empty top level starts the create screen at once and finishes itself.
        MenuReplyActivity top = create(started(empty), "Welcome, reply with a number");
        assertTrue(empty.isFinishing());

        // The add button on the last row opens the entry sheet; each new item becomes the next
        // row, so Hours ends up at position 2, titled "2. Hours".
        row(top, 0, 1).findViewById(R.id.button).performClick();
        enter(top, "Prices");
        row(top, 1, 2).findViewById(R.id.button).performClick();
        enter(top, "Hours");
        assertEquals("2. Hours", ((TextView) row(top, 2, 3).findViewById(R.id.title_0)).getText().toString());

        // Opening Prices, which has no sub-menu yet, starts the create screen for its own reply
        // text.
        row(top, 1, 3).findViewById(R.id.navigate_to).performClick();
        MenuReplyActivity prices = create(started(top), "Our prices");
        row(prices, 1, 2).findViewById(R.id.button).performClick();
        enter(prices, "Coffee");
        row(prices, 2, 3).findViewById(R.id.navigate_to).performClick();
        create(started(prices), "3 EUR");
        row(top, 2, 3).findViewById(R.id.navigate_to).performClick();
        MenuReplyActivity hours = create(started(top), "9 to 5");
        // The options entry of the Hours reply row opens the more-options screen, where stop_reply
        // sets that row's flag to 1.
        pick(hours, 1, 2, R.id.options);
        MenuReplyMoreOptionsActivity options = start(MenuReplyMoreOptionsActivity.class, shadowOf(hours).getNextStartedActivity());
        ((PreferenceFragmentCompat) options.getSupportFragmentManager().findFragmentById(R.id.content_frame)).findPreference("stop_reply").performClick();
        assertEquals("1 Welcome, reply with a number; 2 Prices [1 Our prices; 2 Coffee [1 3 EUR; ]; ]; 2 Hours [1 9 to 5 (stop); ]; ", tree("parent"));

        // the listener walks it: menu, pick 1, the sub-menu, pick 1, back to the top, the stop item
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        PrefsStore.putBoolean(app, "com.facebook.orca", true);
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        // Setting the default reply to the menu-first label puts the listener in menu mode.
        PrefsStore.putString(app, "default_auto_reply_text", app.getString(R.string.str_reply_menu_first));
        WhatsAutoNotificationListener listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
        // Items are listed under the reply text by number; a sub-menu adds Back and "0. Main
        // menu".
        assertEquals("[Welcome, reply with a number\n1. Prices\n2. Hours]", answers(listener, "hi"));
        assertEquals("[Our prices\n1. Coffee\n2. Back\n0. Main menu]", answers(listener, "1"));
        assertEquals("[3 EUR\n1. Back\n0. Main menu]", answers(listener, "1"));
        // "0" goes back to the top menu from any depth.
        assertEquals("[Welcome, reply with a number\n1. Prices\n2. Hours]", answers(listener, "0"));
        assertEquals("[9 to 5]", answers(listener, "2"));
        // the listener stores the stopped sender in the background
        waitFor(() -> database.getSpreadsheetListDao().observeExistsByPackage("Ann").blockingGet());
        // After the stop item, Ann gets no more replies.
        assertEquals("[]", answers(listener, "thanks"));
    }

    /** What the listener sends back through the notification's reply action for one message from Ann (a reply needs a second's gap). */
    private String answers(WhatsAutoNotificationListener listener, String text) {
        Application app = RuntimeEnvironment.getApplication();
        // Only broadcasts sent after this count are read, so each call returns just this message's
        // replies.
        int before = shadowOf(app).getBroadcastIntents().size();
        PendingIntent reply = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText(text)
                .addAction(new Notification.Action.Builder(null, "Reply", reply).addRemoteInput(new RemoteInput.Builder("text").build()).build()).build();
        listener.onNotificationPosted(new StatusBarNotification("com.facebook.orca", "com.facebook.orca", 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, postTime += 5000));
        shadowOf(Looper.getMainLooper()).idle();
        List<String> texts = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents().subList(before, shadowOf(app).getBroadcastIntents().size())) {
            if ("reply".equals(sent.getAction())) texts.add(RemoteInput.getResultsFromIntent(sent).getCharSequence("text").toString());
        }
        return texts.toString();
    }

    /** Adds a row and returns its id. */
    private String add(int type, String title, String parent) {
        ChatSessionEntity item = new ChatSessionEntity();
        item.setType(type);
        item.setTitle(title);
        item.setParentId(parent);
        database.getLastReplyMenuDao().insertSession(item).blockingAwait();
        // Reads the rows under the parent and takes the last one as the new item, for its id.
        List<ChatSessionEntity> rows = database.getLastReplyMenuDao().getAllByKey(parent);
        return String.valueOf(rows.get(rows.size() - 1).getId());
    }

    /** Picks an entry of a row's popup menu (menu_popup), as its options icon opens it. */
    static void pick(MenuReplyActivity screen, int position, int rows, int entry) {
        View row = row(screen, position, rows);
        row.findViewById(R.id.options).performClick();
        RecyclerView list = screen.findViewById(R.id.list);
        // Builds its own PopupMenu from menu_popup and passes the chosen item straight to the
        // row's view holder, which is the click listener for that menu.
        PopupMenu menu = new PopupMenu(screen, row);
        menu.inflate(R.menu.menu_popup);
        ((PopupMenu.OnMenuItemClickListener) list.findViewHolderForAdapterPosition(position)).onMenuItemClick(menu.getMenu().findItem(entry));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MenuReplyActivity pricesAndHours() {
        // Seven rows: Menu and the Prices and Hours items at the top, Our prices and the Coffee
        // item under Prices, 3 EUR under Coffee and 9 to 5 under Hours.
        add(1, "Menu", "parent");
        String prices = add(2, "Prices", "parent");
        add(1, "Our prices", prices);
        add(1, "3 EUR", add(2, "Coffee", prices));
        add(1, "9 to 5", add(2, "Hours", "parent"));
        return start(MenuReplyActivity.class, null);
    }

    @Test
    public void renameAndDeleteTakeTheSubMenuAlong() throws Exception {
        MenuReplyActivity top = pricesAndHours();
        pick(top, 1, 3, R.id.edit_item);
        enter(top, "Price list");
        // The list refreshes later, so this waits until row 1 reads "1. Price list".
        waitFor(() -> ((TextView) list(top).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_0)).getText().toString().equals("1. Price list"));

        pick(top, 1, 3, R.id.delete_item);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deleting Prices also removes Our prices, Coffee and 3 EUR, leaving 3 of the 7 rows.
        waitFor(() -> database.getLastReplyMenuDao().getAll().size() == 3);
        assertEquals("1 Menu; 2 Hours [1 9 to 5; ]; ", tree("parent"));
    }

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.list);
    }

    @Test
    public void moveSwapsItemsWithTheirSubMenus() throws Exception {
        MenuReplyActivity top = pricesAndHours();
        pick(top, 1, 3, R.id.move);
        // The move sheet's root view is found through its number list.
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.list).getRootView();
        RecyclerView numbers = sheet.findViewById(R.id.list);
        numbers.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        numbers.layout(0, 0, 1080, 1000);
        // Picking number 1 and confirming swaps Prices with Hours, and each keeps its own
        // sub-menu.
        numbers.findViewHolderForAdapterPosition(1).itemView.performClick();
        sheet.findViewById(R.id.secondary_button).performClick();
        assertEquals("1 Menu; 2 Hours [1 9 to 5; ]; 2 Prices [1 Our prices; 2 Coffee [1 3 EUR; ]; ]; ", tree("parent"));
    }

    @Test
    public void moveConfirmedWithoutAPickedNumberChangesNothing() throws Exception {
        MenuReplyActivity top = pricesAndHours();
        row(top, 1, 3).findViewById(R.id.navigate_to).performClick();
        MenuReplyActivity prices = start(MenuReplyActivity.class, started(top));
        String before = tree("parent");
        // Confirming the move sheet with no number picked must leave the tree as it was.
        pick(prices, 2, 3, R.id.move);
        ShadowDialog.getLatestDialog().findViewById(R.id.secondary_button).performClick();
        assertEquals(before, tree("parent"));
    }

    @Test
    public void defaultMenuShowsTheMessageOnlyForACustomMessage() throws Exception {
        MenuReplyMoreOptionsActivity screen = start(MenuReplyMoreOptionsActivity.class, null);
        DefaultMenuFragment fragment = (DefaultMenuFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        androidx.preference.ListPreference list = fragment.findPreference("default_menu_list");
        // The message preference is absent at first; the value "3" makes the change listener
        // accept it and add the preference.
        assertEquals(null, fragment.findPreference("default_menu_message"));
        assertTrue(list.callChangeListener("3"));
        assertTrue(fragment.findPreference("default_menu_message") != null);
    }

    @Test
    public void addingPastTheFreeItemsAsksForPremium() throws Exception {
        add(1, "Menu", "parent");
        // Five items plus the Menu row make six rows.
        for (int i = 1; i <= 5; i++) add(2, "Item " + i, "parent");
        MenuReplyActivity top = start(MenuReplyActivity.class, null);
        row(top, 5, 6).findViewById(R.id.button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Adding past these items opens no entry sheet; a dialog is shown instead.
        assertEquals(null, entrySheet(top));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
