/*
 * Hosts the home screen that turns auto-reply on and off, picks the reply text and lists the saved
 * replies. onCreate reads the saved text and enabled flag from preferences and registers
 * StateReceiver for local broadcasts. onCreateView binds the views, decides between hiding or
 * loading the native ad, and feeds the view model's paged results into the adapter. Switch
 * changes, list picks and results from the editor activity all end in explicit broadcasts to
 * NotificationReceiver. StateReceiver then syncs the switch, panel and status text back to the
 * state it is sent. The reply text is shared through the static defaultReplyText and the
 * "default_auto_reply_text" preference.
 */
package com.mibemex.whatsauto;

import androidx.paging.PagingData;

import app.ui.DatabaseHelper;
import app.ui.LogUtil;
import app.ui.PrefsStore;
import app.ui.LifecycleDisposables;

import androidx.core.app.NotificationManagerCompat;

import app.lists.SelectableTextAdapter;

import app.assistant.WindowInsetsHelper;

import app.viewmodel.ChatListViewModel;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.android.billingclient.api.Purchase;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdLoader;

public class HomeFragment extends Fragment implements
        View.OnClickListener, PopupMenu.OnMenuItemClickListener,
        CompoundButton.OnCheckedChangeListener, SubscriptionManager.PurchaseListener,
        SelectableTextAdapter.SelectionListener {

    //Store default reply text in static String defaultReplyText
    public static String defaultReplyText;
    /**
     * Action of the local broadcasts that StateReceiver listens for; it is registered in onCreate
     * and unregistered in onDestroy.
     */
    public static String FRAGMENT_ACTION = "com.mibemex.whatsauto.fragmenthome";
    /**
     * Extra holding NotificationReceiver.ACTION_ENABLE to turn the screen on; StateReceiver treats
     * any other value as disabled.
     */
    public static String STATE_EXTRA = "AutoReply_state";
    /**
     * Used both to pass the current text to the editor activity and to read the chosen text back
     * in onActivityResult.
     */
    public static String REPLY_TEXT_EXTRA = "reply_text";

    private RecyclerView recyclerView;

    private TextView replyTextView, statusTextView;
    private View panelView;
    private ImageView editIcon, menuIcon;
    private View scrollShadowView;
    private SwitchCompat autoReplySwitch;
    /**
     * Read from the "service" preference in onCreate and updated only by StateReceiver;
     * applyReplyText uses it to pick which action to re-broadcast.
     */
    private boolean autoReplyEnabled;
    private DatabaseHelper replyManager;
    private NotificationManager mNotificationManager;
    private LocalBroadcastManager localBroadcastManager;
    private StateReceiver stateReceiver;
    private ChatListViewModel viewModel;
    private SelectableTextAdapter adapter;
    private SharedPreferences prefs;
    private ActivityResultLauncher<String> permissionLauncher;

    private LifecycleDisposables disposables;

    private FirebaseAnalytics analytics;

    private List<String> quickReplies;

    private CardView firstCard, secondCard;
    private ImageView expandIcon;
    private ConstraintLayout rootLayout;
    private ConstraintSet collapsedConstraints;
    private ConstraintSet expandedConstraints;
    private TemplateView templateView;
    private NativeAd nativeAd;

    private View switchRow;
    private FirebaseRemoteConfig remoteConfig;


    final int cycleLength = 7;
    /**
     * Request code for the editor activity; onActivityResult applies the returned text only for
     * this code.
     */
    private final int defaultReplyRequestCode = 5;
    /**
     * Request code for the notification listener settings screen; on return, listener access is
     * checked again.
     */
    private final int notificationAccessRequestCode = 2;

    /**
     * Picks the branch in toggleExpanded and is flipped after each toggle, so taps alternate
     * between the two constraint sets.
     */
    private boolean expanded = false;


    /**
     * Lazily created in getInstance, so every caller shares one fragment until clearInstance sets
     * it back to null.
     */
    private static HomeFragment mInstance;



    public static HomeFragment getInstance() {
        if (mInstance == null)
            mInstance = new HomeFragment();
        return mInstance;
    }

    /**
     * Wraps the whole text in an italic StyleSpan; applyReplyText and onCreateView use it to mark
     * texts that match one of the quick replies.
     */
    private SpannableString styleBold(String text) {
        SpannableString spannableString = new SpannableString(text);
        StyleSpan style = new StyleSpan(Typeface.ITALIC);
        spannableString.setSpan(style, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Receives each PagingData emitted by the view model's chatResults and hands it to the
     * adapter, bound to this fragment's lifecycle.
     */
    private void onPurchaseUpdate(PagingData result) {
        adapter.submitData(getLifecycle(), result);
    }

    /**
     * The first tap takes the else branch, because expanded starts false. That branch pins the
     * second card's top (ConstraintSet.TOP is 3) to the switch row's top with zero margin. The
     * next tap pins it below the ad view, or below the first card once hideAd has removed the ad
     * view. That placement uses an 8dp margin, so a density of 2.0 gives 16 px.
     */
    private void toggleExpanded(View v) {
        if (expanded) {
            androidx.transition.Transition defaultTransition = new AutoTransition();
            defaultTransition.setDuration(300);
            TransitionManager.beginDelayedTransition(rootLayout, defaultTransition);

            // Cloned lazily, after the collapsed set has already been applied, so the copy holds
            // the collapsed layout; the connect below restores the expanded placement on every
            // call.
            if (expandedConstraints == null) {
                expandedConstraints = new ConstraintSet();
                expandedConstraints.clone(rootLayout);
                expandedConstraints.setMargin(secondCard.getId(), 3, (int) (8 * getResources().getDisplayMetrics().density));
            }

            // The ad view can be absent because hideAd removes it; anchoring to a removed view
            // would leave the card without a valid top constraint. BOTTOM is 4 in ConstraintSet.
            expandedConstraints.connect(
                    secondCard.getId(), 3,
                    (rootLayout.indexOfChild(templateView) == -1)
                            ? firstCard.getId()
                            : templateView.getId(), 4);

            expandedConstraints.applyTo(rootLayout);
            expandIcon.setImageResource(R.drawable.ic_expand_less_white_24dp);
        } else {
            TransitionManager.beginDelayedTransition(rootLayout);
            // Cloned once, from the layout as it stands on the first collapse, then reused on
            // later taps.
            if (collapsedConstraints == null) {
                collapsedConstraints = new ConstraintSet();
                collapsedConstraints.clone(rootLayout);
                collapsedConstraints.connect(secondCard.getId(), 3, switchRow.getId(), 3);
                collapsedConstraints.setMargin(secondCard.getId(), 3, 0);
            }
            collapsedConstraints.applyTo(rootLayout);
            expandIcon.setImageResource(R.drawable.ic_expand_more_white_24dp);
        }
        expanded = !expanded;
    }

    /**
     * Requests one native ad with the ad unit id from resources. On success the ad is stored so
     * onDestroyView can release it, and a load event is logged. That event depends on the launch
     * count: a count of 6 logs the old-user event, a count of 5 the new-user one. On failure the
     * ad view is removed and the error code and message are logged.
     */
    private void loadNativeAd(Context context) {
        AdLoader.Builder builder = new AdLoader.Builder(context, getString(R.string.home_tab_ad_id));

        builder.forNativeAd(nativeAd -> {
            // A loaded ad clears the region flag that the failure path may set, so only a failed
            // load keeps the premium dialog forced.
            if (HomeActivity.eeaRegion)
                HomeActivity.forcePremiumDialog = false;
            // The fragment may be detached by the time the ad arrives; the ad is destroyed here
            // because nothing else would keep a reference to it.
            if (getActivity() == null) {
                // activity is destroyed.
                nativeAd.destroy();
                return;
            }
            if (nativeAd == null)
                hideAd();
            else {
                this.nativeAd = nativeAd;
                templateView.setNativeAd(nativeAd);

                if (PrefsStore.getIntOrDefault(context, "app_launch_count", 0) > 5)
                    analytics.logEvent("ad_loaded_old_user", null);
                else
                    analytics.logEvent("ad_loaded_new_user", null);
            }
        }).withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError errors) {
                super.onAdFailedToLoad(errors);
                // The premium dialog is forced only when both the region flag and the remote
                // config key are true.
                if (HomeActivity.eeaRegion) {
                    if (remoteConfig.getBoolean("EEA_region_force_premium_dialog"))
                        HomeActivity.forcePremiumDialog = true;
                }

                hideAd();

                LogUtil.log(context, true, errors.getCode(), errors.getMessage());
            }
        }).build().loadAd(new AdRequest.Builder().build());

    }

    /**
     * Builds an explicit intent aimed at NotificationReceiver and marks it as coming from the app.
     * It goes through the activity, so it needs an attached fragment.
     */
    private void sendNotificationBroadcast(String intentAction) {
        Intent replyChangeIntent = new Intent(getContext(), NotificationReceiver.class);
        replyChangeIntent.setAction(intentAction);
        replyChangeIntent.putExtra(NotificationReceiver.EXTRA_FROM_APP, true);
        getActivity().sendBroadcast(replyChangeIntent);
    }

    /**
     * Runs from onCreate, because AndroidX requires result launchers to be registered before the
     * fragment is started. A denied notification permission leads to the settings dialog, and a
     * granted one re-sends the enable action.
     */
    private void registerPermissionLauncher() {
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new ActivityResultCallback<Boolean>() {
                    @Override
                    public void onActivityResult(Boolean isGranted) {
                        if (!isGranted) {
                            showNotificationAccessDialog();

                        } else {
                            sendNotificationBroadcast(NotificationReceiver.ACTION_ENABLE);
                        }
                    }
                }
        );
    }


    /**
     * Moves the second card under the first card before removing the ad view, so no constraint is
     * left pointing at a view that is no longer in the layout.
     */
    private void hideAd() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.connect(
                secondCard.getId(), 3,
                firstCard.getId(), 4
        );
        constraintSet.applyTo(rootLayout);
        rootLayout.removeView(templateView);
    }

    /**
     * Used for both list picks and editor results. An empty text falls back to the default edit
     * string, and the result is shown, stored in the static field and saved to preferences. The
     * current enabled state is then broadcast again so the receiver gets the change.
     */
    private void applyReplyText(String replyText) {
        if (replyText.isEmpty()) {
            replyText = getString(R.string.default_edit_text);
        }
        if (quickReplies.contains(replyText))
            replyTextView.setText(styleBold(replyText));
        else
            replyTextView.setText(replyText);
        defaultReplyText = replyText;
        PrefsStore.putString(getContext(), "default_auto_reply_text", replyText);

        if (autoReplyEnabled)
            sendNotificationBroadcast(NotificationReceiver.ACTION_ENABLE);
        else {
            sendNotificationBroadcast(NotificationReceiver.ACTION_DISABLE);
        }
    }

    /**
     * Only sends the disable action; the panel and status text change in StateReceiver's disable
     * branch.
     */
    private void disableAutoReply() {
        sendNotificationBroadcast(NotificationReceiver.ACTION_DISABLE);
    }

    /**
     * With listener access granted, sends the enable action and may warn about battery
     * optimization. Without access, it enables the listener component, opens the listener settings
     * for a result and shows a toast. onActivityResult then calls this method again once access is
     * granted.
     */
    private void enableAutoReply() {
        if (isNotificationListenerEnabled()) {
            sendNotificationBroadcast(NotificationReceiver.ACTION_ENABLE);
            String manufacturer = Build.BRAND;
            manufacturer = manufacturer.trim();
            // This is a substring test on the lowercased, trimmed brand: "Xiaomi" becomes
            // "xiaomi", which appears in the list string, so the dialog path is taken.
            if ("huawei, xiaomi, redmi, vivo".contains(manufacturer.toLowerCase())) {
                // isIgnoringBatteryOptimizations exists from API 23, so older devices skip the
                // dialog entirely.
                if (Build.VERSION.SDK_INT >= 23) {
                    PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
                    if (!powerManager.isIgnoringBatteryOptimizations(getActivity().getPackageName())) {
                        // Set by the dialog's negative button, so the user can turn the warning
                        // off for good.
                        boolean dontShowDialog = PrefsStore.getBoolean2(getContext(), "dont_show_battery_optimize_dialog", false);
                        if (!dontShowDialog) {
                            SpannableString spannableMessage = new SpannableString(String.format(getString(R.string.battery_optimization_dialog_msg), manufacturer));
                            Linkify.addLinks(spannableMessage, Linkify.WEB_URLS);

                            AlertDialog alertDialog = new AlertDialog.Builder(
                                    getActivity(), R.style.HomeAlertDialog)
                                    .setTitle(R.string.battery_optimization_dialog_title)
                                    .setMessage(spannableMessage)
                                    .setPositiveButton(R.string.battery_optimization_dialog_positive, (dialog, i) -> startActivity(new Intent(
                                            Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)))
                                    .setNeutralButton(R.string.battery_optimization_dialog_neutral, (dialog, i) -> startActivity(new Intent(
                                            Intent.ACTION_VIEW).setData(Uri.parse("https://dontkillmyapp.com/"))))
                                    .setNegativeButton(R.string.dont_show_again, (dialog, i) -> PrefsStore.putBoolean(getContext(), "dont_show_battery_optimize_dialog", true))
                                    .create();
                            // The dialog's message view exists only after show(), so links in the
                            // message become tappable only if the movement method is set after
                            // this call.
                            alertDialog.show();
                            ((TextView) alertDialog.findViewById(android.R.id.message))
                                    .setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                }
            }
        } else {
            PackageManager pm = getActivity().getPackageManager();
            ComponentName compName = new ComponentName(getActivity(),
                    WhatsAutoNotificationListener.class);
            // Enables the listener service component with DONT_KILL_APP, so the app keeps running
            // while the state changes and the service can appear in the system list.
            pm.setComponentEnabledSetting(compName,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP);

            Intent intent = new Intent();
            intent.setAction("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivityForResult(intent, notificationAccessRequestCode);
            Toast.makeText(getContext(), getString(R.string.toast_enable_notify_listener_msg), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Shared by the denied-permission path and the notifications-disabled path. The positive
     * button opens the general settings screen, and "later" just dismisses.
     */
    private void showNotificationAccessDialog() {
        AlertDialog.Builder builder =
                new AlertDialog.Builder(getContext(), R.style.HomeAlertDialog);
        builder.setTitle(R.string.notification_access_permission_needed)
                .setMessage(R.string.notification_access_permission_needed_msg)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    startActivity(new Intent(Settings.ACTION_SETTINGS));
                });


        builder.setNegativeButton(R.string.later, null);

        builder.show();
    }

    // Check if Notification Access Permission is granted to out app or not
    private boolean isNotificationListenerEnabled() {
        // The secure setting is a colon-separated list of flattened component names; a null value,
        // as when none is set, counts as not enabled.
        ComponentName cn = new ComponentName(getActivity(), WhatsAutoNotificationListener.class);
        String flat = Settings.Secure.getString(getActivity().getContentResolver(), "enabled_notification_listeners");
        return flat != null && flat.contains(cn.flattenToString());
    }

    /**
     * From API 33, a missing POST_NOTIFICATIONS grant triggers the runtime request, whose result
     * goes to the launcher callback. In every other case, including API 33 with the permission
     * granted, it checks whether app notifications are switched off and shows the dialog if so.
     */
    private void requestPostNotificationPermission() {
        //Ask for need POST_NOTIFICATIONS permission on android 13
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(
                    getContext(), Manifest.permission.POST_NOTIFICATIONS) !=
                    PackageManager.PERMISSION_GRANTED)
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        else if (!NotificationManagerCompat.from(getContext()).areNotificationsEnabled()) {
            //If user disable notification for our app.
            showNotificationAccessDialog();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case defaultReplyRequestCode:
                Context context = getActivity();
                // A cancelled editor leaves the text as it was; on RESULT_OK the intent is
                // expected to carry the text extra.
                if (resultCode == Activity.RESULT_OK) {
                    applyReplyText(data.getStringExtra(REPLY_TEXT_EXTRA));
                    adapter.refresh();
                }
                break;
            case notificationAccessRequestCode:
                if (!isNotificationListenerEnabled()) {
                    // Unchecking fires onCheckedChanged, which sends the disable action, so the
                    // switch and the receiver stay in agreement.
                    autoReplySwitch.setChecked(false);
                    Toast.makeText(getActivity(),
                            getString(R.string.toast_enable_auto_reply_fail),
                            Toast.LENGTH_SHORT).show();
                } else
                    enableAutoReply();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The saved text defaults to a resource string, and the enabled flag defaults to false
        // when nothing is stored yet.
        prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        defaultReplyText = prefs.getString("default_auto_reply_text", getString(R.string.default_reply_preference_default_text));
        autoReplyEnabled = prefs.getBoolean("service", false);
        mNotificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        localBroadcastManager = LocalBroadcastManager.getInstance(getActivity());
        stateReceiver = new StateReceiver();
        // Registered here and unregistered in onDestroy, so state broadcasts are received for the
        // whole life of the fragment, even while its view is destroyed.
        localBroadcastManager.registerReceiver(stateReceiver, new IntentFilter(FRAGMENT_ACTION));

        replyManager = DatabaseHelper.getInstance(getContext());
        remoteConfig = FirebaseRemoteConfig.getInstance();

        analytics = FirebaseAnalytics.getInstance(getContext());
        // Scoped to the activity, so the chat list data outlives this fragment's view.
        viewModel = new ViewModelProvider(getActivity()).get(ChatListViewModel.class);
        adapter = new SelectableTextAdapter(this);
        // Eight built-in texts; a reply equal to any of them is shown italic.
        quickReplies = new ArrayList<>();
        quickReplies.add(getString(R.string.flag_Dont_reply));
        quickReplies.add(getString(R.string.default_edit_text));
        quickReplies.add(getString(R.string.dialog_im_busy_message));
        quickReplies.add(getString(R.string.dialog_sleep_message));
        quickReplies.add(getString(R.string.dialog_am_driving_message));
        quickReplies.add(getString(R.string.dialog_work_message));
        quickReplies.add(getString(R.string.dialog_at_gym_message));
        quickReplies.add(getString(R.string.dialog_on_date_message));
        // Tied to the fragment lifecycle; the chatResults subscription made in onCreateView is
        // added to it.
        disposables = new LifecycleDisposables(getLifecycle());
        registerPermissionLauncher();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        replyTextView = rootView.findViewById(R.id.tv_reply_text);
        switchRow = rootView.findViewById(R.id.switch_row);
        autoReplySwitch = rootView.findViewById(R.id.switch_auto_reply);
        statusTextView = rootView.findViewById(R.id.tv_status);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        editIcon = rootView.findViewById(R.id.iv_edit);
        menuIcon = rootView.findViewById(R.id.iv_menu);
        panelView = rootView.findViewById(R.id.panel);
        scrollShadowView = rootView.findViewById(R.id.scroll_shadow);
        expandIcon = rootView.findViewById(R.id.expand_icon);
        rootLayout = rootView.findViewById(R.id.constraint_layout);
        firstCard = rootView.findViewById(R.id.first_card);
        secondCard = rootView.findViewById(R.id.second_card);
        templateView = rootView.findViewById(R.id.native_ad_template);


        new WindowInsetsHelper().applyTopPadding(rootLayout);


        SubscriptionManager manager = SubscriptionManager.getInstance(getActivity());
        // The ad is hidden when there is a saved order id and isOneTimePurchased() is false; every
        // other combination loads an ad.
        if (manager.getSavedOrderId() != null && !manager.isOneTimePurchased()) {
            hideAd();
            analytics.logEvent("ad_premium_user", null);
        } else {
            loadNativeAd(inflater.getContext());
        }

        // Replaces an empty saved text with the default edit string in both memory and preferences
        // before it is displayed.
        if (defaultReplyText.isEmpty()) {
            defaultReplyText = getString(R.string.default_edit_text);
            PrefsStore.putString(inflater.getContext(), "default_auto_reply_text", getString(R.string.default_edit_text));
        }

        if (quickReplies.contains(defaultReplyText))
            replyTextView.setText(styleBold(defaultReplyText));
        else
            replyTextView.setText(defaultReplyText);

        // Every PagingData the view model emits goes to onPurchaseUpdate, which submits it to the
        // adapter.
        disposables.addDisposable(viewModel.chatResults.subscribe(this::onPurchaseUpdate));

        recyclerView.addItemDecoration(new DividerItemDecoration(inflater.getContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        rootView.findViewById(R.id.first_card).setOnClickListener(this);
        editIcon.setOnClickListener(this);
        replyTextView.setOnClickListener(this);
        menuIcon.setOnClickListener(this);
        // Tapping anywhere on the row forwards to the switch, so it toggles and fires
        // onCheckedChanged as a direct tap would.
        switchRow.setOnClickListener(v -> autoReplySwitch.performClick());
        autoReplySwitch.setOnCheckedChangeListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) checks upward scrolling, so the shadow shows only once
                // the list has moved away from its top.
                scrollShadowView.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        expandIcon.setOnClickListener(this::toggleExpanded);

        // The checked listener is already attached, so checking the switch here runs
        // onCheckedChanged, which shows the panel and calls enableAutoReply.
        if (autoReplyEnabled)
            autoReplySwitch.setChecked(true);
        else {
            panelView.setVisibility(View.INVISIBLE);
        }

        // Enable both WhatsApp packages by default.
        if (!PrefsStore.contains2(getContext(), "com.whatsapp"))
            PrefsStore.putBoolean(getContext(), "com.whatsapp", true);
        if (!PrefsStore.contains2(getContext(), "com.whatsapp.w4b"))
            PrefsStore.putBoolean(getContext(), "com.whatsapp.w4b", true);

        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ad stored by loadNativeAd; it stays null when the ad never loaded or was
        // skipped for premium users.
        if (nativeAd != null)
            nativeAd.destroy();
    }

    @Override
    public void onDestroy() {
        localBroadcastManager.unregisterReceiver(stateReceiver);
        super.onDestroy();
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase, boolean isExpired) {
        // Does nothing while the fragment is detached or the purchase is expired.
        if (getContext() == null || isExpired)
            return;
        int launchCount = PrefsStore.getIntOrDefault(getContext(), "app_launch_count", 0);
        // The snackbar appears only when the launch count is a positive multiple of 6. A count of
        // 12 shows it, while 0 and 7 return early.
        if (launchCount == 0 || launchCount % 6 != 0)
            return;
        Snackbar snackbar = Snackbar.make(rootLayout, getString(R.string.congratulation_purchase_premium), Snackbar.LENGTH_LONG);
        int c = ContextCompat.getColor(getActivity(), R.color.greenLight);
        snackbar.setBackgroundTint(c);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        c = ContextCompat.getColor(getActivity(), R.color.white);
        tv.setTextColor(c);
        snackbar.setAction(R.string.awesome,
                v -> startActivity(new Intent(getActivity(), SubscriptionActivity.class)));
        snackbar.show();
    }

    /**
     * A tap in the reply list becomes the new reply text through the same path as an editor
     * result.
     */
    @Override
    public void onItemSelected(String text) {
        applyReplyText(text);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking shows the enabled panel and starts enableAutoReply, which may open settings
        // instead. Unchecking only sends the disable action.
        if (buttonView.equals(autoReplySwitch)) {
            if (isChecked) {
                panelView.setVisibility(View.VISIBLE);
                panelView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.panelseabg));
                statusTextView.setText(getString(R.string.enabled));
                statusTextView.setTextColor(getResources().getColor(R.color.lightseagreen));
                enableAutoReply();
            } else {
                disableAutoReply();
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_edit:
            case R.id.tv_reply_text:
            // All three views open the editor with the current text, and the chosen text returns
            // through onActivityResult under defaultReplyRequestCode.
            case R.id.first_card:
                Intent intent = new Intent(getActivity(), DefaultAutoReplyActivity.class);
                intent.putExtra(REPLY_TEXT_EXTRA, defaultReplyText);
                startActivityForResult(intent, defaultReplyRequestCode);
                break;
            case R.id.iv_menu:
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.getMenuInflater().inflate(R.menu.main_menu, popupMenu.getMenu());
                popupMenu.show();
                popupMenu.setOnMenuItemClickListener(this);
                break;
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            // Clears the stored statuses and inserts the defaults again, then refreshes the
            // adapter so the list reloads. The method returns false whichever item was chosen.
            case R.id.menu_reset_to_default:
                replyManager.clearStatuses();
                replyManager.insertDefaultStatuses(getContext());
                adapter.refresh();
                break;
        }
        return false;
    }

    /**
     * The next getInstance call then creates a new fragment.
     */
    public void clearInstance() {
        mInstance = null;
    }


    /**
     * Syncs the switch, panel and status text to the state carried in STATE_EXTRA, and keeps
     * autoReplyEnabled in step with it.
     */
    private class StateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The listener is detached while the switch is set, so this sync does not run
                // onCheckedChanged and broadcast the state back out. It is attached again at the
                // end.
                autoReplySwitch.setOnCheckedChangeListener(null);
                // STATE_EXTRA has to be present; anything other than the enable action runs the
                // disable branch.
                if (intent.getStringExtra(STATE_EXTRA).equals(NotificationReceiver.ACTION_ENABLE)) {
                    autoReplyEnabled = true;
                    panelView.setVisibility(View.VISIBLE);
                    panelView.setBackgroundColor(ContextCompat.getColor(context, R.color.panelseabg));
                    statusTextView.setTextColor(getResources().getColor(R.color.springgreen));
                    statusTextView.setText(getString(R.string.enabled));
                    autoReplySwitch.setChecked(true);
                    // Each enable broadcast also checks that the app can post notifications, and
                    // requests the permission on API 33 and above.
                    requestPostNotificationPermission();
                } else {
                    autoReplyEnabled = false;
                    panelView.setVisibility(View.INVISIBLE);
                    autoReplySwitch.setChecked(false);
                    statusTextView.setText(getString(R.string.disabled));
                    // Picks the disabled status color from the activity's flag: light steel blue
                    // normally, white when the flag is set.
                    if (!HomeActivity.whiteStatusText) {
                        statusTextView.setTextColor(getResources().getColor(R.color.lightsteelblue));
                    } else {
                        statusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    }
                }
                autoReplySwitch.setOnCheckedChangeListener(HomeFragment.this);
            }
        }
    }

}
