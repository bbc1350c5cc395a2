/*
 * Builds a PDF report by screenshotting this screen page by page, then lets the user pick where to
 * save it. onCreate shows a progress dialog and calls observeCount, which reads one total and then
 * runs loadCounts on a single background thread to gather per-app counts. The main-thread handler
 * shows those counts in a list and registers the layout listener; every layout pass then calls
 * capturePage, which adds one page and scrolls on. When the first list is exhausted,
 * loadStatistics swaps in a paged list for a second pass. After that list ends, a create-document
 * request is sent and writePdf saves the file on the same executor.
 */
package com.mibemex.whatsauto;

import androidx.paging.PagingData;

import app.binding.TrackItemBinding;
import app.dialogs.ProgressDialog2;
import app.lists.ImagePairAdapter;
import app.lists.TextItemAdapter;
import model.PairItem;
import app.ui.LifecycleDisposables;
import app.ui.LogUtil;
import app.viewmodel.StatusListViewModel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsPDFActivity extends AppCompatActivity implements View.OnLayoutChangeListener {
    private final int defaultPage = 1;
    private TrackItemBinding binding;
    private Context context = this;
    private Database2 database;
    private LifecycleDisposables subscriptions;
    private ExecutorService executor;
    private PdfDocument pdfDocument;
    private ArrayList<PairItem> pageItems;
    /**
     * Each capture uses the current value and then increments it, so pages are numbered 1, 2, 3 in
     * the order they are taken.
     */
    private int pageNumber = 1;
    private View pageView;
    private ProgressDialog2 progressDialog;
    private TextItemAdapter adapter;
    /**
     * Runs on the main looper because loadCounts posts from the executor thread and only the UI
     * thread may touch the views.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // what == -1 signals a failure; anything else means the counts are ready
            if (msg.what == -1) {
                showErrorAndFinish();
                return false;
            }
            ImagePairAdapter imageAdapter = new ImagePairAdapter();
            // pageItems is complete here because loadCounts sends its message only after its loop
            // has finished adding items.
            imageAdapter.setItems(pageItems);

            binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            binding.recyclerView.setAdapter(imageAdapter);
            // Registering this listener starts the capture chain: each later layout pass adds a
            // page until launchCreateDocument removes it.
            binding.recyclerView.addOnLayoutChangeListener(StatisticsPDFActivity.this);
            return false;
        }
    });

    private void showStatistic(PagingData resource) {
        adapter.submitData(getLifecycle(), resource);
    }

    private void showErrorAndFinish() {
        Toast.makeText(context, 2131952556, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * Runs on the same single-thread executor as loadCounts, after all pages are finished. It
     * closes the document and then the stream, and on success shows a toast and finishes on the UI
     * thread. Any exception is logged, and the activity shows the error and closes.
     */
    private void writePdf(FileOutputStream outputStream) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    pdfDocument.writeTo(outputStream);
                    pdfDocument.close();
                    outputStream.close();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(StatisticsPDFActivity.this.context, 2131952414, Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                } catch (Exception e) {
                    LogUtil.log(context, true, e.toString());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showErrorAndFinish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Second section of the report: it replaces the counts list with a paged TextItemAdapter and
     * hides the detail text. Because the adapter field now matches the RecyclerView's adapter, the
     * next time capturePage reaches the end it saves instead of loading again.
     */
    private void loadStatistics() {
        binding.secondaryText.setText(2131952459);
        binding.detailText.setVisibility(View.GONE);
        adapter = new TextItemAdapter(5, true);
        StatusListViewModel statusListViewModel = new ViewModelProvider(this).get(StatusListViewModel.class);

        // Each emitted PagingData is handed to the adapter, and the subscription is added to the
        // lifecycle-bound container.
        subscriptions.addDisposable(statusListViewModel.statusResults.subscribe(pagingData -> showStatistic(pagingData)));

        // Setting a new adapter causes another layout pass, so onLayoutChange captures the first
        // screen of this section.
        binding.recyclerView.setAdapter(adapter);
    }

    private void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new ProgressDialog2();

        progressDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Must run after binding is inflated. pageView is the root view, so every page includes the
     * header texts as well as the visible part of the list.
     */
    private void initState() {
        database = Database2.getInstance(context);
        pageItems = new ArrayList<>();
        executor = Executors.newSingleThreadExecutor();
        pdfDocument = new PdfDocument();
        pageView = binding.getRoot();
        subscriptions = new LifecycleDisposables(getLifecycle());
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every layout change, including the one caused by each scroll below, produces exactly one
        // page.
        capturePage();
    }

    // Draws the visible screen into a new PDF page, then scrolls on or moves to the next section
    private void capturePage() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.recyclerView.getLayoutManager();

        // The bitmap uses 4 bytes per pixel; for example, a 1080 by 2000 root view needs about 8.6
        // MB for each capture.
        Bitmap bitmap = Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        pageView.draw(canvas);

        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(pageView.getWidth(), pageView.getHeight(), pageNumber++).create();
        // PdfDocument allows only one open page, so this page must be finished before the next
        // capture calls startPage.
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        pdfDocument.finishPage(page);

        // True while more content lies below the visible area.
        if (binding.recyclerView.canScrollVertically(1)) {
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the scroll runs after the current layout pass. Moving the last
                    // visible item to the top triggers a new layout and the next capture, so an
                    // item cut off at the bottom reappears whole on the next page.
                    layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition(), 0);
                }
            });
        } else {
            // In the first section the adapter field is still null, so equals is false and
            // loadStatistics runs. In the second section the adapters match, so saving begins.
            if (binding.recyclerView.getAdapter().equals(adapter))
                launchCreateDocument();
            else loadStatistics();
        }
    }

    /**
     * The two arrays are paired by index, and each key's count comes from the database. Only apps
     * with a nonzero count become list items, so an app with 0 messages gets no row.
     */
    private void loadCounts() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final String[] appLabels = getResources().getStringArray(R.array.app_names);
                final String[] filterKeys = getResources().getStringArray(R.array.app_packages);

                for (int i = 0; i < filterKeys.length; i++) {
                    String key = filterKeys[i];
                    final int messageCount = database.getSettingsDao().countByKey(key);

                    if (messageCount != 0) {
                        final String appLabel = appLabels[i];
                        PairItem pairItem = new PairItem();
                        pairItem.setCount(String.valueOf(messageCount));
                        pairItem.setPackageName(key);
                        pairItem.setLabel(appLabel);
                        pageItems.add(pairItem);
                    }
                }
                // A what of 0 means success to the handler, so the counts list is shown.
                handler.sendEmptyMessage(0);
            }
        });
    }

    private void launchCreateDocument() {
        // The listener goes before saving, so later layout passes add no pages or dialogs.
        binding.recyclerView.removeOnLayoutChangeListener(this);
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("application/pdf");
        // The suggested name joins three parts with underscores; the time uses
        // month_day_year_hour_minute_second with a 12-hour clock.
        intent.putExtra(Intent.EXTRA_TITLE, String.format("%s_%s_%s",
                "WhatsAuto", getString(2131952573), new SimpleDateFormat("MM_dd_yyyy_hh_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis()))));
        // Request code 1 is what onActivityResult checks for.
        startActivityForResult(intent, 1);
    }

    private void observeCount() {
        final LiveData<Integer> messageCount = database.getSettingsDao().getCountLiveData();
        messageCount.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The observer removes itself on the first value, so the detail text is set once
                // and loadCounts is started only once.
                messageCount.removeObserver(this);
                binding.detailText.setText(String.valueOf(integer));
                loadCounts();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    //noinspection ConstantConditions
                    ParcelFileDescriptor parcelFileDescriptor =
                            getContentResolver().openFileDescriptor(data.getData(), "w");
                    FileOutputStream fileOutputStream = new FileOutputStream(parcelFileDescriptor.getFileDescriptor());
                    // The stream is closed inside writePdf after the document is written, not
                    // here.
                    writePdf(fileOutputStream);
                } catch (Exception e) {
                    LogUtil.log(context, true, e.toString());
                    showErrorAndFinish();
                }
            } else {
                // If the save picker is cancelled, the activity finishes and nothing is written.
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TrackItemBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initState();
        showProgressDialog();

        final String dateString = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        binding.labelText.setText(dateString);

        // Starts the chain: count, then per-app counts, then the list, then page captures.
        observeCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdown lets an already queued write finish but rejects new tasks.
        if (executor != null) executor.shutdown();
    }
}
