/*
 * Manages a list of group names together with one of three stored group options. onCreate binds
 * the views, maps each radio button id to an option value from 0 to 2, and restores the saved
 * option from PrefsStore. It then loads the stored names from DatabaseHelper into a
 * ContactsAdapter that takes this activity as its ContactActionListener, so the add and remove
 * callbacks write to the database. Choosing a radio button saves the option, moves the add button
 * and switches between the empty text and the list. The add button shows one dialog, prepared up
 * front and reused, whose non-empty name is added to the adapter.
 */
package com.mibemex.whatsauto;

import app.ui.Contact;
import app.ui.ContactActionListener;
import app.ui.ContactsAdapter;
import app.ui.DatabaseHelper;
import app.ui.LocaleHelper;
import app.ui.PrefsStore;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import theme.ThemeApplier;

import java.util.HashMap;
import java.util.Map;

public class GroupSettingsActivity extends AppCompatActivity implements View.OnClickListener, ContactActionListener {

    DatabaseHelper repository;
    ContactsAdapter adapter;
    AlertDialog dialog;
    AlertDialog.Builder dialogBuilder;
    InputMethodManager inputMethodManager;
    RecyclerView recyclerView;
    TextView emptyText;
    ImageView fab;
    Context context = this;

    private RadioGroup radioGroup;
    private RadioButton firstRadio, secondRadio, thirdRadio;
    // radio button id -> stored option value
    private HashMap<Integer, Integer> optionIdMap;
    private MaterialToolbar toolbar;
    private ConstraintLayout rootLayout;


    // Finds the radio button id for a stored option value, falling back to the first option
    private int findOptionId(int option) {
        for (Map.Entry<Integer, Integer> entry : optionIdMap.entrySet()) {
            if (option == entry.getValue())
                return entry.getKey();
        }
        // Reached when no button maps to the stored value; for example, a stored 5 checks the
        // first button.
        return firstRadio.getId();
    }



    /**
     * The builder is kept and shown later from onClick, so this must run before the first click;
     * the listeners capture this one input view.
     */
    private void showAddGroupDialog() {
        View ele = LayoutInflater.from(context).inflate(R.layout.edit_text, null, false);
        EditText input = ele.findViewById(R.id.editText);
        dialogBuilder.setView(ele);
        dialogBuilder.setTitle(R.string.group_name);
        dialogBuilder.setPositiveButton(R.string.finish, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                String text = input.getText().toString();
                if (!text.isEmpty()) {
                    Contact gName = new Contact();
                    gName.setName(text);
                    adapter.addContact(gName);
                }
                // The dialog is reused, so clearing the field makes the next opening start empty.
                input.setText("");
                // Hides the keyboard that onClick forced open.
                GroupSettingsActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                GroupSettingsActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }
        });
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
    }

    private void setupTutorial() {
        new WindowInsetsHelper().applyTopPadding(toolbar).applyBottomPadding(rootLayout).setEdgeToEdge(getWindow());
    }

    /**
     * Saves the option before touching views. Option 0 moves the add button 200 pixels up over 200
     * ms and always shows the empty text, whatever the list holds. Options 1 and 2 move the button
     * back and show the list only when it has items. Any other value is stored but changes no
     * view.
     */
    private void applyOption(int option) {
        PrefsStore.putInt(context,"group_options", option);
        switch (option) {
            case 0:
                fab.animate().translationY(-200).setDuration(200).start();
                emptyText.setText(R.string.text_nogroup);
                onListEmpty();
                break;
            case 1:
            case 2:
                fab.animate().translationY(0).setDuration(200).start();
                emptyText.setText(R.string.text_add_group);
                // For example, with three stored names the list is shown; with none, the empty
                // text is shown.
                if (adapter != null && adapter.getItemCount() > 0) onListUpdated();
                else onListEmpty();
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before setContentView, ahead of any view inflation.
        ThemeApplier.apply(this);

        setContentView(R.layout.group_settings);

        recyclerView = findViewById(R.id.grouplist);
        emptyText = findViewById(R.id.namelist_empty);
        fab = findViewById(R.id.fab);
        radioGroup = findViewById(R.id.radio_group);
        firstRadio = findViewById(R.id.first_option);
        secondRadio = findViewById(R.id.second_option);
        thirdRadio = findViewById(R.id.third_option);
        toolbar = findViewById(R.id.toolbar);
        rootLayout = findViewById(R.id.content);

        setupToolbar();
        setupTutorial();

        dialogBuilder = new AlertDialog.Builder(context,R.style.AlertDialogTheme);
        repository = DatabaseHelper.getInstance(context);
        inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);

        // Built after the buttons are found, because the keys are their view ids.
        optionIdMap = new HashMap<>();
        optionIdMap.put(firstRadio.getId(), 0);
        optionIdMap.put(secondRadio.getId(), 1);
        optionIdMap.put(thirdRadio.getId(), 2);
        int savedOption = PrefsStore.getInt(context, "group_options", 0);
        // Checked before the change listener is registered at the end of onCreate, so restoring
        // does not call applyOption; it is called explicitly once the adapter exists.
        radioGroup.check(findOptionId(savedOption));

        adapter = new ContactsAdapter(context, repository.getGroupNames(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        applyOption(savedOption);

        fab.setOnClickListener(this);

        // The checked id is looked up in optionIdMap and unboxed to the option value.
        radioGroup.setOnCheckedChangeListener((group, newChoice) -> applyOption(optionIdMap.get(newChoice)));

        // Only prepares the builder; nothing is shown until the add button is clicked.
        showAddGroupDialog();
    }

    @Override
    public void onContactAdding(Contact gName) {
        repository.insertGroupName(gName);
        // Scrolls to the first position after the name is stored.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onContactRemoving(Contact gName) {
        repository.deleteGroupName(gName);
    }

    @Override
    public void onListEmpty() {
        emptyText.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the list's layout space, unlike GONE.
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onListUpdated() {
        emptyText.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {

            case R.id.fab:
                // The first click creates the dialog through show(); later clicks reuse it, so the
                // builder's view is attached only once.
                if (dialog == null) dialog = dialogBuilder.show();
                else dialog.show();
                // Forces the keyboard open for typing; both dialog buttons set the window to hide
                // it again.
                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
                break;
        }
    }
}
