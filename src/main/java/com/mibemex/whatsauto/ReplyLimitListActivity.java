package com.mibemex.whatsauto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.assistant.ToolbarNavigator;
import app.lists.ContactAdapter;
import app.ui.LifecycleDisposables;
import app.ui.PrefsStore;
import app.viewmodel.ReplyListViewModel;
import theme.ThemeApplier;

import java.util.Arrays;
import java.util.List;

/**
 * The senders that reached the reply limit of one reply type, the one whose reply-time key
 * ReplyTimeActivity passes; tapping a sender's picture clears its count.
 */
public class ReplyLimitListActivity extends AppCompatActivity {
    public static final String EXTRA_PREFERENCE_KEY = "EXTRA_PREFERENCE_KEY";
    // reply-time keys in the order of the reply_type codes (entity.Contact2)
    private static final List<String> REPLY_TYPES = Arrays.asList("default_reply_time", "custom_reply_time",
            "menu_reply_time", "spreadsheet_reply_time", "sub_menu_reply_time");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_reply_limit_list);
        new ToolbarNavigator().setupNavigationBack((Toolbar) findViewById(R.id.toolbar), this);

        String key = getIntent().getStringExtra(EXTRA_PREFERENCE_KEY);
        // e.g. sub_menu_reply_time -> submenu_reply_message_max_replies_limit, as ReplyTimeActivity stores it
        int maxReplies = PrefsStore.getIntOrDefault(this,
                key.replace("sub_menu", "submenu").replace("_time", "_message_max_replies_limit"), 50);
        ContactAdapter adapter = new ContactAdapter(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        ReplyListViewModel viewModel = new ViewModelProvider(this).get(ReplyListViewModel.class);
        new LifecycleDisposables(getLifecycle()).addDisposable(viewModel.loadReplies(REPLY_TYPES.indexOf(key), maxReplies)
                .subscribe(data -> adapter.submitData(getLifecycle(), data)));
    }
}
