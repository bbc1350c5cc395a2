/*
 * Support and feedback helper bound to one Context. It keeps three attachment slots, filled
 * through a 1-based attachmentIndex. sendFeedbackWithLogs gathers the filled slots, writes the
 * stored logs to a private file, and exposes that file through a FileProvider URI. It then hands
 * the text and attachments to ShareHelper.shareLogs and finishes the activity. The helper also
 * copies or formats the stored crashlytics user id and opens the FAQ page.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;

import com.mibemex.whatsauto.R;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;

public class SupportHelper {

    Context context;
    Uri[] attachments;
    String userId;
    /**
     * 1-based: addAttachment writes to slot attachmentIndex - 1, so the value must be 1 to 3
     * before adding.
     */
    int attachmentIndex = 0;
    private ClipboardManager clipboard;

    public SupportHelper(Context context) {
        this.context = context;

        clipboard =
                (ClipboardManager) context
                        .getSystemService(
                                Context.CLIPBOARD_SERVICE
                        );

        // Starts with the error_fetching_user text as a placeholder.
        setUserId(
               context
                       .getResources()
                       .getString(R.string.error_fetching_user)
              );

        // Fixed at three slots. Empty slots stay null and are skipped when sending.
        attachments = new Uri[3];
    }

    public static void setHtmlText(
            AppCompatTextView userIdView,
            String copy
    ) {

        // FROM_HTML_MODE_LEGACY exists only from API 24; older versions fall back to the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= 24) {
            userIdView
                    .setText(
                    Html.fromHtml(
                            copy
                            , Html.FROM_HTML_MODE_LEGACY)
            );
        } else {
            userIdView
                    .setText(
                    Html.fromHtml(
                            copy)
            );
        }
    }

    public void sendFeedbackWithLogs(
            EditText description
    ) {
        String message = description
                .getText()
                .toString();

        // An empty description only shows a toast: no log file is written and the activity stays
        // open.
        if (message.isEmpty()) {
            Toast.makeText(
                    description.getContext(),
                    R.string.empty_feedback_message,
                    Toast.LENGTH_SHORT
            ).show();
        } else {

            ArrayList<
                    Uri
                    > attachments = new ArrayList<>();

            if (getAttachments().length >
                    0) {
                // Only filled slots are copied, so the share list holds zero to three user
                // attachments before the log.
                for (Uri attachment : getAttachments()) {
                    if (attachment != null) {
                        attachments.add(attachment);
                    }
                }
            }

            File dir =
                    new File(
                            context.getFilesDir(),
                            "Logs"
                    );

            if (!dir.exists()) {
                dir.mkdir();
            }

            // FileWriter without append truncates logs.txt, so each send replaces the previous
            // dump.
            File log =
                    new File(
                            dir,
                            "logs.txt"
                    );

            try {
                FileWriter fileWriter =
                        new FileWriter(
                                log
                        );

                BufferedWriter bufferedWriter =
                        new BufferedWriter(
                                fileWriter
                        );

                bufferedWriter
                        .write(
                                DatabaseHelper
                                        .getInstance(
                                                context
                                        )
                                        .getLogs()
                        );

                bufferedWriter
                        .flush();

                bufferedWriter
                        .close();

                // The authority must match a FileProvider declared in the manifest whose paths
                // cover files/Logs. Otherwise getUriForFile throws, the catch logs the error, and
                // the share goes out without the log.
                Uri logUri =
                        FileProvider
                                .getUriForFile(
                                        context,
                                        "com.mibemex.whatsauto.fileprovider",
                                        log
                                );

                attachments.add(
                        logUri
                );
            } catch (Exception e) {
                LogUtil
                        .log(
                                context,
                                true,
                                e.toString()
                        );
            }

            // Runs whether or not the log step failed. The EditText's context must be an Activity
            // for the finish cast that follows.
            ShareHelper
                    .shareLogs(
                            description.getContext(),
                            message,
                            attachments
                    );

            ((Activity) description
                    .getContext()).finish();
        }
    }

    public void copyUserId() {
        ClipData clip =
                ClipData
                        .newPlainText(
                                "label",
                                PrefsStore.getString(
                                        context,
                                        "crashlytics_user_id"
                                )
                        );

        // Replaces whatever the clipboard held with the stored id, under the label "label".
        clipboard.setPrimaryClip(
                clip
        );

        Toast.makeText(
                context,
                R.string.copied_user_id,
                Toast.LENGTH_LONG
        ).show();
    }

    public int getAttachmentIndex() {
        return attachmentIndex;
    }

    public void setAttachmentIndex(
            int attachmentIndex
    ) {
        this.attachmentIndex = attachmentIndex;
    }

    public Uri[] getAttachments() {
        return attachments;
    }

    public void addAttachment(
            Uri attachment
    ) {
        // Example: attachmentIndex 2 stores the Uri in attachments[1]. An index of 0 or above 3
        // throws ArrayIndexOutOfBoundsException, and reusing an index overwrites that slot.
        this.attachments[
                getAttachmentIndex() - 1
                ] = attachment;
    }

    public String getUserIdHtml() {

        String userId = PrefsStore.getString(
                context,
                "crashlytics_user_id"
        );

        // Produces the your_user_id text, a colon, then the id wrapped in <b> tags, for
        // setHtmlText to render in bold.
        return
                String.format(
                        "%s: <b>%s</b>",
                        context
                                .getString(
                                        R.string.your_user_id
                                ),
                        userId
                );
    }

    public void openFaq(
            View view
    ) {
        Intent intent =
                new Intent(
                        Intent.ACTION_VIEW
                );

        intent.setData(
                Uri.parse(
                        "https://app-site.example/faq.html"
                )
        );

        // If no app handles view Intents for web URLs, startActivity throws
        // ActivityNotFoundException.
        view.getContext()
                .startActivity(
                        intent
                );
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
