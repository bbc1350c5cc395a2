package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for the reply-server screen (area A13) that ReplyViewModel opens. Delete this
 * file when ServerActivity lands.
 */
public class ServerActivity extends AppCompatActivity {
}
