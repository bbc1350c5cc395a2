/*
 * Settings screen for saving reply messages to spreadsheets and syncing sheets in the background
 * through WorkManager. onCreatePreferences inflates the screen and builds the helpers, and
 * onViewCreated then wires the listeners, because the LiveData observers need the view lifecycle.
 * Two unique work names are used: sync_sheet_automatic for periodic SheetSyncWorker runs, and
 * worker_save_reply_messages_spreadsheet for periodic SpreadsheetSaveReplyWorker runs. The second
 * name is also the tag of the one-off save. A save click with no current user starts sign-in,
 * after which onSignInSuccess requests file-scope authorization. Premium flags from HomeActivity
 * and SubscriptionManager decide which actions run and whether an interstitial ad is shown.
 */
package com.mibemex.whatsauto.preferencescreen;

import app.ui.InfoBottomSheet;
import app.ui.PrefsStore;

import app.assistant.GoogleDriveAuth;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.Worker.SheetSyncWorker;
import com.mibemex.whatsauto.Worker.SpreadsheetSaveReplyWorker;
import com.mibemex.whatsauto.SubscriptionManager;

import androidx.credentials.GetCredentialResponse;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.auth.api.identity.AuthorizationResult;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.ads.LoadAdError;

public class SpreadsheetPreference extends PreferenceFragmentCompat implements GoogleDriveAuth.AuthCallback {

    private SwitchPreference autoSyncSwitch;
    private ListPreference syncTimePreference;
    private ListPreference autoSaveTimePreference;
    private Preference lastSavedPreference;
    private Preference saveReplyPreference;
    private Database2 database;
    /**
     * Latest value from the getCountLive observer. It starts at 0, so turning on automatic sync is
     * refused until the observer reports a nonzero count.
     */
    private int pendingCount;
    private GoogleDriveAuth googleSignIn;
    /**
     * Passed as the request code to signInWithGoogle.
     */
    private final int mode = 1;
    /**
     * Created once, shown while an interstitial ad loads, and dismissed when the ad closes or
     * fails to load.
     */
    private InfoBottomSheet progressDialog;
    private SubscriptionManager listener;
    private CompositeDisposable disposables;


    /**
     * Verifies if the user has spreadsheets configured for appending data.
     *
     * @return `true` if spreadsheets are configured; `false` otherwise.
     */
    private boolean hasSpreadsheetsConfigured() {
        // AtomicInteger acts as a mutable holder the lambdas can write to, since captured locals
        // must be effectively final.
        final AtomicInteger spreadsheetsCount = new AtomicInteger();
        final AtomicInteger spreadsheetTitlesCount = new AtomicInteger();

        // blockingSubscribe runs the query on the io scheduler but makes the calling thread wait
        // until the source finishes, so both counts are set before the checks below.
        database.getReplyCountDao().getCount()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(i -> spreadsheetsCount.set(i));

        database.getSettingsDao().getCount()
                .subscribeOn(Schedulers.io())
                .blockingSubscribe(i -> spreadsheetTitlesCount.set(i));

        // Example: counts 0 and 4 give the first toast and false; counts 2 and 0 give the second
        // toast and false; counts 2 and 4 return true.
        if (spreadsheetsCount.get() == 0) {
            Toast.makeText(getContext(), 2131951970, Toast.LENGTH_LONG).show();
            return false;
        }
        if (spreadsheetTitlesCount.get() == 0) {
            Toast.makeText(getContext(), 2131951941, Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Initializes the preferences, listeners, and helper classes used by the fragment.
     * This method sets up preferences for synchronization settings, saved timestamps,
     * and auto-save configurations, along with associated listeners and utilities.
     */
    private void initPreferences() {
        autoSyncSwitch = findPreference("is_automatic_sync_on");
        syncTimePreference = findPreference("automatic_sync_time_value");
        saveReplyPreference = findPreference("save_reply_messages");
        lastSavedPreference = findPreference("spreadsheet_last_saved_time");
        autoSaveTimePreference = findPreference("auto_save_reply_message_time");

        listener = SubscriptionManager.getInstance(getContext());
        database = Database2.getInstance(getContext());
        disposables = new CompositeDisposable();
        progressDialog = InfoBottomSheet.newInstance(getContext(), getString(2131951972), getString(2131952005));

        // Passing this routes sign-in and authorization results to the AuthCallback methods below.
        googleSignIn = new GoogleDriveAuth(getContext(), this);
    }

    private void updateLastSavedTime(Long last_saved_time) {
        // Null and 0 both show a fixed summary. Any other value is shown as an abbreviated time
        // span relative to now, such as a few hours ago.
        if (last_saved_time == null || (last_saved_time != null && last_saved_time == 0)) {
            lastSavedPreference.setSummary(2131952389);
        } else {
            String relativeTime = DateUtils.getRelativeTimeSpanString(last_saved_time, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            lastSavedPreference.setSummary(relativeTime);
        }
    }

    /**
     * Sets up listeners for the preferences and observers on the database:
     * - The "Automatic Sync" switch schedules or cancels the sync work; it cannot be turned on
     *   while the spreadsheet count is zero.
     * - Changing the sync time reschedules the sync work.
     * - When the observed spreadsheet count drops to zero, the "Automatic Sync" switch is turned off.
     * - The "save reply messages" preference saves to the spreadsheet once, asking for sign-in
     *   or the premium version where needed.
     * - Changing the auto-save interval replaces the periodic save work.
     * - The last saved time is shown whenever it changes in the database.
     */
    private void setupListeners() {
        autoSyncSwitch.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Returning false rejects the change, so the switch stays off. Turning the switch
                // off is always accepted and cancels the work.
                Boolean isEnabled = (Boolean) newValue;
                if (isEnabled && pendingCount == 0) {
                    Toast.makeText(getContext(), 2131952425, Toast.LENGTH_LONG).show();
                    return false;
                }
                if (isEnabled) {
                    scheduleSyncWork();
                } else if (!isEnabled) {
                    cancelSyncWork();
                }
                return true;
            }
        });

        syncTimePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // The value is stored first because scheduleSyncWork reads the interval from
                // PrefsStore, and the preference itself is persisted only after this listener
                // returns true.
                PrefsStore.putString(getContext(), "automatic_sync_time_value", (String) newValue);
                // Cancelling, then scheduling, replaces any existing sync schedule with one at the
                // new interval.
                cancelSyncWork();
                scheduleSyncWork();
                return true;
            }
        });

        // Observing with the view lifecycle owner ends the subscription when the view is
        // destroyed.
        database.getReplyCountDao().getCountLive().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                pendingCount = integer;
                // The switch is unchecked whenever the count reaches zero, including on the first
                // value delivered.
                if (pendingCount == 0) {
                    autoSyncSwitch.setChecked(false);
                }
            }
        });
        saveReplyPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The checks run in order: premium gate, sign-in, configured spreadsheets, then
                // the one-off save. Every path returns false.
                if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
                    listener.showPremiumRequiredDialog(getContext(), getActivity());
                    return false;
                }

                if (googleSignIn.firebaseAuth.getCurrentUser() == null) {
                    // This branch only starts sign-in; nothing is saved until the user clicks
                    // again after authorization.
                    googleSignIn.signInWithGoogle(getActivity(), mode);
                    return false;
                }

                if (hasSpreadsheetsConfigured()) {
                    enqueueSaveReplyOnce();

                    // isProductSubscribed is asked with the same key that
                    // onAdDismissedFullScreenContent passes to markProductSubscribed.
                    if (!listener.isProductSubscribed(SpreadsheetPreference.class.getSimpleName()) && !HomeActivity.isPremium) {
                        progressDialog.show(getParentFragmentManager(), "");
                        showInterstitialAd();
                    }
                }
                return false;
            }
        });

        autoSaveTimePreference.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Fallback when parsing fails: 864000000 ms, which is 10 days.
                long savedTime = 864000000L;
                try {
                    savedTime = Long.parseLong((String) newValue);
                } catch (Exception e) {
                }

                if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
                    listener.showPremiumRequiredDialog(getContext(), getActivity());
                    return false;
                }

                // Non-premium users can only choose 0, since any other interval opens the
                // subscription dialog and is rejected. Example: a premium user picking 3600000
                // cancels the old work and schedules a save every hour.
                if (!HomeActivity.isPremium && savedTime != 0) {
                    listener.showSubscriptionDialog(getContext(), getActivity());
                    return false;
                }

                // The cancel is needed because schedulePeriodicSaveReply uses KEEP, which would
                // otherwise leave the old interval in place; a value of 0 only stops periodic
                // saving.
                cancelSaveReplyWork();
                if (savedTime != 0) {
                    schedulePeriodicSaveReply(savedTime);
                }
                return true;
            }
        });

        database.getReplyCountDao().getLastSavedTime().observe(getViewLifecycleOwner(), new Observer<Long>() {
            @Override
            public void onChanged(Long last_saved_time) {
                updateLastSavedTime(last_saved_time);
            }
        });
    }

    private void setupSyncTimeOptions() {
        // The default of 21600000 ms (6 hours) matches the fallback in scheduleSyncWork and
        // applies only when no value has been stored.
        syncTimePreference.setDefaultValue("21600000");
        syncTimePreference.setEntries(2130903043);
        syncTimePreference.setEntryValues(2130903044);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Listeners are set up in onViewCreated instead, because getViewLifecycleOwner is not
        // available while preferences are being created.
        setPreferencesFromResource(2132148243, rootKey);
        initPreferences();
    }

    private void showInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        InterstitialAd.load(
                getContext(),
                getString(2131951648),
                builder.build(),
                new InterstitialAdLoadCallback() {
                    /**
                     * Shows the loaded ad; once it is closed the progress dialog is dismissed
                     * and the ad is marked as shown.
                     */
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        super.onAdLoaded(ad);
                        ad.show(getActivity());
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                progressDialog.dismiss();
                                listener.markProductSubscribed(SpreadsheetPreference.class.getSimpleName());
                            }
                        });
                    }

                    /**
                     * Called when the interstitial ad fails to load.
                     */
                    @Override
                    public void onAdFailedToLoad(LoadAdError i) {
                        super.onAdFailedToLoad(i);
                        progressDialog.dismiss();
                    }
                });
    }

    /**
     * Schedules the recurring sheet sync at the interval chosen in the preferences,
     * constrained to a connected network. An existing schedule is updated.
     */
    private void scheduleSyncWork() {
        // The stored string must be numeric, or parseLong throws NumberFormatException.
        // WorkManager raises periodic intervals below its 15-minute minimum to that minimum.
        long delay = Long.parseLong(PrefsStore.getStringOrDefault(getContext(), "automatic_sync_time_value", "21600000"));
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> requestBuilder = new PeriodicWorkRequest.Builder(SheetSyncWorker.class, delay, TimeUnit.MILLISECONDS);

        Constraints.Builder constraintBuilder = new Constraints.Builder();
        constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        constraintBuilder.setRequiresBatteryNotLow(true);
        requestBuilder.setConstraints(constraintBuilder.build());
        PeriodicWorkRequest syncWorkRequest = requestBuilder.build();
        // UPDATE changes an existing schedule in place, so repeated calls keep a single sync job
        // under this name.
        WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork("sync_sheet_automatic", ExistingPeriodicWorkPolicy.UPDATE, syncWorkRequest);
    }

    /**
     * Enqueues a one-time background work to save reply messages to a spreadsheet
     * using SpreadsheetSaveReplyWorker.
     */
    private void enqueueSaveReplyOnce() {
        WorkRequest.Builder<OneTimeWorkRequest.Builder, OneTimeWorkRequest> requestBuilder = new OneTimeWorkRequest.Builder(SpreadsheetSaveReplyWorker.class);
        // This tag equals the periodic job's unique name, but cancelSaveReplyWork cancels by
        // unique name, so it does not stop this one-off request.
        requestBuilder.addTag("worker_save_reply_messages_spreadsheet");
        OneTimeWorkRequest workRequest = requestBuilder.build();
        WorkManager.getInstance(getContext()).enqueue(workRequest);
    }


    /**
     * Schedules a periodic task to save reply messages to a spreadsheet using a WorkManager.
     *
     * @param interval the interval in milliseconds between each execution of the task
     */
    private void schedulePeriodicSaveReply(long interval) {
        WorkRequest.Builder<PeriodicWorkRequest.Builder, PeriodicWorkRequest> requestBuilder = new PeriodicWorkRequest.Builder(SpreadsheetSaveReplyWorker.class, interval, TimeUnit.MILLISECONDS);
        Constraints.Builder constraintBuilder = new Constraints.Builder();
        constraintBuilder.setRequiresBatteryNotLow(true);
        constraintBuilder.setRequiredNetworkType(NetworkType.CONNECTED);
        requestBuilder.setConstraints(constraintBuilder.build());
        PeriodicWorkRequest workRequest = requestBuilder.build();

        // KEEP ignores this request while unfinished work with the same name exists, which is why
        // the auto-save listener cancels first.
        WorkManager.getInstance(getContext()).enqueueUniquePeriodicWork("worker_save_reply_messages_spreadsheet", ExistingPeriodicWorkPolicy.KEEP, workRequest);
    }

    private void cancelSyncWork() {
        WorkManager.getInstance(getContext()).cancelUniqueWork("sync_sheet_automatic");
    }

    private void cancelSaveReplyWork() {
        WorkManager.getInstance(getContext()).cancelUniqueWork("worker_save_reply_messages_spreadsheet");
    }

    @Override
    public void onError(String err) {
        if (getActivity() != null) {
            googleSignIn.showToast(getActivity(), err);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposables.clear();
    }

    @Override
    public void onSignInSuccess(GetCredentialResponse result, int requestCode) {
        // The request code received here is passed on unchanged, and the file scopes come from
        // googleSignIn.
        googleSignIn.requestAuthorization(getActivity(), requestCode, googleSignIn.getFileScopes());
    }

    @Override
    public void onAuthorizationResult(AuthorizationResult payload, int requestCode) {
        if (getActivity() != null) {
            // The toast is shown only when both the activity and the context are present.
            if (getContext() == null) {
                return;
            }
            googleSignIn.showToast(getActivity(), ContextCompat.getString(getContext(), 2131952700));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupListeners must come after the view exists because its observers use
        // getViewLifecycleOwner.
        setupSyncTimeOptions();
        setDividerHeight(0);
        setupListeners();
    }

    @Override
    public void onCredentialError(String err) {
        if (getActivity() != null) {
            googleSignIn.showToast(getActivity(), err);
        }
    }
}
