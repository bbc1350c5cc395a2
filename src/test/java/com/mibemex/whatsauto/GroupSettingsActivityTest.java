/*
 * A Robolectric test sets the group mode to reply only in listed groups, adds a group through the
 * + button's dialog and checks that the list shows it. It then posts two group messages through
 * ChatNotifications and checks that only the listed group gets the default reply.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.PrefsStore;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GroupSettingsActivityTest {

    /** Job 10: "reply only in these groups", then a group added with the + button; it is listed, and only its messages are answered. */
    @Test
    public void groupAddedIsListedAndHonouredByTheListener() throws Exception {
        ChatNotifications chats = new ChatNotifications();
        GroupSettingsActivity activity = Robolectric.setupActivity(GroupSettingsActivity.class);
        // second_option is the "only these groups" choice; it stores 1 under group_options.
        activity.findViewById(R.id.second_option).performClick();
        assertEquals(1, PrefsStore.getInt2(activity, "group_options"));

        activity.findViewById(R.id.fab).performClick();
        // The + button opens an AlertDialog with a text field for the group name.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("Family Chat");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the insert and the list refresh reach the main thread before the list is read.
        ShadowLooper.idleMainLooper();

        RecyclerView list = activity.findViewById(R.id.grouplist);
        // A RecyclerView creates no child views until it is measured and laid out, so
        // getChildAt(0) would be null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        assertEquals("Family Chat", ((TextView) list.getChildAt(0).findViewById(R.id.contact_name_view)).getText().toString());

        PrefsStore.putBoolean(activity, "com.whatsapp", true);
        PrefsStore.putBoolean(activity, "enable_group", true); // groups answered at all, as the settings switch sets it
        PrefsStore.putString(activity, "default_auto_reply_text", "Busy");
        // The title "Bob @ Family Chat" names a sender in a group; a listed group gets the default
        // reply "Busy".
        assertEquals(Collections.singletonList("Busy"), chats.post("com.whatsapp", "Bob @ Family Chat", "hi"));
        // A group not in the list gets no reply at all, even with groups enabled.
        assertEquals(Collections.emptyList(), chats.post("com.whatsapp", "Bob @ Work", "hi"));
    }
}
