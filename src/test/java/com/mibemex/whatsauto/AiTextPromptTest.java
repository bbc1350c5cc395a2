/*
 * Exercises the text prompt list under Robolectric: one prompt is added, edited and deleted
 * through the screens, then backed up and restored through a file and through a DriveServer.
 * Database and list changes land asynchronously, so await() keeps idling the main looper and
 * rechecks until the database or the adapter catches up. The backup tests share a setup that
 * resets the database, makes WorkManager run its work synchronously and stores TWO_LINE_PROMPT.
 * Its line break and backslash must be escaped by the backup and restored exactly by the restore.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.Configuration;
import androidx.work.testing.SynchronousExecutor;
import androidx.work.testing.WorkManagerTestInitHelper;

import app.lists.PromptListAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import model.AiMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.DriveServer;

/** A prompt added, edited and deleted through the AI screens. */
@RunWith(RobolectricTestRunner.class)
public class AiTextPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /** A prompt with a line break and a backslash, which a backup file keeps on one line. */
    private static final String TWO_LINE_PROMPT = "You sell coffee.\nSign as \\o/";

    /**
     * Polls up to 1000 times, idling the main looper and then sleeping 30 ms (about 30 seconds in
     * all); the final assert fails the test if the condition never held.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<AiMessage> prompts() {
        // Blocks until the DAO returns every stored message.
        return Database2.getInstance(app).getAiDao().getAll().blockingGet();
    }

    /** Opens the activity the given one started, types the text and saves. */
    private void savePrompt(Activity from, String text) {
        // Builds the editor from the intent the list started, so it gets the same extras that the
        // list put in it.
        Intent next = shadowOf(from).getNextStartedActivity();
        AIAddTextPromptActivity editor = Robolectric.buildActivity(AIAddTextPromptActivity.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.input)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.save);
        // Saving must also close the editor.
        assertTrue(editor.isFinishing());
    }

    private void pick(Activity list, int menuItem) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Measures and lays out the list by hand at 1000 by 2000; without a layout pass there is
        // no view holder for position 0.
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        PromptListAdapter.PromptViewHolder row = (PromptListAdapter.PromptViewHolder) rows.findViewHolderForAdapterPosition(0);
        // Clicks the row's image first; then a menu is inflated from prompt_menu and the chosen
        // item is passed straight to the holder's handler instead of going through a shown popup.
        row.itemView.findViewById(R.id.message_image).performClick();
        PopupMenu menu = new PopupMenu(list, row.itemView);
        menu.inflate(R.menu.prompt_menu);
        row.onMenuItemClick(menu.getMenu().findItem(menuItem));
    }

    private void resetDatabase() throws Exception {
        // Clears Database2's static instance, so the next getInstance builds a fresh database.
        java.lang.reflect.Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void promptAddedEditedAndDeleted() throws Exception {
        resetDatabase();
        // the prompt section of the AI reply screen opens the prompt list
        FragmentActivity aiReply = Robolectric.buildActivity(AIReplyActivity.class).setup().get();
        // The prompt section is the preference fragment in prompt_container; clicking
        // pref_train_ai starts the list activity, which is then built from that intent.
        PreferenceFragmentCompat training = (PreferenceFragmentCompat) aiReply.getSupportFragmentManager().findFragmentById(R.id.prompt_container);
        training.findPreference("pref_train_ai").performClick();
        Activity list = Robolectric.buildActivity(AITextPromptActivity.class, shadowOf(aiReply).getNextStartedActivity()).setup().get();

        list.findViewById(R.id.addButton).performClick();
        savePrompt(list, "You sell coffee");
        // Waits on the database and then on the adapter, since each catches up on its own.
        await(() -> prompts().size() == 1);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);

        pick(list, R.id.menu_edit);
        savePrompt(list, "You sell coffee and tea");
        // Still one prompt: editing replaces its text instead of adding a row.
        await(() -> prompts().size() == 1 && prompts().get(0).getMessage().equals("You sell coffee and tea"));

        pick(list, R.id.menu_delete);
        await(() -> prompts().isEmpty());
        await(() -> rows.getAdapter().getItemCount() == 0);
    }

    private void storePrompt(String text) {
        AiMessage prompt = new AiMessage();
        prompt.setType("text_prompt");
        prompt.setRole("user");
        prompt.setProvider("chatgpt");
        prompt.setContent(text);
        Database2.getInstance(app).getAiDao().insert(prompt).blockingAwait();
    }

    /** A fresh database holding TWO_LINE_PROMPT, WorkManager running its work at once, and the prompt list. */
    private FragmentActivity promptListWithTwoLinePrompt() throws Exception {
        resetDatabase();
        // With SynchronousExecutor, WorkManager runs the backup and restore work on the calling
        // thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, new Configuration.Builder().setExecutor(new SynchronousExecutor()).build());
        storePrompt(TWO_LINE_PROMPT);
        return Robolectric.buildActivity(AITextPromptActivity.class).setup().get();
    }

    /** Picks the menu item, the sheet's file row, and answers the file picker with the file. */
    private void throughSheet(FragmentActivity list, int menuItem, String sheetTag, Uri file) {
        // The menu item opens a sheet fragment under sheetTag; idling lets the fragment
        // transaction run before the sheet is looked up.
        shadowOf(list).clickMenuItem(menuItem);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag(sheetTag);
        ((ViewGroup) sheet.requireView().findViewById(R.id.itemLayout)).getChildAt(0).performClick();
        Intent picker = shadowOf(list).getNextStartedActivityForResult().intent;
        // Answers the picker with the given file URI, as a user's choice would.
        shadowOf(list).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(file));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void promptsBackedUpToAFileAndRestored() throws Exception {
        FragmentActivity list = promptListWithTwoLinePrompt();
        File file = new File(app.getFilesDir(), "prompts.json");

        throughSheet(list, R.id.backup_file, "export_text_prompts", Uri.fromFile(file));
        // The file holds the prompt on one line, with its line break written as backslash n and
        // its backslash doubled, followed by one real line break.
        assertEquals("You sell coffee.\\nSign as \\\\o/\n", new String(Files.readAllBytes(file.toPath())));
        throughSheet(list, R.id.restore_file, "import_text_prompts", Uri.fromFile(file));
        // Restoring adds a second prompt beside the first, and it must equal the original text
        // with its real line break back.
        await(() -> prompts().size() == 2 && prompts().get(1).getMessage().equals(TWO_LINE_PROMPT));
    }

    @Test
    public void aPromptWithALineBreakComesBackWholeFromDrive() throws Exception {
        FragmentActivity list = promptListWithTwoLinePrompt();
        try (DriveServer drive = new DriveServer()) {
            // off the main thread, as WorkManager runs it: the worker awaits the Drive token
            for (int menuItem : new int[] {R.id.backup_drive, R.id.restore_drive}) {
                // Each click runs on its own thread and is joined before the next, so the backup
                // finishes before the restore starts.
                Thread thread = new Thread(() -> shadowOf(list).clickMenuItem(menuItem));
                thread.start();
                thread.join();
            }
            // The backup must leave exactly one Drive file, named for the provider and the prompt
            // type.
            assertEquals("[chatgpt_text_prompt.json]", drive.names.values().toString());
        }
        await(() -> prompts().size() == 2 && prompts().get(1).getMessage().equals(TWO_LINE_PROMPT));
    }
}
