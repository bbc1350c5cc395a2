package app.layout;

import app.util.DebugLog;

import android.view.View;

/**
 * Measures a view with the given sizes and measure modes.
 * A view that is gone is measured with a size of zero.
 */
public class ViewMeasureHelper {
    /**
     * The measured size read before measure() is whatever the previous pass left, so the first log
     * line shows that old result, not a request.
     */
    private static void measureWithSpecs(final View v, final int widthSize, final int heightSize, final int widthMode, final int heightMode) {
        DebugLog.d("\tdesired (w,h)", v.getMeasuredWidth(), v.getMeasuredHeight());

        int width  = widthSize;
        int height = heightSize;
        // A gone view still gets measured, with both sizes forced to zero, so later reads of its
        // measured size come from this pass and not from an older one.
        if (v.getVisibility() == View.GONE) {
            width  = 0;
            height = 0;
        }

        v.measure(View.MeasureSpec.makeMeasureSpec(width,  widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));

        DebugLog.d("\tactual (w,h)", v.getMeasuredWidth(), v.getMeasuredHeight());
    }

    // width and height at most the given sizes
    public static void measureAtMost(final View v, final int maxWidth, final int maxHeight) {
        measureWithSpecs(v, maxWidth, maxHeight, View.MeasureSpec.AT_MOST, View.MeasureSpec.AT_MOST);
    }

    /**
     * Width at most the given size, height exactly the given size.
     */
    public static void measureWidthAtMostHeightExact(final View v, final int maxWidth, final int height) {
        measureWithSpecs(v, maxWidth, height, View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY);
    }

    // width exactly the given size, height at most the given size
    public static void measureWidthExactHeightAtMost(final View v, final int width,    final int maxHeight) {
        // Used when the width is fixed and the content decides the height up to the given limit.
        measureWithSpecs(v, width, maxHeight, View.MeasureSpec.EXACTLY, View.MeasureSpec.AT_MOST);
    }
}
