/*
 * Shows an image with an action button and tells the host activity through ConfirmationListener
 * when the button is pressed. The view is inflated and animated in onCreateView, and the listener
 * is taken from the activity later, in onViewCreated.
 */
package app.ui2;

import app.binding.ImageButtonBarBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ConfirmationFragment extends Fragment {

    private ConfirmationListener listener;
    private ImageButtonBarBinding binding;

    public interface ConfirmationListener {
        void onContinue();
    }

    /**
     * Grows the image to full scale over 200 ms after a 400 ms delay, from whatever scale it
     * starts at.
     */
    private void animateIn() {
        binding.imageView.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setStartDelay(400)
                .setDuration(200)
                .start();
    }

    /**
     * A press that arrives while listener is still null is dropped.
     */
    private void onConfirmClicked(View v) {
        if (listener != null) listener.onContinue();
    }


    private void setupClickListeners() {
        binding.actionButton.setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ImageButtonBarBinding.inflateInto(inflater, container, false);
        animateIn();
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        super.onViewCreated(v, s);
        // Throws ClassCastException unless the host activity implements ConfirmationListener.
        listener = (ConfirmationListener) getActivity();
    }
}
