/*
 * Non-cancelable bottom sheet showing a single line of text. newInstance stores the title in the
 * fragment arguments under "title" and onCreateView reads it back into the row, so the text
 * survives fragment re-creation. Since setCancelable(false) blocks user dismissal, the code that
 * showed it has to close it.
 */
package app.dialogs;

import app.binding.SimpleRowBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class ProgressDialog2 extends BottomSheetDialogFragment {

    private String title;
    public String tag = "backup_restore_progress_fragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
        setCancelable(false);
    }

    public static ProgressDialog2 newInstance(String title) {
        ProgressDialog2 dialog = new ProgressDialog2();
        Bundle args = new Bundle();
        args.putString("title", title);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SimpleRowBinding binding = SimpleRowBinding.inflate(inflater, container, false);
        Bundle args = getArguments();

        // Without arguments the title stays null and the row shows no text.
        if(args!= null) {
            this.title = args.getString("title");
        }

        binding.titleText.setText(this.title);
        return binding.getRoot();
    }

}
