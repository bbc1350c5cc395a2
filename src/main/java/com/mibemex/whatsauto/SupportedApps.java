/*
 * Shows a list of supported apps with each one's enabled state taken from preferences. onCreate
 * loads two string arrays that are paired by index, fills the exclusion list, and only then builds
 * the list, so that every check sees all exclusions. A volume-down key press toggles a stored
 * preference flag.
 */
package com.mibemex.whatsauto;

import app.binding.ToolbarListBinding;
import app.assistant.WindowInsetsHelper;
import app.ui.AppItem;
import app.ui.AppListAdapter;
import app.ui.LocaleHelper;
import app.ui.PrefsStore;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import androidx.activity.EdgeToEdge;

import java.util.ArrayList;
import java.util.List;

public class SupportedApps extends AppCompatActivity {
    String[] packageNames;
    String[] appNames;
    List<String> excludedPackages = new ArrayList<>();
    Context context = this;


    /**
     * Returns false only when the value is in excludedPackages and the device runs below Android N
     * (API 24); on API 24 and above every entry passes.
     */
    private boolean isAppAvailable(String packageName) {
        if (excludedPackages.contains(packageName)
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
            return false;

        return true;
    }

    /**
     * The loop length comes from appNames, so packageNames must have at least as many entries or
     * the lookup throws. Each item's enabled state is read from preferences using its package name
     * as the key.
     */
    private List<AppItem> buildAppList() {
        final List<AppItem> list = new ArrayList<>();

        for (int i = 0; i < appNames.length; i++) {
            if (!isAppAvailable(appNames[i])) continue;
            AppItem item = new AppItem(getApplicationContext());
            item.setPackageName(packageNames[i]);
            item.setLabel(appNames[i]);
            item.setEnabled(PrefsStore.getBooleanOrDefault(this, packageNames[i]));
            list.add(item);
        }
        return list;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context first, so the string arrays read in onCreate come from the
        // context LocaleHelper returns.
        super.attachBaseContext(LocaleHelper.applyLocale(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);

        packageNames = getResources().getStringArray(2130903072);
        appNames = getResources().getStringArray(2130903073);
        // These must be added before buildAppList runs below, or no entry would be filtered.
        excludedPackages.add("com.instagram.android");
        excludedPackages.add("com.facebook.mlite");
        excludedPackages.add("com.facebook.orca");

        ToolbarListBinding binding = DataBindingUtil.setContentView(this, 2131558470);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        AppListAdapter adapter = new AppListAdapter(this, buildAppList());
        binding.recyclerView.setAdapter(adapter);

        WindowInsetsHelper insetsHelper = new WindowInsetsHelper();

        // Pads the toolbar at the top and the list at the bottom so neither is hidden under system
        // bars in edge-to-edge mode.
        insetsHelper.applyTopPadding(binding.toolbar)
                .setEdgeToEdge(getWindow()).applyBottomPadding(binding.recyclerView);

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume down toggles the logo cache flag
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {

            // Only the presence of the key is checked, so the toggle goes from absent to true and
            // back to absent.
            if (PrefsStore.contains2(context, "no_cache_supported_apps_logo")) {
                PrefsStore.remove(context, "no_cache_supported_apps_logo");
            } else {
                PrefsStore.putBoolean(context, "no_cache_supported_apps_logo", true);
            }

        }

        // Always passed on, so the key keeps its normal volume behaviour as well.
        return super.onKeyDown(keyCode, event);
    }
}
