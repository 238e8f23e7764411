/*
 * Base class for shapes that show a region of a bitmap. draw crops the bitmap to the part of the
 * container rectangle that lies inside it, then passes the piece and its position to the
 * subclass's drawBitmapAt. Translation moves all four edges, and hit testing uses the rectangle
 * grown by a margin.
 */
package shapes;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import annotation.CornerRect;

public abstract class BitmapShape extends ShapeBase {
    public Bitmap bitmap;

    public BitmapShape() {
        super(Color.RED, 0);
    }

    @Override
    public final void draw(Canvas canvas, CornerRect containerRect, CornerRect orig) {
        if (bitmap != null) {
            float left = containerRect.left;
            float top = containerRect.top;
            float width = containerRect.width();
            float height = containerRect.height();

            // Example: a container at left -30, top 10, 100 by 50, over a 200 by 40 bitmap. Left
            // becomes 0 and width 70, height is cut to 30 at the bottom, and the 70 by 30 piece
            // taken from (0,10) is drawn at (0,10), which is the container's right edge minus the
            // piece width.
            if (left < 0) {
                width += left;
                left = 0;
            }
            if (top < 0) {
                height += top;
                top = 0;
            }
            if (left + width > bitmap.getWidth()) {
                width = bitmap.getWidth() - left;
            }
            if (top + height > bitmap.getHeight()) {
                height = bitmap.getHeight() - top;
            }
            if (width > 0 && height > 0) {
                Bitmap b = Bitmap.createBitmap(bitmap, (int) left, (int) top, (int) width, (int) height);
                left = containerRect.left < 0 ? containerRect.right - b.getWidth() : containerRect.left;
                top = containerRect.top < 0 ? containerRect.bottom - b.getHeight() : containerRect.top;
                drawBitmapAt(canvas, b, left, top);
            }
        }
    }

    public abstract void drawBitmapAt(Canvas canvas, Bitmap targetBitmap, float left, float top);

    @Override
    public final void translate(final CornerRect result, final CornerRect initialState,
                                int changeX, int changeY) {
        result.left = initialState.left + changeX;
        result.top = initialState.top + changeY;
        result.right = initialState.right + changeX;
        result.bottom = initialState.bottom + changeY;
    }

    @Override
    public boolean hitTest(PointF point, CornerRect rect) {
        // The margin is 20 plus the stroke width on every side, and the point is truncated to ints
        // before the check.
        float increase = 20 + strokePaint.getStrokeWidth();
        RectF r = new RectF(rect);
        r.inset(-increase, -increase);
        return r.contains((int) (point.x), (int) (point.y));
    }
}
