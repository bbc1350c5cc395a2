package com.mibemex.whatsauto;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher activity: hosts the home, feature grid and settings tabs. Its static flags hold the
 * premium state and display choices that the other screens read.
 */
public class HomeActivity extends AppCompatActivity {
    public static boolean isPremium;
    public static boolean isSubscribed;
    public static boolean isPremiumRequired;
    public static boolean premiumPromptEnabled;
    public static boolean eeaRegion;
    public static boolean forcePremiumDialog;
    public static boolean whiteStatusText;
    public static boolean useRedCards;
    public static boolean isDarkMode;
}
