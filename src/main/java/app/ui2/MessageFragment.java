/*
 * Shows an error text taken from the arguments and tells the host activity through MessageListener
 * when the action button is pressed. newInstance stores the text under the "text" key, and
 * showMessage reads it back right after inflation. The listener is bound later, in onViewCreated.
 */
package app.ui2;

import app.binding.ImageButtonTextBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.mibemex.whatsauto.R;

public class MessageFragment extends Fragment {

    private MessageListener listener;
    private ImageButtonTextBinding binding;


    /**
     * With no arguments or no "text" key the layout's own text stays. Example: text "No
     * connection" gives the oops label, a line break, then "No connection"; a null value prints as
     * "null".
     */
    private void showMessage(Bundle args) {
        if (args != null && args.containsKey("text")) {
            binding.textView.setText(String.format("%s\n%s",
                    getString(R.string.label_oops),
                    args.getString("text")));
        }
    }

    public static MessageFragment newInstance(String text) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("text", text);
        fragment.setArguments(bundle);
        return fragment;
    }


    public interface MessageListener {
        void onDone();
    }


    private void onDoneClicked(View v) {
        if (listener != null) listener.onDone();
    }

    private void setupClickListeners() {
        binding.actionButton.setOnClickListener(this::onDoneClicked);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        binding = ImageButtonTextBinding.inflateInto(inflater, container, false);
        showMessage(getArguments());
        setupClickListeners();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle s) {
        super.onViewCreated(v, s);
        // Throws ClassCastException if the activity does not implement MessageListener.
        listener = (MessageListener) getActivity();
    }
}
