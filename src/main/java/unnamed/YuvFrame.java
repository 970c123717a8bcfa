/*
 * Holds a single-plane byte image with its width and height, and derives new frames by rotating in
 * 90-degree steps or by cropping and subsampling. Each transform reads only the first width*height
 * bytes and writes a fresh array of the output size, so the frames it returns hold only that
 * plane.
 */
package unnamed;

import android.graphics.Rect;

public class YuvFrame {

    private byte[] data;
    private int width;
    private int height;

    public YuvFrame(byte[] data, int width, int height) {
        this.data = data;
        this.width = width;
        this.height = height;
    }

    public static byte[] rotate270(byte[] srcData, int mWidth, int mHeight) {
        byte[] yuv = new byte[mWidth * mHeight];
        // Rotate the Y luma
        int i = mWidth * mHeight - 1;
        for (int x = 0; x < mWidth; x++) {
            for (int y = mHeight - 1; y >= 0; y--) {
                yuv[i] = srcData[y * mWidth + x];
                i--;
            }
        }
        return yuv;
    }

    public static byte[] rotate90(byte[] data, int imageWidth, int imageHeight) {

        byte[] yuv = new byte[imageWidth * imageHeight];
        // Rotate the Y luma
        int i = 0;
        // Walking columns left to right, each bottom-up, turns a b / c d into c a / d b, a
        // clockwise turn.
        for (int x = 0; x < imageWidth; x++) {
            for (int y = imageHeight - 1; y >= 0; y--) {
                yuv[i] = data[y * imageWidth + x];
                i++;
            }
        }

        return yuv;
    }

    public static byte[] rotate180(byte[] data, int imageWidth, int imageHeight) {
        byte[] yuv = new byte[imageWidth * imageHeight];

        // Reversing the bytes flips both axes at once.
        for (int i = yuv.length - 1, j = 0; i >= 0; i--, j++)
            yuv[j] = data[i];

        return yuv;
    }

    public YuvFrame rotate(int angle) {
        switch (angle) {
            case 90:
                return new YuvFrame(rotate90(this.data, this.width, this.height), this.height, this.width);
            case 180:
                return new YuvFrame(rotate180(this.data, this.width, this.height), this.width, this.height);
            case 270:
                return new YuvFrame(rotate270(this.data, this.width, this.height), this.height, this.width);
            // Any other angle, including 0 and 360, returns this same frame without copying.
            default:
                return this;
        }
    }

    public YuvFrame cropAndScale(Rect rect, int scale) {
        byte[] mYUVData = this.data;
        // Integer division drops remainders, e.g. a 100-pixel-wide rect at scale 3 gives 33
        // columns; scale 0 throws ArithmeticException.
        int scaledWidth = rect.width() / scale;
        int scaledHeight = rect.height() / scale;

        byte[] yuv = new byte[scaledWidth * scaledHeight];
        // Luma
        int rowSrcOffset = rect.top * this.width + rect.left;
        int i = 0;
        if (scale == 1) {
            for (i = 0; i < scaledHeight; i++) {
                System.arraycopy(mYUVData, rowSrcOffset, yuv, i * scaledWidth, scaledWidth);
                rowSrcOffset += this.width;
            }
        } else {
            // Takes every scale-th pixel with no averaging, and skips scale source rows per output
            // row.
            for (int y = 0; y < scaledHeight; y++) {
                int row = y * scaledWidth;
                int soff = rowSrcOffset;
                for (int x = 0; x < scaledWidth; x++) {
                    yuv[row++] = mYUVData[soff];
                    soff += scale;
                }
                rowSrcOffset += this.width * scale;
            }
        }
        return new YuvFrame(yuv, scaledWidth, scaledHeight);
    }

    public byte[] getData() {
        return data;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
