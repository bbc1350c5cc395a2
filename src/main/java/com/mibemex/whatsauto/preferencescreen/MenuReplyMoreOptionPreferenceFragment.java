package com.mibemex.whatsauto.preferencescreen;

import app.ui.LifecycleDisposables;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import com.mibemex.whatsauto.MenuReplyMoreOptionsActivity;

/**
 * Settings screen with a "Stop Reply" switch that reports user toggles to the host activity and
 * mirrors the shared stop-reply state.
 */
public class MenuReplyMoreOptionPreferenceFragment extends PreferenceFragmentCompat {

    private SwitchPreference stopReplySwitch;
    private OnStopReplyListener listener;
    private io.reactivex.rxjava3.subjects.BehaviorSubject<Boolean> stopReplyState;
    private LifecycleDisposables disposable;

    /**
     * Takes the hosting activity as the listener for "Stop Reply" changes.
     *
     * @param context the context passed in by the framework.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnStopReplyListener, otherwise this cast throws
        // ClassCastException.
        listener = (OnStopReplyListener) getActivity();
    }

    /**
     * Creates preferences from XML and initializes listeners.
     *
     * @param savedInstanceState the saved state, if any.
     * @param rootKey the root key of the preference hierarchy.
     */
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Preferences must be inflated first, because initPreferences looks up the switch by key
        // and bindListeners uses it.
        setPreferencesFromResource(2132148237, rootKey);
        initPreferences();
        bindListeners();
    }

    /**
     * Looks up the "Stop Reply" switch, creates the disposable holder bound to this
     * fragment's lifecycle and fetches the stream of stop reply states.
     */
    private void initPreferences() {
        stopReplySwitch = findPreference("stop_reply");
        // Subscriptions added here are tied to this fragment's lifecycle.
        disposable = new LifecycleDisposables(getLifecycle());
        stopReplyState = MenuReplyMoreOptionsActivity.getStopReplySubject();
    }


    /**
     * Handles the change event for the "Stop Reply" preference switch.
     *
     * @param preference the preference that was changed.
     * @param newValue   the new value of the preference.
     * @return always true, so the preference state is updated.
     */
    private boolean onStopReplyChanged(Preference preference, Object newValue) {
        if (listener != null) {
            listener.onStopReplyToggled((Boolean) newValue);
        }
        return true;
    }

    /**
     * Updates the switch's status based on the provided state value.
     *
     * @param status The current state of the switch, where `true` indicates the switch should be
     *               toggled on, and `false` indicates it should be toggled off.
     */
    private void updateSwitch(Boolean status) {
        stopReplySwitch.setChecked(status);
    }

    /**
     * Registers the switch change listener and subscribes to the "Stop Reply" state,
     * updating the switch with each new value.
     */
    private void bindListeners() {
        stopReplySwitch.setOnPreferenceChangeListener(this::onStopReplyChanged);
        // Every emitted state is pushed into the switch, so changes made elsewhere are reflected
        // here.
        disposable.addDisposable(stopReplyState.subscribe(this::updateSwitch));
    }


    /**
     * Callback interface to communicate the state of the "Stop Reply" preference
     * back to the parent component or activity.
     */
    public interface OnStopReplyListener {
        /**
         * Invoked when the "Stop Reply" preference is toggled.
         *
         * @param state The new state of the "Stop Reply" preference, where true indicates
         *              enabled and false indicates disabled.
         */
        void onStopReplyToggled(boolean state);
    }
}
