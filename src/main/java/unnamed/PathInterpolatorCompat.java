package unnamed;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.Interpolator;

/**
 * Interpolator that can traverse a Path that extends from (0, 0) to (1, 1).
 */
class PathInterpolatorCompat implements Interpolator {
    private final float[] xValues;
    private final float[] yValues;

    /**
     * Builds the one-segment cubic that starts at (0, 0) and ends at (1, 1), the endpoints
     * getInterpolation clamps to.
     */
    private static Path createCubicPath(float controlX1, float controlY1, float controlX2,
                                        float controlY2) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.cubicTo(controlX1, controlY1, controlX2, controlY2, 1f, 1f);
        return path;
    }

    /**
     * Interpolator constructor that takes two control points (x1,y1) and (x2,y2) to construct
     * a cubic Bezier curve. The start and end points are (0,0) and (1,1) respectively.
     *
     * @param controlX1 The x coordinate of the first control point of the cubic Bezier.
     * @param controlY1 The y coordinate of the first control point of the cubic Bezier.
     * @param controlX2 The x coordinate of the second control point of the cubic Bezier.
     * @param controlY2 The y coordinate of the second control point of the cubic Bezier.
     */
    PathInterpolatorCompat(float controlX1, float controlY1, float controlX2, float controlY2) {
        this(createCubicPath(controlX1, controlY1, controlX2, controlY2));
    }

    /**
     * Interpolator constructor that takes a Path which Interpolator will traverse
     *
     * @param path The Path which Interpolator will traverse from (0, 0) to (1, 1)
     */
    PathInterpolatorCompat(Path path) {
        PathMeasure pathMeasure = new PathMeasure(path, false);
        float pathLength = pathMeasure.getLength();

        // One sample per 0.002 of path length, plus one so both ends are included. For a straight
        // diagonal, length 1.414 gives 707 + 1 = 708 samples.
        final int numPoints = (int) (pathLength / 0.002F) + 1;
        xValues = new float[numPoints];
        yValues = new float[numPoints];

        float[] position = new float[2];
        for (int i = 0; i < numPoints; ++i) {
            // Spreads samples evenly along the length, so the last one (i = numPoints - 1) lands
            // exactly on the path's end.
            float distance = (i * pathLength) / (numPoints - 1);
            pathMeasure.getPosTan(distance, position, null);
            xValues[i] = position[0];
            yValues[i] = position[1];
        }
    }

    @Override
    public float getInterpolation(float t) {
        // Input outside (0, 1) maps straight to the endpoints without searching.
        if (t <= 0) {
            return 0;
        } else if (t >= 1) {
            return 1;
        }

        // Do a binary search for the correct x to interpolate between.
        int startIndex = 0;
        int endIndex = xValues.length - 1;

        // Relies on the sampled x values rising along the path. The loop ends with the two
        // neighbouring samples whose x values enclose t.
        while (endIndex - startIndex > 1) {
            int midIndex = (startIndex + endIndex) / 2;
            if (t < xValues[midIndex]) {
                endIndex = midIndex;
            } else {
                startIndex = midIndex;
            }
        }

        float xRange = xValues[endIndex] - xValues[startIndex];
        // A vertical step between samples would divide by zero, so the lower sample's y is used.
        if (xRange == 0) {
            return yValues[startIndex];
        }

        float tInRange = t - xValues[startIndex];
        float fraction = tInRange / xRange;

        float startY = yValues[startIndex];
        float endY = yValues[endIndex];
        // Linear blend between the two samples. For x 0.4 to 0.5, y 0.2 to 0.6 and t = 0.45, the
        // fraction is 0.5 and the result is 0.4.
        return startY + (fraction * (endY - startY));
    }
}
