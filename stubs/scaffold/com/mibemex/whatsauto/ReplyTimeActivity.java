package com.mibemex.whatsauto;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for src/main/java/.../ReplyTimeActivity.java (area A10) with the four
 * starters DefaultAutoReplyActivity calls. Delete this file when that one builds.
 */
public class ReplyTimeActivity extends AppCompatActivity {
    public static void startDefaultReplyTime(Context context, String text) {
        throw new UnsupportedOperationException("ReplyTimeActivity comes with area A10");
    }

    public static void startCustomReplyTime(Context context) {
        throw new UnsupportedOperationException("ReplyTimeActivity comes with area A10");
    }

    public static void startMenuReplyTime(Context context) {
        throw new UnsupportedOperationException("ReplyTimeActivity comes with area A10");
    }

    public static void startSpreadsheetReplyTime(Context context) {
        throw new UnsupportedOperationException("ReplyTimeActivity comes with area A10");
    }
}
