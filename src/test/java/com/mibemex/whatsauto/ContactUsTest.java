package com.mibemex.whatsauto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import app.ui.LogUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void feedbackGoesBySupportMailWithTheLogAttached() throws Exception {
        // setup() runs the activity through resume, so its menu exists for clickMenuItem.
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // This line must reach the attached log file, which is checked at the end.
        LogUtil.log(screen, true, "Listener connected");
        ((EditText) screen.findViewById(R.id.searchInput)).setText("No replies since yesterday");
        shadowOf(screen).clickMenuItem(R.id.sendFeedback);

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        // The mail is wrapped in a chooser and travels as its EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"support@replyapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("No replies since yesterday"));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // Attached through the file provider's "logs" path, which serves the file read below.
        assertEquals(Uri.parse("content://com.mibemex.whatsauto.fileprovider/logs/logs.txt"), files.get(0));
        File log = new File(screen.getFilesDir(), "Logs/logs.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Listener connected"));
        assertTrue(screen.isFinishing());
    }
}
