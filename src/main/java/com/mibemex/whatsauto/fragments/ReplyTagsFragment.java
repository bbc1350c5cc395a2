/*
 * Shows a horizontal row of placeholder tags built from six lowercased string resources. The
 * clicked tag is wrapped in braces and passed to the host activity through OnTagSelectedListener.
 * The tag list is filled in onCreate and turned into one clickable text view per tag in
 * onCreateView. Every chip and the info icon share the single onClick handler. The icon opens a
 * bottom sheet, built once and reused, that explains each placeholder in the same brace form the
 * chips insert.
 */
package com.mibemex.whatsauto.fragments;

import app.binding.HorizontalListBinding;
import app.binding.SimpleTextBinding;
import app.binding.MultiFieldRowBinding;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;

public class ReplyTagsFragment extends Fragment implements View.OnClickListener {

    private HorizontalListBinding binding;
    private ArrayList<String> tags;
    /**
     * Kept from onCreateView so onClick can inflate the help sheet later.
     */
    private LayoutInflater inflater;
    /**
     * Created on the first icon click and reused afterwards.
     */
    private BottomSheetDialog dialog;
    private OnTagSelectedListener listener;

    public interface OnTagSelectedListener {
        void onTagClicked(String tag);
    }

    /**
     * Each entry is the lowercased name in braces followed by " - " and its description. Entries
     * are separated by a blank line, with none after the last entry.
     */
    private SpannableStringBuilder buildHelpText() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The bold span covers only the braced text; the description appended next carries no
        // span.
        builder.append(String.format("{%s}", getString(R.string.str_name).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s\n\n", getString(R.string.tag_name_info)));

        builder.append(String.format("{%s}", getString(R.string.str_first_name).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s\n\n", getString(R.string.tag_first_name_info)));

        builder.append(String.format("{%s}", getString(R.string.str_last_name).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s\n\n", getString(R.string.tag_last_name_info)));

        builder.append(String.format("{%s}", getString(R.string.str_date).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s\n\n", getString(R.string.tag_date_info)));

        builder.append(String.format("{%s}", getString(R.string.str_time).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s\n\n", getString(R.string.tag_time_info)));

        builder.append(String.format("{%s}", getString(R.string.str_message).toLowerCase()), new StyleSpan(Typeface.BOLD), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(String.format(" - %s", getString(R.string.tag_message_info)));

        return builder;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host activity must implement OnTagSelectedListener, or this cast throws
        // ClassCastException; onClick ignores clicks while the listener is still null.
        listener = (OnTagSelectedListener) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // toLowerCase() uses the default locale, the same call buildHelpText makes, so the chips
        // and the help text show identical names.
        tags = new ArrayList<>();
        tags.add(getString(R.string.str_name).toLowerCase());
        tags.add(getString(R.string.str_first_name).toLowerCase());
        tags.add(getString(R.string.str_last_name).toLowerCase());
        tags.add(getString(R.string.str_date).toLowerCase());
        tags.add(getString(R.string.str_time).toLowerCase());
        tags.add(getString(R.string.str_message).toLowerCase());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        binding = HorizontalListBinding.inflate(inflater, container, false);
        for (String tag : tags) {
            // Each chip is inflated against container without attaching, then added to
            // binding.container explicitly.
            SimpleTextBinding t = SimpleTextBinding.inflate(inflater, container, false);
            t.text.setText(tag);
            t.text.setOnClickListener(this);
            binding.container.addView(t.getRoot());
        }
        binding.icon.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        // Only the icon has this id, so every other view reaching this handler is one of the chip
        // TextViews.
        if (view.getId() == R.id.icon) {
            if (getContext() == null) {
                return;
            }
            if (dialog == null) {
                dialog = new BottomSheetDialog(getContext(), R.style.BottomSheetDialogTheme);
                // This local binding shadows the field and holds the help sheet's views, not the
                // tag row.
                MultiFieldRowBinding binding = MultiFieldRowBinding.inflate(inflater);
                binding.captionText.setText(2131952465);
                binding.countText.setText(buildHelpText());

                binding.primaryButton.setOnClickListener(v -> dismissDialog(v));
                dialog.setContentView(binding.getRoot());
            }
            dialog.show();
        } else {
            if (listener == null) {
                return;
            }
            // Example: a chip whose text is abc sends {abc} to the listener.
            listener.onTagClicked(String.format("{%s}", ((TextView) view).getText()));
        }
    }

    private void dismissDialog(View view) {
        // cancel closes the sheet but keeps dialog set, so the next icon click shows the same
        // instance.
        dialog.cancel();
    }
}
