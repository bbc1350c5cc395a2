package com.mibemex.whatsauto.subscription;

/** TEMPORARY scaffold: stands in for area A4's paywall, which StatisticsDetailedMessageActivity opens; delete when a4 lands. */
public class SubscriptionActivity extends androidx.appcompat.app.AppCompatActivity {
}
