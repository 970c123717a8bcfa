/*
 * A PathMotion that stretches a stored pattern path between any start point and end point. setPath
 * normalizes the pattern once so that it runs from the origin to (1, 0). getPath then scales,
 * rotates and moves that unit pattern onto the requested segment. Both methods reuse the same
 * Matrix instance.
 */
package unnamed;

import androidx.transition.PathMotion;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PathMeasure;

public class PathStampEffect extends PathMotion {
   private Path path;
   /**
    * The pattern after normalization, running from (0, 0) to (1, 0). getPath only ever transforms
    * this copy.
    */
   private final Path transformedPath = new Path();
   /**
    * Overwritten by both setPath and getPath, so its contents are only valid within one call.
    */
   private final Matrix matrix = new Matrix();

   public PathStampEffect(Path pattern) {
      this.setPath(pattern);
   }

   /**
    * Moves the pattern's start to the origin, scales it by 1 over the start-to-end distance, and
    * rotates it by minus the segment angle. For a pattern from (10, 10) to (10, 30), the translate
    * gives an end at (0, 20), the scale gives (0, 1), and the -90 degree rotation gives (1, 0).
    */
   public void setPath(Path pattern) {
      PathMeasure measure = new PathMeasure(pattern, false);
      float length = measure.getLength();
      float[] coords = new float[2];
      measure.getPosTan(length, coords, null);
      float endX = coords[0];
      float endY = coords[1];
      measure.getPosTan(0.0F, coords, null);
      float startX = coords[0];
      float startY = coords[1];
      // A pattern whose end equals its start has zero distance, so the 1 / dist scale that follows
      // would divide by zero.
      if (startX == endX && startY == endY) {
         throw new IllegalArgumentException("pattern must not end at the starting point");
      } else {
         // setTranslate resets the matrix, so no earlier transform carries over. The post calls
         // then apply after this translation.
         this.matrix.setTranslate(-startX, -startY);
         float dx = endX - startX;
         float dy = endY - startY;
         float dist = hypot(dx, dy);
         float xscale = 1.0F / dist;
         this.matrix.postScale(xscale, xscale);
         double angle = Math.atan2(dy, dx);
         this.matrix.postRotate((float)Math.toDegrees(-angle));
         pattern.transform(this.matrix, this.transformedPath);
         this.path = pattern;
      }
   }

   @Override
   public Path getPath(float startX, float startY, float endX, float endY) {
      float dx = endX - startX;
      float dy = endY - startY;
      float dist = hypot(dx, dy);
      double angle = Math.atan2(dy, dx);
      this.matrix.setScale(dist, dist);
      this.matrix.postRotate((float)Math.toDegrees(angle));
      this.matrix.postTranslate(startX, startY);
      Path result = new Path();
      this.transformedPath.transform(this.matrix, result);
      return result;
   }

   private static float hypot(float x, float y) {
      return (float)Math.sqrt(x * x + y * y);
   }
}
