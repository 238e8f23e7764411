package shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import drawing.CornerRect;

import app.analytics.util.GeometryUtils;

/**
 * An ellipse inside a possibly rotated rectangle, outlined with the same four edge lines as the
 * bitmap shapes.
 */
public final class BubbleShape extends RotatedRectShape {
    @Override
    public final void drawExtras(Canvas canvas, PointF AB1, PointF BC1, PointF CD1, PointF AD1) {
        GeometryUtils.drawLine(canvas, AB1, BC1, shadowPaint);
        GeometryUtils.drawLine(canvas, AB1, AD1, shadowPaint);
        GeometryUtils.drawLine(canvas, BC1, CD1, shadowPaint);
        GeometryUtils.drawLine(canvas, CD1, AD1, shadowPaint);
    }

    @Override
    public final void updatePath(CornerRect rect) {
        this.path.reset();

        // Only 0 and 180 use an exact oval. Any other rotation, including 90 and 270, takes the
        // curve approximation.
        if (0 == rotation || 180 == rotation) {
            this.path.addOval(rect, Path.Direction.CW);
        } else {
            // approximate the ellipse inside the rotated rectangle with cubic curves
            PointF ab = GeometryUtils.midpoint(rect.cornerA, rect.cornerB);
            PointF aab = GeometryUtils.midpoint(rect.cornerA, ab);
            PointF bab = GeometryUtils.midpoint(rect.cornerB, ab);
            PointF bc = GeometryUtils.midpoint(rect.cornerB, rect.cornerC);
            PointF bbc = GeometryUtils.midpoint(rect.cornerB, bc);
            PointF cbc = GeometryUtils.midpoint(rect.cornerC, bc);
            PointF cd = GeometryUtils.midpoint(rect.cornerC, rect.cornerD);
            PointF ccd = GeometryUtils.midpoint(rect.cornerC, cd);
            PointF dcd = GeometryUtils.midpoint(rect.cornerD, cd);
            PointF da = GeometryUtils.midpoint(rect.cornerD, rect.cornerA);
            PointF dda = GeometryUtils.midpoint(rect.cornerD, da);
            PointF ada = GeometryUtils.midpoint(rect.cornerA, da);

            path.moveTo(ab.x, ab.y);
            path.cubicTo(bab.x, bab.y, bbc.x, bbc.y, bc.x, bc.y);
            path.cubicTo(cbc.x, cbc.y, ccd.x, ccd.y, cd.x, cd.y);
            path.cubicTo(dcd.x, dcd.y, dda.x, dda.y, da.x, da.y);
            path.cubicTo(ada.x, ada.y, aab.x, aab.y, ab.x, ab.y);
            path.close();
        }
    }

    public BubbleShape(int color, float strokeWidth, int rectRotation) {
        super(color, strokeWidth, rectRotation);
    }

    @Override
    public final void drawBuiltPath(Canvas canvas, CornerRect trackedRect) {
        canvas.drawPath(buildPath(trackedRect), strokePaint);
    }
}
