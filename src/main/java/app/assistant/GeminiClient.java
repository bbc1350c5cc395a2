package app.assistant;

import app.ui.LogUtil;
import ui.PreferenceHelper;

import android.content.Context;

import com.google.common.util.concurrent.f_2;
import com.mibemex.whatsauto.Database2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import m7.d_2;

import model.AiMessage;
import model.AiWaitTimeEntity;
import C7.a_2;

/**
 * Sends Gemini requests with stored chat history and keeps a per-sender request time for rate
 * limiting.
 */
public class GeminiClient {
	private String model = "gemini-1.5-flash";
	private static GeminiClient instance;
	private Context context;
	private Database2 database;

	public GeminiClient(Context context) {
		this.context = context;
		database = Database2.getInstance(context);
	}

	private X1.g_2 createContent(String role, String text) {
		X1.g_2.a_2 contentBuilder = new X1.g_2.a_2();
		contentBuilder.d(role);
		contentBuilder.b(text);
		return contentBuilder.c();
	}

	private int getPreviousMessageLimit() {
		// Used only when the stored value cannot be parsed, because the preference default is
		// "10".
		int previous_messages_limit = 20;
		try {
			previous_messages_limit =
					Integer.parseInt(PreferenceHelper.getStringOrDefault(context, "chatgpt_previous_message_limit", "10"));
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

	/**
	 * Preset messages come first with the role "user", followed by up to the limit of recent
	 * "gemini" messages for this number.
	 */
	private List<X1.g_2> buildHistory(String number) {
		List<X1.g_2> history = new ArrayList<>();
		database.getAiDao().getPresetMessages().n(a_2.b()).c(msg -> {
			for (AiMessage message : msg) {
				history.add(createContent("user", message.getMessage()));
			}
		}, msg -> {
			// The error is logged before it is rethrown, so it is recorded even if the rethrow is
			// lost.
			LogUtil.log(context, true, msg.getMessage());
			throw new Exception(msg.getMessage());
		});
		database.getAiDao().getRecentMessages(number, "gemini", getPreviousMessageLimit()).n(a_2.b()).c(msg -> {
			for (AiMessage message : msg) {
				history.add(createContent(message.getRole(), message.getMessage()));
			}
		}, msg -> {
			LogUtil.log(context, true, msg.getMessage());
			throw new Exception(msg.getMessage());
		});
		return history;
	}

	// Only parses the stored value; the passed builder field is not changed
	private void applyFloatParameter(String key, Float parameter) {
		if (PreferenceHelper.contains2(context, key)) {
			String value = PreferenceHelper.getString2(context, key);
			float f = Float.parseFloat(value);
		}
	}

	// Only parses the stored value; the passed builder field is not changed
	private void applyIntParameter(String key, Integer parameter) {
		if (PreferenceHelper.contains2(context, key)) {
			String value = PreferenceHelper.getString2(context, key);
			int f = Integer.parseInt(value);
		}
	}

	private X1.t_2 buildGenerationConfig() {
		X1.t_2.a_2 builder = new X1.t_2.a_2();

		// Keys take the form "gemini_parameters_temperature" and so on. The stopSequences key is
		// built but never read.
		String temperature = String.format("gemini_parameters_%s", "temperature");
		String topK = String.format("gemini_parameters_%s", "topK");
		String topP = String.format("gemini_parameters_%s", "topP");
		String maxOutputTokens = String.format("gemini_parameters_%s", "maxOutputTokens");
		String stopSequences = String.format("gemini_parameters_%s", "stopSequences");

		applyFloatParameter(temperature, builder.a);
		applyIntParameter(topK, builder.b);
		applyFloatParameter(topP, builder.c);
		applyIntParameter(maxOutputTokens, builder.e);

		return builder.a();
	}

	/**
	 * After this call, the next getInstance builds a fresh client that reads the current context
	 * and preferences.
	 */
	public void clearInstance() {
		instance = null;
	}

	public f_2<X1.s_2> generateContent(String number, String text) {
		// Model name and API key are read from preferences on every call, so changes apply without
		// clearing the instance.
		V1.b_2 request = new V1.b_2(getModelName(), getApiKey(), buildGenerationConfig());
		return W1.b_2.a(request).b(buildHistory(number)).a(createContent("user", text));
	}

	public String getApiKey() {
		return PreferenceHelper.getStringOrDefault(context, "gemini_api_key", "");
	}

	/**
	 * The stored "gemini_model" takes precedence over the built-in default.
	 */
	public String getModelName() {
		return PreferenceHelper.getStringOrDefault(context, "gemini_model", model);
	}

	// True when a request time for this number was saved less than 60 seconds ago
	public boolean hasRecentRequest(String number) {
		AtomicBoolean recent_request = new AtomicBoolean();
		recent_request.set(false);
		// The result is read straight after subscribing, so it is true only if the callback has
		// already run by then.
		database.getCustomReplyDao().getWaitTime(number).n(a_2.b()).c(new d_2<AiWaitTimeEntity>() {
			@Override
			public void accept(AiWaitTimeEntity msg) {
				if (msg != null) {
					long time = msg.getTimestamp();
					// Both sides are in seconds, because saveRequestTime stores the time divided
					// by 1000. If it was saved at 1000 and now is 1059, the gap is 59, so this
					// returns true.
					long now = System.currentTimeMillis() / 1000;
					recent_request.set(now - time < 60);
				}
			}
		}, msg -> {
			// On error the result stays false, which allows the request.
			LogUtil.log(context, true, msg.getMessage());
		});
		return recent_request.get();
	}

	/**
	 * Only the wait-time entry is removed; stored AI messages are kept.
	 */
	public void clearHistory(String from) {
		database.getCustomReplyDao().deleteWaitTime(from).m(a_2.b()).i();
	}

	public void saveMessage(String from, String message, String role) {
		AiMessage aiMessage = new AiMessage();
		aiMessage.setSender(from);
		aiMessage.setRole(role);
		aiMessage.setMessage(message);
		aiMessage.setTimestamp(System.currentTimeMillis());
		aiMessage.setProvider("gemini");

		database.getAiDao().insertMessage(aiMessage).m(a_2.b()).i();
	}

	public void saveRequestTime(String from) {
		AiWaitTimeEntity aiWaitTimeEntity = new AiWaitTimeEntity();
		aiWaitTimeEntity.setSender(from);
		// Stored in seconds to match the 60-second check in hasRecentRequest.
		aiWaitTimeEntity.setTimestamp(System.currentTimeMillis() / 1000);

		database.getCustomReplyDao().insertWaitTime(aiWaitTimeEntity).m(a_2.b()).i();
	}
}
