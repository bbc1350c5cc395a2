package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.PromptListAdapter;

import java.util.List;
import java.util.function.BooleanSupplier;

import model.AiMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A prompt added, edited and deleted through the AI screens. */
@RunWith(RobolectricTestRunner.class)
public class AiTextPromptTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<AiMessage> prompts() {
        return Database2.getInstance(app).getAiDao().getAll().blockingGet();
    }

    /** Opens the activity the given one started, types the text and saves. */
    private void savePrompt(Activity from, String text) {
        Intent next = shadowOf(from).getNextStartedActivity();
        AIAddTextPromptActivity editor = Robolectric.buildActivity(AIAddTextPromptActivity.class, next).setup().get();
        ((EditText) editor.findViewById(R.id.input)).setText(text);
        shadowOf(editor).clickMenuItem(R.id.save);
        assertTrue(editor.isFinishing());
    }

    private void pick(Activity list, int menuItem) {
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        rows.measure(1000, 2000);
        rows.layout(0, 0, 1000, 2000);
        PromptListAdapter.PromptViewHolder row = (PromptListAdapter.PromptViewHolder) rows.findViewHolderForAdapterPosition(0);
        row.itemView.findViewById(R.id.message_image).performClick();
        PopupMenu menu = new PopupMenu(list, row.itemView);
        menu.inflate(R.menu.prompt_menu);
        row.onMenuItemClick(menu.getMenu().findItem(menuItem));
    }

    @Test
    public void promptAddedEditedAndDeleted() throws Exception {
        java.lang.reflect.Field instance = Database2.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // the prompt section of the AI reply screen opens the prompt list
        FragmentActivity aiReply = Robolectric.buildActivity(AIReplyActivity.class).setup().get();
        PreferenceFragmentCompat training = (PreferenceFragmentCompat) aiReply.getSupportFragmentManager().findFragmentById(R.id.prompt_container);
        training.findPreference("pref_train_ai").performClick();
        Activity list = Robolectric.buildActivity(AITextPromptActivity.class, shadowOf(aiReply).getNextStartedActivity()).setup().get();

        list.findViewById(R.id.addButton).performClick();
        savePrompt(list, "You sell coffee");
        await(() -> prompts().size() == 1);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        await(() -> rows.getAdapter().getItemCount() == 1);

        pick(list, R.id.menu_edit);
        savePrompt(list, "You sell coffee and tea");
        await(() -> prompts().size() == 1 && prompts().get(0).getMessage().equals("You sell coffee and tea"));

        pick(list, R.id.menu_delete);
        await(() -> prompts().isEmpty());
        await(() -> rows.getAdapter().getItemCount() == 0);
    }
}
