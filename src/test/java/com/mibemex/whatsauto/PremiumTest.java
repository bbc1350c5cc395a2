package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;

import app.ui.ReplyViewModel;

import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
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

    @Test
    public void premiumOnlyOptionShowsTheUpgradePrompt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AppCompatCheckBox replyFromServer = new AppCompatCheckBox(home);
        replyFromServer.setChecked(true);
        new ReplyViewModel(home).onSpecialChecked(replyFromServer);

        assertFalse(replyFromServer.isChecked());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
