/*
 * Runs a local JDK HTTP server that answers with a JSON reply. The test sets the server's URL and
 * a header on the server screen, makes server mode the default reply and posts a chat notification
 * to the listener. It then checks the text put into the reply action and the header value the
 * server received. The handler records each request's header and echoes the form field "message"
 * back with "OK " in front. The server is stopped in finally, so a failed assertion does not leave
 * the port bound.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.widget.EditText;

import app.ui.PrefsStore;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerReplyTest {
    private static final String MESSENGER = "com.facebook.orca";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Only broadcasts with the reply action and RemoteInput results count; the text is read under
     * "text", the key the RemoteInput was built with.
     */
    private List<String> replies() {
        List<String> texts = new ArrayList<>();
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            Bundle results = RemoteInput.getResultsFromIntent(intent);
            if ("reply".equals(intent.getAction()) && results != null) {
                texts.add(results.getCharSequence("text").toString());
            }
        }
        return texts;
    }

    @Test
    public void messageAnsweredByTheServerSetOnTheServerScreen() throws Exception {
        List<String> apiKeys = new ArrayList<>();
        // Port 0 lets the OS pick a free port, which is read back through getAddress when the URL
        // is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/reply", exchange -> {
            // Recorded so the test can check the header value the app sent.
            apiKeys.add(exchange.getRequestHeaders().getFirst("X-Api-Key"));
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // The body is form-encoded, and putting "?" in front lets Uri parse it as a query
            // string and decode the field; for "hi" the response is {"reply": "OK hi"}.
            String message = Uri.parse("?" + form).getQueryParameter("message");
            byte[] body = ("{\"reply\": " + JSONObject.quote("OK " + message) + "}").getBytes(StandardCharsets.UTF_8);
            // The declared length must equal the bytes written, so it is taken from the encoded
            // array and not from the string.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ServerActivity screen = Robolectric.buildActivity(ServerActivity.class).setup().get();
            ((EditText) screen.findViewById(R.id.serverUrl)).setText("http://127.0.0.1:" + server.getAddress().getPort() + "/reply");
            ((EditText) screen.findViewById(R.id.headerName)).setText("X-Api-Key");
            ((EditText) screen.findViewById(R.id.headerValue)).setText("secret");
            screen.findViewById(R.id.saveServer).performClick();

            // auto reply on, Messenger on, and the reply editor's server mode as the default reply
            app.sendBroadcast(new Intent(app, NotificationReceiver.class).setAction(NotificationReceiver.ACTION_ENABLE));
            PrefsStore.putBoolean(app, MESSENGER, true);
            // The stored default reply is the same string resource the reply editor uses for
            // server mode.
            PrefsStore.putString(app, "default_auto_reply_text", app.getString(R.string.str_intro_replytoserver));
            WhatsAutoNotificationListener listener = Robolectric.buildService(WhatsAutoNotificationListener.class).create().get();
            PendingIntent replyIntent = PendingIntent.getBroadcast(app, 0, new Intent("reply"), PendingIntent.FLAG_MUTABLE);
            Notification notification = new Notification.Builder(app, "chat").setContentTitle("Ann").setContentText("hi")
                    .addAction(new Notification.Action.Builder(null, "Reply", replyIntent)
                            .addRemoteInput(new RemoteInput.Builder("text").build()).build()).build();
            listener.onNotificationPosted(new StatusBarNotification(MESSENGER, MESSENGER, 1, "chat", 0, 0,
                    notification, Process.myUserHandle(), null, System.currentTimeMillis()));

            // The request runs off the main thread, so this polls until a reply broadcast is
            // recorded.
            NotesTest.settle(() -> !replies().isEmpty());
            assertEquals(List.of("OK hi"), replies());
            // Exactly one request was made, and it carried the header value typed on the server
            // screen.
            assertEquals(List.of("secret"), apiKeys);
        } finally {
            server.stop(0);
        }
    }
}
