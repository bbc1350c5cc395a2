/*
 * Builds a support email and opens the app's store listing. shareLogs assembles a multi-attachment
 * send intent limited to one package. The subject comes from the app name. The body holds device
 * details, the stored reply settings and a report id, then the caller's text. It attaches the
 * given URIs with read and write grants. openPlayStore sends a market details intent for the app's
 * package.
 */
package app.ui;

import androidx.core.app.NotificationManagerCompat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.mibemex.whatsauto.R;

import java.util.ArrayList;
import java.util.Locale;

public class ShareHelper {
    public static void shareLogs(Context context, String defaultText, ArrayList<Uri> uriList) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        sendIntent.setType("text/plain");

        // Limits handling of the intent to the single package named here.
        sendIntent.setPackage("com.google.android.gm");

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@replyapp.example"});
        String subject = context.getString(R.string.app_name) + "4.38";
        String extraText = "";
        // A null defaultText marks a log report: the subject gets a " Logs" suffix and no extra
        // body text is added. Otherwise the text is placed after the generated block.
        if (defaultText == null) {
            subject += " Logs";
        } else {
            extraText = defaultText;
        }
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The stored order id is decrypted first. A null result is replaced with a fixed
        // placeholder, so the format string always gets a value.
        String orderId = EncryptionHelper.decrypt(context,
                PrefsStore.getString2(context, Constants.ORDER_ID));
        if (orderId == null) {
            orderId = "0000-0000-0000";
        }

        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();

        String devicInfo = context.getString(R.string.phone_information,
                Build.BRAND, Build.MODEL, Build.VERSION.RELEASE,
                orderId,language) + "\n";

        // The contact option is read as an int and reported next to three of the mode flags.
        int subViewMenu = PrefsStore.getInt2(context,
                Constants.KEY_CONTACT_OPTION);

        boolean timeDelay = PrefsStore.getBooleanOrDefault(context, Constants.KEY_TIME_DELAY_ENABLE);
        boolean replyOnce = PrefsStore.getBooleanOrDefault(context, Constants.KEY_REPLY_ONCE);

        boolean isNotificationShowing = false;
        boolean replyContinously = PrefsStore.getBooleanOrDefault(context, Constants.KEY_DONT_DELAY);
            // Reports whether the app may post notifications at all, not whether a notification is
            // showing now.
            isNotificationShowing = NotificationManagerCompat.from(context).areNotificationsEnabled();

        String replyString = String.format("ContactOption: %s\n" +
                "ReplyContinously: %s\nTimeDelay: %s\nReplyOnce: %s"
                ,subViewMenu,
                replyContinously,
                timeDelay,
                replyOnce);

        devicInfo += replyString;
        String id = PrefsStore.getString2(context,Constants.CRASHLYTICS_USER_ID);
        devicInfo += String.format("\nReport Id: %s",id);

        devicInfo += String.format("\nIsNotificationShowing: %s\n",isNotificationShowing);
        // Marker between the generated details and the user's own message; extraText follows it.
        devicInfo += "\n----- TYPE YOUR MESSAGE BELOW -----\n\n";
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                devicInfo + extraText);

        // The permission flags are set only when there are attachments, and they let the receiving
        // app open the attached URIs.
        if (uriList != null) {
            // Writing flags
            sendIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
        }
        context.startActivity(Intent.createChooser(sendIntent, context.getString(R.string.send_email)));
    }

    public static void openPlayStore(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=com.mibemex.whatsauto"));
        context.startActivity(intent);
    }
}
