/*
 * Registers six notification channels, with ids "1" to "6", as soon as an instance is constructed.
 * Each channel takes its name from a string resource and gets default or low importance. A channel
 * is created only if no channel with that id exists yet.
 */
package app.assistant;

import androidx.core.app.NotificationChannelCompat;
import androidx.core.app.NotificationManagerCompat;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import java.util.HashMap;

public class DefaultTemplates {
    private Context context;
	private NotificationManagerCompat store;

    public static String templateKey1 = "1";
    public static String templateKey2 = "2";
    public static String templateKey3 = "3";
    public static String templateKey4 = "4";
    public static String templateKey5 = "5";
    public static String templateKey6 = "6";

    public DefaultTemplates(Context context) {
        this.context = context;
	    this.store = NotificationManagerCompat.from(context);
        addDefaultTemplates();
    }

	private void addDefaultTemplate(String id, String defaultText, int importance) {
        NotificationChannelCompat.Builder template = new NotificationChannelCompat.Builder(id, importance);
        template.setName(defaultText);
        // Because existing ids are skipped, changing a name or importance here does not affect a
        // channel already created on the device.
        if(store.getNotificationChannel(id) == null) store.createNotificationChannel(template.build());
	}

    private void addDefaultTemplates(){
        new HashMap<>();
        // Registration happens only on API 24 and above, where these NotificationManager
        // importance constants exist.
        if(Build.VERSION.SDK_INT >= 24){
            addDefaultTemplate(templateKey1, context.getString(2131951943), NotificationManager.IMPORTANCE_DEFAULT);
            addDefaultTemplate(templateKey2, context.getString(2131951947), NotificationManager.IMPORTANCE_DEFAULT);
            addDefaultTemplate(templateKey3, context.getString(2131951944), NotificationManager.IMPORTANCE_LOW);
            addDefaultTemplate(templateKey4, context.getString(2131951945), NotificationManager.IMPORTANCE_DEFAULT);
            addDefaultTemplate(templateKey5, context.getString(2131951946), NotificationManager.IMPORTANCE_DEFAULT);
            addDefaultTemplate(templateKey6, context.getString(2131952002), NotificationManager.IMPORTANCE_LOW);
        }
    }
}
