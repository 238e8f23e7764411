/*
 * Draws an annotation arrow as a straight line from startPoint to endPoint, adding a V-shaped head
 * at the end when style is "arrow". updateBounds turns the two points into a bounding rectangle
 * and records, through side flags, which edge each point sits on. draw later reads those flags
 * back from the tracked rectangle to reposition the points, so moving the rectangle moves the
 * arrow.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;

import annotation.CornerRect;
import com.instabug.chat.annotation.ControlButton;

import com.instabug.library.util.DrawingUtility;

public final class ArrowShape extends ShapeBase {
    /**
     * Only the exact value "arrow" adds a head; null or any other value draws a bare line.
     */
    public String style;

    public final Paint strokePaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PointF startPoint;
    public PointF endPoint;
    public float angle;

    public ArrowShape(PointF startPoint, PointF endPoint, int color, float strokeWidth) {
        super(color, strokeWidth);

        this.strokePaint2.setColor(color);
        this.strokePaint2.setStyle(Paint.Style.STROKE);
        this.strokePaint2.setStrokeWidth(strokeWidth);

        this.startPoint = startPoint;
        this.endPoint = endPoint;
    }

    @Override
    public final void drawExtras(Canvas canvas, PointF AB1, PointF BC1, PointF CD1, PointF AD1) {
        // Not needed for arrow shape
    }

    @Override
    public final void drawHandles(Canvas canvas, CornerRect rect, ControlButton[] handles) {
        // Only the first two handles are placed, one on each end, so the array needs at least two
        // entries.
        int color = this.strokePaint2.getColor();
        handles[0].setCenterPoint(startPoint); // A1
        handles[1].setCenterPoint(endPoint); // A2
        for (int i = 0; i < 2; i++) {
            handles[i].setColor(color);
            handles[i].draw(canvas);
        }
    }

    @Override
    public final void translate(final CornerRect dest, final CornerRect initialRect, int dx, int dy) {
        dest.left = initialRect.left + dx;
        dest.top = initialRect.top + dy;
        dest.right = initialRect.right + dx;
        dest.bottom = initialRect.bottom + dy;
    }

    @Override
    public final boolean hitTest(PointF point, CornerRect rect) {
        // Refreshes the rectangle and its side flags from the current points before testing.
        updateBounds(rect);

        float angle = DrawingUtility.getRotationDegrees(this.endPoint.x,
                this.endPoint.y, this.startPoint.x, this.startPoint.y);
        // Corners are taken at radius 60 around each end, at the rotation angle plus 90 and plus
        // 270, and traced as p1 and p2 at the start, then p3 and p4 at the end.
        PointF p1 = DrawingUtility.pointOnCircle(60.f, 90 + angle, this.startPoint);
        PointF p2 = DrawingUtility.pointOnCircle(60.f, 270 + angle, this.startPoint);
        PointF p3 = DrawingUtility.pointOnCircle(60.f, 270 + angle, this.endPoint);
        PointF p4 = DrawingUtility.pointOnCircle(60.f, 90 + angle, this.endPoint);
        Region rgn = new Region();
        RectF r = new RectF();
        Path pa = new Path();
        pa.moveTo(p1.x, p1.y);
        pa.lineTo(p2.x, p2.y);
        pa.lineTo(p3.x, p3.y);
        pa.lineTo(p4.x, p4.y);
        pa.close();
        pa.computeBounds(r, true);
        // The region is clipped to the path's own bounds truncated to ints, and the touch point is
        // truncated the same way before the containment check.
        rgn.setPath(pa, new Region((int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
        return rgn.contains((int) (point.x), (int) (point.y));
    }

    public final void updateBounds(CornerRect rect) {
        // update bounds
        if (startPoint.x < endPoint.x) {
            rect.left = startPoint.x;
            rect.right = endPoint.x;
            rect.startXSide = 1;
            rect.endXSide = 2;
        } else {
            rect.left = endPoint.x;
            rect.right = startPoint.x;
            rect.startXSide = 2;
            rect.endXSide = 1;
        }
        if (startPoint.y < endPoint.y) {
            rect.top = startPoint.y;
            rect.bottom = endPoint.y;
            rect.startYSide = 1;
            rect.endYSide = 2;
        } else {
            rect.top = endPoint.y;
            rect.bottom = startPoint.y;
            rect.startYSide = 2;
            rect.endYSide = 1;
        }
    }

    @Override
    public final Path buildPath(CornerRect r) {
        Path p = new Path();

        float angle = DrawingUtility.getRotationDegrees(this.endPoint.x,
                this.endPoint.y, this.startPoint.x, this.startPoint.y);
        // The two head tips sit at radius 60 around the end point, at the angle plus 225 and plus
        // 135.
        PointF p1 = DrawingUtility.pointOnCircle(60.f, 225 + angle, this.endPoint);
        PointF p2 = DrawingUtility.pointOnCircle(60.f, 135 + angle, this.endPoint);

        p.moveTo(this.startPoint.x, this.startPoint.y); // A1

        // line
        p.lineTo(this.endPoint.x + 1, this.endPoint.y + 1);

        if ("arrow".equals(style)) {
            // arrow
            p.moveTo(p1.x, p1.y);
            p.lineTo(this.endPoint.x, this.endPoint.y);
            p.lineTo(p2.x, p2.y);
        }
        return p;
    }

    @Override
    public final void resize(CornerRect src, CornerRect dest, boolean keepAspectRatio) {
        // Size changes are ignored because the destination only copies the source, so the points
        // move only through translation and the side flags.
        dest.copyFrom(src);
    }

    @Override
    public final void draw(Canvas c, CornerRect trackedRect, CornerRect originRect) {
        // update geometry based on tracked rect and its corner positions
        if (trackedRect.startXSide == 2) {
            startPoint.x = trackedRect.right;
        } else if (trackedRect.startXSide == 1) {
            startPoint.x = trackedRect.left;
        }
        if (trackedRect.startYSide == 1) {
            startPoint.y = trackedRect.top;
        } else if (trackedRect.startYSide == 2) {
            startPoint.y = trackedRect.bottom;
        }
        if (trackedRect.endXSide == 2) {
            endPoint.x = trackedRect.right;
        } else if (trackedRect.endXSide == 1) {
            endPoint.x = trackedRect.left;
        }
        if (trackedRect.endYSide == 1) {
            endPoint.y = trackedRect.top;
        } else if (trackedRect.endYSide == 2) {
            endPoint.y = trackedRect.bottom;
        }

        c.drawPath(buildPath(trackedRect), strokePaint2);
    }
}
