/*
 * Writes the heading row of a menu level and then opens that level. The parent id and toolbar
 * title come from the intent; without them the top level "parent" and the default menu title are
 * used. A blank entry shows an error and saves nothing. Otherwise a type-1 row is inserted under
 * the parent, and this screen is replaced by MenuReplyActivity for the same parent.
 */
package com.mibemex.whatsauto;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.assistant.ToolbarNavigator;
import app.model.ChatSessionEntity;
import theme.ThemeApplier;

/**
 * Writes the heading (the reply text) of a menu level that has no rows yet: the top menu
 * (EXTRA_PARENT_ID "parent") or the reply of one item. Saving opens the level in
 * MenuReplyActivity, where items can be added under it.
 */
public class CreateMenuReplyActivity extends AppCompatActivity {
    public static final String EXTRA_PARENT_ID = "parent_id";
    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_create_menu_reply);
        // Without the extra the heading belongs to the top menu, the same default
        // MenuReplyActivity uses.
        String parentId = getIntent().hasExtra(EXTRA_PARENT_ID) ? getIntent().getStringExtra(EXTRA_PARENT_ID) : "parent";
        String title = getIntent().hasExtra(EXTRA_TITLE) ? getIntent().getStringExtra(EXTRA_TITLE) : getString(R.string.menu_reply);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
        TextInputEditText input = findViewById(R.id.text_input);
        TextInputLayout inputLayout = findViewById(R.id.text_input_layout);
        findViewById(R.id.action_button).setOnClickListener(v -> {
            // Trimming makes an all-space entry count as empty, so it is rejected.
            String text = input.getText().toString().trim();
            if (text.isEmpty()) {
                inputLayout.setError(getString(R.string.invalid_name_field_empty));
                return;
            }
            ChatSessionEntity heading = new ChatSessionEntity();
            // Type 1 marks a heading; MenuReplyActivity inserts its numbered items as type 2.
            heading.setType(1);
            heading.setTitle(text);
            heading.setParentId(parentId);
            // Blocking until the insert completes guarantees MenuReplyActivity's row count is
            // above zero, otherwise it would see an empty level and open this screen again.
            Database2.getInstance(this).getLastReplyMenuDao().insertSession(heading).blockingAwait();
            startActivity(new Intent(this, MenuReplyActivity.class)
                    .putExtra(MenuReplyActivity.EXTRA_PARENT_ID, parentId)
                    .putExtra(MenuReplyActivity.EXTRA_TITLE, title));
            // Finishing means Back from the menu level does not return to this editor.
            finish();
        });
    }
}
