/*
 * Click handlers for views: sharing logs, opening the store page through ShareHelper, and opening
 * a chat for a stored contact or a typed phone number. The chat path looks up the contact on a
 * background thread and starts a view Intent from that thread.
 */
package app.ui;

import entity.Contact;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.mibemex.whatsauto.Database2;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatOpener {
    Context context;

    public  ChatOpener(Context context) {
        this.context = context;
    }


    /**
     * Shares with both the message and the attachment list passed as null.
     */
    public void onShareClick(View view) {
        ShareHelper.shareLogs(this.context, null, null);
    }

    public void openWhatsAppChat(View view, String number, String target) {
        // Nothing happens unless number equals one of the two package-name strings below. target
        // carries either a contact name or a phone number.
        if(number.equals("com.whatsapp") || number.equals("com.whatsapp.w4b")) {
            // A fresh single-thread executor is created per click. Calling shutdown right after
            // execute still lets the queued task run, then releases the thread.
            ExecutorService executor = Executors.newSingleThreadExecutor();

            executor.execute(new Runnable() {
                @Override
                public void run() {
                    // A contact stored under exactly the target name takes priority over treating
                    // target as a number.
                    Contact contact2 = Database2
                            .getInstance(view.getContext())
                            .getNotesDao()
                            .findByName(target);
                    // Strip whitespace, plus signs, parentheses and dashes
                    String sanitizedNumber = target
                            .replaceAll("\\s+|\\+|\\(|\\)|-", "")
                            .trim();

                    // Example: "+12 (34) 5-6" sanitizes to "123456" and passes the digit check. A
                    // name with no stored contact fails the check, and no Intent is started.
                    if (contact2 != null || TextUtils.isDigitsOnly(sanitizedNumber)) {
                        Intent intent =
                                new Intent(Intent.ACTION_VIEW);
                        intent.setData(
                                Uri.parse(
                                        String.format(
                                                "https://wa.me/%s",
                                                contact2 != null ?
                                                        contact2
                                                                .number
                                                                .replaceAll("\\s+|\\+|\\(|\\)|-", "")
                                                                .trim() :
                                                        sanitizedNumber)));
                        view.getContext().startActivity(intent);
                    }
                }
            });
            executor.shutdown();
        }
    }


    public void onHelpClick(View view) {
        ShareHelper.openPlayStore(this.context);
    }

}
