/*
 * Hosts the AI parameter preferences for the currently chosen provider. onCreate inflates the
 * toolbar layout and sets up back navigation and insets. It then reads "ai_reply_option",
 * defaulting to "chatgpt", and places a parameters fragment built for that provider into the
 * frame.
 */
package com.mibemex.whatsauto;

import app.settings.AiParametersFragment;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import app.binding.ToolbarFrameBinding;

import app.ui.PrefsStore;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import theme.ThemeApplier;

public class AIParametersActivity extends AppCompatActivity {
    private ToolbarFrameBinding binding;
    private final Context context = this;

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        new ToolbarNavigator().setupNavigationBack(binding.toolbar, this);
    }

    private void addPreferenceFragment() {
        // The provider chosen on the AI reply screen; the fragment receives it to decide which
        // parameter set to show.
        String option = PrefsStore.getStringOrDefault(context, "ai_reply_option", "chatgpt");
        AiParametersFragment fragment = new AiParametersFragment(context, option);
        // replace() leaves a single fragment in the frame even when onCreate runs again after
        // recreation.
        getSupportFragmentManager().beginTransaction().replace(binding.frame.getId(), fragment, "AIParameterActivity Preference").commit();
    }

    private void applyInsets() {
        new WindowInsetsHelper().applyTopPadding(binding.toolbar).applyBottomPadding(binding.frame).setEdgeToEdge(getWindow());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = ToolbarFrameBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setupToolbar();
        applyInsets();
        addPreferenceFragment();
    }
}
