/*
 * Shows the premium upgrade screen, switching a ViewSwitcher between a free-user view and a
 * premium view based on HomeActivity.isPremium and on the order id and purchase token that
 * SubscriptionManager keeps. onCreate finds the views and registers the activity as a purchase
 * listener. It then fills the state view once and builds a benefits list whose rows fade in one
 * after another. A successful purchase update calls refreshLicenseState again, so the view can
 * flip while the screen is open, and onDestroy removes the listener. The upgrade button hands off
 * to SubscriptionActivity, and the info button opens a bottom sheet that is built once and then
 * reused.
 */
package com.mibemex.whatsauto;

import app.ui.LocaleHelper;
import app.ui.LogUtil;

import app.binding.DialogActionsBinding;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.android.billingclient.api.Purchase;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import java.util.Random;

public class UpgradeActivity extends AppCompatActivity implements SubscriptionManager.PurchaseListener {
    /**
     * Pool for refreshLicenseState, which picks one entry at random on every refresh shown to a
     * premium user.
     */
    private final String[] celebrationEmojis = new String[]{"🥳", "👏", "🎉", "🎊", "✨", "🎁", "⭐", "🌟"};
    private Context context = this;
    private Toolbar toolbar;
    private CollapsingToolbarLayout collapsingToolbar;
    private LinearLayout benefitsContainer;
    private TextView subtitleText;
    private TextView licenseKeyText;
    private TextView premiumLabel;
    private TextView emojiText;
    private TextView premiumInfoButton;
    private Button upgradeButton;
    private NestedScrollView scrollView;
    private View freeStateView;
    private View premiumStateView;
    private View freeView;
    private View helpView;
    private ImageView headerImage;
    private AppBarLayout appBar;
    private ViewSwitcher stateSwitcher;
    private DialogActionsBinding sheetBinding;
    private SubscriptionManager billingManager;
    private BottomSheetDialog premiumSheet;
    private String tag = UpgradeActivity.class.getSimpleName();

    /**
     * Each call returns a new span, because attaching one span object a second time moves it
     * instead of adding another.
     */
    private ForegroundColorSpan createAccentSpan() {
        return new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.green));
    }

    /**
     * Finishing after launching SubscriptionActivity drops this screen from the back stack, so
     * leaving the subscription screen does not come back here.
     */
    private void onUpgradeClick(View view) {
        this.startActivity(new Intent(this, SubscriptionActivity.class));
        this.finish();
    }

    private void onPremiumInfoClick(View view) {
        this.showPremiumSheet();
    }

    private void onSheetDismissClick(View view) {
        this.premiumSheet.dismiss();
    }

    /**
     * Opens the premium FAQ page with a generic VIEW intent and lets the system pick the app; the
     * sheet stays open behind it.
     */
    private void onFaqClick(View view) {
        this.startActivity((new Intent("android.intent.action.VIEW")).setData(Uri.parse("https://app-site.example/faq.html#premium")));
    }

    /**
     * The dialog and its binding are created on the first call and kept in fields, so later calls
     * only show the same sheet with its text and listeners already set.
     */
    private void showPremiumSheet() {
        if (this.premiumSheet == null) {
            this.premiumSheet = new BottomSheetDialog(this.context, R.style.Theme_WhatsAuto_Dialog_Config);
        }

        if (this.sheetBinding == null) {
            this.sheetBinding = DialogActionsBinding.inflate(LayoutInflater.from(this.context));
            // Builds four paragraphs separated by blank lines: the first and third are bold in the
            // accent color, and the second and fourth are plain.
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(this.getString(R.string.dialog_premium_1), this.createAccentSpan(), 33);
            // The bold span runs from 0 to the current length, which at this point covers only the
            // first paragraph.
            builder.setSpan(new StyleSpan(1), 0, builder.length(), 17);
            builder.append("\n\n");
            builder.append(this.getString(R.string.dialog_premium_2));
            builder.append("\n\n\n");
            // Start of the third paragraph, recorded so its bold span begins here and does not
            // cover the text before it.
            int startIndex = builder.length();
            builder.append(this.getString(R.string.dialog_premium_3), this.createAccentSpan(), 17);
            builder.setSpan(new StyleSpan(1), startIndex, builder.length(), 17);
            builder.append("\n\n");
            builder.append(this.getString(R.string.dialog_premium_4));
            this.sheetBinding.titleView.setText(builder);
            // The positive button only closes the sheet, and the negative one opens the FAQ link.
            this.sheetBinding.positiveButton.setOnClickListener(view -> this.onSheetDismissClick(view));
            this.sheetBinding.negativeButton.setOnClickListener(view -> this.onFaqClick(view));
            this.premiumSheet.setContentView(this.sheetBinding.getRoot());
        }

        this.premiumSheet.show();
    }

    /**
     * Called from onCreate and after each successful purchase update, so it must work on a fresh
     * layout and also when the switcher already shows one of the states.
     */
    private void refreshLicenseState() {
        if (HomeActivity.isPremium) {
            // A ViewSwitcher holds two children, so showNext flips to the other one; the check
            // keeps a repeated refresh from flipping away from the premium view.
            if (this.stateSwitcher.getCurrentView() != this.premiumStateView) {
                this.stateSwitcher.showNext();
            }

            String orderId = this.billingManager.getSavedOrderId();
            // When getSavedOrderId returns null, a fixed fallback text follows the license key
            // label.
            this.licenseKeyText.setText(String.format("%s: %s", this.getString(R.string.license_key), orderId == null ? "0000-0000-0000" : orderId));
            this.premiumLabel.setText(R.string.premium_user);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            // nextInt(8) gives an index from 0 to 7, which covers the whole emoji array.
            String emoji = this.celebrationEmojis[(new Random()).nextInt(this.celebrationEmojis.length)];
            // The emoji is drawn at 1.5 times the text size, above the two lines appended next.
            builder.append(emoji, new RelativeSizeSpan(1.5F), 17);
            builder.append(String.format("\n%s\n%s", this.getString(R.string.congratulations), this.getString(R.string.premium_user_congratulations)));
            this.emojiText.setText(builder);
        } else {
            if (this.stateSwitcher.getCurrentView() != this.freeStateView) {
                this.stateSwitcher.showNext();
            }

            // A token that is empty or only whitespace hides the subtitle; otherwise the raw token
            // becomes the subtitle text.
            if (this.billingManager.getPurchaseToken().trim().length() == 0) {
                this.subtitleText.setVisibility(View.GONE);
            } else {
                this.subtitleText.setText(this.billingManager.getPurchaseToken());
            }
        }

    }

    /**
     * Gives the framework the context returned by LocaleHelper.wrap in place of the raw base
     * context, so this activity's resources come through that wrapper.
     */
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.wrap(context));
    }

    @Override
    public void onPurchaseUpdated(Purchase purchase, boolean success) {
        // Failed updates are ignored, and the state already on screen stays.
        if (success) {
            this.refreshLicenseState();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_upgrade);
        this.toolbar = this.findViewById(R.id.action_bar);
        // Removes the extra start inset the toolbar adds beside a navigation icon, so the title
        // sits right next to the up arrow.
        this.toolbar.setContentInsetStartWithNavigation(0);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.headerImage = this.findViewById(R.id.header_image);
        this.appBar = this.findViewById(R.id.app_bar_layout);
        this.subtitleText = this.findViewById(R.id.subtitle_text);
        this.benefitsContainer = this.findViewById(R.id.benefits_container);
        this.upgradeButton = this.findViewById(R.id.upgrade_button);
        this.scrollView = this.findViewById(R.id.scroll_view);
        this.freeView = this.findViewById(R.id.free_view);
        this.helpView = this.findViewById(R.id.help_view);
        this.premiumInfoButton = this.findViewById(R.id.premium_info_button);
        this.freeStateView = this.findViewById(R.id.free_state_view);
        this.premiumStateView = this.findViewById(R.id.premium_state_view);
        this.stateSwitcher = this.findViewById(R.id.state_switcher);
        this.licenseKeyText = this.findViewById(R.id.license_key_text);
        this.premiumLabel = this.findViewById(R.id.premium_label);
        this.emojiText = this.findViewById(R.id.emoji_text);
        this.collapsingToolbar = this.findViewById(R.id.collapsing_toolbar);
        this.billingManager = SubscriptionManager.getInstance(this.context);
        // Paired with removePurchaseListener in onDestroy, so the manager stops calling this
        // activity once it is destroyed.
        this.billingManager.addPurchaseListener(this);
        this.refreshLicenseState();
        // The cast requires the app bar background to be an AnimationDrawable; the 800 ms exit
        // fade blends each frame into the next while the animation runs.
        AnimationDrawable background = (AnimationDrawable) this.appBar.getBackground();
        background.setExitFadeDuration(800);
        background.start();
        LayoutInflater inflater = (LayoutInflater) this.getSystemService("layout_inflater");
        // Eleven benefit strings, each turned into one row below in this order.
        String[] features = new String[]{this.getString(R.string.schedule_messages), this.getString(R.string.backup_restore), this.getString(R.string.log_report), this.getString(R.string.bulk_messege), this.getString(R.string.automatic_sheet_sync), this.getString(R.string.google_sheet_dual), this.getString(R.string.lock_wachecker), this.getString(R.string.contacts_backup), this.getString(R.string.statistics), this.getString(R.string.bluetooth_enable), this.getString(R.string.priority_support)};

        for (int i = 0; i < features.length; ++i) {
            // Inflated without a parent, so the layout_ attributes on the row's root are not
            // applied and addView gives the row the container's default params.
            View featureView = inflater.inflate(R.layout.feature_lock, null);
            ImageView featureIcon = featureView.findViewById(R.id.header_image);
            featureIcon.setScaleX(0.8F);
            featureIcon.setScaleY(0.8F);
            TextView featureText = featureView.findViewById(R.id.title_text);
            featureText.setText(features[i]);
            featureText.setAlpha(0.0F);
            // Staggered start: row i begins 100 + 150 × i ms after the animation starts, so row 0
            // at 100 ms, row 3 at 550 ms and the last row (i = 10) at 1600 ms, each fading over
            // 200 ms.
            featureText.animate().alpha(1.0F).setStartDelay((long) (100 + i * 150)).setDuration(200L).start();
            // The icon grows from 0.8 to full size alongside its text, and the end action sets it
            // back to 0.8 once that growth finishes.
            featureIcon.animate().scaleX(1.0F).scaleY(1.0F).setStartDelay((long) (100 + i * 150)).setDuration(200L).withEndAction(new Runnable() {
                @Override
                public void run() {
                    featureIcon.setScaleX(0.8F);
                    featureIcon.setScaleY(0.8F);
                }
            }).start();
            this.benefitsContainer.addView(featureView);
        }

        this.upgradeButton.setOnClickListener(view -> this.onUpgradeClick(view));
        this.premiumInfoButton.setOnClickListener(view -> this.onPremiumInfoClick(view));
        this.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 down to minus the total scroll range as the bar
                // collapses, and the title shows within 100 px of full collapse. With a range of
                // 500, offsets from −400 to −500 show it and −399 or above clear it.
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - 100) {
                    UpgradeActivity.this.collapsingToolbar.setTitle(UpgradeActivity.this.getString(R.string.upgrade));
                } else {
                    UpgradeActivity.this.collapsingToolbar.setTitle("");
                }

                LogUtil.log(UpgradeActivity.this.context, false, verticalOffset, appBarLayout.getTotalScrollRange());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.billingManager.removePurchaseListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as the home item and closes the screen; the
        // call still goes on to the superclass.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
