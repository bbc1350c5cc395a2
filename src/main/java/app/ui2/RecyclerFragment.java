/*
 * Lists the sheets from a SheetListParcel in a vertical RecyclerView, followed by the
 * FooterAdapter's rows. newInstance must be given arguments that hold that parcel under
 * "parceble_extra"; onCreateView reads it and fills the header adapter. The host activity must
 * implement FooterAdapter.ActionListener, which onViewCreated hands to the footer adapter as its
 * callback.
 */
package app.ui2;

import app.lists.FooterAdapter;
import app.lists.ItemListAdapter;
import com.mibemex.whatsauto.Parcel.SheetListParcel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mibemex.whatsauto.R;

public class RecyclerFragment extends Fragment {

    private RecyclerView recyclerView;
    private ItemListAdapter headerAdapter;
    private FooterAdapter itemAdapter;
    private ConcatAdapter concatAdapter;
    private FooterAdapter.ActionListener itemListener;
    private View scrollShadow = null;

    public static RecyclerFragment newInstance(Bundle arguments) {
        RecyclerFragment fragment = new RecyclerFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true once the list has moved off its top, so a shadow
                // view, when one is set, is visible only then.
                if (scrollShadow != null) {
                    scrollShadow.setVisibility(recyclerView.canScrollVertically(-1) ?
                            View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        headerAdapter = new ItemListAdapter(this);
        itemAdapter = new FooterAdapter();
        // ConcatAdapter shows every header item first, then the footer items, in the order the
        // adapters were added.
        concatAdapter = new ConcatAdapter(headerAdapter);
        concatAdapter.addAdapter(itemAdapter);
        recyclerView.setAdapter(concatAdapter);

        Bundle args = getArguments();
        // Throws NullPointerException if the fragment has no arguments or the parcel is missing.
        SheetListParcel holder = args.getParcelable("parceble_extra");
        headerAdapter.setItems(holder.getSheets());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // itemAdapter already exists here because onCreateView runs before onViewCreated. An
        // activity of the wrong type throws ClassCastException.
        itemListener = (FooterAdapter.ActionListener) getActivity();
        itemAdapter.setCallback(itemListener);
    }
}
