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

import g1.F_2;
import g1.O_2;
import g1.P_2;
import g1.w_2;
import g1.y_2;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import n2.n_2;

/**
 * Spreadsheet settings: automatic sheet sync, one-off and periodic saving of replies, and the
 * last-saved time. Saving can require Google sign-in, the premium version or watching an ad.
 */
public class SpreadsheetPreference extends PreferenceFragmentCompat implements GoogleDriveAuth.AuthCallback {

    private SwitchPreference autoSyncSwitch;
    private ListPreference syncTimePreference;
    private ListPreference autoSaveTimePreference;
    private Preference lastSavedPreference;
    private Preference saveReplyPreference;
    private Database2 database;
    private int pendingCount;
    private GoogleDriveAuth googleSignIn;
    private final int mode = 1;
    private InfoBottomSheet progressDialog;
    private SubscriptionManager listener;
    private k7.a_2 disposables;


    /**
     * Verifies if the user has spreadsheets configured for appending data.
     *
     * @return `true` if spreadsheets are configured; `false` otherwise.
     */
    private boolean hasSpreadsheetsConfigured() {
        // Atomics let the lambdas below write the counts. The checks only see the results if the
        // subscriptions deliver them before the if statements run.
        final AtomicInteger spreadsheetsCount = new AtomicInteger();
        final AtomicInteger spreadsheetTitlesCount = new AtomicInteger();

        database.spreadsheetDao().getCount()
                .n(C7.a_2.b())
                .b(i -> spreadsheetsCount.set(i));

        database.spreadsheetTitleDao().getCount()
                .n(C7.a_2.b())
                .b(i -> spreadsheetTitlesCount.set(i));

        // Configured spreadsheets are checked before titles, so only the first missing item is
        // reported.
        if (spreadsheetsCount.get() == 0) {
            Toast.makeText(F(), 2131951970, Toast.LENGTH_LONG).show();
            return false;
        }
        if (spreadsheetTitlesCount.get() == 0) {
            Toast.makeText(F(), 2131951941, Toast.LENGTH_LONG).show();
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
        autoSyncSwitch = (SwitchPreference) d("is_automatic_sync_on");
        syncTimePreference = (ListPreference) d("automatic_sync_time_value");
        saveReplyPreference = d("save_reply_messages");
        lastSavedPreference = d("spreadsheet_last_saved_time");
        autoSaveTimePreference = (ListPreference) d("auto_save_reply_message_time");

        listener = SubscriptionManager.getInstance(F());
        database = Database2.getInstance(F());
        disposables = new k7.a_2();
        progressDialog = InfoBottomSheet.newInstance(F(), m0(2131951972), m0(2131952005));

        googleSignIn = new GoogleDriveAuth(F(), this);
    }

    private void updateLastSavedTime(Long last_saved_time) {
        // Null and 0 both mean nothing has been saved yet.
        if (last_saved_time == null || (last_saved_time != null && last_saved_time == 0)) {
            lastSavedPreference.F0(2131952389);
        } else {
            String relativeTime = DateUtils.getRelativeTimeSpanString(last_saved_time, System.currentTimeMillis(), DateUtils.FORMAT_ABBREV_RELATIVE).toString();
            lastSavedPreference.G0(relativeTime);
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
        autoSyncSwitch.C0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean h(Preference preference, Object newValue) {
                Boolean isEnabled = (Boolean) newValue;
                // pendingCount comes from the live spreadsheet count observer registered below.
                // Returning false keeps the switch off.
                if (isEnabled && pendingCount == 0) {
                    Toast.makeText(F(), 2131952425, Toast.LENGTH_LONG).show();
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

        syncTimePreference.C0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean h(Preference preference, Object newValue) {
                // Cancels first and then schedules again, so the new interval replaces the old
                // work.
                cancelSyncWork();
                scheduleSyncWork();
                return true;
            }
        });

        database.spreadsheetDao().getCountLive().i(q0(), new Observer<Integer>() {
            @Override
            public void d(Integer integer) {
                pendingCount = integer;
                if (pendingCount == 0) {
                    // Forces automatic sync off once no spreadsheets remain.
                    autoSyncSwitch.Q0(false);
                }
            }
        });
        saveReplyPreference.D0(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean j(Preference preference) {
                if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
                    listener.showPremiumRequiredDialog(F(), y());
                    return false;
                }

                // With no signed-in user, this starts sign-in with mode 1 and skips saving. The
                // user has to tap again after signing in.
                if (googleSignIn.firebaseAuth.d() == null) {
                    googleSignIn.signInWithGoogle(y(), mode);
                    return false;
                }

                if (hasSpreadsheetsConfigured()) {
                    enqueueSaveReplyOnce();

                    // Free users who have not been marked see an interstitial ad. Closing the ad
                    // marks them, so later saves skip it.
                    if (!listener.isProductSubscribed(SpreadsheetPreference.class.getSimpleName()) && !HomeActivity.isPremium) {
                        progressDialog.A2(E(), "");
                        showInterstitialAd();
                    }
                }
                // Always false, because this preference only triggers an action.
                return false;
            }
        });

        autoSaveTimePreference.C0(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean h(Preference preference, Object newValue) {
                // If newValue cannot be parsed, savedTime keeps this default, which is 10 days in
                // milliseconds.
                long savedTime = 864000000L;
                try {
                    savedTime = Long.parseLong((String) newValue);
                } catch (Exception e) {
                }

                if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
                    listener.showPremiumRequiredDialog(F(), y());
                    return false;
                }

                // Non-premium users may only pick 0; any other interval opens the subscription
                // dialog.
                if (!HomeActivity.isPremium && savedTime != 0) {
                    listener.showSubscriptionDialog(F(), y());
                    return false;
                }

                // Existing periodic work is always cancelled first. A value of 0 leaves no
                // periodic save scheduled.
                cancelSaveReplyWork();
                if (savedTime != 0) {
                    schedulePeriodicSaveReply(savedTime);
                }
                return true;
            }
        });

        database.spreadsheetDao().getLastSavedTime().i(q0(), new Observer<Long>() {
            @Override
            public void d(Long last_saved_time) {
                updateLastSavedTime(last_saved_time);
            }
        });
    }

    private void setupSyncTimeOptions() {
        // The default of 21600000 ms is 6 hours and matches the fallback used in scheduleSyncWork.
        syncTimePreference.t0("21600000");
        syncTimePreference.c1(2130903043);
        syncTimePreference.e1(2130903044);
    }

    @Override
    public void q2(Bundle savedInstanceState, String rootKey) {
        y2(2132148243, rootKey);
        initPreferences();
    }

    private void showInterstitialAd() {
        n2.h_2.a_2 builder = new n2.h_2.a_2();
        y2.a_2.load(
                F(),
                m0(2131951648),
                builder.k(),
                new y2.b_2() {
                    /**
                     * Shows the loaded ad; once it is closed the progress dialog is dismissed
                     * and the ad is marked as shown.
                     */
                    @Override
                    public void onAdLoaded(y2.a_2 ad) {
                        super.onAdLoaded(ad);
                        ad.show(y());
                        ad.setFullScreenContentCallback(new n2.m_2() {
                            @Override
                            public void b() {
                                super.b();
                                progressDialog.l2();
                                listener.markProductSubscribed(SpreadsheetPreference.class.getSimpleName());
                            }
                        });
                    }

                    /**
                     * Called when the interstitial ad fails to load.
                     */
                    @Override
                    public void onAdFailedToLoad(n_2 i) {
                        super.onAdFailedToLoad(i);
                        progressDialog.l2();
                    }
                });
    }

    /**
     * Schedules the recurring sheet sync at the interval chosen in the preferences,
     * constrained to a connected network. An existing schedule is updated.
     */
    private void scheduleSyncWork() {
        // Reads the stored interval, with 21600000 ms (6 hours) as the fallback. A non-numeric
        // stored value would throw NumberFormatException.
        long delay = Long.parseLong(PrefsStore.getStringOrDefault(F(), "automatic_sync_time_value", "21600000"));
        P_2.a_2<F_2.a_2, F_2> requestBuilder = new F_2.a_2(SheetSyncWorker.class, delay, TimeUnit.MILLISECONDS);

        g1.d_2.a_2 constraintBuilder = new g1.d_2.a_2();
        constraintBuilder.b(w_2.CONNECTED);
        constraintBuilder.c(true);
        requestBuilder.i(constraintBuilder.a());
        F_2 syncWorkRequest = requestBuilder.b();
        // The unique name "sync_sheet_automatic" is shared with cancelSyncWork.
        O_2.j(F()).g("sync_sheet_automatic", g1.h_2.UPDATE, syncWorkRequest);
    }

    /**
     * Enqueues a one-time background work to save reply messages to a spreadsheet
     * using SpreadsheetSaveReplyWorker.
     */
    private void enqueueSaveReplyOnce() {
        P_2.a_2<y_2.a_2, y_2> requestBuilder = new y_2.a_2(SpreadsheetSaveReplyWorker.class);
        // The tag matches the periodic save's unique work name.
        requestBuilder.a("worker_save_reply_messages_spreadsheet");
        y_2 workRequest = requestBuilder.b();
        O_2.j(F()).e(workRequest);
    }


    /**
     * Schedules a periodic task to save reply messages to a spreadsheet using a WorkManager.
     *
     * @param interval the interval in milliseconds between each execution of the task
     */
    private void schedulePeriodicSaveReply(long interval) {
        P_2.a_2<F_2.a_2, F_2> requestBuilder = new F_2.a_2(SpreadsheetSaveReplyWorker.class, interval, TimeUnit.MILLISECONDS);
        g1.d_2.a_2 constraintBuilder = new g1.d_2.a_2();
        constraintBuilder.c(true);
        constraintBuilder.b(w_2.CONNECTED);
        requestBuilder.i(constraintBuilder.a());
        F_2 workRequest = requestBuilder.b();

        // With KEEP, an existing schedule would be kept. Callers cancel it first so the new
        // interval applies.
        O_2.j(F()).g("worker_save_reply_messages_spreadsheet", g1.h_2.KEEP, workRequest);
    }

    private void cancelSyncWork() {
        O_2.j(F()).d("sync_sheet_automatic");
    }

    private void cancelSaveReplyWork() {
        O_2.j(F()).d("worker_save_reply_messages_spreadsheet");
    }

    @Override
    public void onError(String err) {
        if (y() != null) {
            googleSignIn.showToast(y(), err);
        }
    }

    @Override
    public void P0() {
        super.P0();
        // Clears the subscriptions held in the disposables container when the view is destroyed.
        disposables.e();
    }

    @Override
    public void onAuthorized(W.P_2 selectableItem, int requestCode) {
        // After sign-in, requests the Drive file scopes and passes requestCode through.
        googleSignIn.requestAuthorization(y(), requestCode, googleSignIn.getFileScopes());
    }

    @Override
    public void onAuthorizationResult(M2.b_2 payload, int requestCode) {
        if (y() != null) {
            if (F() == null) {
                return;
            }
            googleSignIn.showToast(y(), ContextCompat.getString(F(), 2131952700));
        }
    }

    @Override
    public void j1(View view, Bundle savedInstanceState) {
        super.j1(view, savedInstanceState);
        setupSyncTimeOptions();
        // Called before setupListeners; the LiveData observers use the view lifecycle owner, which
        // exists only from this point on.
        w2(0);
        setupListeners();
    }

    @Override
    public void onCredentialError(String err) {
        if (y() != null) {
            googleSignIn.showToast(y(), err);
        }
    }
}
