/*
 * Bottom sheet for picking a file through the system document opener or asking for a clear.
 * onCreate registers the OpenDocument launcher; the first row launches it, and a chosen Uri is
 * passed to ImportListener.onFileChosen before the sheet closes. The second row calls
 * onClearRequested and closes. The listener is the hosting activity, cast in onViewCreated, and
 * the header image only dismisses.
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

public class JsonImportSheet extends BottomSheetDialogFragment implements  View.OnClickListener {

    private ActivityResultLauncher<String[]> launcher;
    private String[] labels;
    private int[] iconRes;
    /**
     * Passed as the only entry of OpenDocument's MIME-type filter, so its value is matched as a
     * type such as "application/json", not as a file name.
     */
    private String fileName;
    private ImportListener listener;

     public interface ImportListener {
        void onFileChosen(Uri uri);
        void onClearRequested();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    private void dismissOnClick(View v){
        dismiss();
    }

    private void registerImportLauncher() {
        this.launcher = registerForActivityResult(new ActivityResultContracts.OpenDocument(), new ActivityResultCallback<Uri>() {
            @Override
            public void onActivityResult(@Nullable Uri uri) {
                // OpenDocument yields a null Uri when the picker is cancelled, leaving the sheet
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
        labels = new String[]{getString(R.string.importFileLabel), getString(R.string.import_cancel)};
        iconRes = new int[]{R.drawable.file_icon, R.drawable.cancel};
        // Registered in onCreate because registerForActivityResult has to be called before the
        // fragment is created.
        registerImportLauncher();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        IconLabelItemBinding binding = IconLabelItemBinding.inflate(inflater, container, false);
        binding.itemText.setText(R.string.import_from);

        IconTextItemBinding itemBinding;
        for (int i = 0; i < labels.length; i++) {
            itemBinding = IconTextItemBinding.inflate(inflater, container, false);

            //Set up icon
            itemBinding.iconImage.setImageResource(iconRes[i]);
            itemBinding.iconImage.setImageTintList(ColorStateList.valueOf(getResources().getColor(R.color.darkGrey)));

            //Set up title text
            itemBinding.titleText.setText(labels[i]);
            // The id equals the row index: 0 opens the picker, 1 requests the clear.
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
        // The cast throws ClassCastException if the activity does not implement ImportListener; a
        // null activity leaves listener null and taps are ignored.
        this.listener = (ImportListener) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            switch (v.getId()) {
                case 0:
                    // The sheet stays open until the result callback receives a Uri.
                    launcher.launch(new String[] {fileName});
                    break;

                case 1:
                    listener.onClearRequested();
                    dismiss();
                    break;
            }
        }
    }

}
