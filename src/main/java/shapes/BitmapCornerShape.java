/*
 * Shows a blurred copy of a bitmap inside a rectangle, outlined with the shadow paint and with a
 * handle on each corner. The inherited draw crops and places the bitmap, then hands the piece to
 * drawBitmapAt. Resizing is ignored, so the rectangle changes only through translation.
 */
package shapes;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;

import com.instabug.library.Instabug;

import com.instabug.chat.annotation.utility.BitmapUtility;

import annotation.CornerRect;
import com.instabug.chat.annotation.ControlButton;

import com.instabug.library.util.DrawingUtility;

public final class BitmapCornerShape extends BitmapShape {
    public final Context context;

    public BitmapCornerShape(Bitmap bitmap, Context context) {
        super();
        this.context = context;

        // With a null bitmap the field stays unset, so the inherited draw paints nothing.
        if (bitmap != null) {
            // prepare the bitmap and keep its aspect ratio
            this.bitmap = BitmapUtility.blur(bitmap, 18, context);
            keepAspect = true;
        }
    }

    @Override
    public final void drawExtras(Canvas canvas, PointF AB1, PointF BC1, PointF CD1, PointF AD1) {
        DrawingUtility.drawLine(canvas, AB1, BC1, shadowPaint);
        DrawingUtility.drawLine(canvas, AB1, AD1, shadowPaint);
        DrawingUtility.drawLine(canvas, BC1, CD1, shadowPaint);
        DrawingUtility.drawLine(canvas, CD1, AD1, shadowPaint);
    }

    @Override
    public final void drawHandles(Canvas canvas, CornerRect rotatedRect, ControlButton[] handles) {
        // Corner order is top-left, top-right, bottom-right, bottom-left; a handles array longer
        // than four would index past this array.
        PointF[] corners = new PointF[]{
                new PointF(rotatedRect.left, rotatedRect.top),
                new PointF(rotatedRect.right, rotatedRect.top),
                rotatedRect.getBottomRight(),
                new PointF(rotatedRect.left, rotatedRect.bottom)
        };

        for (int i = 0; i < handles.length; i++) {
            handles[i].setCenterPoint(corners[i]);
            handles[i].setColor(Instabug.getPrimaryColor());
            handles[i].draw(canvas);
        }
    }

    /**
     * Returns null, so this shape supplies no outline path.
     */
    @Override
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public final Path buildPath(CornerRect rect) {
        // Not needed for this shape
        return null;
    }

    @Override
    public final void resize(CornerRect start, CornerRect moved, boolean keepAspectRatio) {
        moved.copyFrom(start);
    }

    @Override
    @SuppressLint("ERADICATE_PARAMETER_NOT_NULLABLE")
    public final void drawBitmapAt(Canvas canvas, Bitmap targetBitmap, float left, float top) {
        canvas.drawBitmap(targetBitmap, left, top, null);
    }

}
