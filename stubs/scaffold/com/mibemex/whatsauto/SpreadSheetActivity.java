package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for the SpreadSheetActivity screen (area A9), which DefaultAutoReplyActivity opens. Delete this
 * file when SpreadSheetActivity lands.
 */
public class SpreadSheetActivity extends AppCompatActivity {
}
