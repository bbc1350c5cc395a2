/*
 * Prepares requests to the OpenAI chat completions endpoint and keeps the per-sender state for
 * them in Database2; no HTTP call is made here. buildRequestBody assembles the model, stored
 * prompts, recent turns, the new message and optional tuning values from preferences, and
 * buildHeaders adds the API key. saveMessage stores each turn tagged "chatgpt" so that later
 * bodies include it. saveRequestTime and hasRecentRequest together form a 60-second throttle per
 * sender, both working in seconds. A static instance is shared through getInstance and reset by
 * clearInstance.
 */
package app.assistant;

import model.AiMessage;
import app.data.AiWaitTimeEntity;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import android.content.Context;

import com.mibemex.whatsauto.Database2;

import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatGptClient {
    private Database2 database;
    private Context context;
    private String apiUrl = "https://api.openai.com/v1/chat/completions";
    private String modelsUrl = "https://api.openai.com/v1/models";
    private String defaultModel = "gpt-4o-mini";
    private static ChatGptClient instance;

    public ChatGptClient(Context context) {
        this.context = context.getApplicationContext();
        this.database = Database2.getInstance(context);
    }


    public static ChatGptClient getInstance(Context context) {
        if (instance == null) {
            instance = new ChatGptClient(context);
        }
        return instance;
    }

    public void clearInstance() {
        instance = null;
    }

    public String getApiKey() {
        return PrefsStore.getStringOrDefault(context, "openai_apikey", "");
    }

    /**
     * Messages go out in this order: every stored prompt, then up to getPreviousMessageLimit
     * earlier turns for this sender, then the new message. Both queries block the calling thread
     * until they finish. A query error is only logged, and that group is simply missing from the
     * list.
     */
    public JSONObject buildRequestBody(String senderId, String message) throws JSONException {
        JSONObject requestObj = new JSONObject();
        requestObj.put("model", getModel());

        List<JSONObject> messages = new ArrayList<>();

        // Stored text prompts are sent as user messages
        database.getAiDao().getAll()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(list -> {
                    for (AiMessage msg : list) {
                        JSONObject message1 = new JSONObject();
                        message1.put("role", "user");
                        message1.put("content", msg.getMessage());
                        messages.add(message1);
                    }
                }, this::onHistoryError);

        // Previous messages of this conversation
        database.getAiDao().getMessagesBetween(senderId, "chatgpt", getPreviousMessageLimit())
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(list -> {
                    for (AiMessage msg : list) {
                        JSONObject message1 = new JSONObject();
                        message1.put("role", msg.getRole());
                        message1.put("content", msg.getMessage());
                        messages.add(message1);
                    }
                }, this::onPromptHistoryError);

        // Add current user message
        JSONObject userMessage = new JSONObject();
        userMessage.put("role", "user");
        userMessage.put("content", message);
        messages.add(userMessage);

        requestObj.put("messages", new JSONArray(messages));

        // Optional settings are put after the messages. Because JSONObject.put replaces values, a
        // settings key equal to an existing field would overwrite it.
        addOpenAiOptions(requestObj);

        for (JSONObject json: messages) {
            LogUtil.log(context, false, json.toString());
        }

        return requestObj;
    }

    /**
     * Falls back to 10 when the stored text is not an integer, for example "ten" or "2.5".
     * Negative numbers pass through unchanged.
     */
    private int getPreviousMessageLimit() {
        try {
            return Integer.parseInt(PrefsStore
                .getStringOrDefault(
                        context,
                        "chatgpt_previous_message_limit",
                        "10"));
        } catch (Exception ignored) {
            return 10;
        }
    }

    private void onModelCheckError(Throwable throwable) {
        LogUtil.log(context, true, throwable.getMessage());
    }

    private void onPromptHistoryError(Throwable throwable) {
        LogUtil.log(context, true, throwable.getMessage());
    }

    private void onHistoryError(Throwable throwable) {
        LogUtil.log(context, true, throwable.getMessage());
    }

    public HashMap<String, String> buildHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // Reads the key through the static instance, so getInstance must have run and
        // clearInstance must not have been called since. Otherwise this throws
        // NullPointerException.
        headers.put("Authorization", "Bearer " + instance.getApiKey());
        return headers;
    }

    public String getModel() {
        return PrefsStore.getStringOrDefault(context, "open_ai_model", defaultModel);
    }

    public String getApiUrl() {
        return apiUrl;
    }

    /**
     * Returns true only if an entry exists and the current time in seconds is less than 60 past
     * its stored timestamp. For example, stored 1000 and now 1059 gives 59, so true; now 1060
     * gives false. No entry, or a query error, gives false. Blocks until the query completes.
     */
    public boolean hasRecentRequest(String senderId) {

        final AtomicBoolean hasRecentRequest = new AtomicBoolean(false);
        database.getCustomReplyDao().getEntryByKey(senderId)
            .subscribeOn(Schedulers.io())
            .blockingSubscribe(info -> {
                if (info != null) {
                    // ✅ Rate limiting
                    long lastRequestTime = info.getTimestamp();
                    long currentTime = System.currentTimeMillis() / 1000;

                    // Prevent requests within 60 seconds of last request
                    if (currentTime - lastRequestTime < 60) {
                        hasRecentRequest.set(true);
                    }
                }
            }, this::onModelCheckError);

        return hasRecentRequest.get();
    }


    /**
     * Runs on the io scheduler without waiting and without an error handler. It removes the entry
     * keyed by senderId through the same DAO that saveRequestTime writes to.
     */
    public void deleteConversation(String senderId) {
        database.getCustomReplyDao().deleteEntryByKey(senderId)
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    public void saveMessage(String senderId, String message, String role) {
        AiMessage tbl = new AiMessage();
        tbl.setSenderId(senderId);
        tbl.setMessage(message);
        tbl.setRole(role);
        // Stored in milliseconds, unlike request times, which are in seconds.
        tbl.setTimestamp(System.currentTimeMillis());
        tbl.setModel("chatgpt");
        database.getAiDao().insert(tbl)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    public void saveRequestTime(String senderId) {
        AiWaitTimeEntity tbl = new AiWaitTimeEntity();
        // Stored in seconds, to match the seconds comparison in hasRecentRequest.
        tbl.setLastRequestTime(System.currentTimeMillis()/1000);
        tbl.setSenderId(senderId);
        database.getCustomReplyDao().insertEntry(tbl)
            .subscribeOn(Schedulers.io())
            .subscribe();
    }

    private void addOpenAiOptions(JSONObject requestObj) throws JSONException {

        // Each key in this string array maps to a preference named "openai_<key>"; only keys that
        // are set and non-empty are sent. Values are typed by their shape: "0.7" becomes a float
        // and "256" an integer. Text such as "auto" or "1.2.3" fails parsing and is sent as a
        // string.
        String[] keys = context.getResources().getStringArray(2130903046);
        for (String key : keys) {
            if (PrefsStore.contains2(context,
                    String.format("openai_%s", key))) {

                String value = PrefsStore.getString2(context,
                        String.format("openai_%s", key));

                if (value.isEmpty()) {
                    continue;
                }

                try {
                    if (value.contains(".")) {
                        requestObj.put(key, Float.parseFloat(value));
                    } else {
                        requestObj.put(key, Integer.parseInt(value));
                    }

                } catch (Exception ignored) { // string value
                    requestObj.put(key, value);
                }
            }
        }

    }
}
