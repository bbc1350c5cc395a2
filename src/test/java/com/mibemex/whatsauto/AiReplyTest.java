/*
 * Drives the notification listener end to end under Robolectric. setUp clears the cached
 * singletons, enables replies for the MESSENGER package, turns the reply header off and stores a
 * text prompt. Each provider test then saves a key and model through the AI reply screen, stores
 * one earlier exchange for the sender Ann and posts a new message. post() waits until the reply
 * comes back through the notification's remote input, and the assertions read what AiTestServer
 * recorded: authorization, path, model, parameters and the message list. The last tests check the
 * clear-data sheet and the parameters screen against the stored preferences.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.EditTextPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.assistant.AiTestServer;
import app.assistant.ChatGptClient;
import app.assistant.DeepSeekClient;
import app.assistant.GeminiClient;
import app.ui.PrefsStore;

import java.util.ArrayList;
import java.util.List;

import model.AiMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** The listener answers through each AI provider with the stored prompt and the sender's earlier exchange. */
@RunWith(RobolectricTestRunner.class)
public class AiReplyTest {
    /**
     * Package name that setUp enables replies for and that post() sends every notification under.
     */
    private static final String MESSENGER = "com.facebook.orca";
    private final Application app = RuntimeEnvironment.getApplication();
    private WhatsAutoNotificationListener listener;
    /**
     * Post time of the last notification; post() adds 5000 before each post, so the first post
     * carries 1_005_000 and each later one a later time.
     */
    private long postTime = 1_000_000L;

    @Before
    public void setUp() throws Exception {
        // Starts the server that the AI clients send their requests to; the tests later read the
        // body, authorization and path it recorded.
        AiTestServer.start();
        // Sets the static instance field of the database and of each client to null by reflection,
        // so each test builds them again rather than reusing those left by an earlier test.
        for (Class<?> c : new Class<?>[]{Database2.class, ChatGptClient.class, DeepSeekClient.class, GeminiClient.class}) {
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // Enables the receiver by broadcast, then idles the main looper so the broadcast is
        // handled before the preferences below are written.
        app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
        shadowOf(Looper.getMainLooper()).idle();
        PrefsStore.putBoolean(app, MESSENGER, true);
        // With the header off, the asserted reply is compared as the bare answer text.
        PrefsStore.putBoolean(app, "enable_reply_header", false);
        // Every expected request starts with this prompt, "You sell coffee", ahead of the sender's
        // own turns.
        AiMessage prompt = new AiMessage();
        prompt.setType("text_prompt");
        prompt.setRole("user");
        prompt.setProvider("chatgpt");
        prompt.setContent("You sell coffee");
        Database2.getInstance(app).getAiDao().insert(prompt).blockingAwait();
        // The listener is created only after the preferences and the prompt are in place.
        listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
    }

    /** Posts a chat notification with a reply action and waits for the reply it is sent. */
    private String post(String text) throws InterruptedException {
        postTime += 5000;
        // The reply broadcast carries the action "reply", which replies() picks out of all
        // broadcasts; FLAG_MUTABLE lets the remote input result be filled into it.
        PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
        Notification.Action action = new Notification.Action.Builder(null, "Reply", replyIntent)
                .addRemoteInput(new RemoteInput.Builder("text").build()).build();
        Notification notification = new Notification.Builder(app, "chat")
                .setContentTitle("Ann").setContentText(text).addAction(action).build();
        // Counts the replies already sent, so the loop waits for a new one and not for one from an
        // earlier post.
        int before = replies().size();
        listener.onNotificationPosted(new StatusBarNotification(MESSENGER, MESSENGER, 1, "chat", 0, 0,
                notification, Process.myUserHandle(), null, postTime));
        // Polls up to 100 times, 50 ms apart (about 5 seconds), and stops once a new reply is
        // broadcast or the AI error text is logged; idling the main looper between checks runs the
        // callbacks that were posted to it.
        for (int i = 0; i < 100 && replies().size() == before && !logged(app.getString(R.string.str_ai_error)); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<String> all = replies();
        // Returns the first reply after the earlier ones, or null when none came, as in the
        // wrong-key test.
        return all.size() > before ? all.get(before) : null;
    }

    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        // Keeps the remote input text of each broadcast whose action is "reply" and that has
        // results, in broadcast order; other broadcasts, such as the enable one from setUp, are
        // skipped.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if ("reply".equals(intent.getAction()) && results != null) {
                texts.add(results.getCharSequence("text").toString());
            }
        }
        return texts;
    }

    private boolean logged(String text) {
        // True when any message logged under the tag WhatsAuto contains the text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WhatsAuto")) if (item.msg.contains(text)) return true;
        return false;
    }

    /**
     * Stores one message from Ann with the given role and provider, as an earlier turn of her
     * conversation.
     */
    private void store(String role, String text, String provider) {
        AiMessage message = new AiMessage();
        message.setSender("Ann");
        message.setRole(role);
        message.setContent(text);
        message.setProvider(provider);
        Database2.getInstance(app).getAiDao().insert(message).blockingAwait();
    }

    /** Picks the provider on the AI reply screen, enters the key and model and saves them (after the ad, which never fills). */
    private AIReplyActivity setUpProvider(int row, String key, String model) {
        AIReplyActivity screen = Robolectric.buildActivity(AIReplyActivity.class).setup().get();
        // Clicking the row picks the provider; the key and the model are then typed into the two
        // fields.
        screen.findViewById(row).performClick();
        ((EditText) screen.findViewById(R.id.inputEdit)).setText(key);
        ((EditText) screen.findViewById(R.id.dropdownInput)).setText(model);
        // The negative button saves here, and idling lets the save finish before the caller posts.
        screen.findViewById(R.id.negativeButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /** With "hello" and its answer stored for Ann, answers "and tea?"; returns the request's body. */
    private String exchange(int introString, String provider, String answerRole) throws Exception {
        // Sets the default reply text to the intro string that the caller passes for its provider.
        PrefsStore.putString(app, "default_auto_reply_text", app.getString(introString));
        store("user", "hello", provider);
        // The answer role depends on the provider: "assistant" for the first two, "model" for
        // gemini, the same role each expected request carries.
        store(answerRole, "Reply to: hello", provider);
        // The server answers with "Reply to: " plus the last user text, so this reply shows that
        // the new message reached it.
        assertEquals("Reply to: and tea?", post("and tea?"));
        return AiTestServer.body;
    }

    @Test
    public void openAi() throws Exception {
        setUpProvider(R.id.rowText1, "sk-test", "gpt-test");
        // Stored as text; the request must carry it as the number 0.5.
        PrefsStore.putString(app, "openai_temperature", "0.5");
        JSONObject request = new JSONObject(exchange(R.string.str_ai_intro, "chatgpt", "assistant"));
        assertEquals("Bearer sk-test", AiTestServer.authorization);
        assertEquals("gpt-test", request.getString("model"));
        assertEquals(0.5, request.getDouble("temperature"), 0.001);
        // Expected order: the stored prompt, Ann's earlier turn, its answer, then the new message.
        assertEquals("[{\"role\":\"user\",\"content\":\"You sell coffee\"},{\"role\":\"user\",\"content\":\"hello\"},"
                + "{\"role\":\"assistant\",\"content\":\"Reply to: hello\"},{\"role\":\"user\",\"content\":\"and tea?\"}]",
                request.getJSONArray("messages").toString());
    }

    @Test
    public void deepSeek() throws Exception {
        // No parameter is stored for this provider, so only the key, the model and the messages
        // are checked.
        setUpProvider(R.id.rowText2, "ds-test", "deepseek-test");
        JSONObject request = new JSONObject(exchange(R.string.str_deepseek_ai_intro, "deepseek", "assistant"));
        assertEquals("Bearer ds-test", AiTestServer.authorization);
        assertEquals("deepseek-test", request.getString("model"));
        assertEquals("[{\"role\":\"user\",\"content\":\"You sell coffee\"},{\"role\":\"user\",\"content\":\"hello\"},"
                + "{\"role\":\"assistant\",\"content\":\"Reply to: hello\"},{\"role\":\"user\",\"content\":\"and tea?\"}]",
                request.getJSONArray("messages").toString());
    }

    @Test
    public void gemini() throws Exception {
        setUpProvider(R.id.rowText3, "gm-test", "gemini-test");
        // Stored as the text "7", it must reach generationConfig as the integer 7.
        PrefsStore.putString(app, "gemini_parameters_topK", "7");
        JSONObject request = new JSONObject(exchange(R.string.str_live_ai_intro, "gemini", "model"));
        // The key travels in the query of the path, not in an authorization header; the path
        // doubles as the failure message.
        assertTrue(AiTestServer.path, AiTestServer.path.endsWith("/models/gemini-test:generateContent?key=gm-test"));
        assertEquals(7, request.getJSONObject("generationConfig").getInt("topK"));
        // The same four turns as for the other providers, but written as contents with parts, and
        // with the answer role "model".
        assertEquals("[{\"role\":\"user\",\"parts\":[{\"text\":\"You sell coffee\"}]},{\"role\":\"user\",\"parts\":[{\"text\":\"hello\"}]},"
                + "{\"role\":\"model\",\"parts\":[{\"text\":\"Reply to: hello\"}]},{\"role\":\"user\",\"parts\":[{\"text\":\"and tea?\"}]}]",
                request.getJSONArray("contents").toString());
    }

    @Test
    public void wrongKeyGivesTheErrorText() throws Exception {
        // No provider is picked through the screen; only the key preference is written.
        PrefsStore.putString(app, "openai_apikey", "wrong-key");
        PrefsStore.putString(app, "default_auto_reply_text", app.getString(R.string.str_ai_intro));
        // The failed request sends no reply, so post stops polling once the error text is logged
        // and returns null.
        assertEquals(null, post("hello"));
        // The log line must hold the end of the server's error body, then a line break, then the
        // app's AI error text.
        assertTrue(logged("Incorrect API key provided: wrong-key\"}}\n" + app.getString(R.string.str_ai_error)));
    }

    @Test
    public void clearDataRemovesEachProvidersParameters() {
        // Parameters of two other providers are stored so that the check shows clearing removes
        // them too, not only those of the provider picked.
        PrefsStore.putString(app, "gemini_parameters_topK", "7");
        PrefsStore.putString(app, "deepseek_parameter_top_p", "0.9");
        AIReplyActivity screen = setUpProvider(R.id.rowText1, "sk-test", "gpt-test");
        screen.findViewById(R.id.positiveButton).performClick();
        // The sheet opened by the positive button is the latest dialog.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((CheckBox) sheet.findViewById(R.id.remove_keys_check)).setChecked(true);
        // With remove keys checked, removing must drop both parameter keys and leave the stored
        // key empty.
        sheet.findViewById(R.id.remove_button).performClick();
        assertTrue(!PrefsStore.contains2(app, "gemini_parameters_topK") && !PrefsStore.contains2(app, "deepseek_parameter_top_p"));
        assertEquals("", PrefsStore.getStringOrDefault(app, "openai_apikey", ""));
    }

    private static PreferenceFragmentCompat parameters(AIParametersActivity screen) {
        // Finds the parameters fragment by the tag the activity gives it.
        return (PreferenceFragmentCompat) screen.getSupportFragmentManager().findFragmentByTag("AIParameterActivity Preference");
    }

    @Test
    public void parametersScreenComesBackAfterARotation() {
        PrefsStore.putString(app, "openai_temperature", "0.5");
        ActivityController<AIParametersActivity> controller = Robolectric.buildActivity(AIParametersActivity.class).setup();
        // Recreation builds the fragment again; its summary must still show the stored 0.5.
        controller.recreate();
        assertEquals("0.5", parameters(controller.get()).findPreference("openai_temperature").getSummary());
    }

    @Test
    public void resetParametersEmptiesTheirEditDialogs() {
        PrefsStore.putString(app, "openai_temperature", "0.5");
        PreferenceFragmentCompat screen = parameters(Robolectric.buildActivity(AIParametersActivity.class).setup().get());
        // Opens the confirm dialog; its positive button resets, and idling runs the work it posts.
        screen.findPreference("reset_parameters").performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!PrefsStore.contains2(app, "openai_temperature"));
        // The preference already on screen must lose its text as well, not only the stored value.
        assertEquals(null, ((EditTextPreference) screen.findPreference("openai_temperature")).getText());
    }
}
