/*
 * Feeds a list of AppItem rows into a RecyclerView through data-bound layout_supported_apps views,
 * and handles each row's enable switch. Each view holder binds the adapter itself, so the layout
 * can call toggleApp. toggleApp flips the item's flag, stores it under the package name and sets
 * the Switch. For one specific package it also shows a one-time bottom-sheet note. The list is
 * kept by reference, so toggleApp changes the caller's items directly.
 */
package app.ui;

import app.binding.ActionRowBinding;
import app.binding.SwitchSelectItemBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibemex.whatsauto.R;

import java.util.List;

public class AppListAdapter  extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

    Context context;
    List<AppItem> items;

    public AppListAdapter(Context context, List<AppItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SwitchSelectItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.layout_supported_apps,parent,false);
        return new AppViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        AppItem appItem = items.get(position);
        // Only the item is rebound for each position; the adapter binding was set once when the
        // holder was created.
        holder.binding.bindSelectItem(appItem);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public class AppViewHolder extends RecyclerView.ViewHolder {

        SwitchSelectItemBinding binding;

        public AppViewHolder(SwitchSelectItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // The adapter is the same for every row, so it is bound once per holder instead of on
            // every bind.
            binding.bindSwitchItem(AppListAdapter.this);
            // Applies the adapter binding at once rather than waiting for the next frame.
            binding.executePendingBindings();
        }
    }

    public void toggleApp(Switch switchCompat, AppItem appItem){
        String packageName = appItem.getPackageName2();
        // The new state comes from the item rather than from the Switch, and is then pushed back
        // to the Switch. This keeps the model, the stored preference and the widget in agreement.
        boolean enabled = !appItem.isEnabled();
        appItem.setEnabled(enabled);
        // The package name itself is the preference key for that app's enabled flag.
        PrefsStore.putBoolean(context,packageName,enabled);
        switchCompat.setChecked(enabled);
        // The note appears only when enabling, only for the PACKAGE_NAME_INSTAGRAM package, and
        // only while the one-time flag is still false. The flag is stored right after show, so
        // later toggles skip the note.
        if(enabled && packageName.equals(Constants.PACKAGE_NAME_INSTAGRAM)
                && !PrefsStore.getBoolean2(context,Constants.KEY_ONE_TIME_INSTAGRAM_NOTE,false)){
            BottomSheetDialog dialog = new BottomSheetDialog(switchCompat.getContext(), R.style.BottomSheetDialogTheme);
            ActionRowBinding binding = ActionRowBinding.inflate(LayoutInflater.from(switchCompat.getContext()));
            binding.subtitleText.setText(R.string.note_keep_instagram_background);
            binding.nameText.setText(R.string.open_settings);
            // The action button only dismisses the sheet; the view argument is ignored.
            binding.actionButton.setOnClickListener(view -> dismissDialog(dialog, view));
            dialog.setContentView(binding.getRoot());
            dialog.show();
            PrefsStore.putBoolean(context,Constants.KEY_ONE_TIME_INSTAGRAM_NOTE,true);
        }
    }

    private static void dismissDialog(BottomSheetDialog dialog,View view){
        dialog.dismiss();
    }
}
