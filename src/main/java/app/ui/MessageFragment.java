package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mibemex.whatsauto.R;

/**
 * A help page: title, text and a button that runs the given action.
 */
public class MessageFragment extends Fragment {
    private View.OnClickListener action;

    public static MessageFragment newInstance(String title, String text, String buttonText,
                                              View.OnClickListener action) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putString("button", buttonText);
        fragment.setArguments(args);
        fragment.action = action;
        return fragment;
    }

    /**
     * Gives a page that the fragment manager made again, after a rotation or a restart, the
     * action of the page built in its place, as an action cannot be kept in the arguments.
     */
    public void takeActionOf(MessageFragment page) {
        action = page.action;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(requireArguments().getString("title"));
        ((TextView) view.findViewById(R.id.text)).setText(requireArguments().getString("text"));
        Button button = view.findViewById(R.id.button);
        button.setText(requireArguments().getString("button"));
        button.setOnClickListener(v -> action.onClick(v));
        return view;
    }
}
