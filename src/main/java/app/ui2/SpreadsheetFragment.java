/*
 * Offers either to open one spreadsheet, given by id and name, or to close the host activity.
 * newInstance stores both strings in the arguments, and onCreateView reads them into fields and
 * wires two buttons. The negative button finishes the activity; the positive one starts
 * ViewSpreadsheetDataActivity with the id and name, then finishes.
 */
package app.ui2;

import app.binding.ImageTwoButtonBarBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.mibemex.whatsauto.ViewSpreadsheetDataActivity;

public class SpreadsheetFragment extends Fragment {

    private String sheetId;
    private String sheetName;

    private ImageTwoButtonBarBinding binding;

    private void closeActivity() {
        // getActivity is null while the fragment is detached, and then nothing happens.
        if (getActivity() != null) getActivity().finish();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Both keys must be present. Otherwise sheetId and sheetName stay null and are sent on as
        // null extras.
        if (bundle != null && bundle.containsKey("sheet_id") &&
                bundle.containsKey("sheet_name")) {
            sheetId = bundle.getString("sheet_id");
            sheetName = bundle.getString("sheet_name");
        }
    }

    public static SpreadsheetFragment newInstance(String id, String name) {
        SpreadsheetFragment fragment = new SpreadsheetFragment();
        Bundle bundle = new Bundle();
        bundle.putString("sheet_name", name);
        bundle.putString("sheet_id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void onCancelButtonClicked(View view) {
        closeActivity();
    }

    private void onOpenButtonClicked(View view) {
        Intent intent = new Intent(getActivity(),
                ViewSpreadsheetDataActivity.class);
        intent.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_ID, sheetId);
        intent.putExtra(ViewSpreadsheetDataActivity.EXTRA_SPREADSHEET_NAME, sheetName);
        startActivity(intent);
        // Finishing after startActivity takes this activity off the task, so Back from the opened
        // sheet does not return here.
        closeActivity();
    }

    private void setupClickListeners() {
        binding.negativeButton.setOnClickListener(this::onCancelButtonClicked);
        binding.positiveButton.setOnClickListener(this::onOpenButtonClicked);
    }

    /**
     * Grows the image to full scale over 200 ms after a 400 ms delay.
     */
    private void animateIn() {
        binding.imageView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(400)
                .setDuration(200)
                .start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ImageTwoButtonBarBinding.inflateInto(inflater, container, false);
        animateIn();
        readArguments();
        setupClickListeners();
        return binding.getRoot();
    }

}
