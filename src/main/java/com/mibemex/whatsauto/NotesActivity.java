/*
 * Lists the notes as a paged list. CountViewModel's countResults stream is submitted to
 * NotesAdapter, and the adapter receives the fragment manager. The add button opens
 * AddNotesActivity with no extras. The subscription is held by LifecycleDisposables bound to this
 * activity's lifecycle. The chosen locale is applied to the base context, and the theme is applied
 * before the layout is set.
 */
package com.mibemex.whatsauto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import app.assistant.ToolbarNavigator;
import app.lists.NotesAdapter;
import app.ui.LifecycleDisposables;
import app.ui.LocaleHelper;
import app.viewmodel.CountViewModel;
import theme.ThemeApplier;

/**
 * The user's notes, paged from the notes table: the button writes a new one, a tap edits one and a
 * long press selects notes to delete.
 */
public class NotesActivity extends AppCompatActivity {
    private NotesAdapter adapter;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context makes the notes screen's resources use the chosen language.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_notes);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);

        adapter = new NotesAdapter(this, getSupportFragmentManager());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Opened without extras, the editor starts with no existing note.
        findViewById(R.id.addNote).setOnClickListener(v -> startActivity(new Intent(this, AddNotesActivity.class)));

        CountViewModel viewModel = new ViewModelProvider(this).get(CountViewModel.class);
        // The disposables object is not kept in a field; it is bound to getLifecycle, and each
        // paging stream emitted replaces the adapter's data.
        new LifecycleDisposables(getLifecycle()).addDisposable(
                viewModel.countResults.subscribe(notes -> adapter.submitData(getLifecycle(), notes)));
    }
}
