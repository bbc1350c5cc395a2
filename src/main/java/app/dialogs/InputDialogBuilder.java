/*
 * Shows a dialog with a numeric text field and a spinner of choices, and reports both through
 * InputCallback when Save is pressed. One AlertDialog.Builder is made per instance and
 * reconfigured by each showInputDialog call. The soft keyboard is requested visible as the dialog
 * opens.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;

import com.mibemex.whatsauto.R;

public class InputDialogBuilder {

    private Context context;
    private AlertDialog.Builder builder;

    public InputDialogBuilder(Context context){
        this.context = context;
        builder = new AlertDialog.Builder(context, R.style.ThemeOverlay_MyDarkAlertDialog);
    }

    public interface InputCallback {
        void onValueEntered(int value, int i);
    }

    public void showInputDialog(InputCallback callback, String title, int value, String[] array, int defaultIndex) {
        View view = LayoutInflater.from(context).inflate(R.layout.input_dialog_layout, null, false);

        EditText input = view.findViewById(R.id.inputText);
        Spinner spinner = view.findViewById(R.id.spinner);

        // The spinner lists array, and defaultIndex has to be a valid position in it.
        ArrayAdapter<CharSequence> adapter = new ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, array);
        spinner.setAdapter(adapter);
        spinner.setSelection(defaultIndex);

        // The field is prefilled with value and the cursor placed at the end, so typing appends.
        input.setText(""+value);
        input.setSelection(input.length());

        builder.setTitle(title);

        builder.setView(view);

        builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String trimmedInput = input.getText().toString();
                // Worked: text "12" gives val 12; "abc" or "99999999999" (beyond int range) makes
                // parseInt throw, so val stays 5 and 5 is what the callback receives.
                int  val = 5;
                try {
                    val = Integer.parseInt(trimmedInput);
                }catch (Exception e){}

                int position = spinner.getSelectedItemPosition();
                // Blank or whitespace-only input skips the callback, so nothing is reported and
                // the dialog just closes.
                if(!trimmedInput.trim().isEmpty()) {
                    callback.onValueEntered(val, position);
                }
            }
        });

        builder.setNegativeButton(R.string.dialog_cancel, null);

        Dialog dialog = builder.create();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

}
