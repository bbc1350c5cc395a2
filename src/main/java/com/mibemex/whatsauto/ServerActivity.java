package com.mibemex.whatsauto;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.assistant.ToolbarNavigator;
import app.ui.LocaleHelper;
import app.ui.PrefsStore;
import theme.ThemeApplier;

/**
 * The user's reply server: the URL the listener posts each message to, and an optional header
 * (name and value) sent with it, kept as server_url, server_header_name and server_header_value.
 */
public class ServerActivity extends AppCompatActivity {
    private EditText urlInput;
    private EditText headerNameInput;
    private EditText headerValueInput;

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_server);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);

        urlInput = findViewById(R.id.serverUrl);
        headerNameInput = findViewById(R.id.headerName);
        headerValueInput = findViewById(R.id.headerValue);
        urlInput.setText(PrefsStore.getString(this, "server_url", ""));
        headerNameInput.setText(PrefsStore.getString(this, "server_header_name", ""));
        headerValueInput.setText(PrefsStore.getString(this, "server_header_value", ""));
        findViewById(R.id.saveServer).setOnClickListener(v -> save());
    }

    private void save() {
        PrefsStore.putString(this, "server_url", urlInput.getText().toString().trim());
        PrefsStore.putString(this, "server_header_name", headerNameInput.getText().toString());
        PrefsStore.putString(this, "server_header_value", headerValueInput.getText().toString());
        finish();
    }
}
