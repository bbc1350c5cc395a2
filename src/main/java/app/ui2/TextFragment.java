/*
 * Shows a subtitle text given at creation and lets the caller replace the title later through
 * setMessage. newInstance stores the text under Intent.EXTRA_TEXT.
 */
package app.ui2;

import app.binding.ProgressInfoBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

public class TextFragment extends Fragment {

    private ProgressInfoBinding binding;

    public static TextFragment newInstance(String text) {
        TextFragment fragment = new TextFragment();
        Bundle bundle = new Bundle();
        bundle.putString(Intent.EXTRA_TEXT, text);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void setupViews() {
    }

    private void setupListeners() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ProgressInfoBinding.inflateInto(inflater, container, false);
        // Throws NullPointerException if arguments were never set, as with the plain constructor.
        String text = getArguments().getString(Intent.EXTRA_TEXT);
        binding.subtitleText.setText(text);
        setupViews();
        setupListeners();
        return binding.getRoot();
    }

    public void setMessage(String text) {
        // A call made before onCreateView, or at any time binding is null, is ignored; the text is
        // not kept for later.
        if (binding != null) binding.titleText.setText(text);
    }
}
