/*
 * Contract for a view that takes a shadow drawable and padding and reports whether its shadow
 * shows.
 */
package app.drawing;

import android.graphics.drawable.Drawable;

public interface ShadowHost {
    void setShadowDrawable(Drawable drawable);
    void setShadowPadding(int left, int top, int right, int bottom);
    boolean isShadowVisible();
}
