/*
 * Backs the screen for creating or editing a custom reply through data binding. It validates the
 * name and message fields, tracks which special reply tag the message holds, and saves the reply
 * to the database. Special tags are localized strings; onCheckChanged and appendTag write a tag as
 * italic text and refresh six observable flags, each true only when the text equals its tag.
 * saveReply builds a CustomReply and updates the row with editingId or inserts a new one on the io
 * scheduler, then finishes the activity without waiting. Premium-only options show a subscription
 * dialog instead of taking effect.
 */
package app.ui;

import app.model.CustomReply;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

import com.google.android.material.textfield.TextInputEditText;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.ServerActivity;
import com.mibemex.whatsauto.SubscriptionManager;

import java.util.ArrayList;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class ReplyViewModel extends BaseObservable {

    public String messageText = "";
    /**
     * A non-blank name puts the text itself into nameErrorLive; a blank name puts the
     * mandatory-field message there. The bound layout decides how the value is shown.
     */
    public TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                nameErrorLive.set(s.toString());
            } else {
                nameErrorLive.set(context.getString(R.string.mandatory_field));
            }
        }
    };
    /**
     * Same rule as nameWatcher, applied to the message field and textErrorLive with its own
     * mandatory message.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (s.toString().trim().length() > 0) {
                textErrorLive.set(s.toString());
            } else {
                textErrorLive.set(context.getString(R.string.mandatory_field_text));
            }
        }
    };
    public SpannableStringBuilder spannableText;
    Context context;
    /**
     * Chat scope of the reply. It is set by onReplyModeChanged or setReplyMode and copied into the
     * saved CustomReply.
     */
    int replyMode = 0;
    /**
     * The value -1 marks a new reply. Any other editingId makes saveReply update that row instead
     * of inserting one.
     */
    int editingIdDefault = -1;
    int editingId = editingIdDefault;
    boolean dirty = false;
    /**
     * Cleared once appendTag meets a known tag.
     */
    boolean firstLoad = true;
    boolean pinned = false;
    /**
     * One flag per special tag, all set together by updateCheckedStates from whether the text
     * equals that tag.
     */
    ObservableField<Boolean> replyOnceLive
            = new ObservableField<>();
    ObservableField<Boolean> timeDelayLive
            = new ObservableField<>();
    ObservableField<Boolean> customReplyLive
            = new ObservableField<>();
    ObservableField<Boolean> dontDelayLive
            = new ObservableField<>();
    ObservableField<Boolean> subMenuLive
            = new ObservableField<>();
    ObservableField<Boolean> delayReplyLive =
            new ObservableField<>();
    private String subjectTemplate;
    private String replySubject;
    private String replyTitle;
    private String replyFooter;
    private String replyHeader;
    private String replyNote;
    private Database2 database;
    private SubscriptionManager adManager;
    /**
     * Tag strings that appendTag recognises, filled in the constructor.
     */
    private ArrayList<String> tags;
    ObservableField<String> nameErrorLive
            = new ObservableField<>();
    ObservableField<String> textErrorLive
            = new ObservableField<>();

    public ReplyViewModel(Context context) {
        this.context = context;
        // Both fields start in the error state because they are empty at creation.
        nameErrorLive.set(context.getString(R.string.mandatory_field));
        textErrorLive.set(context.getString(R.string.mandatory_field_text));

        replySubject = context.getString(R.string.CUSTOM_REPLY);
        replyTitle = context.getString(R.string.ONCE_REPLY);
        replyFooter = context.getString(R.string.CONTINUOS_REPLY);
        replyHeader = context.getString(R.string.DELAY_REPLY);
        replyNote = context.getString(R.string.DEACTIVATE_REPLY);


        spannableText = new SpannableStringBuilder();
        adManager = SubscriptionManager.getInstance(context);
        database = Database2.getInstance(context);
        tags = new ArrayList<>();
        tags.add(replySubject);
        tags.add(subjectTemplate);
        tags.add(replyTitle);
        tags.add(replyFooter);
        tags.add(replyHeader);
        tags.add(replyNote);
    }

    /**
     * Italic span over the whole string. EXCLUSIVE_EXCLUSIVE keeps text typed next to it from
     * inheriting the italic style.
     */
    private SpannableString spanItalic(String text) {
        SpannableString italicText = new SpannableString(text);
        italicText.setSpan(
                new StyleSpan(Typeface.ITALIC),
                0,
                italicText.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        );
        return italicText;
    }

    private static void onUpdateSuccess() {
    }

    private void onUpdateError(Throwable e) {
        LogUtil.log(context, true, e.getMessage());
    }

    private static void onInsertSuccess() {
    }

    private void onInsertError(Throwable e) {
        LogUtil.log(context, true, e.getMessage());
    }

    /**
     * Compares the whole text against each tag, so a tag plus any extra characters matches no tag
     * and every flag becomes false.
     */
    private void updateCheckedStates(String text) {
        replyOnceLive.set(text.equals(replySubject));
        customReplyLive.set(text.equals(subjectTemplate));
        timeDelayLive.set(text.equals(replyTitle));
        dontDelayLive.set(text.equals(replyFooter));
        subMenuLive.set(text.equals(replyHeader));
        delayReplyLive.set(text.equals(replyNote));
    }

    /**
     * Checking a special option replaces the message with its italic tag and disables editing;
     * unchecking clears the field and enables it again. doNotReply uses replyNote, timeDelay uses
     * replyHeader and dontDelay uses replyFooter.
     */
    public void onCheckChanged(CheckBox checkBox, EditText textView) {

        boolean state = checkBox.isChecked();

        switch (checkBox.getId()) {
            case R.id.doNotReply:
                textView.setText(state ? spanItalic(replyNote)
                        : "");
                textView.setEnabled(!state);
                break;
            case R.id.timeDelay:
                textView.setText(state ? spanItalic(replyHeader)
                        : "");
                textView.setEnabled(!state);
                break;
            case R.id.dontDelay:
                textView.setText(state ? spanItalic(replyFooter)
                        : "");
                textView.setEnabled(!state);
                break;
            case R.id.onceReply:
                textView.setText(state ? spanItalic(context.getString(R.string.ONCE_REPLY))
                        : "");
                textView.setEnabled(!state);
                break;
            case R.id.customReply:
                // A non-premium user gets the box forced off and a subscription dialog. The view's
                // context is cast to Activity, so it must be one.
                if (!HomeActivity.isPremium) {
                    checkBox.setChecked(false);
                    adManager.showSubscriptionDialog(checkBox.getContext(),
                            (Activity) checkBox.getContext());

                } else {
                    String url = PrefsStore.getStringOrDefault(checkBox.getContext(),
                            "server_url", "");
                    // A checked box with no stored server URL is reverted, a toast is shown and
                    // the server screen opens. The break leaves the switch without touching the
                    // message field.
                    if (url.isEmpty() && checkBox.isChecked()) {
                        Toast.makeText(checkBox.getContext(),
                                R.string.no_server_selected,
                                Toast.LENGTH_LONG).show();
                        checkBox.setChecked(false);
                        Intent intent = new Intent(checkBox.getContext(),
                                ServerActivity.class);
                        checkBox.getContext().startActivity(intent);
                        break;
                    } else {
                        textView.setText(state ? spanItalic(context.getString(R.string.CUSTOM_REPLY))
                                : "");
                        textView.setEnabled(!state);
                    }
                }
                break;
        }

        // Skipped for an empty field, so unchecking an option leaves the flags as they were.
        if (!textView.getText().toString().isEmpty()) {
            updateCheckedStates(textView.getText().toString());
        }
    }

    public void saveReply(Activity activity,
                          LifecycleDisposables lifecycleDisposables,
                          TextInputEditText nameEdit,
                          TextInputEditText textEdit,
                          AppCompatCheckBox specialReply) {
        // Both inputs are trimmed, so values made only of whitespace count as empty. Only the
        // first empty field gets an error, and nothing is saved.
        String name = nameEdit.getText().toString().trim();
        String text = textEdit.getText().toString().trim();

        if (name.isEmpty()) {
            nameEdit.setError(context.getString(R.string.error_empty));
        } else if (text.isEmpty()) {
            textEdit.setError(context.getString(R.string.error_empty));
        } else {
            CustomReply customReply = new CustomReply();
            customReply.setName(name);
            customReply.setMessage(text);
            // The keyword is the name with all whitespace removed, lowercased; for example, "Good
            // Morning" gives "goodmorning".
            customReply.setKeyword(name.replaceAll("\\s+", "").toLowerCase());
            // Stored as 1 or 0 rather than as a boolean.
            customReply.setSpecial(specialReply.isChecked() ? 1 : 0);
            customReply.setReplyMode(getReplyMode());
            if (editingId != editingIdDefault) {
                customReply.setId(editingId);
                // The write runs on the io scheduler and is held in lifecycleDisposables. Errors
                // go to the log and success does nothing.
                lifecycleDisposables
                        .addDisposable(database
                                .getChatGptDao()
                                .update(customReply)
                                .subscribeOn(Schedulers.io())
                                .subscribe(() -> onUpdateSuccess(), error -> onUpdateError(error)));
            } else {
                lifecycleDisposables.addDisposable(
                        database
                                .getChatGptDao()
                                .insert(customReply)
                                .subscribeOn(Schedulers.io())
                                .subscribe(() -> onInsertSuccess(), error -> onInsertError(error))
                );
            }
            // Runs right after subscribing, so the database write finishes in the background after
            // the screen closes.
            activity.finish();
        }
    }

    /**
     * Checking this box as a non-premium user shows the subscription dialog and unchecks the box
     * again. The context is cast to Activity.
     */
    public void onSpecialChecked(AppCompatCheckBox buttonView) {
        if (buttonView.isChecked() && !HomeActivity.isPremium) {
            adManager.showSubscriptionDialog(buttonView.getContext(),
                    (Activity) buttonView.getContext());
            buttonView.setChecked(false);
        }

    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setEditingId(int editingId) {
        this.editingId = editingId;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setReplyMode(int replyMode) {
        this.replyMode = replyMode;
    }

    /**
     * Text that exactly equals a tag is appended in italics and updates the flags; anything else
     * is appended as plain text. Each call adds to the shared spannableText builder.
     */
    public void appendTag(String text) {
        if (tags.contains(text)) {
            SpannableString styledText = spanItalic(text);
            spannableText.append(styledText);
            updateCheckedStates(text);
            firstLoad = false;
        } else {
            spannableText.append(text);
        }
    }

    public ObservableField<String> getNameError() {
        return nameErrorLive;
    }

    public ObservableField<Boolean> getDontDelayLive() {
        return subMenuLive;
    }

    public ObservableField<Boolean> getDontDelayChecked() {
        return dontDelayLive;
    }

    public ObservableField<Boolean> getDelayReplyLive() {
        return delayReplyLive;
    }

    public ObservableField<Boolean> getTimeDelayLive() {
        return timeDelayLive;
    }

    public ObservableField<Boolean> getReplyOnceLive() {
        return replyOnceLive;
    }

    public int getReplyMode() {
        return replyMode;
    }

    public ObservableField<String> getTextError() {
        return textErrorLive;
    }

    public boolean isPinned() {
        return pinned;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * Only the two radio ids change the mode. Any other id leaves replyMode as it was and notifies
     * nothing.
     */
    public void onReplyModeChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.allChats: {
                replyMode = CustomReply.ALL_CHATS;
                notifyPropertyChanged(6);
                break;
            }
            case R.id.selectedChats: {
                replyMode = CustomReply.SELECTED_CHATS;
                notifyPropertyChanged(6);
                break;
            }

        }
    }

}
