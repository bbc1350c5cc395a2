/*
 * Bottom sheet showing a title and a description passed as fragment arguments. newInstance keeps
 * one shared static instance and gives it a fresh argument Bundle on each call. onCreateView reads
 * those arguments into the two text views.
 */
package app.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.R;

public class InfoBottomSheet
        extends BottomSheetDialogFragment {

    /**
     * Both newInstance, when writing the arguments, and onCreateView, when reading them, use these
     * same two key fields.
     */
    public static String titleKey =
            "title";

    public static String descriptionKey =
            "description";

    public static InfoBottomSheet instance;
    private TextView titleView;
    private TextView descriptionView;

    public static InfoBottomSheet newInstance(
            Context context,
            String title,
            String description
    ) {
        // Only the first call creates a fragment. Later calls return the same object with its
        // arguments replaced, so all callers share one fragment showing the latest call's text.
        if (instance == null) {
            instance = new InfoBottomSheet();
        }

        Bundle bundle = new Bundle();
        bundle.putString(
                titleKey,
                title
        );
        bundle.putString(
                descriptionKey,
                description
        );

        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void show(
            FragmentManager manager,
            String tag
    ) {
        // The fragment is added through its own transaction and committed with
        // commitAllowingStateLoss, so showing it after the host has saved its state does not
        // throw. The add may be lost if the host is later restored.
        FragmentTransaction transaction = manager
                .beginTransaction();
        transaction.add(
                this,
                tag
        );
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onCreate(
            Bundle savedInstanceState
    ) {
        super.onCreate(
                savedInstanceState
        );

        setStyle(
                0,
                R.style.BottomSheetDialogTheme
        );

        // Not cancelable, as ContactSheet does.
        setCancelable(false);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater
                .inflate(
                        R.layout.item_info,
                        container,
                        false
                );
        titleView = view
                .findViewById(
                        R.id.item_title
                );
        descriptionView = view
                .findViewById(
                        R.id.item_description
                );
        Bundle bundle = getArguments();
        // Without arguments, the views keep whatever text the layout defines.
        if (bundle != null) {
            titleView.setText(
                    bundle.getString(
                            titleKey
                    )
            );
            descriptionView.setText(
                    bundle.getString(
                            descriptionKey
                    )
            );
        }

        return view;
    }
}
