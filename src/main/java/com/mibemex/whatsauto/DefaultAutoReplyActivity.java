/*
 * Lets the user choose the default auto-reply: either free text typed into inputText or one of
 * eight fixed labels, which are shown italic and locked. The option buttons, the AI bottom sheet
 * and the text passed in through REPLY_TEXT_EXTRA all end in either setLockedText or the editable
 * field. The save menu item reads that field back, writes two mode flags, stores new free text and
 * returns the text to the caller. Three counts observed from Database2 decide whether picking the
 * keyword, menu or spreadsheet mode first opens its setup screen. A native ad is loaded unless the
 * subscription state says to hide it.
 */
package com.mibemex.whatsauto;

import app.ui.DatabaseHelper;
import app.ui.LogUtil;
import app.ui.PrefsStore;
import app.ui.LocaleHelper;
import app.ui.LifecycleDisposables;

import app.binding.RadioGroupBinding;
import app.binding.MainScreenBinding;

import app.assistant.ToolbarNavigator;
import app.assistant.WindowInsetsHelper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibemex.whatsauto.fragments.ReplyTagsFragment;

import common.ActivityFinishHandler;

import theme.ThemeApplier;

import java.util.ArrayList;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class DefaultAutoReplyActivity extends AppCompatActivity implements ReplyTagsFragment.OnTagSelectedListener, View.OnClickListener {

    Context context = this;
    private MainScreenBinding binding;
    DatabaseHelper prefs;
    private com.google.android.gms.ads.nativead.NativeAd nativeAd;
    /**
     * Holds the caller's reply text. onCreate replaces a missing extra with "", so the field is
     * never null afterwards. The free-text option restores it unless it is one of the fixed
     * labels.
     */
    String initialText = "";
    private Database2 database;
    private ArrayList<String> optionList;
    /**
     * -1 means no count has arrived yet. onClick opens a setup screen only on exactly 0, so a tap
     * before the first value arrives locks the label without opening the setup screen.
     */
    private int menuReplyCount = -1, keywordReplyCount = -1;
    /**
     * Localized labels read in initVariables. A mode is recognized by exact string equality with
     * the field text, so typed text that equals a label counts as that mode.
     */
    private String optionKeyword, optionServer, optionMenu, optionAll, optionOpenAi, optionGemini, optionDeepSeek, optionSpreadsheet;
    private int spreadsheetCount = -1;
    private LifecycleDisposables disposables;

    private void setSpreadsheetCount(Integer integer) {
        spreadsheetCount = integer;
    }

    private SubscriptionManager session;

    private void setMenuReplyCount(Integer integer) {
        menuReplyCount = integer;
    }

    /**
     * Picks the reply-time screen from the field text. "All" and keyword share the custom screen,
     * menu and spreadsheet have their own screens, and anything else goes to the default screen
     * with the text, including the AI and server labels and free text. An empty field opens
     * nothing.
     */
    private void onReplyTimeClick(View v) {
        String text = binding.inputText.getText().toString();
        if (!text.isEmpty()) {
            if (text.equals(optionAll) || text.equals(optionKeyword)) {
                ReplyTimeActivity.startCustomReplyTime(context);
            } else if (text.equals(optionMenu)) {
                ReplyTimeActivity.startMenuReplyTime(context);
            } else if (text.equals(optionSpreadsheet)) {
                ReplyTimeActivity.startSpreadsheetReplyTime(context);
            } else {
                ReplyTimeActivity.startDefaultReplyTime(context, text);
            }
        }
    }

    /**
     * Maps the checked radio button to an AI label and locks the field with it. If the stored API
     * key for that option is empty, it then opens AIReplyActivity, so the label is already set
     * when the user returns. With no radio checked (id -1), the option_one label is used and no
     * key is checked.
     */
    private void onSheetOptionClick(RadioGroupBinding sheetBinding, View v) {
        boolean isNeedVisiting = false;
        int radio = sheetBinding.optionGroup.getCheckedRadioButtonId();
        String selectedOption;
        if (radio == R.id.option_three) {
            selectedOption = optionDeepSeek;
            if (PrefsStore.getString(context, "deepseek_api_key", "").isEmpty()) {
                isNeedVisiting = true;
            }
        } else if (radio == R.id.option_two) {
            selectedOption = optionGemini;
            if (PrefsStore.getString(context, "gemini_api_key", "").isEmpty()) {
                isNeedVisiting = true;
            }
        } else if (radio == R.id.option_one) {
            selectedOption = optionOpenAi;
            if (PrefsStore.getString(context, "openai_apikey", "").isEmpty()) {
                isNeedVisiting = true;
            }
        } else {
            selectedOption = optionOpenAi;
        }
        setLockedText(selectedOption);
        if (isNeedVisiting)
            startActivity(
                    new Intent(this, AIReplyActivity.class)
            );

        // Dismissed on every path, including after AIReplyActivity has been started.
        optionsSheet.dismiss();
    }

    private void onSheetCancelClick(View v) {
        optionsSheet.dismiss();
    }

    /**
     * All six option buttons share onClick, which tells them apart by view id; the reply-time row
     * has its own handler.
     */
    private void setClickListeners() {
        binding.option2.setOnClickListener(this);
        binding.option3.setOnClickListener(this);
        binding.option6.setOnClickListener(this);
        binding.option4.setOnClickListener(this);
        binding.option1.setOnClickListener(this);
        binding.option5.setOnClickListener(this);
        binding.linearLayout.setOnClickListener(this::onReplyTimeClick);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.applyLocale(newBase));
    }

    /**
     * Inserts the tag at the cursor and adds a leading space unless the cursor is at 0 or follows
     * a space. With "Hi" and the cursor at 2, tag X gives "Hi X". The field is disabled while a
     * fixed label is shown, so tags are ignored then.
     */
    @Override
    public void onTagClicked(String tag) {
        if (binding.inputText.isEnabled()) {
            if (binding.inputText.getText() != null) {
                boolean isAtWordStart = binding.inputText.getSelectionStart() == 0 || binding.inputText.getText().charAt(binding.inputText.getSelectionStart() - 1) == ' ';
                if (!isAtWordStart) {
                    tag = " " + tag;
                }
                binding.inputText.getText().insert(binding.inputText.getSelectionStart(), tag);
            }
        }
    }

    /**
     * Requests one native ad for the unit id in the string resource. If loading fails, the ad slot
     * is hidden and the error's message, text and code are logged.
     */
    private void loadNativeAd() {
        String adUnitId = context.getString(R.string.default_reply_native_ad);
        AdLoader adLoader = new AdLoader.Builder(context, adUnitId)
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd2) {
                        // Destroy the native ad if the Activity is destroyed
                        if (isDestroyed()) {
                            nativeAd2.destroy();
                            return;
                        }

                        // Kept so that onDestroy can destroy the ad that is on screen.
                        nativeAd = nativeAd2;

                        binding.adView.setNativeAd(nativeAd2);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        hideNativeAd();
                        LogUtil.log(context, false, adError.getMessage(), adError.toString(), String.valueOf(adError.getCode()));
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder()
                .build());
    }

    /**
     * Besides hiding the ad view, it reattaches the title's top (ConstraintSet.TOP, 3) to the
     * bottom (ConstraintSet.BOTTOM, 4) of the tags fragment's view. This requires the fragment
     * with id tags to be attached.
     */
    private void hideNativeAd() {

        binding.adView.setVisibility(View.GONE);

        ConstraintSet cs = new ConstraintSet();
        cs.clone(binding.contentLayout);
        cs.connect(binding.titleText.getId(), 3, getSupportFragmentManager().findFragmentById(R.id.tags).getId(), 4);
        cs.applyTo(binding.contentLayout);

    }

    /**
     * Keyword, spreadsheet and menu open their setup screen only when their count is exactly 0,
     * and lock the field to their label either way. The server option does the same, but checks
     * for an empty server_url preference instead of a count.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == binding.option3.getId()) {
            if (keywordReplyCount == 0) {
                startActivity(
                        new Intent(this, KeywordReplyActivity.class)
                );
            }
            setLockedText(optionKeyword);
        } else if (v.getId() == binding.option6.getId()) {
            if (spreadsheetCount == 0) {
                startActivity(new Intent(this, SpreadSheetActivity.class));
            }
            setLockedText(optionSpreadsheet);
        } else if (v.getId() == binding.option4.getId()) {
            if (menuReplyCount == 0) {
                startActivity(
                        new Intent(this, MenuReplyActivity.class)
                );
            }
            setLockedText(optionMenu);
        } else if (v.getId() == binding.option1.getId()) {
            showOptionsSheet();
        } else if (v.getId() == binding.option5.getId()) {
            String url = PrefsStore.getString(context, "server_url", "");
            if (url.isEmpty()) {
                startActivity(new Intent(this, ServerActivity.class));
            }
            setLockedText(optionServer);
        } else if (v.getId() == binding.option2.getId()) {
            binding.inputText.setEnabled(true);
            if (optionList.contains(initialText)) {
                initialText = "";
            }
            binding.inputText.setText(initialText);
            binding.inputText.requestFocus();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = MainScreenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());
        setupToolbar();
        setupInsets();
        // initVariables must run before observeCounts, which uses database and disposables, and
        // before setSelectedOption, which compares against the labels. With the labels still null,
        // every text would fall through to free text.
        initVariables();
        observeCounts();
        session = SubscriptionManager.getInstance(context);
        // The ad is hidden only when a saved order id exists and the one-time purchase flag is
        // false; in every other state it is loaded.
        if (session.getSavedOrderId() != null && !session.isOneTimePurchased()) {
            hideNativeAd();
        } else {
            loadNativeAd();
        }
        Intent intent = getIntent();

        if (intent != null) {
            // getStringExtra gives null when the extra is absent, and that null is replaced by ""
            // below.
            initialText = intent.getStringExtra(HomeFragment.REPLY_TEXT_EXTRA);
            if (initialText == null)
                initialText = "";
        }

        if (initialText.isEmpty()) {
            binding.inputText.setSelectAllOnFocus(false);
        }
        setSelectedOption(initialText);
        setClickListeners();

    }

    private void setKeywordCount(Integer integer) {
        keywordReplyCount = integer;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_reply, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (nativeAd != null)
            nativeAd.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
        } else if (itemId == R.id.save_reply) {
            // The trimmed text is what gets compared, stored and returned, so "  hello " is saved
            // as "hello".
            String status = binding.inputText.getText().toString().trim();
            // The keyword and spreadsheet modes switch on the lookups the listener makes first.
            PrefsStore.putBoolean(context, "is_keyword_reply_enabled", status.equals(optionKeyword) || status.equals(optionAll));
            PrefsStore.putBoolean(context, "is_spreadsheet_reply_enabled", status.equals(optionSpreadsheet));
            // Only non-empty text that is not one of the labels is stored as a status, so choosing
            // a mode never stores its label.
            if (!optionList.contains(status) && !status.isEmpty())
                prefs.insertStatus(status);
            Intent data = new Intent();
            data.putExtra(HomeFragment.REPLY_TEXT_EXTRA, status);
            setResult(RESULT_OK, data);
            // The result is set before finish, so the caller receives REPLY_TEXT_EXTRA with
            // RESULT_OK.
            ActivityFinishHandler.getInstance(context).onFinish(this);
            finish();
        }

        // Both the home and save items also reach this call, after finish has been requested.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Italic text and a disabled field mark a fixed label, and the disabled state also makes
     * onTagClicked ignore tags.
     */
    private void setLockedText(String text) {
        binding.inputText.setText(createItalicText(text));
        binding.inputText.setEnabled(false);
    }

    /**
     * The first matching branch wins: "all" and keyword both check option3, and the three AI
     * labels check option1. Only the free-text branch leaves the field editable. For example, ""
     * checks option2 and shows an empty editable field, while the server label is shown locked and
     * italic.
     */
    private void setSelectedOption(String replyTextC) {
        if (replyTextC.equals(optionAll) || replyTextC.equals(optionKeyword)) {
            binding.option3.setChecked(true);
        } else if (replyTextC.equals(optionSpreadsheet)) {
            binding.option6.setChecked(true);
        } else if (replyTextC.equals(optionMenu)) {
            binding.option4.setChecked(true);
        } else if (replyTextC.equals(optionOpenAi) || replyTextC.equals(optionGemini) || replyTextC.equals(optionDeepSeek)) {
            binding.option1.setChecked(true);
        } else if (replyTextC.equals(optionServer)) {
            binding.option5.setChecked(true);
        } else {
            binding.option2.setChecked(true);
        }
        if (binding.option2.isChecked()) {
            binding.inputText.setText(replyTextC);
        } else {
            setLockedText(replyTextC);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        new ToolbarNavigator()
                .setupNavigationBack(binding.toolbar, this);
    }

    private void setupInsets() {
        new WindowInsetsHelper()
                .applyTopPadding(binding.appBar)
                .applyBottomPadding(binding.coordinator)
                .setEdgeToEdge(getWindow());
    }

    private BottomSheetDialog optionsSheet;

    /**
     * The sheet and its binding are built on the first call and then reused, so the radio choice
     * from an earlier showing is still checked the next time.
     */
    private void showOptionsSheet() {
        if (optionsSheet == null) {
            optionsSheet = new BottomSheetDialog(context, R.style.CardViewNew);
            RadioGroupBinding sheetBinding = RadioGroupBinding.inflate(LayoutInflater.from(context));
            sheetBinding.submitButton.setOnClickListener(v -> onSheetOptionClick(sheetBinding, v));
            sheetBinding.button.setOnClickListener(this::onSheetCancelClick);
            optionsSheet.setContentView(sheetBinding.getRoot());
        }
        optionsSheet.show();
    }

    /**
     * optionList holds the eight labels and is the test for a fixed mode in onClick and in the
     * save path.
     */
    private void initVariables() {
        prefs = DatabaseHelper.getInstance(context);
        database = Database2.getInstance(context);
        disposables = new LifecycleDisposables(getLifecycle());
        optionList = new ArrayList<>();
        optionAll = getString(R.string.all);
        optionServer = getString(R.string.use_server);
        optionMenu = getString(R.string.menu_driven);
        optionOpenAi = getString(R.string.openai);
        optionGemini = getString(R.string.ai_google_gemini);
        optionDeepSeek = getString(R.string.ai_deepseek);
        optionKeyword = getString(R.string.menu_keyword);
        optionSpreadsheet = getString(R.string.menu_spreadsheet);
        optionList.add(optionKeyword);
        optionList.add(optionAll);
        optionList.add(optionServer);
        optionList.add(optionMenu);
        optionList.add(optionOpenAi);
        optionList.add(optionGemini);
        optionList.add(optionDeepSeek);
        optionList.add(optionSpreadsheet);
    }

    private SpannableString createItalicText(String text) {
        SpannableString italicText = new SpannableString(text);
        // The span covers the whole string; for "" it is a zero-length span.
        italicText.setSpan(new StyleSpan(Typeface.ITALIC), 0, italicText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return italicText;
    }

    /**
     * Each count is queried on the io scheduler and delivered on the main thread, and every value
     * emitted overwrites its field. The subscriptions are handed to LifecycleDisposables, which
     * was built with this activity's lifecycle.
     */
    private void observeCounts() {
        disposables.addDisposable(
                database.getChatGptDao().getCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setKeywordCount)
        );
        // The menu count comes from the ChatSessionDao, called with the argument "parent".
        disposables.addDisposable(
                database.getLastReplyMenuDao().getCountLiveData("parent")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setMenuReplyCount)
        );
        disposables.addDisposable(
                database.getReplyCountDao().getCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setSpreadsheetCount)
        );
    }

}
