/*
 * Base for annotation shapes drawn on a Canvas over a CornerRect. Subclasses supply the outline
 * path, drawing, handles, resizing, translation and touch hit-testing, while this class holds the
 * shared paints. The constructor builds a round-capped stroke paint from the given colour and
 * width, which RotatedRectShape uses for its outline and handles. It also builds a shadow paint
 * with a fixed colour. keepAspect starts false, and subclasses may switch it on.
 */
package shapes;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import annotation.CornerRect;
import com.instabug.chat.annotation.ControlButton;

import java.io.Serializable;

public abstract class ShapeBase implements Serializable {
   public final Paint shadowPaint;
   public Paint strokePaint;
   public boolean keepAspect = false;

   public abstract Path buildPath(CornerRect rect);

   public abstract void drawExtras(Canvas canvas, PointF first, PointF second, PointF third, PointF fourth);

   public abstract void draw(Canvas canvas, CornerRect rect, CornerRect target);

   public abstract void drawHandles(Canvas canvas, CornerRect rect, ControlButton[] handles);

   public abstract void resize(CornerRect source, CornerRect target, boolean force);

   public abstract void translate(CornerRect rect, CornerRect origin, int dx, int dy);

   public abstract boolean hitTest(PointF point, CornerRect rect);

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public ShapeBase(int color, float strokeWidth) {
      this.strokePaint = new Paint(1);
      this.strokePaint.setColor(color);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeWidth(strokeWidth);
      this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
      this.shadowPaint = new Paint(1);
      this.shadowPaint.setColor(-2147483648);
   }
}
