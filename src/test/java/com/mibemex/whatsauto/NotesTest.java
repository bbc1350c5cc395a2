/*
 * Drives the notes screens end to end: it adds two notes through the editor, edits the first by
 * tapping its row, deletes the second through the long-press menu and its confirmation dialog,
 * then checks both the list and the stored count. Before each test the database singleton is
 * cleared, so rows from earlier tests don't carry over. List updates arrive asynchronously, so
 * settle keeps running the main looper until a condition holds. ServerReplyTest reuses settle.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void forgetDatabase() throws Exception {
        // The field is private, so it is cleared through reflection; without this getInstance
        // would hand back the database built in an earlier test, rows included.
        Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * Runs queued main-looper work and sleeps 20 ms per round, for up to 250 rounds, so background
     * threads get time to post results. It then asserts, so a condition that never comes true
     * fails the test instead of hanging it.
     */
    static void settle(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void writeNote(Intent intent, String text) {
        // setup() takes the activity through create, start and resume, so its views exist before
        // text is typed.
        AddNotesActivity editor = Robolectric.buildActivity(AddNotesActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.noteInput)).setText(text);
        editor.findViewById(R.id.saveNote).performClick();
        // Saving is expected to finish the editor; this confirms the click reached the save path.
        assertTrue(editor.isFinishing());
    }

    /**
     * Searches only the children currently attached to the list. It returns the row's card view,
     * which the test clicks and long-clicks, and throws an AssertionError naming the title when no
     * row has it.
     */
    private static View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((TextView) child.findViewById(R.id.titleView)).getText().toString().equals(title)) {
                return child.findViewById(R.id.cardView);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void noteAddedEditedAndDeletedThroughTheScreens() throws Exception {
        NotesActivity screen = Robolectric.buildActivity(NotesActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        String[] texts = {"Buy milk", "Call Anna"};
        for (int i = 0; i < texts.length; i++) {
            screen.findViewById(R.id.addNote).performClick();
            // Each add click starts the editor; its intent is read from the shadow and replayed
            // into a fresh editor activity.
            writeNote(shadowOf(screen).getNextStartedActivity(), texts[i]);
            // Copied into a final local because the lambda can only capture effectively final
            // values; after note 1 the list must show 1 row, after note 2 it must show 2.
            int shown = i + 1;
            settle(() -> list.getChildCount() == shown);
        }

        row(list, "Buy milk").performClick();
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddNotesActivity.class.getName(), edit.getComponent().getClassName());
        writeNote(edit, "Buy oat milk");
        // The edited note is expected at position 1, so this also pins the order the list shows
        // after an edit.
        settle(() -> ((TextView) list.getChildAt(1).findViewById(R.id.titleView)).getText().toString().equals("Buy oat milk"));

        row(list, "Call Anna").performLongClick();
        // The long-click is expected to expose the delete option on the screen itself; the
        // confirmation dialog is then approved with its positive button.
        screen.findViewById(R.id.deleteOption).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle(() -> list.getChildCount() == 1);
        assertEquals("Buy oat milk", ((TextView) list.getChildAt(0).findViewById(R.id.titleView)).getText().toString());
        // blockingFirst waits for the first count the observable emits, so the database, and not
        // only the list, must hold exactly one row.
        assertEquals(1, (int) Database2.getInstance(screen).getIncomingDao().observeCount().blockingFirst());
    }
}
