/*
 * Shows HomeMenuAdapter items in a two-column grid inside a scroll view, whose bottom padding
 * WindowInsetsHelper adjusts. A static field holds one shared fragment that getInstance creates on
 * first use and clearInstance discards. onCreateView builds the adapter before the layout manager
 * so that the span lookup can read it.
 */
package app.ui2;

import app.assistant.WindowInsetsHelper;
import app.binding.ScrollRecyclerBinding;
import app.lists.HomeMenuAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Objects;

public class GridFragment extends Fragment {

    private static GridFragment instance;

    private final String tag = GridFragment.class.getSimpleName();
    private final int spanCount;
    private ScrollRecyclerBinding binding;
    private HomeMenuAdapter adapter;

    /**
     * Returns the same object on every call until clearInstance runs; the next call then creates a
     * fresh fragment.
     */
    public static GridFragment getInstance() {
        if (instance == null) {
            instance = new GridFragment();
        }
        return instance;
    }

    private void setupLayoutManager() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        binding.recyclerView.setLayoutManager(layoutManager);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Throws NullPointerException if spans are asked for before onCreateView has set
                // adapter.
                Objects.requireNonNull(adapter);
                // the third item fills the whole row unless the adapter keeps single spans
                if (position == 2 && !adapter.adsDisabled) {
                    return 2;
                }
                return 1;
            }
        });
    }


    public void clearInstance() {
        instance = null;
    }

    public GridFragment() {
        // Required empty public constructor
        spanCount = 1;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = ScrollRecyclerBinding.inflateInto(inflater, container, false);

        WindowInsetsHelper helper = new WindowInsetsHelper();
        helper.applyBottomPadding(binding.scrollView);
        adapter = new HomeMenuAdapter(inflater.getContext());

        setupLayoutManager();
        binding.recyclerView.setAdapter(adapter);

        return binding.getRoot();
    }
}
