/*
 * Copies rows from legacy tables into the combined AI message and wait-time tables, and copies
 * legacy custom replies from DatabaseHelper into Database2, then records the outcome in
 * preferences. Each public start method hands its build method, as a lambda, to the j7.a_2 chain
 * together with a success handler and an error handler. The AI run sets "ai_migration_work" to
 * true on success and false on error. The custom-reply run sets "custom_reply_migration_work" only
 * on success and otherwise just logs.
 */
package app.assistant;

import app.ui.ChatMessage;
import app.ui.DatabaseHelper;
import app.ui.LogUtil;
import app.ui.PrefsStore;

import app.data.AiMessage;
import app.data.AiWaitTimeEntity;
import app.data.ChatGptMessageEntity;
import app.data.ChatGptWaitTime;
import app.data.CustomReply;
import app.data.GeminiMessage;
import app.data.GeminiWaitTime;

import android.content.Context;

import com.mibemex.whatsauto.Database2;

import j7.e_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AiMigration {
    private Context context;

    public AiMigration(Context context) {
        this.context = context;
    }

    /**
     * Marks the AI migration as not done. The same key is set to true only in
     * onAiMigrationSuccess.
     */
    private void onAiMigrationError(Throwable throwable) {
        LogUtil.log(context, true, "AI Migration Error...", throwable);
        PrefsStore.putBoolean(context, "ai_migration_work", false);
    }

    private void onAiMigrationSuccess() {
        LogUtil.log(context, true, "AI Migration completed...");
        PrefsStore.putBoolean(context, "ai_migration_work", true);
    }

    /**
     * Builds one list per legacy source, converting each row to its new entity type. The insertAll
     * results are then joined with b in a fixed order: ChatGPT history, text prompts, ChatGPT wait
     * times, Gemini history, Gemini wait times.
     */
    private static e_2 buildMigrationBatch(Database2 database) throws JSONException {
        List<AiMessage> gptMessages = new ArrayList<>();
        for (ChatGptMessageEntity group : database.getGeminiDao().getAll()) {
            // Each row stores its message as a JSON object. org.json's getString throws
            // JSONException if "role" or "content" is missing, which aborts the whole build before
            // any insertAll is called.
            JSONObject json = new JSONObject(group.getJson());
            String   role = json.getString("role");
            String   content    = json.getString("content");

            AiMessage m = new AiMessage();
            m.setRole(role);
            m.setMessage(content);
            // ChatGPT history keeps its original timestamp. Text prompts and Gemini rows below are
            // stamped with the migration time instead.
            m.setTimestamp(group.getTimestamp());
            m.setModel("chatgpt");
            m.setSenderId(group.getSenderId());
            gptMessages.add(m);
        }

        List<AiMessage> textPrompts = new ArrayList<>();
        for (String prompt : database.getKeywordReplyDao().getAll()) {
            AiMessage m = new AiMessage();
            m.setModel("chatgpt");
            // All text prompts share the fixed sender id "text_prompt" and the role "user", and
            // are tagged as chatgpt.
            m.setSenderId("text_prompt");
            m.setMessage(prompt);
            m.setTimestamp(System.currentTimeMillis());
            m.setRole("user");
            textPrompts.add(m);
        }

        List<AiWaitTimeEntity> gptWaitMessage = new ArrayList<>();
        for (ChatGptWaitTime item : database.getMenuReplyDao().getAll()) {
            // Wait-time rows carry only the sender id and the last request time, with no model.
            // ChatGPT and Gemini wait times are therefore inserted through the same DAO with
            // nothing to tell them apart.
            AiWaitTimeEntity aiWaitTimeEntity = new AiWaitTimeEntity();
            aiWaitTimeEntity.setSenderId(item.getSenderId());
            aiWaitTimeEntity.setLastRequestTime(item.getLastRequestTime());
            gptWaitMessage.add(aiWaitTimeEntity);
        }

        List<AiMessage> geminiMessages = new ArrayList<>();
        for (GeminiMessage m : database.getStopReplyDao().getAll()) {
            AiMessage aiMessage = new AiMessage();
            aiMessage.setSenderId(m.getSenderId());
            aiMessage.setMessage(m.getMessage());
            aiMessage.setRole(m.getRole());
            aiMessage.setTimestamp(System.currentTimeMillis());
            aiMessage.setModel("gemini");
            geminiMessages.add(aiMessage);
        }

        List<AiWaitTimeEntity> geminiWaitTimes = new ArrayList<>();
        for (GeminiWaitTime item : database.getSpreadsheetDao().getAll()) {
            AiWaitTimeEntity waitTimeEntity = new AiWaitTimeEntity();
            waitTimeEntity.setSenderId(item.getSenderId());
            waitTimeEntity.setLastRequestTime(item.getLastRequestTime());
            geminiWaitTimes.add(waitTimeEntity);
        }

        return database.getAiDao().insertAll(gptMessages)
                .b(database.getAiDao().insertAll(textPrompts))
                .b(database.getCustomReplyDao().insertAll(gptWaitMessage))
                .b(database.getAiDao().insertAll(geminiMessages))
                .b(database.getCustomReplyDao().insertAll(geminiWaitTimes));
    }

    /**
     * Only logs the message. Unlike the AI error handler, it leaves the preference flag as it was.
     */
    private void onCustomReplyMigrationError(Throwable throwable) {
        LogUtil.log(context, true, "Custom reply migration error", throwable.getMessage());
    }

    /**
     * Maps each legacy ChatMessage to a CustomReply field by field, turning the enabled boolean
     * into 1 or 0, then inserts the whole list in a single insertAll call. An empty legacy list
     * still produces an insertAll of an empty list.
     */
    private static e_2 buildCustomReplyBatch(
            DatabaseHelper databaseHelper,
            Database2 database2) {

        ArrayList<ChatMessage> customReplies = databaseHelper.getCustomReplies();
        ArrayList<CustomReply> list  = new ArrayList<>();
        for (ChatMessage message : customReplies) {
            CustomReply tbl = new CustomReply();
            tbl.setTitle(message.getTitle());
            tbl.setBody(message.getBody());
            tbl.setSubtitle(message.getSubtitle());
            tbl.setEnabled(message.isEnabled() ? 1 : 0);
            tbl.setStatus(message.getStatus());
            list.add(tbl);
        }

        return database2
                .getChatGptDao()
                .insertAll(list);
    }

    private void onCustomReplyMigrationSuccess() {
        PrefsStore.putBoolean(context, "custom_reply_migration_work", true);
        LogUtil.log(context, true, "Custom reply migration completed");
    }

    /**
     * Gets the database on the calling thread, passes buildMigrationBatch to f, and attaches
     * onAiMigrationSuccess and onAiMigrationError with k. Returns the k7.c_2 value that k
     * produces.
     */
    public k7.c_2 startAiMigration() {
        Database2 database = Database2.getInstance(context);
        return j7.a_2
                .f(() -> buildMigrationBatch(database))
                .m(C7.a_2.b())
                .k(this::onAiMigrationSuccess, this::onAiMigrationError);
    }

    /**
     * Follows the same pattern as startAiMigration, but reads from both the legacy DatabaseHelper
     * and Database2 and uses the custom-reply handlers.
     */
    public k7.c_2 startCustomReplyMigration() {
        DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
        Database2 database2 = Database2.getInstance(context);
        return j7.a_2
                .f(() -> buildCustomReplyBatch(databaseHelper, database2))
                .m(C7.a_2.b())
                .k(this::onCustomReplyMigrationSuccess, this::onCustomReplyMigrationError);
    }
}
