/*
 * Edits note text in a single input. When a Note arrives as a serializable EXTRA_STREAM, the input
 * starts from its text and saving updates that row; otherwise saving inserts a new Note. Either
 * way the note's time is set to now and the screen finishes.
 */
package com.mibemex.whatsauto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;

import app.assistant.ToolbarNavigator;
import app.database.NoteDao;
import app.ui.LocaleHelper;
import entity.Note;
import theme.ThemeApplier;

/**
 * Writes a new note, or edits the one the notes list passes as EXTRA_STREAM; saving stores it in
 * the notes table with the current time and closes the screen.
 */
public class AddNotesActivity extends AppCompatActivity {
    private EditText noteInput;
    private Note note;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context here applies the chosen language to this activity's resources
        // before any view is inflated.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        setContentView(R.layout.activity_add_notes);
        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);

        noteInput = findViewById(R.id.noteInput);
        // The extra must be a Note or absent; any other serializable type would throw
        // ClassCastException at this cast.
        note = (Note) getIntent().getSerializableExtra(Intent.EXTRA_STREAM);
        if (note != null) {
            noteInput.setText(note.getNote());
        }
        findViewById(R.id.saveNote).setOnClickListener(v -> saveNote());
    }

    private void saveNote() {
        NoteDao dao = Database2.getInstance(this).getIncomingDao();
        Note saved = note == null ? new Note() : note;
        saved.setNote(noteInput.getText().toString());
        saved.setTime(System.currentTimeMillis());
        // The choice goes by the original note rather than by saved, so an edited note keeps its
        // own object and update targets that row.
        if (note == null) {
            dao.insert(saved);
        } else {
            dao.update(saved);
        }
        finish();
    }
}
