/*
 * Base for periodic curves built from up to ten keyed points. addPoint fills parallel arrays of
 * integer positions and three-float rows, and keeps the largest wave shape id seen. computeSpline
 * then sorts the points by position, drops repeated positions and builds the spline with times
 * scaled by 0.01. getWave maps a position to one of several periodic shapes chosen by waveShape.
 */
package unnamed;

import java.text.DecimalFormat;

public abstract class CycleCurve {

    protected static float TWO_PI = (float) (Math.PI * 2);
    protected int waveShape = 0;
    protected String tag;

    /**
     * Parallel to values: row i of values belongs to positions[i]. Both arrays have ten slots and
     * never grow, so at most ten points can be added.
     */
    protected int[] positions = new int[10];
    /**
     * Each row holds [c0, c1, value] as passed to addPoint.
     */
    protected float[][] values = new float[10][3];
    protected float[] tempValues = new float[3];

    /**
     * Built only by computeSpline and left unset until it runs with at least one point.
     */
    protected Curve spline;
    protected boolean wrap = false;
    protected float period = Float.NaN;
    protected long time;
    protected int pointCount;

    /**
     * Returns the wave value at the given position for the current wave shape.
     */
    protected float getWave(float transitionPosition) {
        // Shapes: 1 gives the sign of the position, 2 gives 1 - |p|, 3 gives a sawtooth in [-1,
        // 1), 4 gives 1 minus a ramp, 5 gives cosine, 6 gives 1 - y² for a triangle y, and any
        // other id gives sine. Java's % keeps the sign of the dividend, so negative positions give
        // negative remainders in cases 3, 4 and 6.
        float x;
        switch (waveShape) {
            case 1:
                return Math.signum(transitionPosition * TWO_PI);
            case 2:
                x = Math.abs(transitionPosition);
                break;
            case 3:
                // With p = 0.25: 0.5 + 1 = 1.5, 1.5 % 2 = 1.5, and 1.5 - 1 = 0.5.
                return (transitionPosition * 2 + 1) % 2 - 1;
            case 4:
                x = (transitionPosition * 2 + 1) % 2;
                break;
            case 5:
                return (float) Math.cos(transitionPosition * TWO_PI);
            case 6: {
                // With p = 0: |0 - 2| = 2, so y = -1 and the result is 1 - 1 = 0. With p = 0.25:
                // |1 - 2| = 1, so y = 0 and the result is 1.
                float y = 1 - Math.abs(transitionPosition * 4 % 4 - 2);
                x = y * y;
                break;
            }
            default:
                return (float) Math.sin(transitionPosition * TWO_PI);
        }
        return 1 - x;
    }

    public void addPoint(int pos, float c0, float c1, int spline, float value) {
        positions[pointCount] = pos;
        values[pointCount][0] = c0;
        values[pointCount][1] = c1;
        values[pointCount][2] = value;
        // Takes the largest shape id added so far, so one point with shape 6 sets the shape for
        // the whole curve.
        waveShape = Math.max(waveShape, spline);
        pointCount++;
    }

    /**
     * Sorts first so that equal positions sit next to each other. Of each run of equal positions,
     * only the first in sorted order is kept. The sort is not stable, so insertion order does not
     * decide which duplicate survives.
     */
    public void computeSpline(int curveType) {
        if (pointCount == 0) {
            System.err.println("Error no points added to " + tag);
            return;
        }
        Sorter.sort(positions, values, 0, pointCount - 1);
        int count = 1;
        for (int i = 1; i < pointCount; i++) {
            if (positions[i] != positions[i - 1]) {
                count++;
            }
        }
        if (count == 0) {
            count = 1;
        }

        double[] time = new double[count];

        double[][] values = new double[count][3];
        int k = 0;
        for (int i = 0; i < pointCount; i++) {
            if (i > 0 && positions[i] == positions[i - 1]) {
                continue;
            }
            double temp = positions[i];
            // Positions are scaled by 0.01, so a point at position 50 gets time 0.5.
            time[k] = temp * 0.01;

            values[k][0] = this.values[i][0];
            values[k][1] = this.values[i][1];
            values[k][2] = this.values[i][2];
            k++;
        }

        spline = Curve.create(curveType, time, values);
    }

    @Override
    public String toString() {
        // If tag is null, string concatenation starts the result with "null". Each point is then
        // added as "[pos , c0 c1 value] ", with at most two decimal places.
        String str = tag;
        DecimalFormat df = new DecimalFormat("##.##");
        for (int i = 0; i < pointCount; i++) {
            str += "[" + positions[i] + " , " + df.format(values[i][0]) + " " + df.format(values[i][1]) + " " + df.format(values[i][2]) + "] ";
        }
        return str;
    }

    protected void setTime(long time) {
        this.time = time;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    protected static class Sorter {
        /**
         * Iterative quicksort over positions that uses an explicit stack of (hi, low) pairs. Each
         * swap also moves the matching row of value, so every row stays with its position.
         */
        static void sort(int[] pos, float[][] value, int low, int hi) {
            int[] stack = new int[pos.length + 10];
            int count = 0;
            stack[count++] = hi;
            stack[count++] = low;
            while (count > 0) {
                low = stack[--count];
                hi = stack[--count];
                if (low < hi) {
                    int p = partition(pos, value, low, hi);
                    // Pushes the left range as (p - 1, low) and the right range as (hi, p + 1), so
                    // each pop reads low first and then hi.
                    stack[count++] = p - 1;
                    stack[count++] = low;
                    stack[count++] = hi;
                    stack[count++] = p + 1;
                }
            }
        }

        /**
         * Lomuto partition with the last element as pivot. For [30, 10, 20] on 0..2, pivot 20
         * moves 10 to index 0, the final swap gives [10, 20, 30], and it returns 1.
         */
        private static int partition(int[] arr, float[][] value, int low, int hi) {
            int pivot = arr[hi];
            int i = low;
            for (int j = low; j < hi; j++) {
                if (arr[j] <= pivot) {
                    swap(arr, value, i, j);
                    i++;
                }
            }
            swap(arr, value, i, hi);
            return i;
        }

        private static void swap(int[] arr, float[][] value, int a, int b) {
            int tmp = arr[a];
            arr[a] = arr[b];
            arr[b] = tmp;
            // Swaps the row references, not their contents.
            float[] tmpf = value[a];
            value[a] = value[b];
            value[b] = tmpf;
        }
    }

}
