/*
 * Lets the user write a text prompt, or edit one whose id arrives in the launching intent, and
 * stores it through the AI message DAO. onCreate inflates the form and then wires the toolbar,
 * insets, database, intent data and sample button in that order. The save menu item runs
 * saveTextPrompt, which validates the field, inserts or updates the row, and closes the screen.
 */
package com.mibemex.whatsauto;

import app.assistant.WindowInsetsHelper;

import app.binding.ScrollFormBinding;

import model.AiMessage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.nativead.NativeAd;

import theme.ThemeApplier;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class AIAddTextPromptActivity extends AppCompatActivity {
    /**
     * Intent key for the stored prompt id; -1, the default read in readIntent, means a new prompt.
     */
    public static String EXTRA_PROMPT_ID = "text_prompt_id";
    private Context context = this;
    private ScrollFormBinding binding;
    private Database2 database;
    private NativeAd nativeAd;
    private String sharedText;
    private SubscriptionManager adManager;
    /**
     * -1 means a new row is inserted; any other value is the id of the row to update.
     */
    private int promptId = -1;

    private void saveTextPrompt() {
        String inputText = binding.input.getText().toString();
        // An empty field shows an error on the input layout and keeps the screen open; nothing is
        // written.
        if (inputText.isEmpty()) {
            binding.inputLayout.setErrorEnabled(true);
            binding.inputLayout.setError(getString(R.string.error_text_prompt));
        } else {
            AiMessage prompt = new AiMessage();
            prompt.setContent(inputText);
            prompt.setType("text_prompt");
            prompt.setProvider("chatgpt");
            prompt.setRole("user");
            prompt.setTimestamp(System.currentTimeMillis());
            // With id 7 from the intent, the row with id 7 is overwritten; without an id a new row
            // is inserted. The write runs on the IO scheduler without being awaited, so finish()
            // below does not wait for it.
            if (promptId != -1) {
                prompt.setId(promptId);
                database.getAiDao().update(prompt).subscribeOn(Schedulers.io()).subscribe();
            } else {
                database.getAiDao().insert(prompt).subscribeOn(Schedulers.io()).subscribe();
            }
            finish();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        // Must run after the binding is set, since it writes into the input field.
        promptId = intent.getIntExtra(EXTRA_PROMPT_ID, -1);
        if (promptId != -1) {
            // Text from EXTRA_TEXT is prefilled only when editing an existing prompt.
            sharedText = intent.getStringExtra(Intent.EXTRA_TEXT);
            binding.input.setText(sharedText);
        }
    }

    private void initHelpers() {
        database = Database2.getInstance(context); // يحصل على النسخة المشتركة
        adManager = SubscriptionManager.getInstance(context);
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
    }

    private void fillSampleText(View v) {
        // Replaces whatever the user has typed with the sample prompt.
        binding.input.setText(R.string.prompt_sample);
    }

    private void setupListeners() {
        binding.button.setOnClickListener(v -> fillSampleText(v));
    }

    private void applyInsets() {
        new WindowInsetsHelper().applyTopPadding(binding.appBar).applyBottomPadding(binding.getRoot()).setEdgeToEdge(getWindow());
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = ScrollFormBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        // readIntent needs the binding inflated above, and initHelpers sets the database before
        // any save can happen.
        setupToolbar(); applyInsets(); initHelpers(); readIntent(); setupListeners();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Home closes without saving; only the save item writes.
        if (id == android.R.id.home) finish();
        else if (id == R.id.save) saveTextPrompt();
        return super.onOptionsItemSelected(item);
    }
}
