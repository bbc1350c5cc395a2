// Stand-in for com.google.android.gms.oss.licenses.OssLicensesMenuActivity (play-services-oss-licenses, not
// served here): a plain screen with the title the app sets; the licence list is built by Google's
// Gradle plugin, which this build has not, so it lists nothing.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    private static String activityTitle;

    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
    }
}
