package com.mibemex.whatsauto.subscription;

import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.mibemex.whatsauto.HomeActivity;
import com.mibemex.whatsauto.R;
import com.mibemex.whatsauto.SubscriptionManager;

import app.assistant.ToolbarNavigator;
import app.ui.LocaleHelper;

/**
 * The paywall: the monthly and yearly plans at SubscriptionManager's prices; a tap starts that
 * plan's purchase through SubscriptionManager.
 */
public class SubscriptionActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        Toolbar toolbar = findViewById(R.id.subscription_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        new ToolbarNavigator().setupNavigationBack(toolbar, this);
        SubscriptionManager manager = SubscriptionManager.getInstance(this);
        Button monthly = findViewById(R.id.monthly_button);
        Button yearly = findViewById(R.id.yearly_button);
        monthly.setOnClickListener(v -> manager.launchBillingFlow(this, 1));
        yearly.setOnClickListener(v -> manager.launchBillingFlow(this, 12));
    }

    @Override
    protected void onResume() {
        super.onResume();
        SubscriptionManager manager = SubscriptionManager.getInstance(this);
        ((TextView) findViewById(R.id.plan_status)).setText(HomeActivity.isPremium ? R.string.premium_user : R.string.unlock_premium_features);
        ((Button) findViewById(R.id.monthly_button)).setText(getString(R.string.plan_monthly, manager.getMonthlyPrice()));
        ((Button) findViewById(R.id.yearly_button)).setText(getString(R.string.plan_yearly, manager.getYearlyPrice(), manager.getYearlySavingPercent()));
    }
}
