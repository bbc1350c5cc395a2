/*
 * Bottom sheet whose three factories put a title, a body and optionally a drawable id into the
 * arguments, using Intent extra constants as keys. onCreateView reads them back into
 * ActionRowBinding: the title into subtitleText, the body into nameText, and the drawable to the
 * left of the title. The action button dismisses.
 */
package app.dialogs;

import app.binding.ActionRowBinding;
import androidx.appcompat.content.res.AppCompatResources;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

/** Bottom sheet showing a title, a text and an optional icon
 *
 */
public class ShareDialog extends BottomSheetDialogFragment {

    /**
     * Stores the body as a CharSequence so spans in the SpannableStringBuilder reach the TextView.
     */
    public static ShareDialog newInstanceWithText(String title, SpannableStringBuilder text) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, title);
        args.putCharSequence(Intent.EXTRA_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    public static ShareDialog newInstanceWithStrings(String title, String text) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, title);
        args.putString(Intent.EXTRA_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    public static ShareDialog newInstanceWithImage(String title, String text, @DrawableRes int iconRes) {
        ShareDialog dialog = new ShareDialog();
        Bundle args = new Bundle();
        args.putString(Intent.EXTRA_TITLE, title);
        args.putString(Intent.EXTRA_TEXT, text);
        // Only this factory stores an icon; the others leave the key absent, so the -1 default in
        // onCreateView skips the drawable.
        args.putInt(Intent.EXTRA_STREAM, iconRes);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ActionRowBinding binding = ActionRowBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        if(args != null) {
            String title = args.getString(Intent.EXTRA_TITLE);
            // Bundle.getString returns null when the stored value is not a String, so a title kept
            // as another CharSequence falls through to getCharSequence.
            binding.subtitleText.setText(title == null ? args.getCharSequence(Intent.EXTRA_TITLE) : title);

            String text = args.getString(Intent.EXTRA_TEXT);
            // From newInstanceWithText the body is a SpannableStringBuilder, so getString gives
            // null and getCharSequence returns it with its spans.
            binding.nameText.setText(text == null ? args.getCharSequence(Intent.EXTRA_TEXT) : text);

            int resId = args.getInt(Intent.EXTRA_STREAM, -1);
            if(resId != -1) {
                binding.subtitleText.setCompoundDrawablesWithIntrinsicBounds(AppCompatResources.getDrawable(inflater.getContext(), resId),
                        null,
                        null,
                        null);
                // The padding of 20 is in pixels, not dp.
                binding.subtitleText.setCompoundDrawablePadding(20);
            }
        }

        binding.actionButton.setOnClickListener(this::onCloseClick);
        return binding.getRoot();
    }

    private void onCloseClick(View v) {
        dismiss();
    }

}
