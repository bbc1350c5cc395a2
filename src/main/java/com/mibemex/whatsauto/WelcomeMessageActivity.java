/*
 * Settings screen for an automatic welcome message. A switch turns it on, one row opens a
 * single-choice dialog for how many days pass before the message is resent, and another row opens
 * a bottom-sheet editor for the text. All three values live in PrefsStore: onCreate reads them
 * back into the views, and each change writes them at once. The interval dialog and its two
 * listener classes share intervalIndex, intervalOptions, intervalDays and intervalText through
 * package-private fields. Choosing an interval first requires HomeActivity.isSubscribed.
 */
package com.mibemex.whatsauto;

import app.ui.PrefsStore;
import app.ui.LocaleHelper;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import theme.ThemeApplier;

import java.util.ArrayList;

public class WelcomeMessageActivity extends AppCompatActivity {

    /**
     * Day counts offered in the interval dialog; each position matches the label at the same
     * position in intervalOptions, and that position is what gets saved as the index.
     */
    int[] intervalDays = {1, 3, 7, 14, 28};
    private View messageRow;
    private TextView messageText;
    private View toggleRow;
    private SwitchCompat toggleSwitch;
    private ImageView expandIcon;
    ArrayList<String> intervalOptions;
    /**
     * Initialised while the activity is constructed, so it refers to this activity and is used
     * wherever a Context is needed.
     */
    Context context = WelcomeMessageActivity.this;
    private SubscriptionManager helper;

    /**
     * Tapping anywhere on the toggle row flips the switch, which fires its checked-change
     * listener, so saving and animating happen as if the switch itself were tapped.
     */
    private void toggleSwitchState(View myView) {
        toggleSwitch.setChecked(!toggleSwitch.isChecked());
    }

    /**
     * Highlighted choice in the interval dialog; reloaded from preferences each time the dialog
     * opens and overwritten by IntervalSelectListener on every tap.
     */
    int intervalIndex = 0;
    TextView intervalText;

    private void showIntervalDialog(View myView) {
        // Without a subscription the subscription dialog is shown instead and the interval cannot
        // be changed.
        if (!HomeActivity.isSubscribed) {
            helper.showSubscriptionDialog(context, WelcomeMessageActivity.this);
            return;
        }

        // Reloading here discards an index tapped and then cancelled, so the dialog always opens
        // on the last confirmed choice.
        intervalIndex = PrefsStore.getInt(context, "welcome_message_interval_index", 0);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AppCompatDialog);
        builder.setTitle(R.string.collect_days);

        builder.setSingleChoiceItems(intervalOptions.toArray(new CharSequence[0]), intervalIndex, new IntervalSelectListener(this));
        builder.setPositiveButton(R.string.ok, new IntervalConfirmListener(this));
        // Cancel has no listener, so a tapped but unconfirmed index is never written to
        // preferences.
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    private void saveWelcomeMessage(TextInputEditText messageEditText, BottomSheetDialog dialog, View view) {
        // Blank or whitespace-only input puts an error on the field and keeps the sheet open;
        // otherwise the trimmed text is saved, shown in the row and the sheet closes.
        String message = messageEditText.getText().toString().trim();
        if (message.isEmpty()) {
            messageEditText.setError(getString(R.string.enter_a_message));
            return;
        }
        PrefsStore.putString(context, "welcome_message", message);
        messageText.setText(message);
        dialog.dismiss();
    }

    /**
     * Sets the activity window to keep the soft keyboard hidden, then dismisses the sheet without
     * saving anything.
     */
    private void closeMessageEditor(BottomSheetDialog dialog, View view) {
        // Set soft input mode to hide keyboard
        WelcomeMessageActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        dialog.dismiss();
    }

    private void showMessageEditor(View myView) {
        BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_message_editor, null);
        MaterialButton saveButton = dialogView.findViewById(R.id.save);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);
        TextInputEditText messageEditText = dialogView.findViewById(R.id.suggestionEditText);
        // The editor starts from the text currently shown in the row, not from preferences, with
        // the cursor placed at its end.
        messageEditText.setText(messageText.getText().toString());
        messageEditText.setSelection(messageEditText.getText().length());
        messageEditText.requestFocus();
        saveButton.setOnClickListener(view -> saveWelcomeMessage(messageEditText, dialog, view));

        cancelButton.setOnClickListener(view -> closeMessageEditor(dialog, view));
        dialog.setContentView(dialogView);
        dialog.show();
    }

    private TextView intervalRow;
    private String intervalSummary;
    private MaterialToolbar toolbar;
    private AppBarLayout appBar;
    private ConstraintLayout rootLayout;

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
    }

    private void setupWindowInsets() {
        new WindowInsetsHelper()
                .applyTopPadding(toolbar)
                .applyBottomPadding(rootLayout)
                .setEdgeToEdge(getWindow());
    }

    /**
     * Flips the icon in two 200 ms halves: it turns 90 degrees about its Y axis, swaps the
     * background while edge-on, then turns another 90, so each change adds or removes 180 degrees
     * in total. Padding is set again after setBackground because setting a background can change a
     * view's padding.
     */
    private void animateExpandIcon(final boolean expanded) {
        expandIcon.animate()
                .rotationYBy(expanded ? 90 : -90)
                .setDuration(200)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (expanded) {
                            expandIcon.setBackground(getDrawable(R.drawable.clicked_rounded_square_transparent_background));
                        } else {
                            expandIcon.setBackground(getDrawable(R.drawable.rounded_square_transparent_background));
                        }
                        expandIcon.setPadding(50, 50, 50, 50);
                        expandIcon.animate()
                                .rotationYBy(expanded ? 90 : -90)
                                .setDuration(200)
                                .start();
                    }
                })
                .start();
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through LocaleHelper.applyLocale before the activity is
        // attached to it.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_welcome_message);
        // Load views
        toggleRow = findViewById(R.id.toggle_row);
        toggleSwitch = findViewById(R.id.toggle);
        expandIcon = findViewById(R.id.expand_icon);
        intervalText = findViewById(R.id.interval_text);
        intervalRow = findViewById(R.id.interval_row);
        messageRow = findViewById(R.id.message_row);
        messageText = findViewById(R.id.message_text);
        toolbar = findViewById(R.id.toolbar);
        rootLayout = findViewById(R.id.welcomeConstraintLayout);
        appBar = findViewById(R.id.appBarLayout);

        // Setup toolbar and window insets
        setupToolbar();
        setupWindowInsets();


        // Build interval options and load preferences
        intervalOptions = new ArrayList<>();
        helper = SubscriptionManager.getInstance(context);
        // One label per entry, in the same order as intervalDays: 1 uses the daily_once string,
        // any other count is filled into daily_x, so 7 gives daily_x formatted with 7.
        for (int intervalDay : intervalDays) {
            if (intervalDay == 1) {
                intervalOptions.add(getString(R.string.daily_once));
            } else {
                intervalOptions.add(String.format(getString(R.string.daily_x), intervalDay));
            }
        }
        // Without a saved label the summary shows daily_x formatted with 3.
        if (PrefsStore.contains(context, "welcome_message_interval_days_string")) {
            intervalSummary = String.format(getString(R.string.resend_message_to_data_contacts_after), (PrefsStore.getString(context, "welcome_message_interval_days_string")));
        } else {
            intervalSummary = String.format(getString(R.string.resend_message_to_data_contacts_after), String.format(getString(R.string.daily_x), 3));
        }
        intervalText.setText(intervalSummary);
        messageText.setText(PrefsStore.getStringOrDefault(context, "welcome_message", getString(R.string.welcome_message)));

        // Set click listeners
        toggleRow.setOnClickListener(view -> toggleSwitchState(view));
        // The listener is attached before the saved state is applied, so when the saved value is
        // true the setChecked below also runs it, writing the same value back and animating the
        // icon to its expanded state.
        toggleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                PrefsStore.putBoolean(context, "is_welcome_message_on", isChecked);
                animateExpandIcon(isChecked);
            }
        });
        toggleSwitch.setChecked(PrefsStore.getBoolean(context, "is_welcome_message_on"));
        intervalRow.setOnClickListener(view -> showIntervalDialog(view));
        messageRow.setOnClickListener(view -> showMessageEditor(view));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button finishes the activity, and the item is still passed on to the
        // superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
