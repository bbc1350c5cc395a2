/*
 * Checks that the supported-apps list saves each switch under its package key in PrefsStore, that
 * a reopened list shows the saved states, and that ChatNotifications replies only for an enabled
 * package. open() builds the activity with its list laid out, and row() gets a row's data binding
 * with pending bindings flushed.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.SwitchSelectItemBinding;

import app.ui.PrefsStore;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SupportedAppsTest {

    private static RecyclerView open() {
        // setupActivity runs the full lifecycle, so the list's rows exist as child views.
        SupportedApps activity = Robolectric.setupActivity(SupportedApps.class);
        return activity.findViewById(R.id.recyclerView);
    }

    private static SwitchSelectItemBinding row(RecyclerView list, int position) {
        SwitchSelectItemBinding binding = DataBindingUtil.getBinding(list.getChildAt(position));
        // Flushing pending bindings makes the row's text and switch reflect the bound item before
        // they are read.
        binding.executePendingBindings();
        return binding;
    }

    /** Job 8: Messenger is switched on, WhatsApp on then off; reopened, each switch shows what was saved, and the listener answers Messenger only. */
    @Test
    public void switchesShowWhatWasSavedAndTheListenerFollowsThem() throws Exception {
        ChatNotifications chats = new ChatNotifications();
        RecyclerView list = open();
        assertEquals("Messenger", row(list, 2).descriptionText.getText().toString());
        // Each click toggles a switch: the third row once, to on, and the first row twice, ending
        // off.
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertTrue(PrefsStore.getBooleanOrDefault(list.getContext(), "com.facebook.orca"));
        assertFalse(PrefsStore.getBooleanOrDefault(list.getContext(), "com.whatsapp"));

        RecyclerView reopened = open();
        // A new activity reads the stored values, so these states come from PrefsStore and not
        // from the old views.
        assertTrue(row(reopened, 2).toggleSwitch.isChecked());
        assertFalse(row(reopened, 0).toggleSwitch.isChecked());

        PrefsStore.putString(list.getContext(), "default_auto_reply_text", "Busy");
        // post returns the replies sent: the enabled package gets "Busy", and the disabled one
        // gets none.
        assertEquals(Collections.singletonList("Busy"), chats.post("com.facebook.orca", "Ann", "hi"));
        assertEquals(Collections.emptyList(), chats.post("com.whatsapp", "Bob", "hi"));
    }
}
