/*
 * Shows the paged message entries stored under one title, which comes from the launching intent,
 * and exports them as CSV or hands the title to the PDF screen. onCreate runs its steps in a fixed
 * order: bind views, set up the toolbar and insets, read the title, then subscribe to
 * viewModel.searchPages(title). Each emitted page batch goes through onItemsLoaded into the
 * adapter and, for non-premium users, brings up an upgrade overlay that freezes the list. The
 * export button opens ActionsDialog directly for premium users or after a rewarded ad; otherwise
 * it offers the ad or a subscription. The dialog's primary action picks a CSV location, and
 * onActivityResult opens it so writeCsv can fill it on a background thread; the secondary action
 * opens StatisticsDetailedPDFActivity.
 */
package com.mibemex.whatsauto;

import androidx.paging.PagingData;

import app.ui.LocaleHelper;

import app.lists.MixedRowAdapter;

import app.dialogs.ActionsDialog;
import app.dialogs.ProgressDialog2;

import app.assistant.WindowInsetsHelper;

import app.viewmodel.MessageListViewModel;

import app.model.ItemViewModel;

import entity.Contact;

import theme.ThemeApplier;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatisticsDetailedMessageActivity extends AppCompatActivity
        implements ActionsDialog.ActionListener {
    /**
     * Request code for the document-creation request; onActivityResult only handles results that
     * carry this code.
     */
    private final int baseCode = 1;
    /**
     * Set when the activity is constructed and refers to the activity itself; it serves dialogs,
     * toasts and the database lookup in writeCsv.
     */
    Context appContext = this;
    private ImageView exportButton;
    private String title;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private CollapsingToolbarLayout collapsingToolbar;
    private Toolbar toolbar;
    private TextView titleView;
    private RecyclerView messageList;
    private View headerView;
    private MixedRowAdapter adapter;
    /**
     * Stays null until the stub is inflated, so showUpgradePrompt inflates it at most once even
     * though it runs for every page batch.
     */
    private View upgradeView = null;
    private LinearLayoutManager layoutManager;
    private TextView dateView;
    private ActionsDialog premiumDialog;
    private ProgressDialog2 loadingDialog;
    /**
     * Set only by the rewarded-ad callback and never reset, so one watched ad unlocks export for
     * the rest of this activity instance.
     */
    private boolean rewardGranted = false;
    private ViewStub upgradeStub;
    private MessageListViewModel viewModel;
    /**
     * Built on the first non-premium export click and reused; each show() creates a new dialog
     * from the same settings.
     */
    private AlertDialog.Builder dialogBuilder;

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        collapsingToolbar = findViewById(R.id.collapsingToolbar);
        titleView = findViewById(R.id.titleView);
        messageList = findViewById(R.id.messageList);
        upgradeStub = findViewById(R.id.upgradeStub);
        headerView = findViewById(R.id.headerView);
        // The date label sits inside the header view, so it is looked up there rather than on the
        // whole activity.
        dateView = headerView.findViewById(R.id.dateView);
        exportButton = findViewById(R.id.exportButton);
        appBarLayout = findViewById(R.id.appBarLayout);
        coordinatorLayout = findViewById(R.id.coordinatorLayout);
    }

    /**
     * Called after every page emission; both conditions must hold, so premium users and an already
     * inflated overlay are skipped.
     */
    private void showUpgradePrompt() {
        if (!HomeActivity.isPremium && upgradeView == null) {
            upgradeView = upgradeStub.inflate();
            TextView textView = upgradeView.findViewById(R.id.textView);
            Button actionButton = upgradeView.findViewById(R.id.actionButton);
            actionButton.setOnClickListener(this::openSubscription);
            textView.setText(getString(R.string.unlock_messages_statistics));
            // Freezes layout and scrolling so the list cannot be browsed under the overlay;
            // onResume lifts this once the user is premium.
            messageList.suppressLayout(true);
        }
    }

    private void openSubscription(View view) {
        startActivity(new Intent(StatisticsDetailedMessageActivity.this, SubscriptionActivity.class));
    }

    private void onExportClicked(View view) {
        // Without premium, exporting needs a watched rewarded ad or a subscription
        if (HomeActivity.isPremium || rewardGranted) {
            showPremiumDialog();
        } else {
            // The builder and its button listeners are created only once, then reused on later
            // clicks.
            if (dialogBuilder == null) {
                dialogBuilder = new AlertDialog.Builder(appContext, R.style.AlertDialog);
                dialogBuilder.setTitle(R.string.reward_dialog_title);
                dialogBuilder.setMessage(R.string.reward_dialog_message);
                dialogBuilder.setPositiveButton(R.string.reward_dialog_watch, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The loading dialog is shown before the ad request starts; both ad
                        // callbacks dismiss it.
                        showLoadingDialog();
                        loadRewardedAd();
                    }
                });
                dialogBuilder.setNeutralButton(R.string.reward_dialog_subscribe, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(new Intent(appContext, SubscriptionActivity.class));
                    }
                });
                dialogBuilder.setNegativeButton(R.string.cancel, null);
            }
            dialogBuilder.show();
        }
    }

    /**
     * Each PagingData emission replaces the adapter's contents, tied to this activity's lifecycle,
     * then re-checks whether the upgrade overlay is needed.
     */
    private void onItemsLoaded(PagingData items) {
        adapter.submitData(getLifecycle(), items);
        showUpgradePrompt();
    }

    /**
     * Loads a rewarded ad with a default request and shows it as soon as it arrives; earning the
     * reward leads straight to the export choices.
     */
    void loadRewardedAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        RewardedAd.load(appContext, getString(R.string.rewarded_ad_unit_id), adRequest,
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd rewardedVideoAd) {
                        super.onAdLoaded(rewardedVideoAd);
                        rewardedVideoAd.show(StatisticsDetailedMessageActivity.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(RewardItem rewardItem) {
                                // The flag is set before the dialog opens, so any later click on
                                // the export button skips the ad.
                                rewardGranted = true;
                                showPremiumDialog();
                                // Dismisses only while the loading fragment is attached; otherwise
                                // the dismiss is skipped.
                                if (loadingDialog != null && loadingDialog.isAdded()) {
                                    loadingDialog.dismiss();
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        // The message is the generic error text followed by the ad error's numeric
                        // code, e.g. the text then a space then 3.
                        Toast.makeText(appContext, String.format(Locale.getDefault(), "%s %d", getString(R.string.generic_error_message), loadAdError.getCode()), Toast.LENGTH_LONG).show();
                        if (loadingDialog != null && loadingDialog.isAdded()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Needs readIntentTitle to have run first, since searchPages receives the title; without the
     * extra the title is still null at this point.
     */
    private void setupList() {
        viewModel = new ViewModelProvider(this).get(MessageListViewModel.class);
        layoutManager = new LinearLayoutManager(this);
        messageList.setLayoutManager(layoutManager);
        adapter = new MixedRowAdapter(this);
        messageList.setAdapter(adapter);
        viewModel.searchPages(title).subscribe(this::onItemsLoaded);
    }

    /**
     * Without the title extra nothing is shown and the activity keeps running; finish() is only
     * requested when there is no intent at all.
     */
    private void readIntentTitle() {

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(Intent.EXTRA_TITLE)) {
                title = intent.getExtras().getString(Intent.EXTRA_TITLE);
                titleView.setText(title);
                collapsingToolbar.setTitle(title);
                collapsingToolbar.setCollapsedTitleTextColor(ContextCompat.getColor(this, R.color.white));
            }
        } else {
            finish();
        }
    }

    /**
     * Enables the up arrow; its click reaches onOptionsItemSelected as android.R.id.home.
     */
    private void setupToolbar() {
        toolbar.setContentInsetStartWithNavigation(0);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void applyWindowInsets() {
        new WindowInsetsHelper()
                .applyTopPadding(appBarLayout)
                .applyBottomPadding(coordinatorLayout)
                .setEdgeToEdge(getWindow());
    }

    /**
     * Reuses one ProgressDialog2 instance, so the ad flow and the CSV export dismiss the same
     * dialog.
     */
    void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog2();
        }
        loadingDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Created once with this activity as listener, so its two buttons call onPrimaryAction and
     * onSecondaryAction below.
     */
    private void showPremiumDialog() {
        if (premiumDialog == null) {
            premiumDialog = new ActionsDialog();
            premiumDialog.setListener(this);
        }
        premiumDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * Writes on a single-thread executor: a header line, the quoted title, a column row, then one
     * row per stored item with contact name, quoted sender, date and time. UI feedback goes back
     * through runOnUiThread.
     */
    private void writeCsv(FileWriter writer) {
        ExecutorService service = Executors.newSingleThreadExecutor();
        service.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Database2 database = Database2.getInstance(appContext);
                    // Rows are fetched by the same title that fills the on-screen list.
                    ItemViewModel[] items = database.getSettingsDao().getArrayByKey(title);
                    writer.append(getString(R.string.message_history_header).toUpperCase());
                    // Quotes inside quoted CSV fields are doubled
                    writer.append(String.format("\n\"%s\"", String.valueOf(title).replace("\"", "\"\"")));
                    writer.append(String.format("\n%s,%s,%s,%s",
                            getString(R.string.history_contact_name_hint),
                            getString(R.string.sender_number), getString(R.string.date), getString(R.string.more4))
                            .toUpperCase());
                    for (ItemViewModel item : items) {
                        // The formatters are rebuilt for every row; the time pattern follows the
                        // device's 24-hour setting.
                        DateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
                        DateFormat timeFormat24 = new SimpleDateFormat("HH: mm", Locale.getDefault());
                        DateFormat timeFormat12 = new SimpleDateFormat("hh: mm a", Locale.getDefault());
                        long timestamp = item.getTimestamp();
                        boolean is24HFormat = android.text.format.DateFormat.is24HourFormat(appContext);
                        DateFormat sdf = is24HFormat ? timeFormat24 : timeFormat12;
                        String phone = item.getSender();
                        // The sender is looked up as a contact; with no match, or a match without
                        // a name, the name column stays empty.
                        Contact contact = database.getNotesDao().findByName(phone);
                        String name = "";
                        if (contact != null && contact.getName() != null) {
                            name = contact.getName();
                        }
                        String date = dateFormat.format(new Date(timestamp));
                        // Quotes are doubled for the quoted CSV field, e.g. a sender of a"b is
                        // written as "a""b".
                        String sender = String.valueOf(item.getSender()).replace("\"", "\"\"");
                        String time = sdf.format(new Date(timestamp));
                        writer.append(String.format("\n%s,\"%s\",%s,%s", name, sender, date, time));
                    }
                    // The writer is closed only after every row has been appended on this path.
                    writer.close();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, R.string.csv_saved, Toast.LENGTH_LONG).show();
                            // Dismissal runs on the UI thread because the fragment manager must
                            // not be touched from the worker.
                            loadingDialog.dismiss();
                        }
                    });
                } catch (IOException e) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(appContext, String.format("%s %s", getString(R.string.generic_error_message), e.toString()), Toast.LENGTH_LONG).show();
                            loadingDialog.dismiss();
                        }
                    });
                }
            }
        });
        // shutdown() lets the queued task finish, then lets the executor's thread end.
        service.shutdown();
    }

    @Override
    protected void attachBaseContext(android.content.Context newBase) {
        // Wraps the base context so resources resolve in the locale chosen by LocaleHelper.
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        if (requestCode == baseCode) {
            if (resultCode == RESULT_OK) {
                try {
                    // The chosen document is opened for writing and its descriptor is wrapped in a
                    // FileWriter, which writeCsv takes over.
                    ParcelFileDescriptor pfd = getContentResolver().openFileDescriptor(resultData.getData(), "w");
                    FileDescriptor fileDescriptor = pfd.getFileDescriptor();
                    FileWriter writer = new FileWriter(fileDescriptor);
                    // Shown before the background write starts; writeCsv dismisses it on success
                    // and on an IOException.
                    showLoadingDialog();
                    writeCsv(writer);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ThemeApplier.apply(this);
        setContentView(R.layout.activity_message_statistics_details);
        bindViews();
        setupToolbar();
        applyWindowInsets();
        readIntentTitle();
        setupList();

        // Shows the date of the first visible entry in the header
        messageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when nothing is visible, so position 0
                // is used instead.
                firstVisiblePosition = firstVisiblePosition == -1 ? 0 : firstVisiblePosition;
                ItemViewModel item = adapter.peek(firstVisiblePosition);
                // Entries with view type 1 leave the header date unchanged.
                if (item != null && item.getViewType() != 1) {
                    dateView.setText(item.getDate());
                }
            }
        });

        exportButton.setOnClickListener(this::onExportClicked);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The title shows only within 100 px of full collapse: with a range of 500, an
                // offset of -420 gives 420 >= 400 and shows it, while -300 hides it.
                if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() - 100))
                    collapsingToolbar.setTitle(title);
                else
                    collapsingToolbar.setTitle("");

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return, for example from the subscription screen, a premium user gets the overlay
        // hidden and the list unfrozen.
        if (HomeActivity.isPremium) {
            if (upgradeView != null) {
                // INVISIBLE hides the overlay but keeps its place in the layout.
                upgradeView.setVisibility(View.INVISIBLE);
                messageList.suppressLayout(false);
            }
        }
    }

    @Override
    public void onPrimaryAction() {
        // Lets the user choose where to create the CSV file, suggesting a timestamped name; the
        // result comes back to onActivityResult under baseCode.
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.setType("application/csv");
        String filename = String.format("WhatsAuto_%s.csv", new SimpleDateFormat("yyyy_MM_dd_hh_mm_ss", Locale.getDefault()).format(new Date(System.currentTimeMillis())));
        intent.putExtra(Intent.EXTRA_TITLE, filename);
        startActivityForResult(intent, baseCode);
    }

    @Override
    public void onSecondaryAction() {
        // Passes the title as EXTRA_TEXT, the extra that StatisticsDetailedPDFActivity reads on
        // creation.
        Intent intent = new Intent(appContext, StatisticsDetailedPDFActivity.class);
        intent.putExtra(Intent.EXTRA_TEXT, title);
        startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes this screen; the item is still passed on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
