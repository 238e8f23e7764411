/*
 * Draws a circular magnifying lens for a bitmap annotation. drawBitmapAt enlarges the middle of
 * the given bitmap twofold, masks it to a circle with a thin border and paints it at the given
 * position. That same call records the circle's centre, its radius and a handle point on its edge.
 * hitTest and drawHandles read those recorded values, so both follow the most recent draw.
 * Resizing scales the target about its own centre.
 */
package shapes;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import com.instabug.library.Instabug;

import annotation.CornerRect;
import com.instabug.chat.annotation.ControlButton;

import com.instabug.library.util.DrawingUtility;

public final class MagnifierShape extends BitmapShape {
   public float centerX;
   public float centerY;
   public PointF center;
   public float radius;

   @Override
   public final boolean hitTest(PointF point, CornerRect rect) {
      Region region = new Region();
      RectF bounds = new RectF();
      Path circle = new Path();
      circle.addCircle(this.centerX, this.centerY, this.radius, Path.Direction.CW);
      circle.computeBounds(bounds, true);
      Region clip = new Region((int)bounds.left, (int)bounds.top, (int)bounds.right, (int)bounds.bottom);
      region.setPath(circle, clip);
      // The circle becomes a pixel region clipped to its bounding box, and the touch point is
      // truncated to whole pixels before the lookup; with centre (100, 100) and radius 50, a touch
      // at (149.9, 100) is tested as (149, 100).
      return region.contains((int)point.x, (int)point.y);
   }

   @Override
   @SuppressLint({"ERADICATE_RETURN_NOT_NULLABLE"})
   public final Path buildPath(CornerRect rect) {
      return null;
   }

   @Override
   public final void drawHandles(Canvas canvas, CornerRect rect, ControlButton[] handles) {
      // center is only set by drawBitmapAt, so before the first draw the handle falls back to the
      // middle of the rect.
      PointF position = this.center == null ? rect.center() : this.center;
      // Only the handle in slot 2 is used, so the array must hold at least three entries.
      handles[2].setCenterPoint(position);
      handles[2].setColor(Instabug.getPrimaryColor());
      handles[2].draw(canvas);
   }

   @Override
   public final void drawExtras(Canvas canvas, PointF first, PointF second, PointF third, PointF fourth) {
   }

   @Override
   public final void resize(CornerRect source, CornerRect target, boolean force) {
      // Changes under one pixel in both directions count as no change, and the source is copied as
      // is.
      if(Math.abs(target.width() - source.width()) < 1.0F && Math.abs(target.height() - source.height()) < 1.0F) {
         target.copyFrom(source);
      } else {
         // Otherwise the target is scaled uniformly about its own centre by the larger ratio,
         // keeping its shape; a 200 by 100 source and a 100 by 100 target give a scale of 2, so
         // the target grows to 200 by 200.
         float scale = Math.max(source.width() / target.width(), source.height() / target.height());
         Matrix matrix = new Matrix();
         matrix.postScale(scale, scale, target.centerX(), target.centerY());
         matrix.mapRect(target);
      }
   }

   public MagnifierShape(Bitmap bitmap) {
      this.bitmap = bitmap;
      this.keepAspect = true;
   }

   @Override
   @SuppressLint({"ERADICATE_PARAMETER_NOT_NULLABLE"})
   public final void drawBitmapAt(Canvas canvas, Bitmap bitmap, float left, float top) {
      // Both halves are integer divisions taken before the minimum, so a 101 by 80 bitmap gives a
      // radius of 40.
      this.radius = (float)Math.min(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
      this.centerX = (float)bitmap.getWidth() / 2.0F + left;
      this.centerY = (float)bitmap.getHeight() / 2.0F + top;
      // The handle point is the spot pointOnCircle returns for 45 degrees at this radius around
      // the centre.
      this.center = DrawingUtility.pointOnCircle(this.radius, 45.0F, new PointF(this.centerX, this.centerY));
      int width = bitmap.getWidth();
      int height = bitmap.getHeight();
      // zoom to twice the size and crop the middle back to the original size
      int scaledWidth = width * 200 / 100;
      int scaledHeight = 200 * height / 100;
      // Because the scaled size is exactly double, each offset is half the original size; a bitmap
      // 200 wide is scaled to 400 and cropped from 100 to 300.
      int offsetX = Math.abs(scaledWidth - width) / 2;
      int offsetY = Math.abs(scaledHeight - height) / 2;
      Bitmap zoomed = Bitmap.createBitmap(Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true), offsetX, offsetY, width, height);
      Rect bounds = new Rect(0, 0, zoomed.getWidth(), zoomed.getHeight());
      // Growing the bounds by 6 on every side makes the lens bitmap 12 pixels wider and taller
      // than the crop.
      bounds.inset(-6, -6);
      Bitmap lens = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
      Canvas lensCanvas = new Canvas(lens);
      Paint paint = new Paint(1);
      lensCanvas.drawARGB(0, 0, 0, 0);
      paint.setColor(-12434878);
      float lensCenterX = bounds.centerX();
      float lensCenterY = bounds.centerY();
      // Rect centres are whole numbers, and the smaller one becomes the radius so the circle fits
      // the shorter side.
      float lensRadius = Math.min(lensCenterX, lensCenterY);
      lensCanvas.drawCircle(lensCenterX, lensCenterY, lensRadius, paint);
      // keep only the part of the zoomed image inside the circle
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      lensCanvas.drawBitmap(zoomed, null, bounds, paint);
      Paint borderPaint = new Paint(1);
      borderPaint.setColor(-16777216);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setStrokeWidth(2.0F);
      // The stroke is pulled 2 in from the lens circle's edge so it stays inside the masked area.
      lensCanvas.drawCircle(lensCenterX, lensCenterY, lensRadius - 2.0F, borderPaint);
      canvas.drawBitmap(lens, left, top, null);
   }
}
