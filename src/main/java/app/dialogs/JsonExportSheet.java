/*
 * Bottom sheet that lets the user save a file through the system document creator or choose an
 * alternative action. setFileInfo records the suggested name and MIME type and registers the
 * CreateDocument launcher; tapping the save row launches it with the name, and a chosen Uri goes
 * to ExportListener.onFileChosen before the sheet closes. The listener is the hosting activity,
 * captured in onViewCreated, and the second row calls onAltSelected and closes. The header image
 * only dismisses.
 */
package app.dialogs;

import app.binding.IconLabelItemBinding;
import app.binding.IconTextItemBinding;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class JsonExportSheet extends BottomSheetDialogFragment implements  View.OnClickListener {

    private IconLabelItemBinding binding;
    private ActivityResultLauncher<String> launcher;
    private String[] labels;
    /**
     * Default MIME type; setFileInfo replaces it, and the launcher uses whatever value is set when
     * it is registered.
     */
    private String mimeType = "application/json";
    private String fileName = "";
    private int[] iconRes;
    private ExportListener listener;

    public interface ExportListener {
        void onFileChosen(Uri uri);
        void onAltSelected();
    }

    /**
     * Has to run before the sheet is shown: launcher is assigned only here, and
     * registerForActivityResult must be called before the fragment is created or it throws
     * IllegalStateException.
     */
    public void setFileInfo(String fileName, String mimeType) {
        this.fileName = fileName;
        this.mimeType = mimeType;
        registerExportLauncher();
    }

    private void dismissOnClick(View v){
        dismiss();
    }

    private void registerExportLauncher() {
        this.launcher = registerForActivityResult(new ActivityResultContracts.CreateDocument(mimeType), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(@Nullable Uri uri) {
                // CreateDocument yields a null Uri when the user backs out, which leaves the sheet
                // open.
                if (uri != null) {
                    listener.onFileChosen(uri);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
        labels = new String[]{getString(R.string.saveFileLabel), getString(R.string.cancel)};
        iconRes = new int[]{R.drawable.file_icon, R.drawable.cancel};
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = IconLabelItemBinding.inflate(inflater, container, false);
        binding.itemText.setText(R.string.export_menu_label);

        IconTextItemBinding itemBinding;
        for (int i = 0; i < labels.length; i++) {
            itemBinding = IconTextItemBinding.inflate(inflater, container, false);

            //Set up icon
            itemBinding.iconImage.setImageResource(iconRes[i]);
            itemBinding.iconImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.darkGrey)));

            //Set up title text
            itemBinding.titleText.setText(labels[i]);
            // The id equals the row index: 0 is save, 1 is the alternative action, matching the
            // cases in onClick.
            itemBinding.getRoot().setId(i);
            itemBinding.getRoot().setOnClickListener(this);
            binding.itemLayout.addView(itemBinding.getRoot());

        }
        binding.itemImage.setOnClickListener(this::dismissOnClick);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast throws ClassCastException if the activity does not implement ExportListener; a
        // null activity leaves listener null and taps are ignored.
        this.listener = (ExportListener) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case 0:
                    // A null name becomes an empty string before it is passed as the suggested
                    // document title.
                    if(fileName == null) fileName = "";
                    // No dismiss here; the result callback closes the sheet once a Uri comes back.
                    launcher.launch(fileName);
                    break;
                case 1:
                    listener.onAltSelected();
                    dismiss();
                    break;
            }
        }
    }

}
