/*
 * Builds a multi-page PDF from on-screen renders of the message list for the text passed in
 * EXTRA_TEXT, then saves it where the user chooses. onCreate shows a progress dialog, fills the
 * header with the text and today's date, and subscribes to recentPages. After data arrives and a
 * one-second delay, capturePage draws the whole root view as one page and scrolls the last visible
 * row to the top. The layout that follows calls onLayoutChange, which captures the next page. When
 * the list cannot scroll further, the listener is removed and a save dialog opens;
 * onActivityResult then hands the stream to writePdf, which writes on a background thread and
 * closes the activity.
 */
package com.mibemex.whatsauto;

import androidx.paging.PagingData;

import app.lists.RowItemAdapter;

import app.binding.HomeBinding;

import app.dialogs.ProgressDialog2;

import app.viewmodel.MessageListViewModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsDetailedPDFActivity extends AppCompatActivity implements View.OnLayoutChangeListener, View.OnTouchListener {
    /**
     * Request code for the PDF save dialog, checked in onActivityResult.
     */
    private final int baseCode = 1;
    Context appContext = this;
    HomeBinding binding;
    /**
     * Starts at 1 and is post-incremented by each capture, so pages are numbered 1, 2, 3 in
     * capture order.
     */
    private int pageNumber = 1;
    /**
     * Collects pages on the UI thread; writePdf only writes it after the save location is chosen,
     * when capturing has stopped.
     */
    private PdfDocument pdfDocument;
    private String shareText;
    private View pageView;
    private Database2 database;
    private ProgressDialog2 progressDialog;

    private void initViews() {
        pdfDocument = new PdfDocument();
        database = Database2.getInstance(appContext);
        // The whole root is captured, so every page also contains the header views, not just the
        // list.
        pageView = binding.getRoot();
        progressDialog = new ProgressDialog2();

    }

    // Renders the current screen as one PDF page, then scrolls on until the list ends
    void capturePage() {
        LinearLayoutManager layoutManager = ((LinearLayoutManager) binding.listView.getLayoutManager());
        // Each page is exactly the root view's current size in pixels.
        PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(
                pageView.getWidth(), pageView.getHeight(), pageNumber++).create();
        PdfDocument.Page page = pdfDocument.startPage(pageInfo);

        // The view is drawn into an off-screen ARGB bitmap, which is then copied onto the page
        // canvas.
        Bitmap bitmap = Bitmap.createBitmap(pageView.getWidth(), pageView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        pageView.draw(canvas);
        page.getCanvas().drawBitmap(bitmap, 0, 0, null);
        pdfDocument.finishPage(page);

        // True while more content lies below, meaning another page is still needed.
        if (binding.listView.canScrollVertically(1)) {
            binding.listView.post(new Runnable() {
                @Override
                public void run() {
                    // Posting defers the scroll; the row that was last visible, possibly cut off,
                    // becomes the top row of the next page, so pages overlap by one row.
                    layoutManager.scrollToPositionWithOffset(layoutManager.findLastVisibleItemPosition(), 0);
                }
            });
        } else {
            // With no rows on screen, neither the listener is removed nor the save dialog
            // launched.
            if (binding.listView.getChildCount() > 0) {
                // Removing the listener first stops further layouts from adding more pages.
                binding.listView.removeOnLayoutChangeListener(this);
                launchSaveDialog();
            }
        }
    }

    private void launchSaveDialog() {
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("application/pdf");
        // The suggested name is WhatsAuto_ followed by the current time in the pattern shown.
        String filename = String.format("WhatsAuto_%s.pdf", new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        intent.putExtra(Intent.EXTRA_TITLE, filename);
        startActivityForResult(intent, baseCode);
    }

    private void onItemsLoaded(RowItemAdapter adapter, PagingData results) {
        adapter.submitData(getLifecycle(), results);
        // The one-second delay gives the list time to lay out the submitted rows before the first
        // capture; this runs for every emission.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.listView.addOnLayoutChangeListener(StatisticsDetailedPDFActivity.this);
                capturePage();
            }
        }, 1000);
    }

    private void writePdf(FileOutputStream output) {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The document and then the stream are closed after writing; pdfDocument can't
                    // be reused afterwards.
                    pdfDocument.writeTo(output);
                    pdfDocument.close();
                    output.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, R.string.pdf_saved, Toast.LENGTH_LONG).show();
                            // The activity finishes after a successful write and also after a
                            // failed one.
                            finish();
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, String.format("%s %s", getString(R.string.generic_error), e.toString()), Toast.LENGTH_LONG).show();
                            finish();
                        }
                    });
                }
            }
        });
        service.shutdown();
    }

    private void setupRecyclerView() {
        RowItemAdapter adapter = new RowItemAdapter();
        binding.listView.setLayoutManager(new LinearLayoutManager(appContext));

        new ViewModelProvider(this).get(MessageListViewModel.class)
                .recentPages(shareText).subscribe(toResult -> onItemsLoaded(adapter, toResult));

        binding.listView.setAdapter(adapter);
        // Routes all touches to onTouch, which consumes them.
        binding.listView.setOnTouchListener(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == baseCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // Opens the chosen document for writing and wraps it in a stream for writePdf.
                    ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(resultData.getData(), "w");
                    FileDescriptor fileDescriptor = pfd.getFileDescriptor();
                    FileOutputStream outputStream = new FileOutputStream(fileDescriptor);
                    writePdf(outputStream);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = HomeBinding.inflate(LayoutInflater.from(appContext));
        setContentView(binding.getRoot());
        initViews();
        progressDialog.show(getSupportFragmentManager(), null);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(Intent.EXTRA_TEXT)) {
            shareText = intent.getStringExtra(Intent.EXTRA_TEXT);
            // Newlines become spaces so the text shows on one line.
            binding.emptyView.setText(shareText.replaceAll("\n", " "));
            // The header shows today's date, not a date taken from the messages.
            binding.headerView.setText(new SimpleDateFormat("EEE, dd MMM yyyy", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
            setupRecyclerView();
        } else {
            Toast.makeText(appContext, R.string.generic_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Every layout pass of the list triggers the next capture until capturePage removes this
        // listener.
        capturePage();
    }

    // Blocks manual scrolling while the pages are captured
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
