package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * TEMPORARY scaffold of branch db, so the data-binding layer builds before the classes of the other areas land: stands in for the start screen (area A4) with the premium flag ReplyViewModel reads.
 * Delete this file when HomeActivity lands.
 */
public class HomeActivity extends AppCompatActivity {
    public static boolean isPremium;
}
