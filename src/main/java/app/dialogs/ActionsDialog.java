/*
 * Bottom sheet offering two fixed actions, each a row inflated from IconTextItemBinding into the
 * container of an IconLabelItemBinding layout. onCreate fills the parallel icon and label arrays,
 * onCreateView builds one row per label and gives it a view id equal to its index, and onClick
 * maps those ids back to the ActionListener given through setListener. The header image only
 * dismisses the sheet. setListener has to run before a row is tapped, because without a listener
 * the rows do nothing.
 */
package app.dialogs;

import app.binding.IconLabelItemBinding;
import app.binding.IconTextItemBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class ActionsDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    private IconLabelItemBinding binding;
    /**
     * Parallel to labels: index i supplies the icon for the row whose view id is i.
     */
    private int[] iconRes;
    private String[] labels;
    private ActionListener listener;

    public interface ActionListener {
        void onPrimaryAction();
        void onSecondaryAction();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.iconRes = new int[]{R.drawable.script_share, R.drawable.play};
        this.labels = new String[]{getString(R.string.share), getString(R.string.openInWhatsApp)};
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = IconLabelItemBinding.inflate(inflater);
        IconTextItemBinding itemBinding;
        // Row ids 0 and 1 come from the loop index and are the values the switch in onClick
        // matches, so reordering the arrays swaps which callback fires.
        for (int i = 0; i < labels.length; i++) {
            itemBinding = IconTextItemBinding.inflate(inflater);
            itemBinding.iconImage.setImageResource(iconRes[i]);
            itemBinding.titleText.setText(labels[i]);
            itemBinding.getRoot().setId(i);
            itemBinding.getRoot().setOnClickListener(this);
            binding.itemLayout.addView(itemBinding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.itemImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == binding.itemImage.getId()){
            dismiss();
        }
        // With no listener a row tap neither calls back nor dismisses; only the header image still
        // closes the sheet.
        if (listener != null) {
            switch (v.getId()) {
                case 0:
                    listener.onPrimaryAction();
                    dismiss();
                    break;
                case 1:
                    listener.onSecondaryAction();
                    dismiss();
                    break;
            }
        }
    }
}
