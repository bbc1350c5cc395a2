package com.mibemex.whatsauto;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.assistant.ToolbarNavigator;
import app.settings.AutomaticTurnFragment;
import app.ui.LocaleHelper;
import theme.ThemeApplier;

/**
 * Hosts the settings tab named by EXTRA_TAB under a toolbar titled EXTRA_TITLE. The hosted
 * settings screen hides its language entries until the host asks it to refresh.
 */
public class Settings extends AppCompatActivity {
    public static final String EXTRA_TAB = "tab";
    public static final String EXTRA_TITLE = "title";

    private RefreshListener refreshListener;

    public interface RefreshListener {
        void onRefresh();
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ThemeApplier.apply(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.settings_toolbar);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        toolbar.setTitle(title != null ? title : getString(R.string.tab_settings));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
        Fragment fragment = tabFragment(getIntent().getIntExtra(EXTRA_TAB, 0));
        if (savedInstanceState == null && fragment != null)
            getSupportFragmentManager().beginTransaction().replace(R.id.settings_container, fragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (refreshListener != null)
            refreshListener.onRefresh();
    }

    /** Tab 0 is the settings screen (SettingsFragment), tab 2 the automatic on/off. */
    private Fragment tabFragment(int tab) {
        if (tab == 0)
            return new SettingsFragment();
        if (tab == 2)
            return new AutomaticTurnFragment();
        return null;
    }
}
