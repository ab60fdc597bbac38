/*
 * Paints soft drop shadows: drawCorner fills an arc with a radial gradient and drawEdge fills a
 * strip with a linear gradient, both under a matrix the caller passes. setShadowColor derives
 * three alpha levels of one color that both gradients fade through, and the paint from getPaint
 * carries the strongest level. The color and stop arrays are static and rewritten on each draw, so
 * all instances share them.
 */
package shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import colors.ColorAlpha;

public class ShadowPainter {

    private final Path path = new Path();
    private final Paint clearPaint;
    private final Paint colorPaint;
    private final Paint cornerPaint;
    private final Paint edgePaint;
    private int startColor;
    private int midColor;
    private int endColor;

    private static final int[] edgeColors = new int[3];
    private static final float[] edgeStops = new float[]{0.0F, 0.5F, 1.0F};
    private static final int[] cornerColors = new int[4];
    private static final float[] cornerStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};

    /**
     * Initialise default instance of {@link ShadowPainter}.
     */
    public ShadowPainter() {
        this(Color.BLACK);
    }

    /**
     * Initialise instance of {@link ShadowPainter}.
     *
     * @param shadowColor Default color of shadow.
     */
    public ShadowPainter(int shadowColor) {
        this.colorPaint = new Paint();
        this.clearPaint = new Paint();
        setShadowColor(shadowColor);
        clearPaint.setColor(Color.TRANSPARENT);
        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);
        edgePaint = new Paint(cornerPaint);
    }

    /**
     * Draw the corner shadow on given canvas.
     *
     * @param canvas Target canvas.
     * @param offset Offset amount from the edge.
     */
    public void drawCorner(Canvas canvas, Matrix clipMatrix, RectF cornerRect, int offset, float angle, float span) {
        // A negative span draws the corner the other way: the colors run in reverse, and the rect
        // is neither grown nor cut out.
        boolean flipped = span < 0;

        if (flipped) {
            cornerColors[0] = Color.TRANSPARENT;
            cornerColors[1] = endColor;
            cornerColors[2] = midColor;
            cornerColors[3] = startColor;
        } else {
            path.rewind();
            path.moveTo(cornerRect.centerX(), cornerRect.centerY());
            path.arcTo(cornerRect, angle, span);
            path.close();

            // Grows the rect by offset on every side so the gradient reaches past the arc; the
            // caller's rect is changed in place.
            cornerRect.inset(-offset, -offset);

            cornerColors[0] = Color.TRANSPARENT;
            cornerColors[1] = startColor;
            cornerColors[2] = midColor;
            cornerColors[3] = endColor;
        }

        float radius = cornerRect.width() / 2.0F;

        // A rect with no width has nothing to draw, and this also keeps a zero radius out of the
        // division below.
        if (radius <= 0.0F) {
            return;
        }

        // Worked case: a width of 40 after growing and an offset of 4 give radius 20 and a
        // fraction of 0.2, so stop 1 is 0.8 and stop 2 is 0.9, and the whole fade sits in the
        // outer fifth.
        float offsetFraction = (float) offset / radius;
        float scaleFraction = 1 - offsetFraction;

        cornerStops[1] = scaleFraction;
        cornerStops[2] = scaleFraction + (1.0F - scaleFraction) / 2.0F;

        RadialGradient gradient = new RadialGradient(cornerRect.centerX(), cornerRect.centerY(), radius, cornerColors, cornerStops, Shader.TileMode.CLAMP);

        cornerPaint.setShader(gradient);

        canvas.save();
        canvas.concat(clipMatrix);
        // Scales y by height over width, stretching the circular gradient to the rect's
        // proportions.
        canvas.scale(1.0F, cornerRect.height() / cornerRect.width());

        if (!flipped) {
            // Clips out the pie slice built above, so the shadow is drawn only outside the shape.
            canvas.clipPath(path, Region.Op.DIFFERENCE);
            canvas.drawPath(path, clearPaint);
        }

        canvas.drawArc(cornerRect, angle, span, true, cornerPaint);
        canvas.restore();
    }

    /**
     * Draw the edge shadow on given canvas.
     *
     * @param canvas Target canvas.
     * @param offset Offset amount from the edge.
     */
    public void drawEdge(Canvas canvas, Matrix clipMatrix, RectF edgeRect, int offset) {
        // The rect grows downward by offset and then shifts up by offset, so only its top moves:
        // top 10, bottom 20 and offset 4 become 6 to 20.
        edgeRect.bottom += offset;

        edgeRect.offset(0, -offset);

        // Reversed order, so the vertical fade runs from transparent at the top to the strongest
        // shade at the bottom.
        edgeColors[0] = endColor;
        edgeColors[1] = midColor;
        edgeColors[2] = startColor;

        edgePaint.setShader(new LinearGradient(edgeRect.left, edgeRect.top, edgeRect.left, edgeRect.bottom, edgeColors, edgeStops, Shader.TileMode.CLAMP));
        canvas.save();
        canvas.concat(clipMatrix);
        canvas.drawRect(edgeRect, edgePaint);
        canvas.restore();
    }

    public Paint getPaint() {
        return colorPaint;
    }

    /**
     * Initialise drawable colors and paints with given shadow color.
     *
     * @param shadowColor Color.
     */
    public void setShadowColor(int shadowColor) {
        // Three alpha levels of one color: 0x44 for the strongest shade, 0x14 in the middle, and 0
        // for the fully faded end.
        startColor = ColorAlpha.withAlpha(shadowColor, 0x44);
        midColor = ColorAlpha.withAlpha(shadowColor, 0x14);
        endColor = ColorAlpha.withAlpha(shadowColor, 0);
        colorPaint.setColor(startColor);
    }
}
