/*
 * Drives the reply settings preference screen. It loads the preference XML, finds the mode
 * checkboxes and the two timing categories, and makes four checkboxes act like a radio group whose
 * state is written to preferences. Choosing time-delay or delay-reply opens an input dialog; the
 * entered amount and unit become a millisecond timeout, stored next to the raw amount and the unit
 * index. The two categories are shown only while time-delay or reply-once is on. Mode changes pass
 * a premium check, and the screen-lock option is accepted only on a secured device.
 */
package app.ui;

import app.dialogs.InputDialogBuilder;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.CheckBoxPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;

import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.SubscriptionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ReplySettingsFragment extends PreferenceFragmentCompat
        implements Preference.OnPreferenceChangeListener {

    private SubscriptionManager adManager;
    private CheckBoxPreference dontDelayCheck;
    /**
     * The four mutually exclusive mode checkboxes. The loop in onPreferenceChange sets each one
     * from whether it is the preference that changed.
     */
    private ArrayList<CheckBoxPreference> checkBoxes;
    /**
     * Maps each mode checkbox to the preference key written for it. Its key set also serves as the
     * test for whether a change belongs to the exclusive group.
     */
    private Map<CheckBoxPreference, String> checkBoxKeys;
    private String[] checkBoxKeyList = new String[]{Constants.KEY_TIME_DELAY_ENABLE,
            Constants.KEY_REPLY_ONCE,
            Constants.KEY_DONT_DELAY,
            Constants.DELAY_REPLY};
    private CheckBoxPreference customReplyCheck;
    private CheckBoxPreference subMenuCheck;
    private CheckBoxPreference screenLockCheck;
    private CheckBoxPreference delayReplyCheck;
    private CheckBoxPreference replyOnceCheck;
    private CheckBoxPreference timeDelayCheck;
    private PreferenceCategory customReplyCategory;
    private PreferenceCategory subMenuCategory;
    /**
     * Unit labels in index order: seconds, minutes, hours, days. The stored time_delay_index
     * selects one label and also selects the multiplier in the timeout switch.
     */
    private String[] delayLabels;
    /**
     * Unit index and amount currently shown. They are restored from preferences in
     * onCreatePreferences and replaced by the dialog callback.
     */
    private int delayIndex;
    private int delayValue;
    private KeyguardManager keyguardManager;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        w2(0);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Must run before the lookups below, which read preferences defined in this XML.
        setPreferencesFromResource(R.xml.reply_settings_preferances, rootKey);

        initAdManager();

        // Get preference screen categories and checkboxes
        customReplyCategory
                = (PreferenceCategory) d("custom_reply_time_category");
        dontDelayCheck = (CheckBoxPreference) d(Constants.KEY_DONT_DELAY);
        replyOnceCheck = (CheckBoxPreference) d(Constants.KEY_REPLY_ONCE);
        timeDelayCheck = (CheckBoxPreference) d(Constants.KEY_TIME_DELAY_ENABLE);
        delayReplyCheck = (CheckBoxPreference) d(Constants.DELAY_REPLY);

        customReplyCheck
                = (CheckBoxPreference) d("custom_reply_continously");
        subMenuCheck
                = (CheckBoxPreference) d("sub_menu_continously");
        subMenuCategory
                = (PreferenceCategory) d("sub_menu_time_category");
        screenLockCheck
                = (CheckBoxPreference) d("screen_lock_mode");

        delayLabels = new String[]{m0(R.string.seconds),
                m0(R.string.minutes),
                m0(R.string.hours),
                m0(R.string.days)};

        // A stored index past the last label would fail on the array access, so it falls back to
        // 0, which is seconds.
        delayIndex = PrefsStore.getIntOrDefault(y(), "time_delay_index", 0);
        if (delayIndex >= delayLabels.length) {
            delayIndex = 0;
        }
        // Defaults to 5 when nothing is stored, which matches the 5-second fallback timeout in the
        // dialog callback.
        delayValue = PrefsStore.getIntOrDefault(y(), "time_delay_value", 5);
        // Example: amount 10 with index 1 gives the delay_reply_by string followed by " 10 " and
        // the lowercased minutes label.
        timeDelayCheck.G0(m0(R.string.delay_reply_by)
                + " " + delayValue + " " + delayLabels[delayIndex].toLowerCase());
        // The delay-reply option is always in seconds, so label 0 is used whatever unit is stored.
        // It still shows the same shared time_delay_value.
        delayReplyCheck.G0(m0(R.string.delay_reply)
                + " " + delayValue + " " + delayLabels[0].toLowerCase());

        // Add to arraylist
        checkBoxes = new ArrayList<>();
        checkBoxes.add(dontDelayCheck);
        checkBoxes.add(replyOnceCheck);
        checkBoxes.add(delayReplyCheck);
        checkBoxes.add(timeDelayCheck);

        // Add to hashmap
        checkBoxKeys = new HashMap<>();
        checkBoxKeys.put(dontDelayCheck, Constants.KEY_DONT_DELAY);
        checkBoxKeys.put(replyOnceCheck, Constants.KEY_REPLY_ONCE);
        checkBoxKeys.put(delayReplyCheck, Constants.DELAY_REPLY);
        checkBoxKeys.put(timeDelayCheck, Constants.KEY_TIME_DELAY_ENABLE);

        // Runs after the lookups because it reads both categories.
        updateTimePreferenceVisibility();

        timeDelayCheck.setOnPreferenceChangeListener(this);
        delayReplyCheck.setOnPreferenceChangeListener(this);
        replyOnceCheck.setOnPreferenceChangeListener(this);
        dontDelayCheck.setOnPreferenceChangeListener(this);
        customReplyCheck.setOnPreferenceChangeListener(this);
        subMenuCheck.setOnPreferenceChangeListener(this);

        // A separate listener, so screen-lock changes skip both the premium check and the mode
        // exclusivity in onPreferenceChange.
        screenLockCheck.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Check if device is secured
                if (keyguardManager == null) {
                    // Fetched on the first change and kept in the field for later changes.
                    keyguardManager = (KeyguardManager)
                            preference.p().getSystemService(Context.KEYGUARD_SERVICE);
                }

                // Without a secure lock screen the dialog is shown and false is returned, so the
                // new checkbox value is not stored.
                if (!keyguardManager.isKeyguardSecure()) {
                    // Display dialog here
                    AlertDialog.Builder builder =
                            new AlertDialog.Builder(preference.p(), R.style.thaynFilledButtonDialog);
                    builder.r(R.string.lock_screen_needed);
                    builder.g(R.string.lock_screen_needed_description);
                    builder.n(R.string.ok,
                            null);
                    builder.u();
                    return false;
                }

                return true;
            }
        });
    }

    private void initAdManager() {
        adManager = SubscriptionManager.getInstance(F());
    }

    /**
     * Reads the stored flags, so callers must write the new mode to preferences first, as
     * onPreferenceChange does before calling it.
     */
    private void updateTimePreferenceVisibility() {
        // Set visibility of the preference category
        if (PrefsStore.getBooleanOrDefault(y(),
                Constants.KEY_TIME_DELAY_ENABLE) || PrefsStore.getBooleanOrDefault(y(),
                Constants.KEY_REPLY_ONCE)) {

            m2().Q0(customReplyCategory);
            m2().Q0(subMenuCategory);

        } else {
            m2().Y0(customReplyCategory);
            m2().Y0(subMenuCategory);
        }
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {

        // The gate needs all three: not premium, no subscription for this screen's class name, and
        // the prompt flag on. Returning false rejects the change and skips all handling below.
        if (!HomeActivity.isPremium
                && !adManager.isProductSubscribed(ReplySettingsFragment.class.getSimpleName())
                && HomeActivity.premiumPromptEnabled
                && !HomeActivity.isPremium) {
            adManager.showPremiumRequiredDialog(F(), y());
            return false;
        }


        // A change to any mode checkbox writes true for that checkbox's key and false for the
        // other three. Exactly one mode key is true afterwards.
        if (checkBoxKeys.containsKey(preference)) {
            for (CheckBoxPreference checkbox : checkBoxes) {
                checkbox.Q0(preference.equals(checkbox));
            }

            for (Map.Entry<CheckBoxPreference, String> entry : checkBoxKeys.entrySet()) {
                PrefsStore.putBoolean(F(), entry.getValue(),
                        entry.getKey().equals(preference));
            }

            updateTimePreferenceVisibility();
        }

        // The dialog opens on any change to this checkbox, whether it is being checked or
        // unchecked.
        if (preference.equals(timeDelayCheck)) {

            new InputDialogBuilder(preference.p()).showInputDialog(new InputDialogBuilder.InputCallback() {
                        @Override
                        public void onValueEntered(int value, int index) {
                            delayValue = value;
                            delayIndex = index;

                            // The 5-second default stays in place if the index is outside 0 to 3.
                            // Example: amount 2 with index 1 gives 2 * 60,000 = 120,000 ms.
                            int timeout = 5 * 1000;
                            switch (delayIndex) {
                                case 0:
                                    timeout = delayValue * 1000;
                                    break;
                                case 1:
                                    timeout = delayValue * (60 * 1000);
                                    break;
                                case 2:
                                    timeout = delayValue * (60 * 60 * 1000);
                                    break;
                                case 3:
                                    timeout = delayValue * (24 * 60 * 60 * 1000);
                                    break;
                            }

                            // The millisecond timeout, the unit index and the raw amount go under
                            // separate keys. The index and amount rebuild the dialog preset and
                            // the option text the next time the screen is created.
                            PrefsStore.putInt(preference.p(),
                                    "time_delay_timstamp", timeout);
                            PrefsStore.putInt(preference.p(),
                                    "time_delay_index", delayIndex);
                            PrefsStore.putInt(preference.p(),
                                    "time_delay_value", delayValue);

                            // Rebuilds the option text from the entered amount and the chosen unit
                            // label.
                            timeDelayCheck.G0(m0(R.string.delay_reply_by)
                                    + " " + delayValue + " " + delayLabels[delayIndex]);
                        }
                    },
                    m0(R.string.select_delay),
                    delayValue,
                    delayLabels,
                    delayIndex);
        }

        if (preference.equals(delayReplyCheck)) {
            // Opens the seconds-only dialog in setupTimeDelayPreference.
            setupTimeDelayPreference(preference.p());
        }

        // Both continuous options are premium only. For a non-premium user the changed box is
        // forced off, both keys are stored false, a subscription dialog opens and the change is
        // rejected.
        if (preference.equals(customReplyCheck)
                || preference.equals(subMenuCheck)) {
            if (!HomeActivity.isPremium) {
                ((CheckBoxPreference) preference).Q0(false);
                PrefsStore.putBoolean(F(), "custom_reply_continously", false);
                PrefsStore.putBoolean(F(), "sub_menu_continously", false);
                SubscriptionManager.getInstance(y())
                        .showSubscriptionDialog(F(), y());
                return false;
            }
            return true;
        }
        // Every other preference returns false here, including the mode checkboxes, so the
        // framework does not store the new value itself. The mode keys were already written above
        // through PrefsStore.
        return false;
    }

    /**
     * Shows an input dialog with the single unit seconds, preset to the stored time_delay_value,
     * and stores value * 1000 as the timeout; for example, 30 gives 30,000. It writes the same
     * time_delay_value key as the time-delay dialog, so the two options share the stored amount.
     */
    private void setupTimeDelayPreference(Context context) {
        int delayValue = PrefsStore.getInt2(context, "time_delay_value");

        String[] labels = new String[]{context.getString(R.string.seconds).toLowerCase()};
        new InputDialogBuilder(context).showInputDialog(new InputDialogBuilder.InputCallback() {
                    @Override
                    public void onValueEntered(int value, int index) {
                        PrefsStore.putInt(context, "time_delay_timstamp", value * 1000);
                        PrefsStore.putInt(context, "time_delay_value", value);
                        delayReplyCheck.G0(context.getString(R.string.delay_reply)
                                + " " + value + " " + labels[0]);
                    }
                },
                m0(R.string.choose_delay),
                delayValue,
                labels,
                0);
    }
}
