/*
 * Collects a reply text and hands it to the host activity through ReplyListener, with the progress
 * view marking a submit in flight. Each resume clears the input and hides the progress, which
 * allows a new submit.
 */
package app.ui2;

import app.binding.ProgressFormBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mibemex.whatsauto.R;

public class ReplyInputFragment extends Fragment {

    public interface ReplyListener {
        void onCancel();
        void onSubmit(String text);
    }

    private ReplyListener listener;
    private ProgressFormBinding binding;

    private void onCancelClicked(View v) {
        if (listener != null) listener.onCancel();
    }

    /**
     * Checks run in order. A visible progress means a submit is pending, so a toast asks the user
     * to wait; empty input gets a field error; otherwise progress is shown and onSubmit is called.
     * Example: typing "ok" and tapping twice calls onSubmit("ok") once and shows the toast on the
     * second tap.
     */
    private void onSubmitClicked(View v) {
        final String text = binding.input.getText().toString();
        if (binding.progress.getVisibility() == View.VISIBLE) {
            Toast.makeText(getContext(), R.string.message_please_wait, Toast.LENGTH_SHORT).show();
        } else if (text.isEmpty()) {
            binding.input.setError(getString(R.string.error_field_required));
        } else if (listener != null) {
            binding.progress.setVisibility(View.VISIBLE);
            listener.onSubmit(text);
        }
    }

    private void setupClickListeners() {
        binding.saveButton.setOnClickListener(this::onCancelClicked);
        binding.secondaryButton.setOnClickListener(this::onSubmitClicked);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ProgressFormBinding.inflate(inflater, container, false);
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to the fragment, so a pending progress state is reset and the old
        // text is cleared.
        binding.input.setText("");
        binding.progress.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        super.onViewCreated(v, s);
        listener = (ReplyListener) getActivity();
    }
}
