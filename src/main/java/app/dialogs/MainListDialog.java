/*
 * Tall bottom sheet listing items from StatsViewModel in a RecyclerView, switching to an
 * empty-state view whenever the DAO count is zero. Both streams are subscribed in onCreateView and
 * their disposables go into disposables, which BackupClickListener also uses. A header divider
 * shows once the list is scrolled away from its top, and the more icon opens a confirm dialog
 * whose backup button runs BackupClickListener.
 */
package app.dialogs;

import data.LiveDataResult;

import app.lists.BindingAdapter;
import app.ui.LifecycleDisposables;
import uischedulers.UiSchedulers;
import app.viewmodel.StatsViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mibemex.whatsauto.Database2;
import com.mibemex.whatsauto.R;

public class MainListDialog extends BottomSheetDialogFragment {

    /**
     * Package-private so BackupClickListener can add its delete subscription to the same set.
     */
    LifecycleDisposables disposables;

    /**
     * The ViewSwitcher has two children, so showNext toggles between them; it runs only when the
     * shown child disagrees with the count. Example: count 3 while noLinksView shows flips to the
     * list, count 0 while the list shows flips to noLinksView, count 0 while noLinksView shows
     * does nothing.
     */
    private static void updateSwitcher(ViewSwitcher switcher, RecyclerView recyclerView, View noLinksView, Integer count) {
        if((count>0 && switcher.getCurrentView() != recyclerView) || (count==0 && switcher.getCurrentView() != noLinksView))
          switcher.showNext();
    }

    @Override
    public void K0(@Nullable Bundle savedInstanceState) {
        super.K0(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetStyle);
        disposables = new LifecycleDisposables(a());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main_list, container, false);
        ViewSwitcher switcher = root.findViewById(R.id.switcher);
        View parentViewToResize = root.findViewById(R.id.parentViewToResize);
        ImageView backButton = root.findViewById(R.id.backButton);

        RecyclerView waLinksRecycler = root.findViewById(R.id.waRecyclerView);
        View listsHeaderDivider = root.findViewById(R.id.listsHeaderDivider);
        ImageView moreIcon = root.findViewById(R.id.moreIcon);
        View noLinksView = root.findViewById(R.id.noLinksView);

        //Set up view model
        StatsViewModel viewModel = new ViewModelProvider(y()).get(StatsViewModel.class);

        waLinksRecycler.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        BindingAdapter bindingAdapter = new BindingAdapter(inflater.getContext());

        // Count updates are observed on UiSchedulers.mainThread() because updateSwitcher changes
        // views.
        disposables.addDisposable(Database2.getInstance(inflater.getContext()).getChatGptWaitDao().getCount().observeOn(UiSchedulers.mainThread()).subscribe((count)->
              MainListDialog.updateSwitcher(switcher, waLinksRecycler, noLinksView, count)));

        disposables.addDisposable(viewModel.statsResults.observe((itemPagingData -> bindItems(bindingAdapter, itemPagingData))));
        waLinksRecycler.setAdapter(bindingAdapter);

        parentViewToResize.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: a 2200-pixel-tall display gives 2200 / 1.1 = 2000 pixels; the int cast
                // truncates any fraction.
                int iHeight = (int)(getResources().getDisplayMetrics().heightPixels/1.1f);
                ViewGroup.LayoutParams params = parentViewToResize.getLayoutParams();
                params.height = iHeight;
                // Removing itself makes the height get set once, on the first layout pass.
                parentViewToResize.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


        waLinksRecycler.n(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(-1) is true when content lies above, meaning the list is not
                // at its top.
                listsHeaderDivider.setVisibility(recyclerView.canScrollVertically(-1) ? View.VISIBLE : View.INVISIBLE);
            }
        });

        //Explicitly close the dialog with the backButton
        backButton.setOnClickListener(this::onBackClick);
        moreIcon.setOnClickListener(v -> showConfirmDialog(inflater, v));

        return root;
    }

    private void onBackClick(View v) {
        l2();
    }

    private void bindItems(BindingAdapter bindingAdapter, LiveDataResult itemPagingData) {
        bindingAdapter.submitData(a(), itemPagingData);
    }

    /**
     * The backup button is wired to BackupClickListener with this fragment and the inflater; the
     * cancel button passes no handler.
     */
    private void showConfirmDialog(LayoutInflater inflater, View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(inflater.getContext(), R.style.ThemeOverlay_MyDarkAlertDialog);
        builder.s(getString(R.string.backup_restore));
        builder.h(getString(R.string.backup_to_local_storage));
        builder.n(R.string.backup, new BackupClickListener(this, inflater));
        builder.j(R.string.cancel_button, null);
        builder.u();
    }

}
