/*
 * Outlines an ellipse fitted to a possibly rotated rectangle and draws the rectangle's edges with
 * the shadow paint as extras. updatePath rebuilds the shared path on each call, using an exact
 * oval when the rectangle is unrotated and four cubic curves otherwise.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import annotation.CornerRect;

import com.instabug.library.util.DrawingUtility;

public final class BubbleShape extends RotatedRectShape {
    @Override
    public final void drawExtras(Canvas canvas, PointF AB1, PointF BC1, PointF CD1, PointF AD1) {
        DrawingUtility.drawLine(canvas, AB1, BC1, shadowPaint);
        DrawingUtility.drawLine(canvas, AB1, AD1, shadowPaint);
        DrawingUtility.drawLine(canvas, BC1, CD1, shadowPaint);
        DrawingUtility.drawLine(canvas, CD1, AD1, shadowPaint);
    }

    @Override
    public final void updatePath(CornerRect rect) {
        this.path.reset();

        // Rotations of 0 and 180 leave the rectangle axis-aligned, so addOval fits it exactly;
        // every other angle, including 90, takes the curve branch.
        if (0 == rotation || 180 == rotation) {
            this.path.addOval(rect, Path.Direction.CW);
        } else {
            // approximate the ellipse inside the rotated rectangle with cubic curves
            PointF ab = DrawingUtility.getMidpoint(rect.topLeft, rect.topRight);
            PointF aab = DrawingUtility.getMidpoint(rect.topLeft, ab);
            PointF bab = DrawingUtility.getMidpoint(rect.topRight, ab);
            PointF bc = DrawingUtility.getMidpoint(rect.topRight, rect.bottomRight);
            PointF bbc = DrawingUtility.getMidpoint(rect.topRight, bc);
            PointF cbc = DrawingUtility.getMidpoint(rect.bottomRight, bc);
            PointF cd = DrawingUtility.getMidpoint(rect.bottomRight, rect.bottomLeft);
            PointF ccd = DrawingUtility.getMidpoint(rect.bottomRight, cd);
            PointF dcd = DrawingUtility.getMidpoint(rect.bottomLeft, cd);
            PointF da = DrawingUtility.getMidpoint(rect.bottomLeft, rect.topLeft);
            PointF dda = DrawingUtility.getMidpoint(rect.bottomLeft, da);
            PointF ada = DrawingUtility.getMidpoint(rect.topLeft, da);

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
        // Draws whatever the inherited buildPath returns, using the stroke paint.
        canvas.drawPath(buildPath(trackedRect), strokePaint);
    }
}
