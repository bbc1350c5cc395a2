/*
 * Makes a toolbar's navigation button finish the given activity. setupNavigationBack returns this,
 * so calls can be chained.
 */
package app.assistant;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

public class ToolbarNavigator {
    private static void finishActivity(final Activity activity, View v) {
        activity.finish();
    }

    public ToolbarNavigator setupNavigationBack(Toolbar toolbar, final Activity activity) {
        toolbar.setNavigationOnClickListener(v -> {
            finishActivity(activity, v);
        });
        return this;
    }
}
