package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch a5, so DefaultAutoReplyActivity builds before the classes of the other areas land: stands in for the KeywordReplyActivity screen (area A6), which DefaultAutoReplyActivity opens. Delete this
 * file when KeywordReplyActivity lands.
 */
public class KeywordReplyActivity extends AppCompatActivity {
}
