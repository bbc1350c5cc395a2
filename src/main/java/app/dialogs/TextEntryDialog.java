/*
 * Non-cancelable bottom sheet with one text field used to create or update an entry. newInstance
 * puts the title and "mode" (the position) into arguments, plus the existing text and parent id
 * only when a message is given; that presence decides whether saving calls onEntryUpdated or
 * onEntryCreated on the host, which is taken from the attached context. Saving needs non-blank
 * input.
 */
package app.dialogs;

import app.binding.FormBinding2;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class TextEntryDialog extends BottomSheetDialogFragment {

    private EntryListener listener;

    public interface EntryListener {
        void onEntryUpdated(String name, String id, int position);
        void onEntryCreated(String name, int position);
    }

    public static TextEntryDialog newInstance(String title, int position, @Nullable String message, String id) {
        TextEntryDialog dialog = new TextEntryDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        // The position is stored as "mode" and handed back unchanged to either callback.
        args.putInt("mode", position);

        // A null message leaves out both message and parent, so the dialog later treats it as a
        // new entry and never reads id.
        if(message != null){
            args.putString("message", message);
            args.putString("parent", id);
        }

        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The attached context must implement EntryListener or this cast throws
        // ClassCastException.
        listener = (EntryListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
        setCancelable(false);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        String title = "";
        if(args != null)
            title = args.getString("title");

        String message = args.getString("message");
        int mode = args.getInt("mode");

        //Set up dialog binding
        FormBinding2 binding = FormBinding2.inflate(inflater, container, false);
        binding.errorText.setText(title);
        binding.inputField.requestFocus();
        // In update mode the field is prefilled with the existing text; for a new entry it starts
        // empty.
        binding.inputField.setText(message);
        binding.confirmButton.setOnClickListener(this::onCancelClick);
        binding.cancelButton.setOnClickListener(view -> onSaveClick(binding, message, mode, args, view));
        return binding.getRoot();
    }

    private void onCancelClick(View v){
        dismiss();
    }

    private void onSaveClick(FormBinding2 binding, @Nullable String message, int mode, Bundle args, View v) {
        // Input is trimmed, so "  ab " is sent as "ab" and whitespace-only input counts as empty.
        String trimmed = binding.inputField.getText().toString().trim();
        if(listener != null && !trimmed.isEmpty()) {
            if(message==null) {
                listener.onEntryCreated(trimmed, mode);
            }else {
               listener.onEntryUpdated(trimmed, args.getString("parent"), mode);
            }

            dismiss();
        }else {
            // The error appears on the input layout and the sheet stays open.
            binding.inputLayout.setError(getString(R.string.invalid_name_field_empty));
        }
    }
}
