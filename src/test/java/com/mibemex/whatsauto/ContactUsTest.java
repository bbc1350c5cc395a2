/*
 * Checks three screens. The contact form must send its feedback by mail with the log file
 * attached, and WhatsNew's not-working steps must keep their button actions after recreation. A
 * tutorial row that is bound a second time must show only the second item's title and URL. Each
 * test builds its activity with Robolectric and then checks the intents it starts or the views it
 * fills.
 */
package com.mibemex.whatsauto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.lists.LinkListAdapter;
import app.models.LinkItem;
import app.ui.LogUtil;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

    @Test
    public void feedbackGoesBySupportMailWithTheLogAttached() throws Exception {
        ContactUsActivity screen = Robolectric.buildActivity(ContactUsActivity.class).setup().get();
        // Writes a log line first, so the attached log file can be checked for it.
        LogUtil.log(screen, true, "Listener connected");
        ((EditText) screen.findViewById(R.id.searchInput)).setText("No replies since yesterday");
        shadowOf(screen).clickMenuItem(R.id.sendFeedback);

        // Feedback starts a chooser, and the mail intent travels inside it as EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertArrayEquals(new String[] {"support@replyapp.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The typed feedback comes last in the mail body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("No replies since yesterday"));
        ArrayList<Uri> files = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // The log is attached as a content URI under the file provider's logs path, and is the
        // only attachment.
        assertEquals(Uri.parse("content://com.mibemex.whatsauto.fileprovider/logs/logs.txt"), files.get(0));
        File log = new File(screen.getFilesDir(), "Logs/logs.txt");
        assertTrue(new String(Files.readAllBytes(log.toPath())).contains("Listener connected"));
        // Sending also finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notWorkingStepsKeepTheirButtonsAfterARotation() {
        ActivityController<WhatsNew> controller = Robolectric.buildActivity(WhatsNew.class,
                new Intent().setAction("NotWorkingActivity")).setup();
        // Recreation makes the fragment manager rebuild the pages; the first step's button must
        // still open notification listener settings.
        controller.recreate();
        WhatsNew screen = controller.get();
        // This is the tag a FragmentPagerAdapter gives page 0 of the view pager.
        Fragment firstStep = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        firstStep.requireView().findViewById(R.id.button).performClick();
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(screen).getNextStartedActivity().getAction());
    }

    @Test
    public void aRecycledTutorialRowShowsTheVideoItIsBoundTo() {
        VideoTutorialsActivity screen = Robolectric.buildActivity(VideoTutorialsActivity.class).create().get();
        ArrayList<LinkItem> items = new ArrayList<>();
        items.add(new LinkItem("https://youtu.be/setup", true).withTitle("Set up auto reply"));
        items.add(new LinkItem("https://youtu.be/keywords", true).withTitle("Keyword replies"));
        LinkListAdapter adapter = new LinkListAdapter(screen, items);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // One holder is bound to item 0 and then to item 1, as a recycled row is; afterwards it
        // must show only item 1.
        LinkListAdapter.LinkViewHolder row = adapter.onCreateViewHolder(list, adapter.getItemViewType(0));
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals("Keyword replies", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        assertEquals("https://youtu.be/keywords", ((TextView) row.itemView.findViewById(R.id.url)).getText().toString());
    }
}
