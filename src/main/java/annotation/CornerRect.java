package annotation;

import android.graphics.PointF;
import android.graphics.RectF;

/**
 * The bounds of an annotation shape with its four corners, which differ from the bounds once the
 * shape is rotated, and the sides an arrow starts and ends on (1 or 2 on each axis).
 */
public class CornerRect extends RectF {
    public final PointF topLeft = new PointF();
    public final PointF topRight = new PointF();
    public final PointF bottomRight = new PointF();
    public final PointF bottomLeft = new PointF();
    public boolean cornersComputed;
    public int startXSide;
    public int startYSide;
    public int endXSide;
    public int endYSide;

    public void copyFrom(CornerRect other) {
        set(other);
        topLeft.set(other.topLeft);
        topRight.set(other.topRight);
        bottomRight.set(other.bottomRight);
        bottomLeft.set(other.bottomLeft);
        cornersComputed = other.cornersComputed;
        startXSide = other.startXSide;
        startYSide = other.startYSide;
        endXSide = other.endXSide;
        endYSide = other.endYSide;
    }

    public PointF getBottomRight() {
        return new PointF(right, bottom);
    }

    public PointF center() {
        return new PointF(centerX(), centerY());
    }
}
