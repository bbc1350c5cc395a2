/*
 * Paints soft shadows with gradients: drawEdge fills a rectangle with a linear fade for straight
 * sides, and drawCorner fills an arc with a radial fade for rounded corners. Both draw under a
 * caller-supplied Matrix, change the caller's RectF in place, and take their colors from three
 * alpha levels that setShadowColor derives from one base color. The color and stop arrays are
 * static and rewritten on every call, so all instances share them.
 */
package app.drawing;

import androidx.core.graphics.ColorUtils;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.annotation.ColorInt;

public class ShadowPainter {

    /**
     * 线性着色器的颜色
     */
    private static final int[] linearColors = new int[3];
    /**
     * 线性着色器的位置
     */
    private static final float[] linearStops = { 0, .5f, 1 };
    /**
     * 圆形着色器的颜色
     */
    private static final int[] radialColors = new int[4];
    /**
     * 圆形着色器的位置
     */
    private static final float[] radialStops = { 0, 0, .5f, 1 };

    /**
     * clipPaint is fully transparent; radialPaint and linearPaint share dither and fill settings
     * and get a new shader on every draw.
     */
    private final Paint clipPaint;
    private final Paint ambientPaint;
    private final Paint linearPaint;
    private final Paint radialPaint;

    /**
     * Reused for the corner clip and rewound before each use.
     */
    private final Path path = new Path();

    private int darkShadow, mediumShadow, lightShadow;

    public ShadowPainter() {
        this(0xFF000000);
    }

    public ShadowPainter(@ColorInt int shadowColor) {
        ambientPaint = new Paint();
        setShadowColor(shadowColor);

        clipPaint = new Paint();
        clipPaint.setColor(0);
        radialPaint = new Paint(Paint.DITHER_FLAG);
        radialPaint.setStyle(Paint.Style.FILL);
        linearPaint = new Paint(radialPaint);
    }

    public void drawCorner(Canvas canvas, Matrix matrix, RectF radialGradientBounds, int inset, float startAngle, float sweepAngle) {
        // Draw an arc 要绘制圆形，首先判断是否为负向圆弧
        final boolean negativeArc = sweepAngle < 0f;
        Path radialClip = path;
        if (negativeArc) {
            radialColors[0] = 0;
            radialColors[1] = lightShadow;
            radialColors[2] = mediumShadow;
            radialColors[3] = darkShadow;
        } else {
            // Create a pie segment of the arc to use as the gradient clip
            radialClip.rewind();
            radialClip.moveTo(radialGradientBounds.centerX(), radialGradientBounds.centerY());
            radialClip.arcTo(radialGradientBounds, startAngle, sweepAngle);
            radialClip.close();

            // Grow the bounding box around the arc to include the inset lines, so we can use it as the gradient bounds
            radialGradientBounds.inset(-inset, -inset);

            radialColors[0] = 0;
            radialColors[1] = darkShadow;
            radialColors[2] = mediumShadow;
            radialColors[3] = lightShadow;
        }

        // Draw the corner
        final float radius = radialGradientBounds.width() / 2f;
        if (radius <= 0f) {
            // We may have nothing to do here.
            return;
        }
        // Update the central stop
        float parSh = 1 - inset / radius;
        radialStops[1] = parSh;
        radialStops[2] = parSh + (1 - parSh) / 2;

        RadialGradient radialShader = new RadialGradient(radialGradientBounds.centerX(), radialGradientBounds.centerY(), radius,
                radialColors, radialStops, Shader.TileMode.CLAMP);
        radialPaint.setShader(radialShader);
        canvas.save();
        canvas.concat(matrix);
        canvas.scale(1, radialGradientBounds.height() / radialGradientBounds.width());
        if (!negativeArc) {
            // Clipping out the pie of the original bounds leaves only the ring added by the inset
            // to be painted.
            canvas.clipPath(radialClip, Region.Op.DIFFERENCE);
            canvas.drawPath(radialClip, clipPaint);
        }
        canvas.drawArc(radialGradientBounds, startAngle, sweepAngle, true, radialPaint);
        canvas.restore();
    }

    public void drawEdge(Canvas canvas, Matrix matrix, RectF linearGradientBounds, int inset) {
        // 将线性梯度的边界向下扩展阴影的宽度，再整体上移同样的距离
        linearGradientBounds.bottom += inset;

        linearGradientBounds.offset(0, -inset);
        linearColors[0] = lightShadow;
        linearColors[1] = mediumShadow;
        linearColors[2] = darkShadow;
        // The gradient runs vertically along the left edge: light at the top to dark at the
        // bottom, so the shadow is strongest at the rectangle's bottom; the matrix places it on
        // the canvas.
        final LinearGradient linearShader = new LinearGradient(linearGradientBounds.left, linearGradientBounds.top, linearGradientBounds.left,
                linearGradientBounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        linearPaint.setShader(linearShader);

        canvas.save();
        canvas.concat(matrix);
        canvas.drawRect(linearGradientBounds, linearPaint);

        canvas.restore();
    }

    /**
     * Returns the ambient paint, whose color setShadowColor keeps at the dark shadow level.
     */
    public Paint getPaint() {
        return ambientPaint;
    }

    public void setShadowColor(@ColorInt int shadowColor) {
        // Only the alpha is replaced: base 0xFF000000 gives 0x44000000, 0x14000000 and 0x00000000,
        // and the base color's own alpha is discarded.
        darkShadow = ColorUtils.setAlphaComponent(shadowColor, 68);
        mediumShadow = ColorUtils.setAlphaComponent(shadowColor, 20);
        lightShadow = ColorUtils.setAlphaComponent(shadowColor, 0);
        ambientPaint.setColor(darkShadow);
    }
}
