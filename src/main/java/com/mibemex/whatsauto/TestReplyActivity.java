/*
 * Offers a chat-style screen for trying replies: typed text is added to a message list and posted
 * as a messaging notification with an inline reply action. That action's PendingIntent targets
 * TestReplyBroadcast. ReplyReceiver takes local broadcasts carrying a message and an integer, adds
 * them to the same list and scrolls to the newest item. It is registered only between onResume and
 * onPause, so broadcasts sent while the screen is paused are not shown. Scroll, layout and focus
 * listeners keep the latest message in view.
 */
package com.mibemex.whatsauto;

import app.ui.LocaleHelper;
import app.ui.PendingIntentFlags;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.Person;
import androidx.core.app.RemoteInput;

import app.assistant.DefaultTemplates;
import app.assistant.WindowInsetsHelper;
import app.binding.SearchScreenBinding;
import app.lists.MessageLogAdapter;
import app.viewmodel.BaseListViewModel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mibemex.whatsauto.broadcast.TestReplyBroadcast;

import androidx.activity.EdgeToEdge;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class TestReplyActivity extends AppCompatActivity {

    private SearchScreenBinding binding;
    private Context context = this;
    private BaseListViewModel viewModel;
    private LocalBroadcastManager broadcastManager;
    private ReplyReceiver replyReceiver;
    private MessageLogAdapter replyAdapter;
    /**
     * Request code for both PendingIntents; the notification itself is posted under id 333.
     */
    private final int notificationId = 3330;

    /**
     * Starts at 0 so the first layout pass only records the height.
     */
    private int lastHeight = 0;

    /**
     * An inner class, so it can reach replyAdapter and scrollToLatest on this activity.
     */
    public class ReplyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int inputId = intent.getIntExtra(Intent.EXTRA_TITLE, -1);
            String messageText = intent.getStringExtra(Intent.EXTRA_TEXT);

            // Both extras are required: a missing int yields the default -1, and a missing text
            // yields null, and either case makes the broadcast be ignored.
            if (inputId == -1 || messageText == null) return;

            if (replyAdapter != null) {
                replyAdapter.addMessage(messageText, inputId);
                scrollToLatest();
            }
        }
    }

    private void setupReplyList() {
        replyAdapter = new MessageLogAdapter(context);
        // Seeds the list with two fixed messages before any user input.
        replyAdapter.addMessage(getString(2131952617), 3);
        replyAdapter.addMessage(getString(2131952675), 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(replyAdapter);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        Glide.with(context).load(R.mipmap.whatauto_bot_icon).circleCrop().into(binding.icon);
    }

    private void setupWindowInsets() {
        new WindowInsetsHelper().applyTopPadding(binding.toolbar)
                .applyBottomPadding(binding.getRoot())
                .setEdgeToEdge(getWindow());
    }

    private void initDependencies() {
        viewModel = new ViewModelProvider(this).get(BaseListViewModel.class);
        broadcastManager = LocalBroadcastManager.getInstance(context);
        replyReceiver = new ReplyReceiver();
    }

    /**
     * Channels exist only from API 26, so older devices skip this. The existing channel is reused
     * if present, so repeated launches do not recreate it.
     */
    private void createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = NotificationManagerCompat.from(context).getNotificationChannel(DefaultTemplates.templateKey2);

            if (channel == null) {
                channel = new NotificationChannel(
                        DefaultTemplates.templateKey2,
                        getString(2131951947),
                        NotificationManager.IMPORTANCE_HIGH);
                NotificationManagerCompat.from(context).createNotificationChannel(channel);
            }
        }
    }

    /**
     * Empty input does nothing. Otherwise the text is added to the list, the field is cleared, the
     * notification is posted and the list is scrolled.
     */
    private void sendReply(View v) {
        String typedText = binding.searchInput.getText().toString();

        if (!typedText.isEmpty()) {
            replyAdapter.addMessage(typedText, 2);
            binding.searchInput.getText().clear();

            showReplyNotification(typedText);
            scrollToLatest();
        }
    }

    private void onInputFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            scrollToLatest();
        }
    }

    private void setupListeners() {
        binding.fab.setOnClickListener(v -> sendReply(v));


        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The overlay stays visible while there is more content below and is hidden once
                // the list reaches the bottom.
                if (binding.recyclerView.canScrollVertically(1)) {
                    binding.overlay.setVisibility(View.VISIBLE);
                } else {
                    binding.overlay.setVisibility(View.INVISIBLE);
                }
            }
        });

        // A shrinking root view means the keyboard opened, so keep the latest message in sight
        binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int currentHeight = binding.getRoot().getHeight();

                // For example, a drop from 2000 to 1200 pixels scrolls the list, while a rise back
                // to 2000 does not.
                if (currentHeight < lastHeight && lastHeight != 0) {
                    scrollToLatest();
                }

                lastHeight = currentHeight;
            }
        });

        binding.searchInput.setOnFocusChangeListener((v, hasFocus) -> onInputFocusChanged(v, hasFocus));
    }

    private void scrollToLatest() {
        // Posted so it runs after the adapter's new item has been laid out. An empty list gives
        // index -1, and no scroll happens.
        binding.recyclerView.post(new Runnable() {
            @Override
            public void run() {
                int lastIndex = replyAdapter.getItemCount() - 1;

                if (lastIndex >= 0) {
                    binding.recyclerView.scrollToPosition(lastIndex);
                }
            }
        });
    }

    private void showReplyNotification(String message) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, DefaultTemplates.templateKey2);
        builder.setTicker(getString(R.string.app_name));
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon));
        builder.setSmallIcon(R.drawable.icon_default);
        builder.setColor(ContextCompat.getColor(context, R.color.color_badge));
        builder.setContentTitle(getString(R.string.app_name));
        builder.setContentText(message);
        builder.setContentIntent(PendingIntent.getActivity(context, notificationId,
                new Intent(context, TestReplyActivity.class), PendingIntentFlags.immutableOneShotFlag()));
        builder.setAutoCancel(true);

        Person person = new Person.Builder()
                .setName(getString(R.string.app_name))
                .setBot(true)
                .setIcon(IconCompat.createWithResource(context, R.mipmap.whatauto_bot_icon))
                .build();

        // The same bot person is both the conversation user and the sender of the single message.
        NotificationCompat.MessagingStyle messagingStyle = new NotificationCompat.MessagingStyle(person).addMessage(message, System.currentTimeMillis(), person);

        builder.setStyle(messagingStyle);
        RemoteInput remoteInput = new RemoteInput.Builder("reply").setLabel(getString(R.string.str_reply)).build();

        Intent intent = new Intent(context, TestReplyBroadcast.class);
        // Mutable so the system can fill in the text typed into the RemoteInput keyed "reply"
        // before delivering the broadcast.
        PendingIntent replyPendingIntent = PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_MUTABLE);
        builder.addAction(new NotificationCompat.Action.Builder(R.drawable.ic_reply,
                getString(R.string.str_reply), replyPendingIntent).addRemoteInput(remoteInput).setAllowGeneratedReplies(true).build());

        // Without the notification permission the method returns here. The message is still in the
        // list, but no notification is shown.
        if (ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED)
            return;

        // A fixed id, so each new reply replaces the previous notification rather than adding
        // another.
        NotificationManagerCompat.from(context).notify(333, builder.build());
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        binding = SearchScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Must run before setupListeners and onResume, because the receiver and broadcast manager
        // are used there.
        initDependencies();
        setupToolbar();
        setupWindowInsets();
        setupReplyList();
        setupListeners();
        createNotificationChannel();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        // The home button finishes the activity, but the item is still passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is never registered twice.
        broadcastManager.unregisterReceiver(replyReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        broadcastManager.registerReceiver(replyReceiver,
                new IntentFilter("TestReplyActivity.LocalBroadcast"));
    }
}
