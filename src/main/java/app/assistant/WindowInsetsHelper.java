package app.assistant;

import S.D0_2;
import S.b0_2;
import S.p0_2;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class WindowInsetsHelper {
    public WindowInsetsHelper setEdgeToEdge(Window window) {
        View decorView = window.getDecorView();
        p0_2 windowInsetsController = p0_2.a(window, decorView);
        windowInsetsController.d(false);
        return this;
    }

    public WindowInsetsHelper applyBottomPadding(View view) {
        b0_2.D0(view, new S.G_2() {
            @Override
            public D0_2 a(View view, D0_2 windowInsets) {
                // Read before the branch because it is the fallback padding when no keyboard inset
                // is present.
                int systemBarsBottom = windowInsets.f(D0_2.o_2.d()).d;

                // While the keyboard is shown its bottom inset replaces the system bar inset, so
                // content stays above the keyboard rather than only the navigation bar.
                if (windowInsets.o(D0_2.o_2.a())) {

                    int keyboardBottom = windowInsets.f(D0_2.o_2.a()).d;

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
        b0_2.D0(view, new S.G_2() {
            @Override
            public D0_2 a(View v, D0_2 insets) {

                int top = insets.f(D0_2.o_2.d()).b;
                // Left, right and bottom padding are reset to zero on every pass, so padding set
                // elsewhere on this view is lost.
                v.setPadding(0, top, 0, 0);
                return insets;
            }
        });
        return this;
    }

    public void applyMarginInsets(View view) {
        b0_2.D0(view, (v, windowInsets) -> {
            return WindowInsetsHelper.applyInsetMargins(v, windowInsets);
        });
    }

    private static D0_2 applyInsetMargins(View view, D0_2 windowInsets) {
        G.b_2 insets = windowInsets.f(D0_2.o_2.d());
        // The cast throws if the view's layout params do not support margins. The top margin is
        // left as it is.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        mlp.leftMargin = insets.a;
        mlp.rightMargin = insets.c;
        mlp.bottomMargin = insets.d;
        view.setLayoutParams(mlp);

        return windowInsets;
    }
}
