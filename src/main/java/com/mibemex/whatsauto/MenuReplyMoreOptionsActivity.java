/*
 * Shows the options for a single menu row, or for the whole menu when no EXTRA_ID is given. For a
 * row, the row's stop-reply state is read from the database and published on a static
 * BehaviorSubject before MenuReplyMoreOptionPreferenceFragment is added. That fragment reports a
 * toggle back through onStopReplyToggled, which stores 1 or 0 and tells the menu list to reload.
 * Without an id, the toolbar shows the default-menu title and DefaultMenuFragment is used.
 */
package com.mibemex.whatsauto;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.mibemex.whatsauto.preferencescreen.MenuReplyMoreOptionPreferenceFragment;

import app.assistant.ToolbarNavigator;
import app.lists.MenuReplyAdapter;
import app.settings.DefaultMenuFragment;
import io.reactivex.rxjava3.subjects.BehaviorSubject;
import theme.ThemeApplier;

/**
 * Options of one menu row (EXTRA_ID): its stop reply switch. Without EXTRA_ID, the options of the
 * whole menu: the answer to a number that is not on the menu (DefaultMenuFragment).
 */
public class MenuReplyMoreOptionsActivity extends AppCompatActivity
        implements MenuReplyMoreOptionPreferenceFragment.OnStopReplyListener {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";

    /**
     * The subject is static so it can be reached through getStopReplySubject; as a BehaviorSubject
     * it replays the latest value, so a subscriber that arrives after onNext still gets the stored
     * state.
     */
    private static BehaviorSubject<Boolean> stopReplySubject = BehaviorSubject.create();
    private String id;

    public static BehaviorSubject<Boolean> getStopReplySubject() {
        return stopReplySubject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_menu_reply_options);
        id = getIntent().getStringExtra(EXTRA_ID);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(id == null ? getString(R.string.default_menu) : getIntent().getStringExtra(EXTRA_TITLE));
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
        if (id != null) {
            // A new subject for each row means a previous row's value is never replayed to this
            // one.
            stopReplySubject = BehaviorSubject.create();
            // Read synchronously, so the value is already present before the fragment below is
            // created.
            stopReplySubject.onNext(Database2.getInstance(this).getLastReplyMenuDao().existsByKey(id).blockingGet());
        }
        // After recreation the fragment manager restores the existing fragment, so adding one
        // again would create a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, id == null ? new DefaultMenuFragment() : new MenuReplyMoreOptionPreferenceFragment())
                    .commit();
        }
    }

    @Override
    public void onStopReplyToggled(boolean state) {
        // The switch state is stored as 1 for on and 0 for off, and the menu list is then
        // refreshed.
        Database2.getInstance(this).getLastReplyMenuDao().updateCount(id, state ? 1 : 0).blockingAwait();
        MenuReplyAdapter.getRefreshSubject().onNext(true);
    }
}
