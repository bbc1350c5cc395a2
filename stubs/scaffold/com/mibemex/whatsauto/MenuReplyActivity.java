package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for the MenuReplyActivity screen (area A7), which DefaultAutoReplyActivity opens. Delete this
 * file when MenuReplyActivity lands.
 */
public class MenuReplyActivity extends AppCompatActivity {
}
