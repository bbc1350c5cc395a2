package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for the AIReplyActivity screen (area A8), which DefaultAutoReplyActivity opens. Delete this
 * file when AIReplyActivity lands.
 */
public class AIReplyActivity extends AppCompatActivity {
}
