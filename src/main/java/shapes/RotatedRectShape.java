/*
 * Keeps a stroked rectangle outline that can be turned by any angle. It works from either the
 * plain left, top, right and bottom edges or four corner points held in the CornerRect. When
 * isRotated is false everything uses the edges; otherwise buildPath and draw rotate the four edge
 * corners about the rect's centre once, marked by cornersComputed, and from then on the stored
 * corners define the shape. The path field is shared state: every buildPath rebuilds it through
 * updatePath, and the rotated hitTest and setBoundsFromPath read whatever it last held. The four
 * move methods drag one corner, realign its two neighbours and can repeat that for the opposite
 * corner.
 */
package shapes;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.RectF;

import annotation.CornerRect;
import com.instabug.chat.annotation.ControlButton;

import com.instabug.library.util.DrawingUtility;

import java.util.ArrayList;

public class RotatedRectShape extends ShapeBase {
   public Path path;
   public int rotation;

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public void drawExtras(Canvas canvas, PointF first, PointF second, PointF third, PointF fourth) {
   }

   public RotatedRectShape(int color, float strokeWidth, int rotation) {
      super(color, strokeWidth);
      // The path starts empty and is only filled by updatePath.
      this.path = new Path();
      this.rotation = rotation;
   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final Path buildPath(CornerRect rect) {
      // The flag makes this rotation happen once per CornerRect, so corners later moved by the
      // move methods are not replaced by rotating the edges again.
      if(this.isRotated() && !rect.cornersComputed) {
         rect.cornersComputed = true;
         float centerX = rect.centerX();
         float centerY = rect.centerY();
         PointF topLeft = new PointF(rect.left, rect.top);
         // Each corner of the unrotated rect is handed to rotatePoint with the same centre and the
         // shape's rotation, so all four turn about one point.
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, topLeft);
         PointF topRight = new PointF(rect.right, rect.top);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, topRight);
         PointF bottomRight = new PointF(rect.right, rect.bottom);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, bottomRight);
         PointF bottomLeft = new PointF(rect.left, rect.bottom);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, bottomLeft);
         rect.topLeft.set(topLeft);
         rect.topRight.set(topRight);
         rect.bottomRight.set(bottomRight);
         rect.bottomLeft.set(bottomLeft);
      }

      this.updatePath(rect);
      return this.path;
   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public void draw(Canvas canvas, CornerRect rect, CornerRect target) {
      // The check reads rect's flag, but the rotated corners and the flag are written to target;
      // rect's own corners are left to buildPath, which drawBuiltPath calls below.
      if(this.isRotated() && !rect.cornersComputed) {
         target.cornersComputed = true;
         float centerX = rect.centerX();
         float centerY = rect.centerY();
         PointF topLeft = new PointF(rect.left, rect.top);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, topLeft);
         PointF topRight = new PointF(rect.right, rect.top);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, topRight);
         PointF bottomRight = new PointF(rect.right, rect.bottom);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, bottomRight);
         PointF bottomLeft = new PointF(rect.left, rect.bottom);
         DrawingUtility.rotatePoint(centerX, centerY, (float)this.rotation, bottomLeft);
         target.topLeft.set(topLeft);
         target.topRight.set(topRight);
         target.bottomRight.set(bottomRight);
         target.bottomLeft.set(bottomLeft);
      }

      this.drawBuiltPath(canvas, rect);
   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public void resize(CornerRect source, CornerRect target, boolean force) {
      // An unrotated shape always copies source into target; a rotated one does so only when force
      // is true, and otherwise target stays as it was.
      if(!this.isRotated() || force) {
         target.copyFrom(source);
      }

   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public boolean hitTest(PointF point, CornerRect rect) {
      if(!this.isRotated()) {
         // only a band of 50 around the border counts as a hit
         RectF inner = new RectF(rect);
         inner.inset(50.0F, 50.0F);
         RectF outer = new RectF(rect);
         outer.inset(-50.0F, -50.0F);
         // For a 200 by 200 rect at the origin, outer spans -50 to 250 and inner 50 to 150, so
         // (10, 100) hits and (100, 100) misses; a rect narrower than 100 leaves inner empty,
         // which contains no point, so its whole outer area hits.
         return outer.contains(point.x, point.y) && !inner.contains(point.x, point.y);
      } else {
         float x = point.x;
         float y = point.y;
         // The touch counts if any outline sample lies inside this 100 by 100 square centred on
         // it.
         RectF touchArea = new RectF(x - 50.0F, y - 50.0F, x + 50.0F, y + 50.0F);
         ArrayList<PointF> outline = new ArrayList<>();
         // The outline comes from the path as last built, so the result follows the most recent
         // buildPath or updatePath; an empty path has length 0, gives no samples and never hits.
         PathMeasure measure = new PathMeasure(this.path, false);
         float length = measure.getLength();
         float[] position = new float[2];

         // sample the outline once per unit of length
         for(int distance = 0; (float)distance < length; ++distance) {
            measure.getPosTan((float)distance, position, null);
            outline.add(new PointF(position[0], position[1]));
         }

         // An outline 800 long yields 800 samples, checked in order until the first one that falls
         // inside the square.
         for(PointF sample : outline) {
            if(touchArea.contains(sample.x, sample.y)) {
               return true;
            }
         }

         return false;
      }
   }

   // right angles are drawn from the plain rect, any other angle needs the rotated corners
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final boolean isRotated() {
      int rotation = this.rotation;
      // 270 is not in this list, so it goes through the corner points like any other angle.
      return rotation != 0 && rotation != 180 && rotation != 90;
   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void moveTopLeft(float x, float y, CornerRect rect, boolean moveOpposite) {
      // The dragged corner is set first; top-right and bottom-left are then recomputed from it
      // with pointOnCircle.
      rect.topLeft.set(x, y);
      // The value lineToPointDistance2D computes from the right side and the new corner is the
      // length passed to pointOnCircle for the top edge.
      float topAngle = (float)DrawingUtility.lineToPointDistance2D(rect.bottomRight, rect.topRight, rect.topLeft);
      PointF topLeft = rect.topLeft;
      PointF topRight = rect.topRight;
      // The angle differs by 180 depending on which side of top-right the dragged corner now lies;
      // if the two points coincide, neither branch runs and top-right is left as is.
      if(topLeft.x < topRight.x || topLeft.y < topRight.y) {
         DrawingUtility.pointOnCircle(topAngle, this.rotation, topLeft, topRight);
      } else if(topLeft.x > topRight.x || topLeft.y > topRight.y) {
         DrawingUtility.pointOnCircle(topAngle, this.rotation + 180, topLeft, topRight);
      }

      float sideAngle = (float)DrawingUtility.lineToPointDistance2D(rect.bottomRight, rect.bottomLeft, rect.topLeft);
      topLeft = rect.topLeft;
      PointF bottomLeft = rect.bottomLeft;
      // The side edge uses rotation plus 90 or plus 270, a quarter turn from the top edge, chosen
      // by the same kind of comparison.
      if(topLeft.y < bottomLeft.y || topLeft.x > bottomLeft.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 90, topLeft, bottomLeft);
      } else if(topLeft.y > bottomLeft.y || topLeft.x < bottomLeft.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 270, topLeft, bottomLeft);
      }

      // The opposite corner is run with moveOpposite false, which stops the two methods calling
      // each other endlessly; it receives its own current position, so only its neighbours are
      // realigned.
      if(moveOpposite) {
         PointF bottomRight = rect.bottomRight;
         this.moveBottomRight(bottomRight.x, bottomRight.y, rect, false);
      }

   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void moveTopRight(float x, float y, CornerRect rect, boolean moveOpposite) {
      // Mirrors moveTopLeft from the top-right corner: top-left and bottom-right are realigned,
      // and bottom-left is the opposite corner.
      rect.topRight.set(x, y);
      float topAngle = (float)DrawingUtility.lineToPointDistance2D(rect.bottomLeft, rect.topLeft, rect.topRight);
      PointF topRight = rect.topRight;
      PointF topLeft = rect.topLeft;
      if(topRight.x > topLeft.x || topRight.y > topLeft.y) {
         DrawingUtility.pointOnCircle(topAngle, this.rotation + 180, topRight, topLeft);
      } else if(topRight.x < topLeft.x || topRight.y < topLeft.y) {
         DrawingUtility.pointOnCircle(topAngle, this.rotation, topRight, topLeft);
      }

      float sideAngle = (float)DrawingUtility.lineToPointDistance2D(rect.bottomLeft, rect.bottomRight, rect.topRight);
      topRight = rect.topRight;
      PointF bottomRight = rect.bottomRight;
      if(topRight.y < bottomRight.y || topRight.x > bottomRight.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 90, topRight, bottomRight);
      } else if(topRight.y > bottomRight.y || topRight.x < bottomRight.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 270, topRight, bottomRight);
      }

      if(moveOpposite) {
         PointF bottomLeft = rect.bottomLeft;
         this.moveBottomLeft(bottomLeft.x, bottomLeft.y, rect, false);
      }

   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void moveBottomRight(float x, float y, CornerRect rect, boolean moveOpposite) {
      // Same scheme from the bottom-right corner, realigning top-right and bottom-left, with
      // top-left as the opposite corner.
      rect.bottomRight.set(x, y);
      float sideAngle = (float)DrawingUtility.lineToPointDistance2D(rect.topLeft, rect.topRight, rect.bottomRight);
      PointF bottomRight = rect.bottomRight;
      PointF topRight = rect.topRight;
      if(bottomRight.y > topRight.y || bottomRight.x < topRight.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 270, bottomRight, topRight);
      } else if(bottomRight.y < topRight.y || bottomRight.x > topRight.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 90, bottomRight, topRight);
      }

      float bottomAngle = (float)DrawingUtility.lineToPointDistance2D(rect.topLeft, rect.bottomLeft, rect.bottomRight);
      bottomRight = rect.bottomRight;
      PointF bottomLeft = rect.bottomLeft;
      if(bottomRight.x > bottomLeft.x || bottomRight.y > bottomLeft.y) {
         DrawingUtility.pointOnCircle(bottomAngle, this.rotation + 180, bottomRight, bottomLeft);
      } else if(bottomRight.x < bottomLeft.x || bottomRight.y < bottomLeft.y) {
         DrawingUtility.pointOnCircle(bottomAngle, this.rotation, bottomRight, bottomLeft);
      }

      if(moveOpposite) {
         PointF topLeft = rect.topLeft;
         this.moveTopLeft(topLeft.x, topLeft.y, rect, false);
      }

   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void moveBottomLeft(float x, float y, CornerRect rect, boolean moveOpposite) {
      // Same scheme from the bottom-left corner, realigning top-left and bottom-right, with
      // top-right as the opposite corner.
      rect.bottomLeft.set(x, y);
      float sideAngle = (float)DrawingUtility.lineToPointDistance2D(rect.topRight, rect.topLeft, rect.bottomLeft);
      PointF bottomLeft = rect.bottomLeft;
      PointF topLeft = rect.topLeft;
      if(bottomLeft.y > topLeft.y || bottomLeft.x < topLeft.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 270, bottomLeft, topLeft);
      } else if(bottomLeft.y < topLeft.y || bottomLeft.x > topLeft.x) {
         DrawingUtility.pointOnCircle(sideAngle, this.rotation + 90, bottomLeft, topLeft);
      }

      float bottomAngle = (float)DrawingUtility.lineToPointDistance2D(rect.topRight, rect.bottomRight, rect.bottomLeft);
      bottomLeft = rect.bottomLeft;
      PointF bottomRight = rect.bottomRight;
      if(bottomLeft.x < bottomRight.x || bottomLeft.y < bottomRight.y) {
         DrawingUtility.pointOnCircle(bottomAngle, this.rotation, bottomLeft, bottomRight);
      } else if(bottomLeft.x > bottomRight.x || bottomLeft.y > bottomRight.y) {
         DrawingUtility.pointOnCircle(bottomAngle, this.rotation + 180, bottomLeft, bottomRight);
      }

      if(moveOpposite) {
         PointF topRight = rect.topRight;
         this.moveTopRight(topRight.x, topRight.y, rect, false);
      }

   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void drawHandles(Canvas canvas, CornerRect rect, ControlButton[] handles) {
      // Slots 0 to 3 go clockwise from top-left; unrotated shapes place them on the plain edges,
      // rotated ones on the stored corners, so the array needs at least four entries.
      if(!this.isRotated()) {
         handles[0].setCenterPoint(rect.left, rect.top);
         handles[1].setCenterPoint(rect.right, rect.top);
         handles[2].setCenterPoint(rect.right, rect.bottom);
         handles[3].setCenterPoint(rect.left, rect.bottom);
      } else {
         handles[0].setCenterPoint(rect.topLeft.x, rect.topLeft.y);
         handles[1].setCenterPoint(rect.topRight.x, rect.topRight.y);
         handles[2].setCenterPoint(rect.bottomRight.x, rect.bottomRight.y);
         handles[3].setCenterPoint(rect.bottomLeft.x, rect.bottomLeft.y);
      }

      int color = this.strokePaint.getColor();

      // Every handle in the array, including any past the fourth, is coloured with the current
      // stroke colour and drawn.
      for(int index = 0; index < handles.length; ++index) {
         handles[index].setColor(color);
         handles[index].draw(canvas);
      }

   }

   @Override
   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void translate(CornerRect rect, CornerRect origin, int dx, int dy) {
      // Positions are set from origin plus the offset, not added to rect, so dx and dy are
      // measured from origin and repeated calls do not accumulate; origin left 10 with dx 5 gives
      // left 15 each time.
      float offsetX = (float)dx;
      float offsetY = (float)dy;
      rect.topLeft.set(origin.topLeft.x + offsetX, origin.topLeft.y + offsetY);
      rect.topRight.set(origin.topRight.x + offsetX, origin.topRight.y + offsetY);
      rect.bottomRight.set(origin.bottomRight.x + offsetX, origin.bottomRight.y + offsetY);
      rect.bottomLeft.set(origin.bottomLeft.x + offsetX, origin.bottomLeft.y + offsetY);
      // Edges and corners move together, so the rotated and unrotated code see the same position.
      rect.left = origin.left + offsetX;
      rect.top = origin.top + offsetY;
      rect.right = origin.right + offsetX;
      rect.bottom = origin.bottom + offsetY;
   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public void updatePath(CornerRect rect) {
      this.path.reset();
      // The unrotated outline is the rect's own edges, added clockwise; the rotated one joins the
      // stored corners from top-left through top-right and bottom-right to bottom-left, then
      // closes back to the start.
      if(!this.isRotated()) {
         this.path.addRect(rect, Path.Direction.CW);
      } else {
         this.path.moveTo(rect.topLeft.x, rect.topLeft.y);
         this.path.lineTo(rect.topRight.x, rect.topRight.y);
         this.path.lineTo(rect.bottomRight.x, rect.bottomRight.y);
         this.path.lineTo(rect.bottomLeft.x, rect.bottomLeft.y);
         this.path.close();
      }
   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public final void setBoundsFromPath(CornerRect rect) {
      RectF bounds = new RectF();
      // Only left, top, right and bottom take the path's bounding box; the corner points are left
      // untouched.
      this.path.computeBounds(bounds, true);
      rect.set(bounds);
   }

   @SuppressLint({"ERADICATE_INCONSISTENT_SUBCLASS_PARAMETER_ANNOTATION"})
   public void drawBuiltPath(Canvas canvas, CornerRect rect) {
      // The path is rebuilt before stroking, so drawing always uses the rect's current corners or
      // edges.
      canvas.drawPath(this.buildPath(rect), this.strokePaint);
   }
}
