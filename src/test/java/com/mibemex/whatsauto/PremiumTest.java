/*
 * Checks premium gating when no purchase can be made. Launching HomeActivity must reset the static
 * isPremium flag to false. A purchase attempt from the paywall must show the technical-issue
 * toast. Premium-only options on the keyword reply form must uncheck themselves and show a prompt.
 * The before hook destroys the subscription manager singleton and drains the main looper, so each
 * test begins with a new manager.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import com.mibemex.whatsauto.subscription.SubscriptionActivity;

import java.util.ArrayList;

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
        // Runs any work that destroy posted to the main looper before the test body starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidUserStaysFreeAndBuyingFails() {
        // Set to true first, so the assert below proves the home screen cleared the flag rather
        // than left a default.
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
        Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        KeywordReplyCreateActivity form = Robolectric.buildActivity(KeywordReplyCreateActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // The checkbox is found by its label text, not an id; get(0) takes the first match and
        // throws if nothing carries that label.
        form.getWindow().getDecorView().findViewsWithText(found, form.getString(R.string.email_alert), View.FIND_VIEWS_WITH_TEXT);
        CheckBox emailAlert = (CheckBox) found.get(0);
        emailAlert.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(emailAlert.isChecked());
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt is expected to open the paywall activity.
        assertEquals(SubscriptionActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());

        // "reply from my server" takes the other branch of the form's premium gate
        CheckBox fromServer = form.findViewById(R.id.customReply);
        fromServer.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(fromServer.isChecked());
        // A dialog other than the first must be showing, so the server-reply option reaches a
        // prompt of its own.
        assertTrue(ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
    }
}
