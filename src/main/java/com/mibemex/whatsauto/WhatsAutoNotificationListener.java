/*
 * Reads message notifications posted by other apps and answers them automatically through each
 * notification's reply action. onNotificationPosted drives the work in order: it filters the
 * notification, normalises the sender and checks the contact or group allow-list. It then applies
 * per-sender blocks, limits and timing rules and picks a reply source: a keyword table, a
 * spreadsheet lookup, a numbered menu, a welcome message, one of three AI clients or a remote
 * server. Every reply goes out through sendReply and is recorded by saveSentMessage and
 * saveReplyEvent. Those records feed the limit checks and a summary notification whose removal
 * clears the stored list. Settings come from shared preferences through preferences and
 * PrefsStore.
 */
package com.mibemex.whatsauto;

import app.ui.DatabaseHelper;
import util.LastReply;
import app.ui.LogUtil;
import app.ui.PendingIntentFlags;
import app.ui.PrefsStore;

import app.model.BindingEntry;
import app.model.ChatSessionEntity;
import entity.Contact;
import app.model.ContactEntity;
import app.model.CustomReply;
import entity.EventEntity;
import entity.Contact2;
import entity.LogEntity;
import entity.WelcomeEntity;

import app.assistant.ChatGptClient;
import app.assistant.DefaultTemplates;
import app.assistant.DeepSeekClient;
import app.assistant.GeminiClient;
import app.assistant.TextFormatter;

import network.VolleySingleton;

import com.google.ai.client.generativeai.type.GenerateContentResponse;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.SpannableString;
import android.text.format.DateFormat;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.functions.FirebaseFunctions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most helpers are called synchronously from onNotificationPosted and block its thread while they
 * wait on executor futures and RxJava blockingSubscribe calls. AI and server replies instead
 * finish later in library callbacks.
 */
public class WhatsAutoNotificationListener extends NotificationListenerService {
    /**
     * Holds the contact and group allow-lists, last-reply times, spreadsheet replies and the
     * per-package list of sent-reply lines shown in the summary notification.
     */
    DatabaseHelper repository;
    NotificationCompat.Builder notificationBuilder;
    /**
     * Shared Database2 instance whose DAOs store reply-limit rows, menu items, sender menu state,
     * welcome records, keyword replies and sent-reply logs.
     */
    Database2 database;
    SharedPreferences preferences;
    private FirebaseRemoteConfig remoteConfig;
    NotificationManager notificationManager;
    private FirebaseAnalytics analytics;
    private FirebaseFunctions cloudFunctions;
    /**
     * Packages that pass contact option 3 in isContactAllowed without the digits-only name test;
     * filled in initResources.
     */
    ArrayList<String> supportedPackages;
    /**
     * Set true just before the summary notification is posted and set false when that posted
     * notification comes back through onNotificationPosted. onNotificationRemoved only clears the
     * stored reply list while it is false, that is after the summary was actually shown.
     */
    private boolean ownNotificationHandled = true;
    String pendingText = "";
    /**
     * replyHeader and replyFooter are rebuilt for each handled notification and read when a reply
     * is assembled. The AI and server callbacks read them later, so they use whatever values the
     * most recent onNotificationPosted left.
     */
    String replyHeader = "";
    String replyFooter = "";
    String logFolderName = "logs";
    String logTag = "WhatsAutoNotificationListener: ";
    /**
     * Single-thread executor, so database reads and writes submitted to it run one at a time in
     * submission order; callers wait on the Future with get().
     */
    private ExecutorService executor;
    /**
     * Thread pool on which the Gemini future callback runs, so that reply and its database writes
     * happen off the listener thread.
     */
    private ExecutorService cachedExecutor;
    public CompositeDisposable disposables;
    private KeyguardManager keyguardManager;
    private Handler handler;
    /**
     * appPackageNames and appDisplayNames are parallel resource arrays: the display name for a
     * package sits at the same index as the package.
     */
    String[] appPackageNames;
    String[] appDisplayNames;
    /**
     * The placeholder strings are "{word}" built from string resources and lowercased, so
     * replacePlaceholders can test for them against a lowercased copy of the template.
     */
    String placeholderName;
    String placeholderFirstName;
    String placeholderLastName;
    String placeholderDate;
    String placeholderTime;
    String placeholderMessage;
    /**
     * Indexed by a decimal digit in toEmojiNumber, so entry k stands in for digit k in menu
     * numbering.
     */
    String[] emojiNumbers;
    private Context context = this;

    @Override // android.app.Service
    public void onCreate() {
        super.onCreate();
        // Firebase must be initialised before the analytics, remote config and functions instances
        // are requested here and later.
        FirebaseApp.initializeApp(this.context);
        this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Created here and shut down in onDestroy, so every submit or execute must happen while
        // the service is alive.
        this.executor = Executors.newSingleThreadExecutor();
        this.cachedExecutor = Executors.newCachedThreadPool();
        this.repository = new DatabaseHelper(this.context);
        this.database = Database2.getInstance(this);
        this.analytics = FirebaseAnalytics.getInstance(this);
        this.notificationManager = (NotificationManager) getSystemService("notification");
        // A single builder is reused for every summary notification; configureNotificationBuilder
        // sets its fixed parts once.
        this.notificationBuilder = new NotificationCompat.Builder(this, DefaultTemplates.templateKey1);
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
        this.disposables = new CompositeDisposable();
        // Created on the thread running onCreate; scheduleDelayedSend posts delayed replies to it
        // and onDestroy removes them all.
        this.handler = new Handler();
        // Must run before any notification is handled, because eligibility, placeholders, display
        // names and emoji numbers read the arrays and strings it fills.
        initResources();
        configureNotificationBuilder();
        LogUtil.log(this, false, this.logTag, "onCreate()");
    }

    @Override // android.app.Service
    public void onDestroy() {
        super.onDestroy();
        LogUtil.log(this, true, "Notification destroyed");
        // shutdown stops new tasks; anything already queued on either executor still runs.
        this.executor.shutdown();
        this.cachedExecutor.shutdown();
        this.disposables.dispose();
        // Drops every delayed reply still waiting in scheduleDelayedSend, so scheduled replies not
        // yet sent are lost when the service stops.
        this.handler.removeCallbacksAndMessages(null);
        // The AI client singletons are cleared so a new service instance starts with fresh
        // clients.
        ChatGptClient.getInstance(this.context).clearInstance();
        GeminiClient.getInstance(this.context).clearInstance();
    }

    /**
     * Loads the lookup tables used while handling notifications; it only reads resources, so
     * running it again just rebuilds the same values.
     */
    private void initResources() {
        ArrayList<String> arrayList = new ArrayList<>();
        this.supportedPackages = arrayList;
        arrayList.add("com.facebook.orca");
        this.supportedPackages.add("com.facebook.mlite");
        this.supportedPackages.add("com.instagram.android");
        this.supportedPackages.add("com.twitter.android");
        this.supportedPackages.add("com.facebook.pages.app");
        this.appPackageNames = getResources().getStringArray(R.array.app_packages);
        this.appDisplayNames = getResources().getStringArray(R.array.app_names);
        // For example, if str_name is "Name", placeholderName becomes "{name}".
        this.placeholderName = String.format("{%s}", getString(R.string.str_name)).toLowerCase();
        this.placeholderFirstName = String.format("{%s}", getString(R.string.str_first_name)).toLowerCase();
        this.placeholderLastName = String.format("{%s}", getString(R.string.str_last_name)).toLowerCase();
        this.placeholderDate = String.format("{%s}", getString(R.string.str_date)).toLowerCase();
        this.placeholderTime = String.format("{%s}", getString(R.string.str_time)).toLowerCase();
        this.placeholderMessage = String.format("{%s}", getString(R.string.str_message)).toLowerCase();
        this.emojiNumbers = new String[]{"0\ufe0f\u20e3", "1\ufe0f\u20e3", "2\ufe0f\u20e3", "3\ufe0f\u20e3", "4\ufe0f\u20e3",
                "5\ufe0f\u20e3", "6\ufe0f\u20e3", "7\ufe0f\u20e3", "8\ufe0f\u20e3", "9\ufe0f\u20e3", "\ud83d\udd1f"};
    }

    /**
     * Sets the fixed title, colour, icons, sound and auto-cancel on the shared builder;
     * showPendingRepliesNotification changes the text, style, title and click intent on each call.
     */
    private void configureNotificationBuilder() {
        this.notificationBuilder.setContentTitle(getString(R.string.app_name));
        this.notificationBuilder.setColor(ContextCompat.getColor(this, R.color.color_badge));
        this.notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_icon));
        this.notificationBuilder.setSmallIcon(R.drawable.icon_default);
        this.notificationBuilder.setSound(RingtoneManager.getDefaultUri(2));
        this.notificationBuilder.setAutoCancel(true);
    }

    @Override // android.service.notification.NotificationListenerService
    public void onListenerConnected() {
        super.onListenerConnected();
        LogUtil.log(this, true, "Notification connected");
    }

    @Override // android.service.notification.NotificationListenerService
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        LogUtil.log(this, true, "Notification disconnected");
    }

    /**
     * Decides whether a notification is handled, in this order: isIgnoredNotification must return
     * true, id 333 from this app always passes, the per-package preference keyed by the package
     * name must be on, and any other package passes. The com.whatsapp and com.whatsapp.w4b
     * packages face extra checks afterwards.
     */
    private boolean isEligibleNotification(StatusBarNotification sbn) {
        if (!isIgnoredNotification(sbn)) {
            return false;
        }
        String packageName = sbn.getPackageName();
        // This app's own id 333 notification skips the per-package toggle and the checks below.
        if (packageName.equals(getPackageName()) && sbn.getId() == 333) {
            return true;
        }
        if (!PrefsStore.getBooleanOrDefault(this, packageName)) {
            return false;
        }
        if (!packageName.equals("com.whatsapp") && !packageName.equals("com.whatsapp.w4b")) {
            return true;
        }
        // For the two com.whatsapp packages a notification without a tag is rejected.
        if (sbn.getTag() == null) {
            return false;
        }
        String groupName = "" + sbn.getNotification().extras.getString("android.title");
        // isGroupName treats any title containing "@" or ":" as a group, so such titles need the
        // enable_group preference.
        if (isGroupName(groupName) && !PrefsStore.getBooleanOrDefault(this, "enable_group")) {
            return false;
        }
        // Below API 28 the action count is not checked for these packages.
        if (Build.VERSION.SDK_INT < 28) {
            return true;
        }
        Notification.Action[] actions = sbn.getNotification().actions;
        // From API 28 on, at least two actions are required for these packages.
        return actions.length > 1;
    }

    /**
     * Applies the contact_option preference: 1 allows only names in the repository list, 2 allows
     * everyone except those names, 3 allows supportedPackages plus names that are all digits after
     * cleaning, and any other value allows everyone.
     */
    private boolean isContactAllowed(String packageName, String contactName) {
        boolean isPhoneNumber;
        int contactPref = this.preferences.getInt("contact_option", 0);
        switch (contactPref) {
            case 1:
                return this.repository.containsContact(contactName);
            case 2:
                return !this.repository.containsContact(contactName);
            case 3:
                if (this.supportedPackages.contains(packageName)) {
                    return true;
                }
                // Removes plus signs, hyphens, parentheses and whitespace. "+1 (555) 010-2000"
                // becomes "15550102000" and passes, while "Mom" fails the digits-only test.
                String cleaned = contactName.replaceAll("(\\+|-|\\(|\\)|\\s+)", "").trim();
                isPhoneNumber = cleaned.matches("^[0-9]+$");
                return isPhoneNumber;
            default:
                return true;
        }
    }

    /**
     * Same pattern as isContactAllowed for group titles, using group_options: 1 is an allow-list,
     * 2 a block-list, anything else allows all.
     */
    private boolean isGroupAllowed(String packageName, String groupName) {
        int groupPref = PrefsStore.getInt2(this, "group_options");
        switch (groupPref) {
            case 1:
                return this.repository.containsGroupName(groupName);
            case 2:
                return !this.repository.containsGroupName(groupName);
            default:
                return true;
        }
    }

    /**
     * Returns true when a reply is allowed, either because the sender has no stored reply time or
     * because the notification was posted at least the required gap after that time.
     */
    private boolean isRateLimited(String senderContact, long postTime, String packageName) {
        Long lastReplyTime = this.repository.getLastReplyTime(senderContact);
        if (lastReplyTime == null) {
            return true;
        }
        // Two packages need a 2000 ms gap and all others 1000 ms. With a last reply at 10,000 and
        // a post time of 10,800, the difference of 800 is below 1000, so the reply is refused.
        int requiredDelay = (packageName.equals("com.facebook.pages.app") || packageName.equals("com.linkedin.android")) ? 2000 : 1000;
        return postTime - lastReplyTime >= requiredDelay;
    }

    /**
     * Cleans a sender title: it drops a trailing " (number word)" count suffix, keeps only the
     * text after the first colon for com.linkedin.android, and removes the listed characters
     * before trimming.
     */
    private String normalizeSender(String sender, String packageName) {
        // The regex needs a space, an opening parenthesis, digits, a space, a word and a closing
        // parenthesis at the end. "Team (3 messages)" becomes "Team ", and the trim below turns it
        // into "Team".
        if (sender.matches("^.+ \\(\\d+ \\S+\\)$") && sender.lastIndexOf(40) != -1) {
            sender = sender.substring(0, sender.lastIndexOf("("));
        }
        if (packageName.equals("com.linkedin.android") && sender.contains(":")) {
            sender = sender.substring(sender.indexOf(":") + 1, sender.length()).trim();
        }
        String cleaned = sender.replaceAll("[\u200e\u2068\u2069]", "").trim();
        LogUtil.log(this.context, false, "From after validating", cleaned);
        return cleaned;
    }

    /**
     * Pulls the message body out of notification text for two packages; the senderContact
     * parameter is not read. Other packages get the text unchanged.
     */
    private String extractMessageText(String senderContact, String messageText, String packageName) {
        if (packageName.equals("com.instagram.android")) {
            // Keeps what follows the last colon: "bob: re: hi" gives "hi".
            return messageText.substring(messageText.lastIndexOf(":") + 1).trim();
        }
        if (packageName.equals("com.linkedin.android")) {
            // Keeps everything after the first colon without trimming, so a leading space stays in
            // the message.
            return messageText.substring(messageText.indexOf(":") + 1, messageText.length());
        }
        return messageText;
    }

    /**
     * Runs checkReplyLimit first, then applies the time option stored under replyTimeKey. A delay
     * sets isScheduled and the delay value, once blocks any sender who already has a reply time,
     * and pause blocks while the last reply is more recent than the stored duration. Blocked cases
     * show the matching message and return false.
     */
    private boolean checkReplyTiming(String replyTimeKey, String lastReplyKey, String senderContact, AtomicBoolean isScheduled, AtomicInteger delayMs, String pauseMessage, String onceMessage, final StatusBarNotification sbn) {
        // The limit check records a reply row before the time option is read, so a reply later
        // blocked by once or pause still counts toward the limit.
        if (!checkReplyLimit(replyTimeKey, senderContact, sbn)) {
            return false;
        }
        String timeOption = PrefsStore.getStringOrDefault(this.context, replyTimeKey, "reply_time_instantly");
        switch (timeOption) {
            case "reply_time_delay":
                isScheduled.set(true);
                // The stored long is cast to int and later passed to Handler.postDelayed as
                // milliseconds, so a stored 5000 sends the reply about five seconds later.
                delayMs.set((int) PrefsStore.getLongOrDefault(this.context, lastReplyKey, 0L));
                break;
            case "reply_time_once":
                if (this.repository.getLastReplyTime(senderContact) != null) {
                    showMessage(onceMessage, sbn);
                    return false;
                }
                break;
            case "reply_time_pause":
                long pauseDuration = PrefsStore.getLongOrDefault(this.context, lastReplyKey, 0L);
                // A pause of 0 means no pause is configured, so the reply is allowed.
                if (pauseDuration == 0) {
                    return true;
                }
                Long lastTime = this.repository.getLastReplyTime(senderContact);
                if (lastTime == null) {
                    return true;
                }
                // For example, with a pause of 600,000 ms and a last reply 120,000 ms ago, the
                // reply is blocked and pauseMessage is shown.
                if (System.currentTimeMillis() - lastTime < pauseDuration) {
                    showMessage(pauseMessage, sbn);
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Picks the time window and the two preference keys for the reply type; unknown keys fall to
     * the default type. When limiting is enabled it counts the sender's recent rows in that
     * window, blocks at the maximum, and otherwise inserts a new row so this reply is counted next
     * time.
     */
    private boolean checkReplyLimit(String replyTimeKey, String senderContact, StatusBarNotification sbn) {
        Contact2 limitSettings = new Contact2();
        int deltaTime = limitSettings.getDefaultReplyTime();
        String limitKey;
        String maxLimitKey;
        switch (replyTimeKey) {
            case "custom_reply_time":
                deltaTime = limitSettings.getCustomReplyTime();
                limitKey = "custom_reply_message_limit";
                maxLimitKey = "custom_reply_message_max_replies_limit";
                break;
            case "menu_reply_time":
                deltaTime = limitSettings.getMenuReplyTime();
                limitKey = "menu_reply_message_limit";
                maxLimitKey = "menu_reply_message_max_replies_limit";
                break;
            case "sub_menu_reply_time":
                deltaTime = limitSettings.getSubMenuReplyTime();
                limitKey = "submenu_reply_message_limit";
                maxLimitKey = "submenu_reply_message_max_replies_limit";
                break;
            case "spreadsheet_reply_time":
                deltaTime = limitSettings.getSpreadsheetReplyTime();
                limitKey = "spreadsheet_reply_message_limit";
                maxLimitKey = "spreadsheet_reply_message_max_replies_limit";
                break;
            default:
                limitKey = "default_reply_message_limit";
                maxLimitKey = "default_reply_message_max_replies_limit";
                break;
        }
        boolean isLimited = PrefsStore.getBoolean2(this.context, limitKey, false);
        if (isLimited) {
            // Counts the recent replies to this contact and stops at the configured maximum
            AtomicInteger count = new AtomicInteger(50);
            int maxReplies = PrefsStore.getIntOrDefault(this.context, maxLimitKey, 50);
            // blockingSubscribe waits on the calling thread until the count query finishes.
            this.database.getTemplateDao().countByFromAndType(senderContact, deltaTime).subscribeOn(Schedulers.io()).blockingSubscribe(count::set);
            if (count.get() >= maxReplies) {
                // getString already fills in maxReplies, and String.format with no further
                // arguments returns that text unchanged.
                String mesage = String.format(getString(R.string.str_limit_exceeded_perhour, maxReplies));
                showMessage(mesage, sbn);
                return false;
            }
            limitSettings.setNumber(senderContact);
            limitSettings.setReplyTime(deltaTime);
            // The insert runs in the background and is tracked in disposables, so onDestroy can
            // cancel it.
            this.disposables.add(this.database.getTemplateDao().insert(limitSettings).subscribeOn(Schedulers.io()).subscribe());
        }
        return true;
    }

    /**
     * Answers a message through ChatGptClient. It refuses while the sender is in cooldown, posts a
     * JSON body built from the sender and message, and on success sends the first choice's content
     * wrapped in the current header and footer, then records it. On failure it shows the error
     * text.
     */
    private void sendOpenAiRequest(final Context context, final StatusBarNotification sbn, final Bundle extras, final String senderContact, String message) {
        try {
            final ChatGptClient client = ChatGptClient.getInstance(context);
            if (client.hasRecentRequest(senderContact)) {
                showMessage(getString(R.string.str_ai_cooldown), sbn);
                return;
            }
            JSONObject jsonObject2 = client.buildRequestBody(senderContact, message);
            // Request method 1 is Volley's POST; the body comes from buildRequestBody before this
            // message is saved to history.
            final Request<JSONObject> request = new JsonObjectRequest(1, client.getApiUrl(), jsonObject2, new Response.Listener<JSONObject>() {
                @Override // com.android.volley.Response.Listener
                public void onResponse(JSONObject response) {
                    // The stored conversation is deleted before the response is parsed, and also
                    // on the error path, so each exchange ends with it removed.
                    client.deleteConversation(senderContact);
                    LogUtil.log(context, true, response.toString());
                    try {
                        String model = response.getString("model");
                        JSONArray choices = response.getJSONArray("choices");
                        JSONObject choice = choices.getJSONObject(0);
                        JSONObject responseMessage = choice.getJSONObject("message");
                        String role = responseMessage.getString("role");
                        String content = responseMessage.getString("content");
                        // A reply that opens with two newlines loses them: "\n\nHello" becomes
                        // "Hello".
                        if (content.startsWith("\n\n")) {
                            content = content.substring(2);
                        }
                        client.saveMessage(senderContact, content, role);
                        WhatsAutoNotificationListener.this.sendReply(sbn, extras, senderContact, WhatsAutoNotificationListener.this.replyHeader + content + WhatsAutoNotificationListener.this.replyFooter, null, null);
                        WhatsAutoNotificationListener.this.saveReplyEvent(senderContact, content, sbn.getPackageName());
                        WhatsAutoNotificationListener.this.saveSentMessage(senderContact, content, sbn.getPackageName());
                    } catch (Exception e2) {
                        WhatsAutoNotificationListener.this.showMessage(e2.toString(), sbn);
                    }
                }
            }, new Response.ErrorListener() {
                @Override // com.android.volley.Response.ErrorListener
                public void onErrorResponse(VolleyError error) {
                    client.deleteConversation(senderContact);
                    String errorMessage1 = error.toString();
                    if (error.networkResponse != null) {
                        // When the server returned a body, that body text replaces
                        // VolleyError.toString as the error message.
                        errorMessage1 = new String(error.networkResponse.data);
                    }
                    // A quota error in the body gets a localized hint and a billing page address
                    // appended.
                    if (errorMessage1.contains("insufficient_quota")) {
                        errorMessage1 = (errorMessage1 + "\n") + WhatsAutoNotificationListener.this.getString(R.string.str_ai_error_quota) + "https://platform.openai.com/account/billing/overview";
                    }
                    String errorMessage3 = (errorMessage1 + "\n") + WhatsAutoNotificationListener.this.getString(R.string.str_ai_error);
                    WhatsAutoNotificationListener.this.showMessage(errorMessage3, sbn);
                }
            }) {
                @Override // com.android.volley.Request
                public Map<String, String> getHeaders() {
                    return client.buildHeaders();
                }
            };
            Context context2 = context;
            // Allows 120 seconds per attempt and one retry, with a backoff multiplier of 1 so the
            // timeout does not grow.
            request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
            // Caching is off so a repeated body is always sent to the server rather than answered
            // from the cache.
            request.setShouldCache(false);
            VolleySingleton.getInstance(context2).getRequestQueue().add(request);
            // The user message and request time are saved only after the request is queued;
            // hasRecentRequest reads the saved time on the next call.
            client.saveMessage(senderContact, message, "user");
            client.saveRequestTime(senderContact);
        } catch (Exception e) {
            showMessage(e.toString(), sbn);
        }
    }

    /**
     * Same request pattern with DeepSeekClient, but without a cooldown check or saved request
     * time; the response goes to onAiResponse and errors to onRequestError.
     */
    private void sendCustomAiRequest(final Context context, final StatusBarNotification sbn, Bundle extras, final String senderContact, String message) {
        final DeepSeekClient client = DeepSeekClient.getInstance(context);
        try {
            Request<JSONObject> request = new JsonObjectRequest(1, client.getApiUrl(), client.buildRequestBody(senderContact, message),
                    response -> onAiResponse(client, senderContact, sbn, extras, response),
                    error -> onRequestError(sbn, error)) {
                @Override // com.android.volley.Request
                public Map<String, String> getHeaders() {
                    return client.getHeaders();
                }
            };
            Context context2 = context;
            request.setRetryPolicy(new DefaultRetryPolicy(120000, 1, 1.0f));
            request.setShouldCache(false);
            VolleySingleton.getInstance(context2).getRequestQueue().add(request);
            client.saveMessage(senderContact, message, "user");
        } catch (Exception e) {
            // Errors while building the body are logged with a label and then shown through
            // showMessage, which logs them again.
            LogUtil.log(context, false, "Error", e.toString());
            showMessage(e.toString(), sbn);
        }
    }

    /**
     * Parses the first choice's message, saves it to the client's history with its role, and sends
     * it with the current header and footer. Unlike the ChatGptClient path, the conversation is
     * kept and leading newlines are not trimmed.
     */
    private void onAiResponse(DeepSeekClient client, String senderContact, StatusBarNotification sbn, Bundle extras, JSONObject response) {
        try {
            JSONObject choice = response.getJSONArray("choices").getJSONObject(0);
            JSONObject messageObject = choice.getJSONObject("message");
            String role = messageObject.getString("role");
            String content = messageObject.getString("content");
            client.saveMessage(senderContact, content, role);
            String replyMessage = this.replyHeader + content + this.replyFooter;
            sendReply(sbn, extras, senderContact, replyMessage, null, null);
            saveReplyEvent(senderContact, content, sbn.getPackageName());
            saveSentMessage(senderContact, content, sbn.getPackageName());
        } catch (Exception e) {
            showMessage(e.toString(), sbn);
        }
    }

    /**
     * Prefers the server's response body over VolleyError.toString; a body containing
     * "Insufficient Balance" gets a localized hint before the generic AI error line.
     */
    private void onRequestError(StatusBarNotification sbn, VolleyError error) {
        String errorMessage = error.toString();
        if (error.networkResponse != null) {
            errorMessage = new String(error.networkResponse.data);
        }
        if (errorMessage.contains("Insufficient Balance")) {
            errorMessage = errorMessage + "\n\n" + getString(R.string.str_ai_insufficient_balance);
        }
        String errorMessage2 = errorMessage + "\n\n" + getString(R.string.str_ai_error);
        showMessage(errorMessage2, sbn);
    }

    /**
     * Answers through GeminiClient, with a cooldown check first. The message and request time are
     * saved right after generateContent returns its future, before any answer arrives, and the
     * sender's history is cleared after success and after failure.
     */
    private void sendGeminiRequest(Context context, final String senderContact, String message, final StatusBarNotification sbn, final Bundle extras) {
        try {
            final GeminiClient client = GeminiClient.getInstance(context);
            if (client.hasRecentRequest(senderContact)) {
                showMessage(getString(R.string.str_ai_cooldown_gemini), sbn);
                return;
            }
            ListenableFuture<GenerateContentResponse> future = client.generateContent(senderContact, message);
            client.saveMessage(senderContact, message, "user");
            client.saveRequestTime(senderContact);
            Futures.addCallback(future, new FutureCallback<GenerateContentResponse>() {
                @Override // com.google.common.util.concurrent.FutureCallback
                public void onSuccess(GenerateContentResponse result) {
                    // A null result or a null text counts as failure and shows the generic AI
                    // error instead of sending anything.
                    if (result != null && result.getText() != null) {
                        String output = result.getText().trim();
                        String binding = WhatsAutoNotificationListener.this.replyHeader + output + WhatsAutoNotificationListener.this.replyFooter;
                        WhatsAutoNotificationListener.this.sendReply(sbn, extras, senderContact, binding, null, null);
                        // The model's answer is saved after the reply is sent, and clearHistory
                        // then removes the history once this callback finishes.
                        client.saveMessage(senderContact, output, "model");
                        WhatsAutoNotificationListener.this.saveReplyEvent(senderContact, output, sbn.getPackageName());
                        WhatsAutoNotificationListener.this.saveSentMessage(senderContact, output, sbn.getPackageName());
                    } else {
                        String errorMessage = WhatsAutoNotificationListener.this.getString(R.string.str_ai_error);
                        WhatsAutoNotificationListener.this.showMessage(errorMessage, sbn);
                    }
                    client.clearHistory(senderContact);
                }

                @Override // com.google.common.util.concurrent.FutureCallback
                public void onFailure(Throwable throwable) {
                    client.clearHistory(senderContact);
                    WhatsAutoNotificationListener.this.showMessage(throwable.getMessage(), sbn);
                }
            }, this.cachedExecutor);
        } catch (Exception e) {
            showMessage(e.toString(), sbn);
        }
    }

    /**
     * Forwards the message to the URL in server_url as a form POST and sends back the "reply"
     * field of the JSON answer. An empty URL returns without any message, and a blank reply is
     * dropped silently.
     */
    private void sendReplyToServer(final Context context, final String senderContact, final String message, final StatusBarNotification sbn) {
        String serverUrl = PrefsStore.getStringOrDefault(this, "server_url", "");
        final String packageName = sbn.getPackageName();
        if (serverUrl.isEmpty()) {
            return;
        }
        // Request method 1 is Volley's POST; getParams below supplies the form fields.
        StringRequest request = new StringRequest(1, serverUrl, new Response.Listener<String>() {
            @Override // com.android.volley.Response.Listener
            public void onResponse(String response) {
                try {
                    JSONObject jsonResponse = new JSONObject(response);
                    if (jsonResponse.has("reply")) {
                        String reply = jsonResponse.getString("reply");
                        if (!reply.trim().isEmpty()) {
                            WhatsAutoNotificationListener.this.sendReply(sbn, sbn.getNotification().extras, senderContact, reply, null, null);
                            WhatsAutoNotificationListener.this.saveSentMessage(senderContact, reply, packageName);
                            WhatsAutoNotificationListener.this.saveReplyEvent(senderContact, reply, packageName);
                            WhatsAutoNotificationListener.this.analytics.logEvent("server_reply", null);
                        }
                    } else {
                        String emptyResponseMessage = WhatsAutoNotificationListener.this.getString(R.string.str_error_emptyresponse);
                        WhatsAutoNotificationListener.this.showMessage(emptyResponseMessage, sbn);
                    }
                } catch (JSONException e) {
                    WhatsAutoNotificationListener.this.showMessage(e.toString(), sbn);
                }
            }
        }, new Response.ErrorListener() {
            @Override // com.android.volley.Response.ErrorListener
            public void onErrorResponse(VolleyError error) {
                WhatsAutoNotificationListener.this.showMessage(error.getLocalizedMessage(), sbn);
            }
        }) {
            @Override // com.android.volley.Request
            protected Map<String, String> getParams() {
                // The form carries app (display name), sender, message and phone, plus group_name
                // when the title looks like a group.
                HashMap<String, String> params = new HashMap<>();
                String appName = WhatsAutoNotificationListener.this.getAppDisplayName(packageName);
                params.put("app", appName);
                params.put("sender", senderContact);
                params.put("message", message);
                String sbnTitle = sbn.getNotification().extras.getString("android.title");
                // For a group title such as "Ann @ Family", group_name gets senderContact, which
                // extractWhatsAppName made "Family", and sender becomes "Ann" from
                // extractContactName.
                if (WhatsAutoNotificationListener.this.isGroupName(sbnTitle)) {
                    String groupTitle = sbn.getNotification().extras.getString("android.title");
                    params.put("group_name", senderContact);
                    params.put("sender", WhatsAutoNotificationListener.this.extractContactName(groupTitle));
                }
                // findContact only searches names with fewer than nine digits, so a sender that is
                // already a number is sent as its own phone value.
                Contact contact = WhatsAutoNotificationListener.this.findContact(params.get("sender"));
                String phone = contact == null ? params.get("sender") : contact.getPhoneNumber();
                params.put("phone", phone);
                return params;
            }

            @Override // com.android.volley.Request
            public Map<String, String> getHeaders() throws AuthFailureError {
                String headerName = PrefsStore.getString2(context, "server_header_name").trim();
                String headerValue = PrefsStore.getString2(context, "server_header_value").trim();
                // The custom header is used only when both name and value are non-blank after
                // trimming; otherwise Volley's default headers apply.
                if (!headerName.isEmpty() && !headerValue.isEmpty()) {
                    HashMap<String, String> headers = new HashMap<>();
                    headers.put(headerName, headerValue);
                    return headers;
                }
                return super.getHeaders();
            }
        };
        // 180 seconds per attempt with one retry, allowing for slow reply servers.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).getRequestQueue().add(request);
    }

    /**
     * Always writes the text to the log. It broadcasts the text locally only for this app's own
     * notification with id 333; a null sbn or any other notification gets the log entry alone.
     */
    private void showMessage(String messageText, StatusBarNotification sbn) {
        LogUtil.log(this.context, true, messageText);
        if (sbn == null || !sbn.getPackageName().equals(getPackageName())) {
            return;
        }
        if (sbn.getId() == 333) {
            Intent intent = new Intent("TestReplyActivity.LocalBroadcast");
            intent.putExtra("android.intent.extra.TEXT", messageText);
            intent.putExtra("android.intent.extra.TITLE", 3);
            LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
        }
    }

    /**
     * Fills the name, first name, last name, date, time and message placeholders in a template,
     * matching each "{word}" case-insensitively. For a group title the name comes from the member
     * part of the title, not from senderContact.
     */
    private String replacePlaceholders(String senderContact, String text, Bundle extras, String message) {
        String groupTitle = extras.getString("android.title");
        String resolvedSender = senderContact;
        if (isGroupName(groupTitle)) {
            resolvedSender = extractContactName(extras.getString("android.title")).trim();
        }
        // The sender is passed as a regex replacement string, so a '$' or '\' in a name is
        // quoted first, to be kept as written rather than read as a group reference or an escape.
        resolvedSender = Matcher.quoteReplacement(resolvedSender);
        // Each containment test uses the lowercased template and the lowercased placeholder field,
        // so "{Name}" and "{NAME}" both match.
        if (text.toLowerCase().contains(this.placeholderName)) {
            text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_name)), resolvedSender);
        }
        if (text.toLowerCase().contains(this.placeholderFirstName)) {
            // The first-name split uses the first index of char code 32; without one, or when the
            // name contains "+", the whole name is used.
            if (resolvedSender.indexOf(32) == -1 || resolvedSender.contains("+")) {
                text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_first_name)), resolvedSender);
            } else {
                text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_first_name)), resolvedSender.substring(0, resolvedSender.indexOf(32)));
            }
        }
        if (text.toLowerCase().contains(this.placeholderLastName)) {
            // The last name is everything after that first code-32 char, or the whole name under
            // the same conditions as the first name.
            if (resolvedSender.indexOf(32) == -1 || resolvedSender.contains("+")) {
                text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_last_name)), resolvedSender);
            } else {
                text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_last_name)), resolvedSender.substring(resolvedSender.indexOf(32) + 1, resolvedSender.length()));
            }
        }
        if (text.toLowerCase().contains(this.placeholderDate)) {
            // The date is formatted as day-month-year with two-digit day and month, in the default
            // locale.
            String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_date)), currentDate);
        }
        if (text.toLowerCase().contains(this.placeholderTime)) {
            // The time follows the device setting: 24-hour "HH:mm" or 12-hour "hh:mm a".
            String timeFormat = DateFormat.is24HourFormat(this.context) ? "HH:mm" : "hh:mm a";
            String currentTime = new SimpleDateFormat(timeFormat, Locale.getDefault()).format(new Date(System.currentTimeMillis()));
            text = text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_time)), currentTime);
        }
        // The incoming message is quoted like the sender so "$" or "\" in it is kept literally
        // when it replaces {message}.
        message = Matcher.quoteReplacement(message);
        return text.toLowerCase().contains(this.placeholderMessage) ? text.replaceAll(String.format("(?i)\\{%s\\}", this.context.getString(R.string.str_message)), message) : text;
    }

    /**
     * Linear search over the parallel arrays; an unknown package gets the fixed fallback name.
     */
    private String getAppDisplayName(String packageName) {
        for (int i = 0; i < this.appPackageNames.length; i++) {
            if (this.appPackageNames[i].equals(packageName)) {
                return this.appDisplayNames[i];
            }
        }
        return "WhatsAuto";
    }

    /**
     * Finds the reply action and fills every remote-input result key in extras with replyText. It
     * then fires the action now, or later through scheduleDelayedSend when canSchedule is set. The
     * extras bundle passed in is modified. If no action has remote inputs, nothing is sent and
     * nothing is recorded.
     */
    private void sendReply(final StatusBarNotification sbn, Bundle extras, final String senderContact, String replyText, AtomicBoolean canSchedule, AtomicInteger delayVal) {
        String packageName = sbn.getPackageName();
        RemoteInput[] remoteInputs = new RemoteInput[0];
        Intent replyIntent = new Intent();
        replyIntent.addFlags(268435456);
        PendingIntent pendingIntent = null;
        // Non-com.whatsapp packages are searched in the notification's own actions, and the two
        // com.whatsapp packages in their WearableExtender actions; in both loops the last action
        // with remote inputs wins.
        if (!packageName.equals("com.whatsapp") && !packageName.equals("com.whatsapp.w4b")) {
            for (Notification.Action action : sbn.getNotification().actions) {
                if (action != null && action.getRemoteInputs() != null) {
                    remoteInputs = action.getRemoteInputs();
                    pendingIntent = action.actionIntent;
                }
            }
            for (RemoteInput remoteInput : remoteInputs) {
                extras.putCharSequence(remoteInput.getResultKey(), replyText);
            }
            // addResultsToIntent copies the filled result bundle into replyIntent so the receiving
            // app reads it as typed input.
            RemoteInput.addResultsToIntent(remoteInputs, replyIntent, extras);
        } else {
            List<Notification.Action> actions = new Notification.WearableExtender(sbn.getNotification()).getActions();
            for (Notification.Action action2 : actions) {
                if (action2 != null && action2.getRemoteInputs() != null) {
                    remoteInputs = action2.getRemoteInputs();
                    pendingIntent = action2.actionIntent;
                }
            }
            for (RemoteInput remoteInput2 : remoteInputs) {
                extras.putCharSequence(remoteInput2.getResultKey(), replyText);
            }
            RemoteInput.addResultsToIntent(remoteInputs, replyIntent, extras);
        }
        if (pendingIntent != null) {
            try {
                // AI, server and welcome replies pass null here and are always sent at once.
                if (canSchedule != null && canSchedule.get()) {
                    scheduleDelayedSend(pendingIntent, replyIntent, delayVal);
                } else {
                    pendingIntent.send(this, 0, replyIntent);
                }
                // The bookkeeping below runs when the send is scheduled, not when a delayed reply
                // fires, and it records the notification's post time rather than the current time.
                PrefsStore.putLong(this.context, "last_reply_sent_time", System.currentTimeMillis());
                LastReply lastReply = new LastReply();
                lastReply.setMessageFrom(senderContact);
                lastReply.setTime(sbn.getPostTime());
                this.repository.saveLastReply(lastReply);
                Bundle bundle = new Bundle();
                bundle.putString("app", getAppDisplayName(sbn.getPackageName()));
                this.analytics.logEvent("message_count", bundle);
            } catch (PendingIntent.CanceledException e) {
                LogUtil.log(this, true, this.logTag, e.toString());
            }
        }
    }

    /**
     * Posts the send to the service's Handler. The delay value is read once and used as
     * milliseconds despite the parameter name; onDestroy removes any send still waiting.
     */
    private void scheduleDelayedSend(final PendingIntent pendingIntent, final Intent replyIntent, AtomicInteger delaySec) {
        Runnable runnable = new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    pendingIntent.send(WhatsAutoNotificationListener.this.context, 0, replyIntent);
                } catch (PendingIntent.CanceledException e) {
                    LogUtil.log(WhatsAutoNotificationListener.this.context, true, WhatsAutoNotificationListener.this.logTag, e.toString());
                }
            }
        };
        this.handler.postDelayed(runnable, delaySec.get());
    }

    /**
     * Returns the member part of a group title: with "@", the text before it minus one more
     * character, so "Ann @ Family" gives "Ann". With ":", the trimmed text after the first colon.
     * A title that starts with "@" makes the substring end at -1 and throws.
     */
    private String extractContactName(String fullName) {
        if (fullName.contains("@")) {
            return fullName.substring(0, fullName.indexOf("@") - 1);
        }
        if (fullName.contains(":")) {
            // "Family: Ann" gives "Ann".
            return fullName.substring(fullName.indexOf(":") + 1, fullName.length()).trim();
        }
        return fullName;
    }

    /**
     * Rebuilds the summary notification for a package from the stored reply lines: the count goes
     * into the text, ticker and lock-screen public version, and each line into an inbox style. The
     * id and title come from getNotificationInfo, and a tap starts NotificationClickService with
     * the package name as the action.
     */
    private void showPendingRepliesNotification(String packageName) {
        ArrayList<String> notif_list = this.repository.getNotificationMessages(packageName);
        this.notificationBuilder.setContentText(getString(R.string.str_pending_replies, notif_list.size()));
        this.notificationBuilder.setTicker(getString(R.string.str_pending_replies, notif_list.size()));
        Notification notif2 = new NotificationCompat.Builder(this, DefaultTemplates.templateKey1).setColor(ContextCompat.getColor(this, R.color.color_notif)).setContentTitle(getString(R.string.str_pending_replies, notif_list.size())).setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.drawable.app_icon)).setSmallIcon(R.drawable.icon_default).build();
        // The public version is the redacted copy shown on a secure lock screen, holding only the
        // count.
        this.notificationBuilder.setPublicVersion(notif2);
        NotificationCompat.InboxStyle style = new NotificationCompat.InboxStyle();
        style.setBigContentTitle(getString(R.string.str_pending_replies, notif_list.size()));
        for (String s : notif_list) {
            style.addLine(s);
        }
        this.notificationBuilder.setStyle(style);
        Bundle bundle = getNotificationInfo(packageName);
        // For a package not found in appPackageNames the bundle is empty, so the id reads as 0 and
        // the title as null.
        int id = bundle.getInt("id");
        String title = bundle.getString("title");
        showMessage("Notification: " + id + " " + title, null);
        this.notificationBuilder.setContentTitle(title);
        Intent clickIntent = new Intent(this, NotificationClickService.class);
        clickIntent.setAction(packageName);
        PendingIntent contentIntent = PendingIntent.getService(this, 0, clickIntent, PendingIntentFlags.getFlags());
        this.notificationBuilder.setContentIntent(contentIntent);
        // Set true just before notify; the posted copy comes back through onNotificationPosted,
        // which sets it false for ids 99 to 120.
        this.ownNotificationHandled = true;
        // Because the builder is shared, each call replaces the style, title and intent left by
        // the previous package.
        this.notificationManager.notify(id, this.notificationBuilder.build());
        if (title.contains(" ")) {
            title.replace(" ", "");
        }
    }

    /**
     * Chooses the next menu text from the sender's stored menu state and their reply. No stored
     * state gives the main ("parent") menu, "0" returns to it, and another number picks an item or
     * the back option. Anything else is matched as item text.
     */
    private String handleMenuSelection(final String sender, String selection, StatusBarNotification sbn) throws InterruptedException, ExecutionException {
        // Blocks until the single-thread executor has read the sender's stored state, so this read
        // also waits behind earlier queued writes such as saveSenderAlias.
        ContactEntity contactEntity = (ContactEntity) this.executor.submit(new Callable<ContactEntity>() {
            @Override // java.util.concurrent.Callable
            public ContactEntity call() {
                return WhatsAutoNotificationListener.this.database.getLastReplyDao().getSettingByKey(sender);
            }
        }).get();
        String message = "";
        if (contactEntity == null) {
            message = buildMenuReply(sender, "parent", false, sbn);
        } else if (selection.matches("\\d+")) {
            int index = Integer.parseInt(selection);
            String subMenuId = contactEntity.getGroupId();
            if (index == 0) {
                message = buildMenuReply(sender, "parent", false, sbn);
            } else {
                Future subMenuIds = this.executor.submit(new Callable<List<Integer>>() {
                    @Override // java.util.concurrent.Callable
                    public List<Integer> call() {
                        // The range query is given the selected number, the current submenu id and
                        // the constant 2.
                        return WhatsAutoNotificationListener.this.database.getLastReplyMenuDao().getIdsByRange(index, subMenuId, 2);
                    }
                });
                List<Integer> ids = (List) subMenuIds.get();
                // When exactly index ids come back, the last one is the chosen item's menu.
                // Example: reply "2" with two ids returned opens the second item's menu.
                if (ids != null && ids.size() == index) {
                    message = buildMenuReply(sender, String.valueOf(ids.get(ids.size() - 1)), false, sbn);
                } else if (ids != null && index == ids.size() + 1) {
                    final AtomicReference<String> reference = new AtomicReference<>("parent");
                    // Any error in that lookup leaves the reference at "parent", so the main menu
                    // is sent.
                    this.database.getLastReplyMenuDao().getTitleByKey(subMenuId).subscribeOn(Schedulers.io()).blockingSubscribe(reference::set, error -> resetToParent(reference, error));
                    message = buildMenuReply(sender, reference.get(), false, sbn);
                } else {
                    // An unmatched number uses default_menu_list: "1" main menu, "3" a fixed
                    // message, and "2" or anything else the current submenu again. With
                    // default_menu_reply off the result stays empty and the caller reports an
                    // empty menu reply.
                    boolean isDefaultEnabled = PrefsStore.getBoolean2(this.context, "default_menu_reply", true);
                    if (isDefaultEnabled) {
                        String defaultType = PrefsStore.getStringOrDefault(this.context, "default_menu_list", "2");
                        switch (defaultType) {
                            case "1":
                                message = buildMenuReply(sender, "parent", false, sbn);
                                break;
                            case "2":
                            default:
                                message = buildMenuReply(sender, subMenuId, false, sbn);
                                break;
                            case "3":
                                message = PrefsStore.getStringOrDefault(this.context, "default_menu_message", getString(R.string.str_menu_second));
                                break;
                        }
                    }
                }
            }
        } else {
            // Non-numeric input is matched as item text (formatted set to true); no match falls
            // back to the main menu.
            String message2 = buildMenuReply(sender, selection, true, sbn);
            if (message2.isEmpty()) {
                message = buildMenuReply(sender, "parent", false, sbn);
            } else {
                message = message2;
            }
        }
        return message;
    }

    private static void resetToParent(AtomicReference<String> reference, Throwable error) {
        reference.set("parent");
    }

    /**
     * Records, on the single-thread executor, which menu the sender was last shown by storing the
     * menu id as the ContactEntity's name next to the sender number.
     */
    private void saveSenderAlias(final String number, final String menuId) {
        this.executor.execute(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                ContactEntity contactEntity = new ContactEntity();
                contactEntity.setNumber(number);
                contactEntity.setName(menuId);
                WhatsAutoNotificationListener.this.database.getLastReplyDao().insertSetting(contactEntity);
            }
        });
    }

    /**
     * Builds the numbered text for one menu. It first asks existsByKey about the menu id and
     * returns an empty string if that reports true. Message items (type 1) are copied as text,
     * option items (type 2) are numbered, and back and main-menu lines are appended for submenus
     * without a terminal item.
     */
    private String buildMenuReply(final String sender, String menuId, boolean formatted, final StatusBarNotification sbn) throws InterruptedException, ExecutionException {
        final AtomicBoolean isExceeded = new AtomicBoolean(false);
        // The lookup blocks until it finishes; a true result records the sender and marks the menu
        // as blocked for this call.
        this.database.getLastReplyMenuDao().existsByKey(menuId).subscribeOn(Schedulers.io()).blockingSubscribe(exists -> onMenuExistsResult(sender, isExceeded, exists), throwable -> reportMenuError(sbn, throwable));
        if (isExceeded.get()) {
            showMessage(getString(R.string.str_error_limit_exceeded), sbn);
            return "";
        }
        if (formatted) {
            final String menuKey = menuId;
            // With formatted set, menuId is first treated as item text and replaced by the
            // matching item's id when one exists.
            Future menuIds = this.executor.submit(new Callable<Integer>() {
                @Override // java.util.concurrent.Callable
                public Integer call() {
                    return WhatsAutoNotificationListener.this.database.getLastReplyMenuDao().queryIdByMessage(menuKey);
                }
            });
            Integer menuIds1 = (Integer) menuIds.get();
            if (menuIds1 != null) {
                menuId = String.valueOf(menuIds1);
            }
        }
        final String menuId1 = menuId;
        Future submit = this.executor.submit(new Callable<List<ChatSessionEntity>>() {
            @Override // java.util.concurrent.Callable
            public List<ChatSessionEntity> call() {
                return WhatsAutoNotificationListener.this.database.getLastReplyMenuDao().getAllByKey(menuId1);
            }
        });
        StringBuilder reply = new StringBuilder();
        boolean hasPreviousMessage = false;
        int counter = 1;
        List<ChatSessionEntity> menuItems = (List) submit.get();
        if (menuItems != null && menuItems.size() > 0) {
            boolean hasSeparateNewline = PrefsStore.getBoolean2(this.context, "separate_menu_messages_with_newline", false);
            boolean addNumberToBack = false;
            int index = 0;
            while (true) {
                if (index >= menuItems.size()) {
                    break;
                }
                ChatSessionEntity menuItem = menuItems.get(index);
                if (menuItem.getType() == 1) {
                    reply.append(menuItem.getText());
                    hasPreviousMessage = true;
                    // A terminal item ends the menu for this sender
                    if (menuItem.getTerminal() == 1) {
                        addNumberToBack = true;
                        LogEntity logEntity = new LogEntity();
                        logEntity.setSender(sender);
                        this.database.getSpreadsheetListDao().insert(logEntity).subscribeOn(Schedulers.io()).subscribe();
                        break;
                    }
                }
                if (menuItem.getType() == 2) {
                    if (index == 1 && hasSeparateNewline && hasPreviousMessage) {
                        reply.append("\n");
                    }
                    // A message item before the options shifts numbering. For [message, A, B] the
                    // options read "1. A" and "2. B", and counter ends at 3. For [A, B] they read
                    // the same, with counter also 3.
                    int num = hasPreviousMessage ? index : index + 1;
                    String itemNumber = String.valueOf(num);
                    if (isEmojiNumbersEnabled()) {
                        itemNumber = toEmojiNumber(itemNumber);
                    }
                    // The first option (index 0) has no leading newline; every later option starts
                    // on a new line, which also separates the first option from preceding message
                    // text.
                    reply.append(String.format(index == 0 ? "%s. %s" : "\n%s. %s", itemNumber, menuItem.getText()));
                }
                // After the loop counter is one past the last option number, and that number
                // labels the back-to-parent line.
                counter = hasPreviousMessage ? index + 1 : index + 2;
                index++;
            }
            // The first item's parent id is stored as the sender's current menu, so the next
            // numeric reply is resolved against this menu.
            saveSenderAlias(sender, menuItems.get(0).getParentId());
            boolean back_to_parent = PrefsStore.getBoolean2(this.context, "menu_reply_previous_menu", true);
            boolean main_menu = PrefsStore.getBoolean2(this.context, "menu_reply_main_menu", true);
            // An extra newline separates the options from the navigation lines only when the
            // separator setting is on and at least one navigation line will follow.
            if (hasSeparateNewline && (main_menu || back_to_parent) && !menuId1.equals("parent") && !addNumberToBack) {
                reply.append("\n");
            }
            if (back_to_parent && !menuId1.equals("parent") && !addNumberToBack) {
                String counterString = String.valueOf(counter);
                if (isEmojiNumbersEnabled()) {
                    counterString = toEmojiNumber(counterString);
                }
                reply.append(String.format("\n%s. %s", counterString, getString(R.string.str_back_to_parent)));
            }
            if (main_menu && !menuId1.equals("parent") && !addNumberToBack) {
                String mainMenuNumber = "0";
                if (isEmojiNumbersEnabled()) {
                    // The main-menu line always uses number 0, matching the "0" check in
                    // handleMenuSelection.
                    mainMenuNumber = this.emojiNumbers[0];
                }
                reply.append(String.format("\n%s. %s", mainMenuNumber, getString(R.string.str_back_to_main_menu)));
            }
        }
        return reply.toString();
    }

    /**
     * A true result inserts a LogEntity for the sender, the same kind of row a terminal item
     * writes, and flags the limit as exceeded.
     */
    private void onMenuExistsResult(String sender, AtomicBoolean isExceeded, Boolean exists) {
        if (exists) {
            LogEntity logEntity = new LogEntity();
            logEntity.setSender(sender);
            this.database.getSpreadsheetListDao().insert(logEntity).subscribeOn(Schedulers.io()).subscribe();
            isExceeded.set(true);
        }
    }

    private void reportMenuError(StatusBarNotification statusBarNotification, Throwable throwable) {
        showMessage(throwable.getLocalizedMessage(), statusBarNotification);
    }

    private boolean isEmojiNumbersEnabled() {
        return PrefsStore.getBoolean2(this.context, "emoji_numbers", false);
    }

    /**
     * Maps a number string to emoji entries digit by digit: "7" uses entry 7, and "12" uses
     * entries 1 and 2. Only the first two digits are read, so "123" maps as "12".
     */
    private String toEmojiNumber(String number) {
        if (Integer.parseInt(number) >= 10) {
            int firstDigit = Integer.parseInt(String.valueOf(number.charAt(0)));
            int secondDigit = Integer.parseInt(String.valueOf(number.charAt(1)));
            return String.format("%s%s", this.emojiNumbers[firstDigit], this.emojiNumbers[secondDigit]);
        }
        return this.emojiNumbers[Integer.parseInt(number)];
    }

    /**
     * Calls the sendEmailAlert callable function with localized labels, a subject naming the
     * sender, the reply, the recipient (with phone number when a contact is found) and the current
     * time. The result is not awaited or checked.
     */
    private void sendEmailAlert(String message, String from) {
        if (this.cloudFunctions == null) {
            this.cloudFunctions = FirebaseFunctions.getInstance();
        }
        Contact contact = findContact(from);
        String sent_to = from;
        if (contact != null) {
            sent_to = String.format("%s (%s)", from, contact.getPhoneNumber());
        }
        Map<String, Object> data = new HashMap<>();
        data.put("str_reply_alert", getString(R.string.str_reply_alert));
        data.put("str_reply_sent_to", getString(R.string.str_reply_sent_to));
        data.put("str_reply_message", getString(R.string.str_reply_message));
        data.put("str_time", getString(R.string.str_time));
        data.put("str_info", getString(R.string.str_info));
        data.put("subject", String.format("%s: %s %s", getString(R.string.str_reply_alert), getString(R.string.str_from), from));
        data.put("message", message);
        data.put("sent_to", sent_to);
        String time = new SimpleDateFormat("hh:mm a, dd MMMM y", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        data.put("time", time);
        this.cloudFunctions.getHttpsCallable("sendEmailAlert").call(data);
    }

    /**
     * Looks a name up in the contacts DAO on the single-thread executor and waits for it. Strings
     * containing nine or more digits anywhere are taken to be numbers already and return null
     * without a lookup. Any exception, including a null argument, is logged and gives null.
     */
    private Contact findContact(final String phoneNumber) {
        try {
            // "Ann" is looked up, while "+1 555 010 2000" holds eleven digits and returns null.
            if (!phoneNumber.matches("(.*?\\d){9,}")) {
                return (Contact) this.executor.submit(new Callable<Contact>() {
                    @Override // java.util.concurrent.Callable
                    public Contact call() {
                        return WhatsAutoNotificationListener.this.database.getNotesDao().findByName(phoneNumber.trim());
                    }
                }).get();
            }
            return null;
        } catch (Exception e) {
            LogUtil.log(this.context, true, e.toString());
            return null;
        }
    }

    /**
     * Stores one sent reply: a timestamped BindingEntry in Database2 (inserted in the background),
     * a "sender: text" line in the repository list for the package, and a refreshed summary
     * notification. The third parameter is the package name.
     */
    private void saveSentMessage(String senderName, String text, String text2) {
        BindingEntry bindingEntry = new BindingEntry();
        bindingEntry.setSender(senderName);
        bindingEntry.setMessage(text);
        bindingEntry.setTime(System.currentTimeMillis());
        bindingEntry.setPackage(text2);
        bindingEntry.setState(bindingEntry.state);
        this.disposables.add(this.database.getChatGptWaitDao().insert(bindingEntry).subscribeOn(Schedulers.io()).subscribe());
        this.repository.insertNotificationMessage(senderName + ": " + text, text2);
        showPendingRepliesNotification(text2);
    }

    /**
     * Stores a timestamped EventEntity for the reply in the background, tracked by disposables.
     */
    private void saveReplyEvent(String senderName, String message, String packageName) {
        EventEntity replyEvent = new EventEntity();
        replyEvent.setSender(senderName);
        replyEvent.setMessage(message);
        replyEvent.setPackage(packageName);
        replyEvent.setTime(System.currentTimeMillis());
        this.disposables.add(this.database.getSettingsDao().insert(replyEvent).subscribeOn(Schedulers.io()).subscribe());
    }

    /**
     * Gives this app id 99 and its name, and a listed package id 100 plus its index and its
     * display name. The ids stay inside the 99 to 120 range checked in onNotificationPosted and
     * onNotificationRemoved only while the array has at most 21 entries.
     */
    private Bundle getNotificationInfo(String packageName) {
        Bundle bundle = new Bundle();
        if (packageName.equals(getPackageName())) {
            bundle.putInt("id", 99);
            bundle.putString("title", getString(R.string.app_name));
            return bundle;
        }
        // The loop does not stop at a match, so if a package appears twice the later entry wins.
        for (int i = 0; i < this.appPackageNames.length; i++) {
            if (this.appPackageNames[i].equals(packageName)) {
                bundle.putInt("id", i + 100);
                bundle.putString("title", this.appDisplayNames[i]);
            }
        }
        return bundle;
    }

    private String getReplyHeader(String packageName) {
        String header = this.preferences.getString("reply_header_text", getString(R.string.str_header_message));
        // For these three packages the header is wrapped in asterisks; other packages pass through
        // TextFormatter.formatHeader.
        if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b") || packageName.equals("com.halloapp")) {
            header = String.format("*%s*", header);
        } else {
            header = TextFormatter.formatHeader(header);
        }
        return header;
    }

    private String getReplyFooter(String packageName) {
        String footer = this.preferences.getString("reply_footer_message", "").trim();
        boolean footerNewLine = this.preferences.getBoolean("reply_footer_new_line", false);
        // For the two com.whatsapp packages a single-line footer is wrapped in underscores before
        // any newline is added, so "thanks" becomes "\n_thanks_". An empty footer becomes "__".
        if (packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")) {
            if (!footer.contains("\n")) {
                footer = String.format("_%s_", footer);
            }
            if (footerNewLine) {
                footer = "\n" + footer;
            }
        } else {
            // Other packages get the optional leading newline first and then formatFooter over the
            // whole string.
            String footer2 = footer;
            if (footerNewLine) {
                footer2 = "\n" + footer;
            }
            footer = TextFormatter.formatFooter(footer2);
        }
        return footer;
    }

    /**
     * A title counts as a group when it contains "@" or ":", so a contact whose name holds a colon
     * is also handled as a group.
     */
    private boolean isGroupName(String name) {
        boolean result;
        if (name == null) {
            return false;
        }
        if (name.contains("@") || name.contains(":")) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Returns the group part of a title: the text after "@" ("Ann @ Family" gives "Family"), or
     * else the text before the last "(" minus one character. The listed character is stripped and
     * the result trimmed.
     */
    private String extractWhatsAppName(String title) {
        String name = title;
        if (name.contains("@")) {
            name = name.substring(name.indexOf("@") + 1, name.length());
        } else if (name.lastIndexOf("(") != -1) {
            name = name.substring(0, name.lastIndexOf("(") - 1);
        }
        return name.replaceAll("\u200e", "").trim();
    }

    /**
     * Returns false to drop a notification. That happens for the com.whatsapp packages when a
     * group title's member part equals the selfDisplayName extra, for four listed packages when
     * the title equals that extra, and for com.instagram.android with exactly one action.
     * Everything else returns true.
     */
    private boolean isIgnoredNotification(StatusBarNotification sbn) {
        String senderID = "";
        String packageName = sbn.getPackageName();
        // String concatenation turns a missing title into the text "null", so the comparisons
        // below never see a null.
        String senderName = "" + sbn.getNotification().extras.getString("android.title");
        if (sbn.getNotification().extras.containsKey("android.selfDisplayName")) {
            senderID = sbn.getNotification().extras.getString("android.selfDisplayName");
        }
        String userName2 = senderID;
        if ((packageName.equals("com.whatsapp") || packageName.equals("com.whatsapp.w4b")) && isGroupName(senderName) && extractContactName(senderName).equals(userName2)) {
            return false;
        }
        ArrayList<String> encryptedMessagePackages = new ArrayList<>();
        encryptedMessagePackages.add("com.whatsapp");
        encryptedMessagePackages.add("com.whatsapp.w4b");
        encryptedMessagePackages.add("org.thoughtcrime.securesms");
        encryptedMessagePackages.add("com.instagram.android");
        for (String pack : encryptedMessagePackages) {
            if (pack.equals(packageName) && senderName.equals(userName2)) {
                return false;
            }
        }
        // A notification with no actions array throws here; the exception reaches the catch in
        // onNotificationPosted and the notification is skipped.
        int actionCount = sbn.getNotification().actions.length;
        return !packageName.equals("com.instagram.android") || actionCount != 1;
    }

    private void reportError(final StatusBarNotification sbn, Throwable throwable) {
        showMessage(throwable.getLocalizedMessage(), sbn);
    }

    /**
     * Both welcome-record helpers call the DAO directly and are only run from tasks queued on the
     * single-thread executor.
     */
    private void insertWelcomeRecord(final WelcomeEntity welcomeEntity) {
        this.database.getWaitTimeDao().insert(welcomeEntity);
    }

    private void updateWelcomeRecord(final WelcomeEntity welcomeEntity) {
        this.database.getWaitTimeDao().update(welcomeEntity);
    }

    /**
     * Handles each posted notification from start to finish. Nothing after the filters and
     * allow-list reaches sendReply unless the sender is allowed, not blocked, and outside the rate
     * gap.
     */
    @Override // android.service.notification.NotificationListenerService
    public void onNotificationPosted(final StatusBarNotification sbn) {
        boolean isDefaultSet;
        try {
            String packageName = sbn.getPackageName();
            // This app's summary notifications (ids 99 to 120) reset the flag that
            // onNotificationRemoved uses to clear stored reply lines.
            if (packageName.equals(getPackageName()) && sbn.getId() >= 99 && sbn.getId() <= 120) {
                this.ownNotificationHandled = false;
            }
            // Disabled service or an ineligible notification stops here; the message is only
            // broadcast for this app's id 333 notification.
            if (!this.preferences.getBoolean("service", false) || !isEligibleNotification(sbn)) {
                showMessage(getString(R.string.str_message_inactive_service), sbn);
                return;
            }
            // In screen-lock mode replies are made only while the keyguard is locked.
            if (PrefsStore.getBoolean2(this.context, "screen_lock_mode", false) && !this.keyguardManager.isKeyguardLocked()) {
                showMessage(getString(R.string.str_screen_lock_info), sbn);
                return;
            } else if (packageName.equals("com.twitter.android") && PrefsStore.getString2(this.context, "default_auto_reply_text").equals(getString(R.string.str_default_message))) {
                return;
            } else {
                Bundle extras = sbn.getNotification().extras;
                String sender = "" + extras.getString("android.title");
                LogUtil.log(this, false, "From:", sender);
                LogUtil.log(this, false, "Data:", extras.toString());
                // The conversation title replaces the plain title, except for
                // com.linkedin.android.
                if (extras.containsKey("android.conversationTitle") && !packageName.equals("com.linkedin.android")) {
                    sender = extras.getString("android.conversationTitle");
                }
                final AtomicBoolean isScheduled = new AtomicBoolean(false);
                final AtomicInteger delaySeconds = new AtomicInteger(0);
                String senderContact;
                // Group titles from the com.whatsapp packages are checked against the group list
                // and use the group name; all other senders are normalised and checked against the
                // contact list.
                if (!packageName.equals("com.whatsapp") && !packageName.equals("com.whatsapp.w4b")) {
                    senderContact = normalizeSender(sender, packageName);
                    isDefaultSet = isContactAllowed(packageName, senderContact);
                } else if (isGroupName(sbn.getNotification().extras.getString("android.title"))) {
                    senderContact = extractWhatsAppName(sender);
                    isDefaultSet = isGroupAllowed(packageName, senderContact);
                } else {
                    senderContact = normalizeSender(sender, packageName);
                    isDefaultSet = isContactAllowed(packageName, senderContact);
                }
                // A refused sender only gets a message here; isDefaultSet stays false and stops
                // the reply branch below, but the block check still runs.
                if (!isDefaultSet) {
                    showMessage(getString(R.string.str_reply_contact_not_allowed), sbn);
                }
                final AtomicBoolean isLimitExceeded = new AtomicBoolean(false);
                // Asks the same DAO that buildMenuReply writes LogEntity rows to, passing the
                // sender; a true result blocks this sender.
                this.database.getSpreadsheetListDao().observeExistsByPackage(senderContact).subscribeOn(Schedulers.io()).blockingSubscribe(isLimitExceeded::set, throwable -> reportError(sbn, throwable));
                if (isLimitExceeded.get()) {
                    showMessage(getString(R.string.str_error_limit_exceeded), sbn);
                    return;
                }
                // isRateLimited returns true when enough time has passed, so a reply is allowed.
                if (isDefaultSet && isRateLimited(senderContact, sbn.getPostTime(), packageName)) {
                    String messageText = extras.getString("android.text");
                    // The text extra may be a SpannableString, which getString returns as null;
                    // anything else fails the cast and lands in the outer catch.
                    if (messageText == null) {
                        messageText = ((SpannableString) extras.get("android.text")).toString();
                    }
                    String messageText2 = extractMessageText(senderContact, messageText, packageName);
                    LogUtil.log(this.context, false, "Message:", messageText2);
                    // Spaces, "?", "!", "." and newlines are removed and the rest lowercased:
                    // "Opening hours?" becomes "openinghours".
                    String canonicalMessage = messageText2.replaceAll("[ ?!.\\n]", "").toLowerCase();
                    String defaultReply = this.preferences.getString("default_auto_reply_text", getString(R.string.str_default_message));
                    // The stock "no AI reply", "no reply" and "reply disabled" labels mean there
                    // is no default text to send.
                    String defaultReply2 = (defaultReply.equals(getString(R.string.str_no_ai_reply)) || defaultReply.equals(getString(R.string.str_no_reply)) || defaultReply.equals(getString(R.string.str_reply_disabled))) ? "" : defaultReply;
                    boolean keywordReplyEnabled = this.preferences.getBoolean("is_keyword_reply_enabled", false);
                    boolean spreadsheetReplyEnabled = this.preferences.getBoolean("is_spreadsheet_reply_enabled", false);
                    boolean isCustomReply = false;
                    String replyText = null;
                    boolean shouldSendEmail = false;
                    if (keywordReplyEnabled) {
                        final AtomicReference<CustomReply> reference = new AtomicReference<>();
                        // Keyword matching has three stages: an exact lookup on the canonical
                        // text, then a comparison against every keyword list, then a whole-word
                        // phrase search.
                        this.database.getChatGptDao().findByName(canonicalMessage).subscribeOn(Schedulers.io()).blockingSubscribe(reference::set);
                        if (reference.get() == null) {
                            final AtomicReference<List<CustomReply>> listReference = new AtomicReference<>();
                            this.database.getChatGptDao().getTop(CustomReply.SORT_BY_KEY).subscribeOn(Schedulers.io()).blockingSubscribe(listReference::set);
                            List<CustomReply> keywordReplies = listReference.get();
                            if (keywordReplies != null) {
                                for (CustomReply replyObject : keywordReplies) {
                                    String[] parts = replyObject.getKeywords().split(",");
                                    for (String keyword : parts) {
                                        // Each keyword loses "?", "!" and "." and is compared with
                                        // the canonical message, which has no spaces, so "hi"
                                        // matches "Hi!".
                                        String splitString = keyword.replaceAll("[?!.]", "").trim().toLowerCase();
                                        if (splitString.equals(canonicalMessage)) {
                                            reference.set(replyObject);
                                            // The break leaves only the keyword loop; the outer
                                            // loop goes on, so a later matching entry replaces an
                                            // earlier one.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        if (reference.get() == null) {
                            final AtomicReference<List<CustomReply>> listReference2 = new AtomicReference<>();
                            this.database.getChatGptDao().getTop(CustomReply.SORT_BY_PHRASE).subscribeOn(Schedulers.io()).blockingSubscribe(listReference2::set);
                            List<CustomReply> keywordReplies2 = listReference2.get();
                            if (keywordReplies2 != null) {
                                String formattedMessage = messageText2.replaceAll("[?!.\\n]", "").trim().toLowerCase();
                                StringBuilder containsMessageBuilder = new StringBuilder();
                                // Padding with spaces makes the containment test whole-word: "
                                // what are your opening hours " contains " opening hours " but "
                                // hiya " does not contain " hi ".
                                containsMessageBuilder.append(" ").append(formattedMessage).append(" ");
                                String containsMessage = containsMessageBuilder.toString();
                                for (CustomReply replyObject2 : keywordReplies2) {
                                    String keyword2 = replyObject2.getKeyword().replaceAll("[?!.]", "").trim().toLowerCase();
                                    if (containsMessage.contains(" " + keyword2 + " ")) {
                                        reference.set(replyObject2);
                                        break;
                                    }
                                    // A phrase keyword holding commas is also tried part by part,
                                    // with each part trimmed.
                                    if (keyword2.contains(",")) {
                                        String[] parts2 = keyword2.split(",");
                                        for (String keyword22 : parts2) {
                                            if (containsMessage.contains(" " + keyword22.trim() + " ")) {
                                                reference.set(replyObject2);
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (reference.get() != null) {
                            CustomReply replyObject3 = reference.get();
                            replyText = replyObject3.getReply();
                            // Only keyword replies can trigger the email alert, when the matched
                            // entry's contains-match flag is 1.
                            shouldSendEmail = replyObject3.getIsContainsMatch() == 1;
                            this.analytics.logEvent("custom_reply", null);
                            defaultReply2 = replyText;
                            isCustomReply = true;
                        }
                    }
                    boolean isSheetReply = false;
                    // The spreadsheet is consulted only when no keyword entry matched, and it uses
                    // the message as typed, not the canonical form.
                    if (replyText == null && spreadsheetReplyEnabled) {
                        String sheetReply = this.repository.findReply(messageText2);
                        if (sheetReply != null) {
                            this.analytics.logEvent("sheet_reply", null);
                            replyText = sheetReply;
                            defaultReply2 = sheetReply;
                            isSheetReply = true;
                        }
                    }
                    // The keyword and spreadsheet modes' labels (and the older "All") left when nothing
                    // matched, and a keyword's "Do not reply" tag, are nothing to send, as "No reply" is.
                    if (defaultReply2.equals(getString(R.string.menu_keyword)) || defaultReply2.equals(getString(R.string.all)) || defaultReply2.equals(getString(R.string.menu_spreadsheet)) || defaultReply2.equals(getString(R.string.DEACTIVATE_REPLY))) {
                        defaultReply2 = "";
                    }
                    // That reply text marks a spreadsheet lookup that could not be served, so a
                    // message is shown and nothing is sent.
                    if (replyText != null && replyText.equals(getString(R.string.str_not_working_gsheets))) {
                        showMessage(getString(R.string.str_gsheets_null), sbn);
                        return;
                    }
                    // The menu marker string as the default reply means "send the main menu"; a
                    // keyword or sheet reply equal to it turns a custom reply into a menu reply.
                    boolean isMenuReply = defaultReply2 != null && defaultReply2.equals(getString(R.string.str_reply_menu_first));
                    boolean isSubmenuReply = false;
                    boolean isWelcomeMessage = false;
                    if (replyText != null && replyText.equals(getString(R.string.str_reply_menu_first))) {
                        isMenuReply = true;
                        isCustomReply = false;
                    }
                    // A numeric message while the menu is the default is a menu selection and uses
                    // the submenu timing rule.
                    if (defaultReply2 != null && defaultReply2.equals(getString(R.string.str_reply_menu_first)) && messageText2.matches("\\d+")) {
                        isMenuReply = false;
                        isSubmenuReply = true;
                    }
                    // A number that matched no keyword or sheet entry is also treated as a menu
                    // selection when custom replies exist and either mode is on, for example "2"
                    // after a keyword-triggered menu.
                    if (replyText == null && messageText2.matches("\\d+") && this.repository.hasCustomReply() && (keywordReplyEnabled || spreadsheetReplyEnabled)) {
                        isSubmenuReply = true;
                        defaultReply2 = getString(R.string.str_reply_menu_first);
                    }
                    // A welcome goes to a sender seen for the first time, or when the last welcome
                    // is at least the interval old. The default of 3 days is 259,200 seconds. The
                    // record is written in the background on the single-thread executor.
                    if (PrefsStore.getBooleanOrDefault(this, "is_welcome_message_on")) {
                        final WelcomeEntity welcomeEntity = (WelcomeEntity) this.executor.submit(new Callable<WelcomeEntity>() {
                            @Override // java.util.concurrent.Callable
                            public WelcomeEntity call() {
                                return WhatsAutoNotificationListener.this.database.getWaitTimeDao().findByKey(senderContact);
                            }
                        }).get();
                        if (welcomeEntity != null) {
                            int days = PrefsStore.getIntOrDefault(this, "welcome_message_interval_days", 3);
                            long diff_secs = days * 86400;
                            long diff = (System.currentTimeMillis() - welcomeEntity.getLastSentTime()) / 1000;
                            if (diff >= diff_secs) {
                                welcomeEntity.setLastSentTime(System.currentTimeMillis());
                                this.executor.execute(() -> updateWelcomeRecord(welcomeEntity));
                                isWelcomeMessage = true;
                            }
                        } else {
                            final WelcomeEntity welcomeEntity2 = new WelcomeEntity();
                            welcomeEntity2.setNumber(senderContact);
                            welcomeEntity2.setLastSentTime(System.currentTimeMillis());
                            this.executor.execute(() -> insertWelcomeRecord(welcomeEntity2));
                            isWelcomeMessage = true;
                        }
                    }
                    // Exactly one timing rule applies, in the priority custom, menu, submenu,
                    // spreadsheet, default; only the chosen rule can set the delay.
                    boolean canSend;
                    if (isCustomReply) {
                        String customDelaedMessage = getString(R.string.str_error_canreply_custom_delayed);
                        String customOnceMessage = getString(R.string.str_error_canreply_custom_once);
                        canSend = checkReplyTiming("custom_reply_time", "custom_reply_time_delay_timestamp", senderContact, isScheduled, delaySeconds, customDelaedMessage, customOnceMessage, sbn);
                    } else if (isMenuReply) {
                        String menuDelaedMessage = getString(R.string.str_error_canreply_menu_delayed);
                        String menuOnceMessage = getString(R.string.str_error_canreply_menu_once);
                        canSend = checkReplyTiming("menu_reply_time", "menu_reply_time_delay_timestamp", senderContact, isScheduled, delaySeconds, menuDelaedMessage, menuOnceMessage, sbn);
                    } else if (isSubmenuReply) {
                        String subMenuDelaedMessage = getString(R.string.str_error_canreply_submenu_delayed);
                        String subMenuOnceMessage = getString(R.string.str_error_canreply_submenu_once);
                        canSend = checkReplyTiming("sub_menu_reply_time", "submenu_reply_time_delay_timestamp", senderContact, isScheduled, delaySeconds, subMenuDelaedMessage, subMenuOnceMessage, sbn);
                    } else if (isSheetReply) {
                        String sheetDelaedMessage = getString(R.string.str_error_canreply_sheet_delayed);
                        String sheetOnceMessage = getString(R.string.str_error_canreply_sheet_once);
                        canSend = checkReplyTiming("spreadsheet_reply_time", "spreadsheet_reply_time_delay_timestamp", senderContact, isScheduled, delaySeconds, sheetDelaedMessage, sheetOnceMessage, sbn);
                    } else {
                        String defaultDelaedMessage = getString(R.string.str_error_canreply_default_delayed);
                        String defaultOnceMessage = getString(R.string.str_error_canreply_default_once);
                        canSend = checkReplyTiming("default_reply_time", "default_reply_time_delay_timestamp", senderContact, isScheduled, delaySeconds, defaultDelaedMessage, defaultOnceMessage, sbn);
                    }
                    // An empty reply cancels the send; the "nothing to send" message is skipped
                    // when a welcome goes out instead.
                    if (defaultReply2.isEmpty()) {
                        if (!isWelcomeMessage) {
                            String error = getString(R.string.str_error_clear);
                            showMessage(error, sbn);
                        }
                        canSend = false;
                    }
                    LogUtil.log(this, true, "Can send:", String.valueOf(canSend));
                    // The header gets a space and newline after it and the footer a newline before
                    // it; both are set here, before the welcome and the main reply are composed.
                    this.replyHeader = this.preferences.getBoolean("enable_reply_header", true) ? getReplyHeader(packageName) + " \n" : "";
                    this.replyFooter = this.preferences.getBoolean("reply_footer", false) ? "\n" + getReplyFooter(packageName) : "";
                    // The welcome is sent immediately and before the main reply; clearing header
                    // and footer afterwards means the following reply, including an AI or server
                    // reply that reads them later, carries neither.
                    if (isWelcomeMessage) {
                        String template = PrefsStore.getStringOrDefault(this, "welcome_message", getString(R.string.str_default_message_welcome));
                        String welcomeMessage = replacePlaceholders(senderContact, template, extras, messageText2);
                        String binding = this.replyHeader + welcomeMessage + this.replyFooter;
                        sendReply(sbn, sbn.getNotification().extras, senderContact, binding, null, null);
                        saveSentMessage(senderContact, welcomeMessage, packageName);
                        saveReplyEvent(senderContact, welcomeMessage, packageName);
                        this.replyHeader = "";
                        this.replyFooter = "";
                        this.analytics.logEvent("welcome_message", null);
                    }
                    if (canSend) {
                        // Four marker strings route the message to an AI client or the reply
                        // server; any other text is sent as a template.
                        if (defaultReply2.equals(getString(R.string.str_deepseek_ai_intro))) {
                            sendCustomAiRequest(this.context, sbn, extras, senderContact, messageText2);
                        } else if (defaultReply2.equals(getString(R.string.str_ai_intro))) {
                            sendOpenAiRequest(this, sbn, extras, senderContact, messageText2);
                        } else if (defaultReply2.equals(getString(R.string.str_live_ai_intro))) {
                            sendGeminiRequest(this, senderContact, messageText2, sbn, extras);
                        } else if (defaultReply2.equals(getString(R.string.str_intro_replytoserver))) {
                            sendReplyToServer(this, senderContact, messageText2, sbn);
                        } else {
                            String defaultReplyText = defaultReply2;
                            if (defaultReply2.equals(getString(R.string.str_reply_menu_first))) {
                                // When a keyword or sheet entry returned the menu marker, the main
                                // menu is shown; otherwise the message is treated as navigation
                                // from the sender's stored menu.
                                defaultReplyText = replyText != null ? buildMenuReply(senderContact, "parent", false, sbn) : handleMenuSelection(senderContact, messageText2, sbn);
                                if (defaultReplyText.isEmpty()) {
                                    showMessage(getString(R.string.str_menu_emptyreply_error), sbn);
                                    return;
                                }
                            }
                            String replyMessage = replacePlaceholders(senderContact, defaultReplyText, extras, messageText2);
                            String binding2 = this.replyHeader + replyMessage + this.replyFooter;
                            // Only this path passes the scheduling flags, so only template and
                            // menu replies can be delayed.
                            sendReply(sbn, extras, senderContact, binding2, isScheduled, delaySeconds);
                            saveSentMessage(senderContact, replyMessage, packageName);
                            saveReplyEvent(senderContact, replyMessage, packageName);
                            if (shouldSendEmail) {
                                sendEmailAlert(replyMessage, senderContact);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception ends handling of this notification with a log entry; steps already
            // done, such as a sent welcome, are not undone.
            LogUtil.log(this.context, true, e.toString());
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification sbn, RankingMap rankingMap) {
        super.onNotificationRemoved(sbn, rankingMap);
        if (sbn != null && sbn.getPackageName().equals(getPackageName()) && this.repository != null && !this.ownNotificationHandled && sbn.getId() >= 99 && sbn.getId() <= 120) {
            this.repository.clearNotificationMessages();
        }
    }

    @Override // android.service.notification.NotificationListenerService
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
    }
}
