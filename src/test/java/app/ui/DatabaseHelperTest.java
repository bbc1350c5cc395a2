/*
 * Exercises DatabaseHelper on Robolectric's database: reply lookup over spreadsheet rows, and the
 * log and status tables. The findReply cases pin down matching. EXACT ignores case and surrounding
 * spaces and accepts any phrase of a comma-separated list. CONTAINS needs the phrase as a whole
 * word, so "cost" is found in "What's the cost?" but "price" is not found in "priceless".
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import common.MatchOption;
import model.SpreadsheetRow;
import model.StatusEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static SpreadsheetRow row(String incoming, String reply, int option) {
        SpreadsheetRow row = new SpreadsheetRow();
        row.setIncomingMessage(incoming);
        row.setReplyMessage(reply);
        row.setMatchOption(option);
        // Every row shares this sheet id, which is why countSpreadsheetRows("sheet") reports all
        // three.
        row.setSpreadsheetId("sheet");
        return row;
    }

    @Test
    public void findsSheetRepliesByExactKeyListAndWholeWords() {
        DatabaseHelper helper = DatabaseHelper.getInstance(context);
        helper.insertSpreadsheetRow(row("Opening Hours", "9 to 5", MatchOption.EXACT));
        helper.insertSpreadsheetRow(row("hi, hello", "Welcome", MatchOption.EXACT));
        helper.insertSpreadsheetRow(row("price, cost", "10 EUR", MatchOption.CONTAINS));

        assertEquals("9 to 5", helper.findReply("opening hours"));
        assertEquals("Welcome", helper.findReply(" Hello "));
        assertEquals("10 EUR", helper.findReply("What's the cost?"));
        assertNull(helper.findReply("priceless"));
        assertEquals(3, helper.countSpreadsheetRows("sheet"));
    }

    @Test
    public void savedLogsGoToTheLogTableAndStatusesAreSeeded() {
        LogUtil.log(context, true, "Auto reply", "turned on");
        // The boolean decides storage: the true call lands in the log table joined as "Auto reply
        // turned on", and the false call is not saved.
        LogUtil.log(context, false, "not kept");
        String logs = DatabaseHelper.getInstance(context).getLogs();
        assertTrue(logs, logs.contains("Auto reply turned on"));
        assertTrue(!logs.contains("not kept"));

        // getStatuses returns a single, which is awaited here with blockingGet on the test thread.
        List<StatusEntry> statuses = DatabaseHelper.getInstance(context).getStatuses(0, 50).blockingGet();
        assertEquals("Busy", statuses.get(0).getStatus());
        assertEquals(context.getString(com.mibemex.whatsauto.R.string.about), statuses.get(statuses.size() - 1).getStatus());
    }
}
