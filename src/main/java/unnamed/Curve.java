/*
 * Abstract curve over sample times and value vectors, with a factory that picks an implementation
 * by type code. Subclasses answer single components, whole positions as double or float arrays,
 * slopes, and their sample times.
 */
package unnamed;

/**
 * 곡선 기능을 얻기위한 베이스 클래스.
 */
public abstract class Curve {

    /**
     * 타입에 따른 Curve 객체 생성.
     */
    public static Curve create(int type, double[] time, double[][] y) {
        // 점이 하나뿐이면 상수 곡선을 사용합니다.
        if (time.length == 1) {
            // A single sample always becomes a constant curve built from time[0] and y[0]; for
            // example, create(0, {0.5}, {{3, 4}}) gives {3, 4} at every t.
            type = 2;
        }
        // Code 0 selects a spline and 2 a constant; any other code, including 1, falls through to
        // linear.
        switch (type) {
            case 0:
                return new SplineCurve(time, y);

            case 2:
                return new ConstantCurve(time[0], y[0]);
        }

        return new LinearCurve(time, y);
    }

    /**
     * 구간별 모드를 가진 Curve 객체 생성.
     */
    public static Curve createOrdered(int[] curveFit, double[] time, double[][] y) {
        return new PiecewiseCurve(curveFit, time, y);
    }

    public abstract double getValue(double t, int j);

    public abstract void getPos(double t, double[] y);

    public abstract void getPosFloat(double t, float[] v);

    public abstract void getSlope(double t, double[] v);

    public abstract double[] getTimes();


    /**
     * Ignores t in every query: the position is always the stored values and the slope is always
     * zero.
     */
    static class ConstantCurve extends Curve {

        double mTime;
        double[] mValues;

        ConstantCurve(double time, double[] values) {
            mTime = time;
            mValues = values;
        }

        @Override
        public void getPosFloat(double t, float[] v) {
            // v needs at least mValues.length slots or an ArrayIndexOutOfBoundsException is
            // thrown; getPos has the same requirement.
            for (int i = 0; i < mValues.length; i++) {
                v[i] = (float) mValues[i];
            }
        }

        @Override
        public void getSlope(double t, double[] v) {
            for (int i = 0; i < mValues.length; i++) {
                v[i] = 0;
            }

        }

        @Override
        public double getValue(double t, int j) {
            return mValues[j];
        }

        @Override
        public void getPos(double t, double[] v) {

            System.arraycopy(mValues, 0, v, 0, mValues.length);
        }

        @Override
        public double[] getTimes() {
            return new double[]{mTime};
        }

    }
}
