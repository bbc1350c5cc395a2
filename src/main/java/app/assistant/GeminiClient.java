/*
 * Sends a chat request to Gemini through the Google AI client, seeded with stored history and
 * settings taken from preferences, and keeps records for each number in the local database.
 * generateContent builds a fresh model from the current model name, key and generation config. It
 * starts a chat with the turns from buildHistory, sends the new text as a user turn and returns
 * the pending response. saveMessage stores turns tagged "gemini", which buildHistory reads back
 * later. saveRequestTime and hasRecentRequest keep a timestamp in seconds for each number to
 * enforce a 60-second window.
 */
package app.assistant;

import app.ui.LogUtil;
import app.ui.PrefsStore;

import android.content.Context;

import com.google.ai.client.generativeai.GenerativeModel;
import com.google.ai.client.generativeai.java.GenerativeModelFutures;
import com.google.ai.client.generativeai.type.Content;
import com.google.ai.client.generativeai.type.GenerateContentResponse;
import com.google.ai.client.generativeai.type.GenerationConfig;
import com.google.common.util.concurrent.ListenableFuture;
import com.mibemex.whatsauto.Database2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.rxjava3.functions.Consumer;

import model.AiMessage;
import app.data.AiWaitTimeEntity;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class GeminiClient {
	private String model = "gemini-1.5-flash";
	/**
	 * Shared instance, created by getInstance and dropped by clearInstance.
	 */
	private static GeminiClient instance;
	private Context context;
	private Database2 database;

	public GeminiClient(Context context) {
		this.context = context;
		database = Database2.getInstance(context);
	}

	private Content createContent(String role, String text) {
		Content.Builder contentBuilder = new Content.Builder();
		contentBuilder.setRole(role);
		contentBuilder.addText(text);
		return contentBuilder.build();
	}

	/**
	 * Returns the stored history limit. An unparsable value keeps the initial 20, while a missing
	 * preference gives the default "10".
	 */
	private int getPreviousMessageLimit() {
		int previous_messages_limit = 20;
		try {
			previous_messages_limit =
					Integer.parseInt(PrefsStore.getStringOrDefault(context, "gemini_message_history_limit", "10"));
		} catch (Exception ignored) {
		}
		return previous_messages_limit;
	}

	public static GeminiClient getInstance(Context context) {
		if (instance == null) {
			instance = new GeminiClient(context);
		}
		return instance;
	}

	private List<Content> buildHistory(String number) {
		List<Content> history = new ArrayList<>();
		// Blocks until both queries finish. Every row from getAll goes first as a "user" turn,
		// then this number's turns with their stored roles. Query errors are logged before the
		// handler rethrows them.
		database.getAiDao().getAll().subscribeOn(Schedulers.io()).blockingSubscribe(msg -> {
			for (AiMessage message : msg) {
				history.add(createContent("user", message.getMessage()));
			}
		}, msg -> {
			LogUtil.log(context, true, msg.getMessage());
			throw new Exception(msg.getMessage());
		});
		database.getAiDao().getMessagesBetween(number, "gemini", getPreviousMessageLimit()).subscribeOn(Schedulers.io()).blockingSubscribe(msg -> {
			for (AiMessage message : msg) {
				history.add(createContent(message.getRole(), message.getMessage()));
			}
		}, msg -> {
			LogUtil.log(context, true, msg.getMessage());
			throw new Exception(msg.getMessage());
		});
		return history;
	}

	// The stored value, or the builder's own when none is stored
	private Float applyFloatParameter(String key, Float parameter) {
		// A stored "0.9" returns 0.9f. "warm" fails to parse, so the builder's own value is
		// returned unchanged.
		if (PrefsStore.contains2(context, key)) {
			String value = PrefsStore.getString2(context, key);
			try {
				float f = Float.parseFloat(value);
				return f;
			} catch (NumberFormatException ignored) {
			}
		}
		return parameter;
	}

	// The stored value, or the builder's own when none is stored
	private Integer applyIntParameter(String key, Integer parameter) {
		if (PrefsStore.contains2(context, key)) {
			String value = PrefsStore.getString2(context, key);
			try {
				int f = Integer.parseInt(value);
				return f;
			} catch (NumberFormatException ignored) {
			}
		}
		return parameter;
	}

	private GenerationConfig buildGenerationConfig() {
		GenerationConfig.Builder builder = new GenerationConfig.Builder();

		String temperature = String.format("gemini_parameters_%s", "temperature");
		String topK = String.format("gemini_parameters_%s", "topK");
		String topP = String.format("gemini_parameters_%s", "topP");
		String maxOutputTokens = String.format("gemini_parameters_%s", "maxOutputTokens");
		String stopSequences = String.format("gemini_parameters_%s", "stopSequences");

		// Each setting replaces the builder's field only when a parsable value is stored under
		// "gemini_parameters_" plus its name.
		builder.temperature = applyFloatParameter(temperature, builder.temperature);
		builder.topK = applyIntParameter(topK, builder.topK);
		builder.topP = applyFloatParameter(topP, builder.topP);
		builder.maxOutputTokens = applyIntParameter(maxOutputTokens, builder.maxOutputTokens);

		return builder.build();
	}

	public void clearInstance() {
		// The next getInstance call builds a new client with the context it is given.
		instance = null;
	}

	public ListenableFuture<GenerateContentResponse> generateContent(String number, String text) {
		// A new model is created on every call, so a changed model name, key or setting takes
		// effect on the next request.
		GenerativeModel generativeModel = new GenerativeModel(getModelName(), getApiKey(), buildGenerationConfig());
		return GenerativeModelFutures.from(generativeModel).startChat(buildHistory(number)).sendMessage(createContent("user", text));
	}

	public String getApiKey() {
		return PrefsStore.getStringOrDefault(context, "gemini_api_key", "");
	}

	public String getModelName() {
		return PrefsStore.getStringOrDefault(context, "gemini_model", model);
	}

	// True when a request time for this number was saved less than 60 seconds ago
	public boolean hasRecentRequest(String number) {
		AtomicBoolean recent_request = new AtomicBoolean();
		recent_request.set(false);
		database.getCustomReplyDao().getEntryByKey(number).subscribeOn(Schedulers.io()).blockingSubscribe(new Consumer<AiWaitTimeEntity>() {
			@Override
			public void accept(AiWaitTimeEntity msg) {
				if (msg != null) {
					long time = msg.getTimestamp();
					// Both values are in seconds, matching saveRequestTime. If the saved time is
					// 1000, now 1059 gives 59 and true, while now 1060 gives false. With no entry,
					// or on a query error, the result stays false.
					long now = System.currentTimeMillis() / 1000;
					recent_request.set(now - time < 60);
				}
			}
		}, msg -> {
			LogUtil.log(context, true, msg.getMessage());
		});
		return recent_request.get();
	}

	public void clearHistory(String from) {
		// Deletes this number's stored request-time entry, the one hasRecentRequest reads. It runs
		// on io without waiting.
		database.getCustomReplyDao().deleteEntryByKey(from).subscribeOn(Schedulers.io()).subscribe();
	}

	public void saveMessage(String from, String message, String role) {
		AiMessage aiMessage = new AiMessage();
		aiMessage.setSender(from);
		aiMessage.setRole(role);
		aiMessage.setMessage(message);
		// This timestamp is in milliseconds, unlike the request-time entry, which is in seconds.
		aiMessage.setTimestamp(System.currentTimeMillis());
		aiMessage.setProvider("gemini");

		database.getAiDao().insert(aiMessage).subscribeOn(Schedulers.io()).subscribe();
	}

	public void saveRequestTime(String from) {
		AiWaitTimeEntity aiWaitTimeEntity = new AiWaitTimeEntity();
		aiWaitTimeEntity.setSender(from);
		// Stored in seconds because hasRecentRequest compares it against currentTimeMillis divided
		// by 1000.
		aiWaitTimeEntity.setTimestamp(System.currentTimeMillis() / 1000);

		database.getCustomReplyDao().insertEntry(aiWaitTimeEntity).subscribeOn(Schedulers.io()).subscribe();
	}
}
