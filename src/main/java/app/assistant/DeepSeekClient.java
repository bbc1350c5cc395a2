/*
 * Builds chat-completion requests for the DeepSeek API and saves the messages exchanged in the
 * local database. buildRequestBody gathers the message list from two database queries and the new
 * text, then adds tuning values read from preferences. getHeaders and getApiUrl supply the rest of
 * the HTTP call, which is made elsewhere. saveMessage tags each turn with provider "deepseek", the
 * same tag the history query filters on, so saved turns feed later requests.
 */
package app.assistant;

import app.ui.PrefsStore;

import android.content.Context;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AiMessage;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DeepSeekClient {
	public String apiUrl = "https://api.deepseek.com/chat/completions";
	public String model = "deepseek-chat";

	/**
	 * Shared instance, created once with the first caller's context and reused after that.
	 */
	private static DeepSeekClient instance;
	private Database2 database;

	Context context;

	public DeepSeekClient(Context context) {
		// Keeps the application context, so the singleton does not hold on to an activity.
		this.context = context.getApplicationContext();
		database = Database2.getInstance(context);
	}

	private String getApiKey() {
		return PrefsStore.getStringOrDefault(context, "deepseek_api_key", "");
	}

	/**
	 * Falls back to 10 when the stored value is missing or not an integer, e.g. "ten" keeps 10.
	 */
	private int getPreviousMessageLimit() {
		int previous_messages_limit = 10;
		try {
			previous_messages_limit =
					Integer.parseInt(PrefsStore.getStringOrDefault(context, "chatgpt_previous_message_limit", "10"));
		} catch (Exception ignored) {
		}
		return previous_messages_limit;
	}

	public static DeepSeekClient getInstance(Context context) {
		if (instance == null) {
			instance = new DeepSeekClient(context);
		}
		return instance;
	}

	private JSONObject buildMessage(String role, String content) throws JSONException {
		JSONObject message = new JSONObject();
		message.put("role", role);
		message.put("content", content);
		return message;
	}

	public JSONObject buildRequestBody(String from, String text) throws JSONException {
		JSONObject requestBody = new JSONObject();
		requestBody.put("model", getModel());

		ArrayList<JSONObject> messages = new ArrayList<>();
		// blockingSubscribe runs the query on the io scheduler but waits for it, so the list is
		// filled before the next query. Every row that getAll emits is sent with role "user".
		database.getAiDao().getAll().subscribeOn(Schedulers.io()).blockingSubscribe(msg -> {
			for (AiMessage m : msg) {
				JSONObject message = buildMessage("user", m.getMessage());
				messages.add(message);
			}
		}, msg -> {
			throw new Exception(msg.getMessage());
		});

		// Adds this sender's stored turns, capped by the preference limit, each with its own saved
		// role. They come after the getAll rows and before the new text.
		database.getAiDao().getMessagesBetween(from, "deepseek", getPreviousMessageLimit()).subscribeOn(Schedulers.io()).blockingSubscribe(msg -> {
			for (AiMessage m : msg) {
				JSONObject message = buildMessage(m.getRole(), m.getMessage());
				messages.add(message);
			}
		}, msg -> {
			throw new Exception(msg.getMessage());
		});

		JSONObject current = buildMessage("user", text);
		messages.add(current);

		JSONArray messageArray = new JSONArray(messages);
		requestBody.put("messages", messageArray);
		addParameters(requestBody);
		return requestBody;
	}

	public HashMap<String, String> getHeaders() {
		HashMap<String, String> headers = new HashMap<>();
		headers.put("Content-Type", "application/json");
		headers.put("Authorization", "Bearer " + getApiKey());
		return headers;
	}

	public String getModel() {
		return PrefsStore.getStringOrDefault(context, "deepseek_model", model);
	}

	public String getApiUrl() {
		return apiUrl;
	}

	public void saveMessage(String from, String message, String role) {
		AiMessage aiMessage = new AiMessage();
		aiMessage.setSender(from);
		aiMessage.setMessage(message);
		aiMessage.setRole(role);
		aiMessage.setTimestamp(System.currentTimeMillis());
		aiMessage.setProvider("deepseek");

		// Fire-and-forget insert on the io scheduler: the caller does not wait, and insert errors
		// are not handled here.
		database.getAiDao().insert(aiMessage).subscribeOn(Schedulers.io()).subscribe();
	}

	// Numeric values are sent as numbers, anything unparsable as a string
	private void addParameters(JSONObject requestBody) throws JSONException {
		String[] parameters = context.getResources().getStringArray(R.array.deepseek_parameters_list);
		for (String parameter : parameters) {
			// The preference key is the parameter name with a fixed prefix, e.g. "temperature"
			// becomes "deepseek_parameter_temperature".
			String key = String.format("deepseek_parameter_%s", parameter);
			if (PrefsStore.contains2(context, key)) {
				String value = PrefsStore.getString2(context, key);
				if (!value.isEmpty()) {
					try {
						// "0.7" is sent as float 0.7 and "256" as integer 256. "1e3" has no dot,
						// so Integer.parseInt fails and it is sent as the string "1e3".
						if (value.contains(".")) {
							requestBody.put(parameter, Float.parseFloat(value));
						} else {
							requestBody.put(parameter, Integer.parseInt(value));
						}
					} catch (Exception e) {
						requestBody.put(parameter, value);
					}
				}
			}
		}
	}
}
