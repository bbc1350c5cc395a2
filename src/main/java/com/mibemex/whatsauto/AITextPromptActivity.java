package com.mibemex.whatsauto;

import app.assistant.ToolbarNavigator;
import app.lists.PromptListAdapter;
import app.ui.LifecycleDisposables;
import app.viewmodel.MediaViewModel;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import theme.ThemeApplier;

/**
 * The AI text prompts, opened by AiTrainingFragment: the paged list of MediaViewModel in
 * PromptListAdapter rows (edit, delete), and a button that opens AIAddTextPromptActivity for a new
 * prompt.
 */
public class AITextPromptActivity extends AppCompatActivity {
    private PromptListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_ai_text_prompt);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);

        adapter = new PromptListAdapter(this);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        MediaViewModel viewModel = new ViewModelProvider(this).get(MediaViewModel.class);
        new LifecycleDisposables(getLifecycle()).addDisposable(
                viewModel.mediaResults.subscribe(data -> adapter.submitData(getLifecycle(), data)));

        findViewById(R.id.addButton).setOnClickListener(v -> startActivity(new Intent(this, AIAddTextPromptActivity.class)));
    }
}
