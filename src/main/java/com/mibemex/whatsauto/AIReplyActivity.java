/*
 * Configures automatic AI replies: the user picks "chatgpt", "gemini" or "deepseek", enters an API
 * key and model, and saves them to preferences under provider-specific keys. onResume re-reads
 * "ai_reply_option" and runs selectProvider, which restyles the three provider rows and refills
 * the key, model and model list. Saving is gated by HomeActivity's premium flags. Users who are
 * neither premium nor already marked by the subscription manager see an interstitial ad first, and
 * its callbacks call saveConfig afterwards. A bottom sheet clears all AI settings, stored AI
 * messages and custom replies, optionally including API keys.
 */
package com.mibemex.whatsauto;

import app.ui.InfoBottomSheet;
import app.ui.PrefsStore;

import app.binding.CheckRowBinding;
import app.binding.ContactFormBinding;

import app.assistant.ChatGptClient;
import app.assistant.WindowInsetsHelper;

import app.settings.AiTrainingFragment;

import theme.ThemeApplier;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class AIReplyActivity extends AppCompatActivity {
    private ContactFormBinding binding;
    /**
     * Prompt training fragment, added once into the prompt container.
     */
    private AiTrainingFragment promptFragment;
    private ChatGptClient planManager;
    Context context = this;
    SubscriptionManager adManager;
    /**
     * Timer that hides the saved-feedback card; it is kept so the hide step can dispose it.
     */
    private Disposable hideTimer;
    private Database2 database;

    /**
     * Created on the first options click and reused afterwards.
     */
    private BottomSheetDialog bottomSheet;

    /**
     * Tag used to find an info sheet that is already showing, so a second save tap does not stack
     * another one.
     */
    private String loadingTag = "bottom_loading_saving_ai_reply_activity";

    private void initData() {
        database = Database2.getInstance(context);
        // Only the OpenAI key fills the field here; onResume then replaces it with the selected
        // provider's key and model.
        String chatGPTApiKey = PrefsStore.getString(context, "openai_apikey");
        binding.inputEdit.setText(chatGPTApiKey);

        binding.dropdownInput.setText(PrefsStore.getStringOrDefault(context, "open_ai_model", "gpt-4o-mini"));
        promptFragment = new AiTrainingFragment();
        planManager = ChatGptClient.getInstance(context);
        adManager = SubscriptionManager.getInstance(context);
    }

    private void onSaveClicked(View view) {
        // When premium is required and the user is not premium, a dialog is shown and nothing is
        // validated or saved.
        if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
            SubscriptionManager.getInstance(context).showPremiumRequiredDialog(context, this);
            return;
        }
        String key = binding.inputEdit.getText().toString();
        String model = binding.secondInputLayout.getEditText().getText().toString();

        // Checks run in order: an empty key shows an error on the key layout and the model is not
        // checked; only when a key is present does an empty model show its error.
        if (key.isEmpty()) binding.inputLayout.setError(getString(R.string.error_api)); else if (model.isEmpty()) binding.secondInputLayout.setError(getString(R.string.error_prompt)); else {
            // Premium users, or users already marked under this screen's simple class name after
            // an ad was dismissed, save at once; everyone else goes through the interstitial.
            if (HomeActivity.isPremium || adManager.isProductSubscribed(AIReplyActivity.class.getSimpleName())) {
                saveConfig(key, model);
                return;
            }
            loadInterstitialAndSave(key, model);
        }
    }

    private void openApiKeyPage(View view) {
        if (HomeActivity.isPremiumRequired && !HomeActivity.isPremium) {
            SubscriptionManager.getInstance(context).showPremiumRequiredDialog(context, this);
            return;
        }
        String provider = PrefsStore.getStringOrDefault(context, "ai_reply_option", "chatgpt");
        // Picks the page for the stored provider; "chatgpt" and any unknown value fall to the
        // default.
        String url = switch (provider) {
            case "gemini" -> "https://aistudio.google.com/app/apikey";
            case "deepseek" -> "https://platform.deepseek.com/api_keys";
            default -> "https://platform.openai.com/account/api-keys"; // chatgpt
        };
        // Opens in whatever app handles ACTION_VIEW for the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    private void onOptionsClicked(View view) {
        showBottomSheet();
    }

    private void openBlogPost(View view) {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        // The custom tab's toolbar takes the app's primary color.
        CustomTabColorSchemeParams customTabsIntent = new CustomTabColorSchemeParams.Builder().setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary)).build();
        builder.setDefaultColorSchemeParams(customTabsIntent);
        CustomTabsIntent tabs = builder.build();
        tabs.launchUrl(context, Uri.parse("https://blog.replyapp.example/?p=102"));
    }

    private void selectChatgpt(View view) {
        selectProvider("chatgpt");
    }

    private void selectGemini(View view) {
        selectProvider("gemini");
    }

    private void selectDeepseek(View view) {
        selectProvider("deepseek");
    }

    private void dismissDialog(View v) {
        bottomSheet.dismiss();
    }

    private void onClearClicked(CheckRowBinding checkRowBinding, View view) {
        // A checked box also wipes the API keys of all providers.
        boolean checked = checkRowBinding.checkBox.isChecked();
        clearAllSettings(checked);
    }

    private void setupListeners() {
        binding.negativeButton.setOnClickListener(v -> onSaveClicked(v));
        binding.confirmButton.setOnClickListener(v -> openApiKeyPage(v));
        binding.positiveButton.setOnClickListener(v -> onOptionsClicked(v));
        binding.labelText.setOnClickListener(v -> openBlogPost(v));
        // Scrolls to the top after the first layout pass, then removes itself so later layout
        // changes do not reset the user's scroll position.
        binding.nestedScrollView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                binding.nestedScrollView.scrollTo(0, 0);
                binding.nestedScrollView.removeOnLayoutChangeListener(this);
            }
        });
        // rowText3 maps to Gemini and rowText2 to DeepSeek, so the row numbers do not follow the
        // provider order.
        binding.rowText1.setOnClickListener(v -> selectChatgpt(v));
        binding.rowText3.setOnClickListener(v -> selectGemini(v));
        binding.rowText2.setOnClickListener(v -> selectDeepseek(v));
    }

    private void clearAllSettings(boolean key) {
        String[][] modelArrays = {getResources().getStringArray(R.array.openai_parameter_keys), getResources().getStringArray(R.array.gemini_parameter_keys), getResources().getStringArray(R.array.deepseek_parameter_keys)};
        // Each provider's parameter names are removed under its own prefix, as AiParametersFragment
        // stores them.
        String[] prefixes = {"openai_%s", "gemini_parameters_%s", "deepseek_parameter_%s"};
        // Example: a name "x" from the Gemini array removes "gemini_parameters_x", while "x" from
        // the OpenAI array removes "openai_x".
        for (int i = 0; i < modelArrays.length; i++) for (String model : modelArrays[i])
            PrefsStore.remove(context, String.format(prefixes[i], model));
        //      نظف تخصيصات الموديل
        PrefsStore.remove(context, "open_ai_model");
        PrefsStore.remove(context, "gemini_model");
        PrefsStore.remove(context, "deepseek_model");
        // The model field is emptied even though the selected provider's row stays highlighted.
        binding.secondInputLayout.getEditText().setText("");
        if (key) {
            // افرغ مفاتيح جميع المزودين
            PrefsStore.remove(context, "openai_apikey");
            PrefsStore.remove(context, "gemini_api_key");
            PrefsStore.remove(context, "deepseek_api_key");
            binding.inputEdit.setText("");
        }
        // Both deletions run on the IO scheduler without being awaited, so the sheet closes right
        // away.
        database.getAiDao().deleteAll().subscribeOn(Schedulers.io()).subscribe();
        database.getCustomReplyDao().clearEntries().subscribeOn(Schedulers.io()).subscribe();
        bottomSheet.dismiss();
    }

    /**
     * Package-private and final so the ad callbacks can call it once the ad is closed or fails to
     * load.
     */
    final void saveConfig(String key, String model) {
        // The provider decides which keys receive the values; for example, "gemini" writes
        // "gemini_api_key" and "gemini_model". A value outside the three cases stores nothing but
        // still shows the feedback below.
        String provider = PrefsStore.getStringOrDefault(context, "ai_reply_option", "chatgpt");
        switch (provider) {
            case "chatgpt":
                PrefsStore.putString(context, "openai_apikey", key);
                PrefsStore.putString(context, "open_ai_model", model);
                break;
            case "gemini":
                PrefsStore.putString(context, "gemini_api_key", key);
                PrefsStore.putString(context, "gemini_model", model);
                break;
            case "deepseek":
                PrefsStore.putString(context, "deepseek_api_key", key);
                PrefsStore.putString(context, "deepseek_model", model);
                break;
        }
        // Puts the saved key and model into the feedback card before it animates in.
        binding.messageText.setText(String.format("%s: %s", getString(R.string.api_saved), key));
        binding.counterText.setText(String.format("Model: %s", model));
        animateSavedFeedback();
    }

    private void selectProvider(String provider) {
        // مجموعة مشتركة
        int selectedColor = ContextCompat.getColor(context, R.color.dark_grey);
        AppCompatResources.getDrawable(context, R.drawable.enable_disable_button_bg_rounded);
        AppCompatResources.getDrawable(context, R.drawable.background_rounded);

        // مجموعة ديناميكية
        String apiKey = PrefsStore.getStringOrDefault(context, "openai_apikey", "");
        String model = PrefsStore.getStringOrDefault(context, "open_ai_model", "gpt-4o-mini");
        String[] models = getResources().getStringArray(R.array.openai_models);
        int icon;
        String title;
        String subtitle;

        ((TransitionDrawable) binding.rowText1.getBackground()).resetTransition();
        ((TransitionDrawable) binding.rowText3.getBackground()).resetTransition();
        ((TransitionDrawable) binding.rowText2.getBackground()).resetTransition();

        // Together with the transition resets just above, this returns all three rows to the
        // unselected look, so only the chosen row is highlighted after the switch. The row
        // backgrounds must be TransitionDrawable or the casts throw.
        binding.rowText1.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        binding.rowText3.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        binding.rowText2.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

        // Each known provider loads its own key and model, with a built-in default model, fades
        // its row into the selected look over 500 ms, and writes itself back to "ai_reply_option".
        // For a known stored value, the call from onResume therefore rewrites the same value.
        switch (provider) {
            case "gemini" -> {
                apiKey = PrefsStore.getStringOrDefault(context, "gemini_api_key", "");
                model = PrefsStore.getStringOrDefault(context, "gemini_model", "gemini-1.5-flash");
                models = getResources().getStringArray(R.array.gemini_models);
                ((TransitionDrawable) binding.rowText3.getBackground()).startTransition(500);
                binding.rowText3.setTextColor(ContextCompat.getColor(context, R.color.icon_color));
                selectedColor = ContextCompat.getColor(context, R.color.deep_red);
                PrefsStore.putString(context, "ai_reply_option", "gemini");
                icon = R.drawable.ic_gemini_fill;
                title = title = "Gemini";
                subtitle = "Gemini";
            }
            case "deepseek" -> {
                apiKey = PrefsStore.getStringOrDefault(context, "deepseek_api_key", "");
                model = PrefsStore.getStringOrDefault(context, "deepseek_model", "deepseek-chat");
                models = getResources().getStringArray(R.array.deepseek_models);
                ((TransitionDrawable) binding.rowText2.getBackground()).startTransition(500);
                binding.rowText2.setTextColor(ContextCompat.getColor(context, R.color.icon_color));
                selectedColor = ContextCompat.getColor(context, R.color.gemini_grey);
                PrefsStore.putString(context, "ai_reply_option", "deepseek");
                icon = R.drawable.ic_deepseek;
                title = title = "DeepSeek";
                subtitle = "DeepSeek";
            }
            case "chatgpt" -> {
                apiKey = PrefsStore.getStringOrDefault(context, "openai_apikey", "");
                model = PrefsStore.getStringOrDefault(context, "open_ai_model", "gpt-4o-mini");
                models = getResources().getStringArray(R.array.openai_models);
                ((TransitionDrawable) binding.rowText1.getBackground()).startTransition(500);
                binding.rowText1.setTextColor(ContextCompat.getColor(context, R.color.icon_color));
                selectedColor = ContextCompat.getColor(context, R.color.chatgpt_green);
                PrefsStore.putString(context, "ai_reply_option", "chatgpt");
                icon = R.drawable.ic_chat_gpt;
                title = title = "ChatGPT";
                subtitle = "OpenAI";
            }
            // An unknown provider keeps the OpenAI key, model and list read above and the dark
            // grey card, and leaves "ai_reply_option" unchanged.
            default -> {
                icon = R.drawable.ic_chat_gpt;
                title = "ChatGPT";
                subtitle = "OpenAI";
            }
        }

        binding.headerText.setText(title);
        binding.logoImage.setImageResource(icon);
        binding.subtitleText.setText(String.format("Powered by %s", subtitle));
        binding.cardView.setCardBackgroundColor(ColorStateList.valueOf(selectedColor));
        // Overwrites anything typed but not saved in the key field, for example when returning
        // from the settings screen.
        binding.inputEdit.setText(apiKey);
        binding.dropdownInput.setText(model);
        // The dropdown offers the chosen provider's model list, while the field text keeps the
        // stored model even if that model is not in the list.
        binding.dropdownInput.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, models));
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
    }

    private void addPromptFragment() {
        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would put a second copy in the container.
        if (getSupportFragmentManager().findFragmentById(R.id.prompt_container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.prompt_container, promptFragment).commit();
        }
    }

    private void applyInsets() {
        new WindowInsetsHelper().applyTopPadding(binding.appBar).applyBottomPadding(binding.getRoot()).setEdgeToEdge(getWindow());
    }

    private void loadInterstitialAndSave(String key, String model) {
        // The sheet explains the save while the ad loads; the ad callbacks dismiss it.
        InfoBottomSheet sheet = InfoBottomSheet.newInstance(context, getString(R.string.msg_save_info), getString(R.string.msg_with_extra_content));
        // If a sheet with this tag is already showing, the new one is never shown; its callbacks
        // then see it as not added and skip dismissing it.
        if (getSupportFragmentManager().findFragmentByTag(loadingTag) == null) {
            sheet.show(getSupportFragmentManager(), loadingTag);
        }

        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The callback holds the key and model so the save can happen after the ad finishes or
        // fails to load.
        InterstitialAd.load(context, getString(R.string.google_interstitial_id), requestBuilder.build(), new InterstitialLoadCallback(this, sheet, key, model));
    }

    private void showBottomSheet() {
        // Built once; the CheckRowBinding captured by the clear listener stays tied to this same
        // sheet.
        if (bottomSheet == null) {
            bottomSheet = new BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme);
            CheckRowBinding checkRowBinding = CheckRowBinding.inflate(LayoutInflater.from(context));
            checkRowBinding.positiveButton.setOnClickListener(v -> dismissDialog(v));
            checkRowBinding.negativeButton.setOnClickListener(v -> onClearClicked(checkRowBinding, v));
            bottomSheet.setContentView(checkRowBinding.getRoot());
        }
        bottomSheet.show();
    }

    private void animateSavedFeedback() {
        // Makes the card visible, raises its alpha by 1 and lifts it 100 pixels over 200 ms. One
        // second after that animation ends, the card slides back, fades to 0 and becomes GONE.
        binding.secondCardView.animate().alphaBy(1.0f).setDuration(200).translationY(-100).withStartAction(new Runnable() {
            @Override
            public void run() {
                binding.secondCardView.setVisibility(View.VISIBLE);
            }
        }).withEndAction(new Runnable() {
            @Override
            public void run() {
                // The hide step runs on the main thread because it touches views; the subscription
                // is stored in hideTimer and disposed once the card is gone.
                hideTimer = Completable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action() {
                    @Override
                    public void run() {
                        binding.secondCardView.animate().translationY(0).alpha(0).setDuration(200).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                binding.secondCardView.setVisibility(View.GONE);
                                hideTimer.dispose();
                            }
                        }).start();
                    }
                });
            }
        }).start();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeApplier.apply(this);
        binding = ContactFormBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        setupToolbar();
        applyInsets();
        // initData must follow inflation because it fills the fields, and it must precede
        // addPromptFragment, which adds the fragment initData creates.
        initData();
        setupListeners();
        addPromptFragment();
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) finish();
        // Opens the settings screen, which picks provider-specific content from "ai_reply_option".
        if (item.getItemId() == R.id.menu_settings) startActivity(new Intent(context, AISettingsActivity.class));
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the form always reflects the stored provider and
        // its saved key and model.
        String provider = PrefsStore.getStringOrDefault(context, "ai_reply_option", "chatgpt");
        selectProvider(provider);
    }

}
