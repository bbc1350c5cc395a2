/*
 * Shows AI history or settings depending on the stored provider. onCreate adds either a Gemini
 * history fragment or a ChatGPT settings fragment into the content frame, then sets up back
 * navigation and insets.
 */
package com.mibemex.whatsauto;

import app.binding.AppBarFrameBinding;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import app.settings.ChatGptSettingsFragment;
import app.settings.GeminiHistoryFragment;
import app.ui.PrefsStore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeApplier;

public class AISettingsActivity extends AppCompatActivity {
    private AppBarFrameBinding binding;
    private Context context = this;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        new ToolbarNavigator().setupNavigationBack(binding.toolbar, this);
    }

    private void addSettingsFragment() {
        // "gemini".equals also handles a missing preference; every other value, including
        // "deepseek", gets the ChatGPT settings fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.content_frame, "gemini".equals(PrefsStore.getString(context, "ai_reply_option")) ? new GeminiHistoryFragment() : new ChatGptSettingsFragment()).commit();
    }

    private void applyInsets() {
        new WindowInsetsHelper().applyTopPadding(binding.appBar).applyBottomPadding(binding.contentFrame).setEdgeToEdge(getWindow());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = AppBarFrameBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // On recreation the fragment manager restores the added fragment, so adding it only on a
        // fresh start avoids a duplicate.
        if (savedInstanceState == null) {
            addSettingsFragment();
        }
        setupToolbar();
        applyInsets();
    }
}
