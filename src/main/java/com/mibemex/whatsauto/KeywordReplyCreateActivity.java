/*
 * Creates or edits one keyword reply through ReplyViewModel. If EXTRA_ID is present, the model is
 * preloaded with that id and the passed keyword, reply, alert flag and match option, so saving
 * works on the existing reply. Without it the form starts empty. The save menu item hands the
 * model this activity, its lifecycle disposables and three input views from the binding, and the
 * model does the saving.
 */
package com.mibemex.whatsauto;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.assistant.ToolbarNavigator;
import app.binding.MainScreenBinding2;
import app.model.CustomReply;
import app.ui.LifecycleDisposables;
import app.ui.ReplyViewModel;

import theme.ThemeApplier;

/**
 * Creates a keyword reply, or edits the one whose fields KeywordReplyAdapter passes as extras:
 * keywords, reply (or one of the header tags), exact or contains match, e-mail alert.
 */
public class KeywordReplyCreateActivity extends AppCompatActivity {
    public static final String EXTRA_ID = "keyword_reply_id";
    public static final String EXTRA_KEYWORD = "keyword_reply_keyword";
    public static final String EXTRA_REPLY = "keyword_reply_reply";
    public static final String EXTRA_FLAG = "keyword_reply_email_alert";
    public static final String EXTRA_DATA = "keyword_reply_match_option";

    private MainScreenBinding2 binding;
    private ReplyViewModel viewModel;
    private LifecycleDisposables disposables;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_keyword_reply_text_create);
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        new ToolbarNavigator().setupNavigationBack(binding.toolbar, this);
        disposables = new LifecycleDisposables(getLifecycle());
        viewModel = new ReplyViewModel(this);
        Intent intent = getIntent();
        // The presence of EXTRA_ID alone selects edit mode; -1 is only the fallback when the value
        // cannot be read as an int.
        if (intent.hasExtra(EXTRA_ID)) {
            viewModel.setEditingId(intent.getIntExtra(EXTRA_ID, -1));
            viewModel.setMessageText(intent.getStringExtra(EXTRA_KEYWORD));
            // The stored reply text goes into the model through appendTag.
            viewModel.appendTag(intent.getStringExtra(EXTRA_REPLY));
            viewModel.setPinned(intent.getBooleanExtra(EXTRA_FLAG, false));
            // An edit intent without a match option falls back to SORT_BY_KEY.
            viewModel.setReplyMode(intent.getIntExtra(EXTRA_DATA, CustomReply.SORT_BY_KEY));
        }
        // The model is bound after it is filled, so the first bind already shows the edited
        // reply's values.
        binding.setModel(viewModel);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_keyword_reply_create, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            // Passing the lifecycle disposables ties any work the save starts to this activity.
            viewModel.saveReply(this, disposables, binding.emailInput, binding.passwordInput, binding.rememberCheckBox);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
