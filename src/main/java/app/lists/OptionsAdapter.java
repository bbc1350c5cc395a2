/*
 * Offers a fixed list of two options, add contact and add group, built from parallel icon and
 * string arrays. A tap on a row switches on the value j returns, and case 0 opens a bottom sheet
 * containing an input form. The sheet is created once and kept in a field, so later taps show the
 * same dialog and form again.
 */
package app.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibemex.whatsauto.R;

import java.util.ArrayList;

import app.models.OptionItem;
import app.binding.CardItemBinding2;
import app.binding.InputFormBinding;

public class OptionsAdapter extends RecyclerView.Adapter<OptionsAdapter.OptionViewHolder> {

    private Context context;
    private BottomSheetDialog dialog;
    private ArrayList<OptionItem> options;

    public OptionsAdapter(Context context) {
        this.context = context;
        this.options = new ArrayList<>();
        loadOptions();
    }

    private void loadOptions() {

        // Icons and titles are paired by index. The loop runs over titleArray, so both arrays must
        // keep the same length.
        int[] iconsArray = new int[]{
                R.drawable.ic_add_person,
                R.drawable.ic_add_group,
        };

        String[] titleArray = new String[]{
                context.getString(R.string.add_contact),
                context.getString(R.string.add_group),
        };

        for (int i = 0; i < titleArray.length; i++) {
            OptionItem item = new OptionItem();
            item.setIconRes(iconsArray[i]);
            item.setTitle(titleArray[i]);
            options.add(item);
        }
    }


    /**
     * Attached to the form's submit button. It only closes the sheet and reads no input.
     */
    private void dismissDialog(View v) {
        dialog.dismiss();
    }


    private void showDialog() {

        // Lazy creation keeps one dialog and one inflated form for the adapter's whole lifetime.
        // Nothing here clears text typed before the sheet is reopened.
        if (dialog == null) {
            dialog = new BottomSheetDialog(context, R.style.BottomSheetDialogTheme);
            InputFormBinding dialogBinding = InputFormBinding.inflate(LayoutInflater.from(context));

            dialogBinding.submitButton.setOnClickListener(v -> dismissDialog(v));

            dialog.setContentView(dialogBinding.getRoot());
            // Asks for the soft keyboard to be shown whenever the sheet's window gets input focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        dialog.show();
    }


    @Override
    public void onBindViewHolder(OptionViewHolder holder, int position) {
        OptionItem item = options.get(position);
        holder.binding.iconView.setImageResource(item.getIconRes());
        holder.binding.labelText.setText(item.getTitle());
    }


    @Override
    public OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CardItemBinding2 dataBinding = CardItemBinding2.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new OptionViewHolder(dataBinding);
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CardItemBinding2 binding;

        public OptionViewHolder(CardItemBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = j();
            switch (position) {
                case 0: {
                    showDialog();
                }
                break;
            }
        }
    }
}
