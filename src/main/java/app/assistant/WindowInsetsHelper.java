/*
 * Adjusts views for system bars and the keyboard by installing window inset listeners, and sets
 * how status bar icons appear. Each listener returns the insets unconsumed, so child views still
 * receive them. ViewCompat keeps one listener per view, so applying two of these methods to the
 * same view leaves only the later one active.
 */
package app.assistant;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class WindowInsetsHelper {
    public WindowInsetsHelper setEdgeToEdge(Window window) {
        View decorView = window.getDecorView();
        WindowInsetsControllerCompat windowInsetsController = WindowCompat.getInsetsController(window, decorView);
        // Passing false selects light status bar icons, which suit a dark background behind the
        // bar.
        windowInsetsController.setAppearanceLightStatusBars(false);
        return this;
    }

    public WindowInsetsHelper applyBottomPadding(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
                int systemBarsBottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;

                // Bottom padding takes the keyboard inset instead of the bar inset, not their sum.
                // With a keyboard inset of 800 and a bar inset of 48 it becomes 800. Left, top and
                // right padding are kept.
                if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {

                    int keyboardBottom = windowInsets.getInsets(WindowInsetsCompat.Type.ime()).bottom;

                    view.setPadding(view.getPaddingLeft(),
                            view.getPaddingTop(),
                            view.getPaddingRight(),
                            keyboardBottom);
                } else {

                    view.setPadding(view.getPaddingLeft(),
                            view.getPaddingTop(),
                            view.getPaddingRight(),
                            systemBarsBottom);
                }

                return windowInsets;
            }
        });
        return this;
    }

    public WindowInsetsHelper applyTopPadding(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new androidx.core.view.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {

                int top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top;
                // Left, right and bottom padding are reset to zero, replacing any padding set in
                // the layout.
                v.setPadding(0, top, 0, 0);
                return insets;
            }
        });
        return this;
    }

    public void applyMarginInsets(View view) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, windowInsets) -> {
            return WindowInsetsHelper.applyInsetMargins(v, windowInsets);
        });
    }

    /**
     * Requires the view's layout params to be MarginLayoutParams; otherwise the cast throws
     * ClassCastException. The top margin is left as it was.
     */
    private static WindowInsetsCompat applyInsetMargins(View view, WindowInsetsCompat windowInsets) {
        Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = insets.left;
        mlp.rightMargin = insets.right;
        mlp.bottomMargin = insets.bottom;
        view.setLayoutParams(mlp);

        return windowInsets;
    }
}
