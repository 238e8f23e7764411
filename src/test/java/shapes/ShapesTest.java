/*
 * Draws a rotated rectangle shape and an arrow on a canvas over a 200×200 bitmap. It uses legacy
 * graphics so the canvas shadow records each drawn path and paint. The test then checks the two
 * recorded draws and the end points the arrow computed from the rectangle.
 */
package shapes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import annotation.CornerRect;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class ShapesTest {

    @Test
    public void shapesDrawOnABitmap() {
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        CornerRect rect = new CornerRect();
        rect.set(20, 40, 120, 140);

        // The same rectangle is passed as both arguments. The first recorded path must span
        // exactly 20,40 to 120,140 and use the red paint.
        new RotatedRectShape(Color.RED, 4, 90).draw(canvas, rect, rect);
        ArrowShape arrow = new ArrowShape(new PointF(), new PointF(), Color.BLUE, 4);
        // With these side values, the arrow's ends must come out as the rectangle's corners 20,40
        // and 120,140.
        rect.startXSide = 1;
        rect.startYSide = 1;
        rect.endXSide = 2;
        rect.endYSide = 2;
        arrow.draw(canvas, rect, rect);

        assertEquals(2, shadowOf(canvas).getPathPaintHistoryCount());
        assertEquals(Color.RED, shadowOf(canvas).getDrawnPathPaint(0).getColor());
        RectF bounds = new RectF();
        shadowOf(canvas).getDrawnPath(0).computeBounds(bounds, true);
        assertEquals(new RectF(20, 40, 120, 140), bounds);
        assertEquals(Color.BLUE, shadowOf(canvas).getDrawnPathPaint(1).getColor());
        assertEquals(new PointF(20, 40), arrow.startPoint);
        assertEquals(new PointF(120, 140), arrow.endPoint);
    }
}
