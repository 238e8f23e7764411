package shapes;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import annotation.CornerRect;

import com.instabug.library.util.DrawingUtility;

import java.util.List;

public final class ScaledPathShape extends RotatedRectShape {
    /**
     * The paint used to draw the path.
     */
    public final Paint paint;

    /**
     * The original path.
     */
    public Path path2;

    /**
     * The bounding rectangle of the original path.
     */
    public final RectF originalBounds;

    /**
     * The list of significant points in the path.
     */
    public List<PointF> points;

    /**
     * The matrix used for scaling and translation.
     */
    public Matrix matrix;

    /**
     * Constructs a scaled path shape from the given path, stroke width, paint and points.
     *
     * @param strokeWidth The width of the stroke.
     * @param paint       The paint used to draw the path.
     */
    public ScaledPathShape(Path path, float strokeWidth, Paint paint, List<PointF> points) {
        super(paint.getColor(), strokeWidth, 0);
        this.path2 = path;
        // The paint is copied, so later changes to the caller's paint do not affect this shape.
        this.paint = new Paint(paint);
        this.points = points;
        this.originalBounds = new RectF();
        // The bounds are taken once here. Later changes to the path are drawn, but they are scaled
        // as if the path still had these bounds.
        path.computeBounds(this.originalBounds, true);
        this.matrix = new Matrix();
    }

    @Override
    public final void drawExtras(Canvas canvas, PointF AB, PointF BC, PointF CD, PointF AD) {
        DrawingUtility.drawLine(canvas, AB, BC, shadowPaint);
        DrawingUtility.drawLine(canvas, AB, AD, shadowPaint);
        DrawingUtility.drawLine(canvas, BC, CD, shadowPaint);
        DrawingUtility.drawLine(canvas, CD, AD, shadowPaint);
    }

    @Override
    public final void draw(Canvas canvas, CornerRect rect, CornerRect orig) {
        matrix.reset();
        // Transforms a copy so path2 stays unscaled between draws.
        Path path = new Path(this.path2);
        // FILL stretches each axis on its own, so the path may lose its proportions. The matrix is
        // kept for hitTest.
        matrix.setRectToRect(this.originalBounds, new RectF(rect), Matrix.ScaleToFit.FILL);
        path.transform(matrix);
        canvas.drawPath(path, paint);
    }

    @Override
    public final void resize(CornerRect origRect, CornerRect strokeRect, boolean keepAspectRatio) {

        // Differences under one unit in both dimensions snap back to the original rect.
        if (Math.abs(strokeRect.width() - origRect.width()) < 1 &&
                Math.abs(strokeRect.height() - origRect.height()) < 1) {
            strokeRect.copyFrom(origRect);
            return;
        }

        float currentScaleX = origRect.width() / strokeRect.width();
        float currentScaleY = origRect.height() / strokeRect.height();

        // Scales uniformly by the larger ratio around the rect's center. For an original 100x50
        // and a new 200x80, the ratios are 0.5 and 0.625, giving 125x50.
        float currentScale = Math.max(currentScaleX, currentScaleY);

        Matrix transform = new Matrix();
        transform.postScale(currentScale, currentScale, strokeRect.centerX(), strokeRect.centerY());
        transform.mapRect(strokeRect);
    }

    @Override
    public final boolean hitTest(PointF point, CornerRect rect) {
        // A hit is any mapped point within 50 units of the touch on each axis. Before the first
        // draw the matrix is identity, and an empty list never hits.
        int increase = 50;
        RectF touchRect = new RectF(point.x - increase, point.y - increase, point.x + increase, point.y + increase);

        for (PointF shapePoint : points) {
            float[] pointSrc = new float[]{shapePoint.x, shapePoint.y};
            float[] validatedPoint = new float[2];
            matrix.mapPoints(validatedPoint, pointSrc);
            if (touchRect.contains(validatedPoint[0], validatedPoint[1]))
                return true;
        }
        return false;
    }
}
