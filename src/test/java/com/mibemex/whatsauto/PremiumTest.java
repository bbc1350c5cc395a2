package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Before
    public void freshManager() {
        // the singleton outlives a test's application in Robolectric's shared class loader
        SubscriptionManager.getInstance(RuntimeEnvironment.getApplication()).destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidUserStaysFreeAndBuyingFails() {
        HomeActivity.isPremium = true;
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(HomeActivity.isPremium);

        SubscriptionActivity paywall = Robolectric.buildActivity(SubscriptionActivity.class).setup().get();
        paywall.findViewById(R.id.yearly_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(paywall.getString(R.string.some_technical_issue), ShadowToast.getTextOfLatestToast());
        assertFalse(HomeActivity.isPremium);
    }
}
