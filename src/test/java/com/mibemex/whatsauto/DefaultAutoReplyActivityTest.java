/*
 * Robolectric tests drive the default-reply editor through its views and menu, then check what it
 * hands back, what it stores and what a posted chat message receives. The open helper starts the
 * editor with a reply text already in its launch intent. The first test edits that text, inserts a
 * tag, saves, reopens the saved value and checks that the tag becomes the sender's name in a sent
 * reply. The second test picks a provider in the AI sheet and checks that the field locks and the
 * AI setup screen is started.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;

import app.ui.DatabaseHelper;
import app.ui.PrefsStore;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DefaultAutoReplyActivityTest {

    /**
     * Puts the given text under HomeFragment.REPLY_TEXT_EXTRA and runs the editor through setup,
     * so it opens already holding that text; passing "" opens it empty.
     */
    private static ActivityController<DefaultAutoReplyActivity> open(String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DefaultAutoReplyActivity.class)
                .putExtra(HomeFragment.REPLY_TEXT_EXTRA, text);
        return Robolectric.buildActivity(DefaultAutoReplyActivity.class, intent).setup();
    }

    /** Job 7: the user writes "Away until 5", inserts the {name} tag, saves; reopening shows the text, and a message gets it. */
    @Test
    public void replyWrittenWithTagIsSavedReopenedAndSent() throws Exception {
        ChatNotifications chats = new ChatNotifications();
        DefaultAutoReplyActivity activity = open("Busy").get();
        // Runs queued main-looper tasks before the field and the tag list are read.
        ShadowLooper.idleMainLooper();
        EditText input = activity.findViewById(R.id.inputText);
        assertEquals("Busy", input.getText().toString());
        input.setText("Away until 5");
        // Moves the cursor to the end so the tag clicked next goes after the typed text, which the
        // expected "Away until 5 {name}" confirms.
        input.setSelection(input.length());
        ViewGroup tags = activity.findViewById(R.id.container);
        // The tag container's first child is the {name} tag here; its text view takes the click.
        tags.getChildAt(0).findViewById(R.id.text).performClick();
        shadowOf(activity).clickMenuItem(R.id.save_reply);
        assertTrue(activity.isFinishing());

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String saved = shadowOf(activity).getResultIntent().getStringExtra(HomeFragment.REPLY_TEXT_EXTRA);
        assertEquals("Away until 5 {name}", saved);
        // The saved text must also be the status row at offset 0 of a one-row page from the status
        // table.
        assertEquals(saved, DatabaseHelper.getInstance(activity).getStatuses(0, 1).blockingGet().get(0).getStatus());

        // A second editor opened on the saved value must show the tag unexpanded.
        EditText reopened = open(saved).get().findViewById(R.id.inputText);
        assertEquals("Away until 5 {name}", reopened.getText().toString());

        PrefsStore.putString(activity, "default_auto_reply_text", saved); // as HomeFragment.applyReplyText keeps the result
        // Turns replies on for the Messenger package, so the post below is answered and {name}
        // becomes the sender "Ann".
        PrefsStore.putBoolean(activity, "com.facebook.orca", true);
        assertEquals(Collections.singletonList("Away until 5 Ann"), chats.post("com.facebook.orca", "Ann", "hello"));
    }

    /** Picking Gemini in the AI sheet locks its label in and, with no Gemini key saved, opens the AI setup. */
    @Test
    public void aiSheetLocksTheChosenProvider() {
        DefaultAutoReplyActivity activity = open("").get();
        // option1 opens the AI provider sheet, which is then taken as the latest dialog.
        activity.findViewById(R.id.option1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((RadioButton) sheet.findViewById(R.id.option_two)).setChecked(true);
        sheet.findViewById(R.id.submit_button).performClick();

        EditText input = activity.findViewById(R.id.inputText);
        assertEquals(activity.getString(R.string.ai_google_gemini), input.getText().toString());
        // Once a provider is chosen, the field shows its label and can't be edited.
        assertFalse(input.isEnabled());
        // No Gemini key is saved in this fresh test environment, so the AI setup screen must be
        // the next one started.
        assertEquals(AIReplyActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
