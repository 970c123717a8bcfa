package unnamed;

import android.graphics.Color;

/**
 * A collection of color math utility functions.
 */
public final class ColorMath {

    /**
     * Per-thread scratch array so luminance() can convert without allocating. Each call on a
     * thread overwrites it.
     */
    private static final ThreadLocal<double[]> xyzBuffer = new ThreadLocal<>();

    /**
     * Channels are expected in 0..255. X, Y and Z come out scaled to 0..100. Example: white (255,
     * 255, 255) gives X ≈ 95.05, Y = 100, Z ≈ 108.9.
     */
    public static void rgbComponentsToXyz(int r, int g, int b, double[] outXyz) {
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }

        double red;
        double green;
        double blue;

        //
        // sRGB to XYZ conversion
        //

        // RGB values must be normalized to the [0, 1] range
        red = r / 255d;
        green = g / 255d;
        blue = b / 255d;

        // Undo gamma correction for sRGB system
        if (red < 0.04045) {
            red /= 12.92;
        } else {
            red = Math.pow((red + 0.055) / 1.055, 2.4);
        }
        if (green < 0.04045) {
            green /= 12.92;
        } else {
            green = Math.pow((green + 0.055) / 1.055, 2.4);
        }
        if (blue < 0.04045) {
            blue /= 12.92;
        } else {
            blue = Math.pow((blue + 0.055) / 1.055, 2.4);
        }

        // We now have a linear-light sRGB color value.
        // Convert to a CIE 1931 XYZ color with a D65 white point
        // using the standard sRGB to XYZ matrix (2 degree observer)
        outXyz[0] = (red * 0.4124 + green * 0.3576 + blue * 0.1805) * 100f;
        outXyz[1] = (red * 0.2126 + green * 0.7152 + blue * 0.0722) * 100f;
        outXyz[2] = (red * 0.0193 + green * 0.1192 + blue * 0.9505) * 100f;
    }

    /**
     * Converts a color from XYZ color space to an opaque color encoded in the packed
     * int format. Channels outside the sRGB gamut are clamped.
     *
     * @param x X component
     * @param y Y component
     * @param z Z component
     * @return Packed RGB color int
     */
    public static int xyzToRgb(double x, double y, double z) {
        //
        // XYZ to sRGB conversion; the input is in the [0, 100] range, the result in [0, 1.0]
        //
        double r = (x * 3.2406 + -1.5372 * y + -0.4986 * z) / 100;
        double g = (x * -0.9689 + 1.8758 * y + 0.0415 * z) / 100;
        double b = (x * 0.0557 + -0.2040 * y + 1.0570 * z) / 100;

        // Apply sRGB gamma correction
        if (r > 0.0031308) {
            r = 1.055 * Math.pow(r, 1 / 2.4) - 0.055;
        } else {
            r *= 12.92;
        }
        if (g > 0.0031308) {
            g = 1.055 * Math.pow(g, 1 / 2.4) - 0.055;
        } else {
            g *= 12.92;
        }
        if (b > 0.0031308) {
            b = 1.055 * Math.pow(b, 1 / 2.4) - 0.055;
        } else {
            b *= 12.92;
        }

        // Out-of-gamut inputs give channels below 0 or above 1 here. Clamping happens only after
        // scaling and rounding.
        long ir = Math.round(r * 255);
        long ig = Math.round(g * 255);
        long ib = Math.round(b * 255);

        ir = clampChannel((int) ir, 0, 255);
        ig = clampChannel((int) ig, 0, 255);
        ib = clampChannel((int) ib, 0, 255);
        return Color.rgb((int) ir, (int) ig, (int) ib);
    }

    /**
     * Computes the luminance of a color, as a double in the range [0, 1].
     *
     * @param color Packed RGB color int
     * @return Luminance of the color in the range of 0 to 1 (inclusive)
     */
    public static double luminance(int color) {

        // Reuses this thread's buffer, so the result is read out before any other conversion on
        // the thread.
        double[] xyz = getXyzBuffer();

        colorToXyz(color, xyz);

        // Y component of XYZ is luminance
        return xyz[1] / 100.0;
    }

    /**
     * Source-over blend of fg onto bg, with alphas taken from the top byte. With fg alpha 255 the
     * result is fg; with fg alpha 0 it is bg.
     */
    public static int compositeColors(int fg, int bg) {
        // The unsigned shift keeps the top byte positive. The other channels rely on the 0xFF mask
        // after a signed shift.
        int bgAlpha = 0xFF & (bg >>> 24);
        int fgAlpha = 0xFF & (fg >>> 24);
        int a = compositeAlpha(fgAlpha, bgAlpha);

        int r = compositeChannel(0xFF & (fg >> 16), fgAlpha, 0xFF & (bg >> 16), bgAlpha, a);
        int g = compositeChannel(0xFF & (fg >> 8), fgAlpha, 0xFF & (bg >> 8), bgAlpha, a);
        int b = compositeChannel(0xFF & fg, fgAlpha, 0xFF & bg, bgAlpha, a);

        return Color.argb(a, r, g, b);
    }

    private static double[] getXyzBuffer() {
        double[] xyz = xyzBuffer.get();
        if (xyz == null) {
            xyz = new double[3];
            xyzBuffer.set(xyz);
        }
        return xyz;
    }

    public static void colorToXyz(int color, double[] outXyz) {
        rgbComponentsToXyz(
                Color.red(color), Color.green(color), Color.blue(color), outXyz);
    }

    private static int compositeAlpha(int foregroundAlpha, int backgroundAlpha) {
        // Integer math truncates. Example: both alphas 128 give 255 - (127 * 127 / 255) = 255 - 63
        // = 192.
        return 0xFF - (((0xFF - backgroundAlpha) * (0xFF - foregroundAlpha)) / 0xFF);
    }

    private static int compositeChannel(int fg, int fgAlpha, int bg, int bgAlpha, int a) {
        // Both layers fully transparent give a = 0. Returning 0 avoids dividing by zero.
        if (a != 0) {
            return (0xFF * fg * fgAlpha + bg * bgAlpha * (0xFF - fgAlpha)) / (a * 0xFF);
        }
        return 0;
    }

    // we need this because very wide-gamut colors might flow out of bounds
    private static int clampChannel(int channel, int min, int max) {
        if (channel < min) {
            return min;
        }
        if (channel > max) {
            return max;
        }
        return channel;
    }


    /**
     * Applies the specified alpha to the specified color and returns
     * the resulting color.
     *
     * @param color The base color.
     * @param alpha The alpha to apply, in the range from 0 (transparent) to
     *     255 (fully opaque).
     * @return The resulting color.
     */
    public static int withAlpha(int color, int alpha) {
        // Anything outside 0..255 would not fit in the single top byte.
        if (alpha < 0 || 255 < alpha) {
            throw new IllegalArgumentException("alpha must be between 0 and 255.");
        }
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
