package common;

import android.app.Activity;
import android.content.Context;

/**
 * Hook that DefaultAutoReplyActivity runs on saving, just before it finishes. The first commit holds
 * only this call, not the class, so the hook does nothing here.
 */
public class ActivityFinishHandler {

    private static ActivityFinishHandler instance;

    public static synchronized ActivityFinishHandler getInstance(Context context) {
        if (instance == null) {
            instance = new ActivityFinishHandler();
        }
        return instance;
    }

    public void onFinish(Activity activity) {
    }
}
