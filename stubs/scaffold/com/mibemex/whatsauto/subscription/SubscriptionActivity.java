package com.mibemex.whatsauto.subscription;

/** TEMPORARY (reverted when a4 lands): the paywall the statistics screen opens. */
public class SubscriptionActivity extends androidx.appcompat.app.AppCompatActivity {
}
