/*
 * Wraps an input stream and counts the bytes that pass through, so a stream that ends before
 * expectedLength bytes raises an IOException instead of a silent short read. Every read path goes
 * through onBytesRead, which either adds to the count or checks it at end of stream. Reading more
 * than expected is not reported.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ExpectedLengthInputStream extends FilterInputStream {
    private final long expectedLength;

    private long bytesRead;

    private ExpectedLengthInputStream(
            final InputStream in,
            final long expectedLength) {

        super(in);
        this.expectedLength = expectedLength;
    }


    /**
     * Returns its argument unchanged, so the array read can pass its result straight through after
     * counting.
     */
    private int onBytesRead(final int lastReadLength) throws IOException {
        // EOF? Check that we've read the expected length
        if (lastReadLength < 0) {
            // For example, with 100 expected and 60 read, 40 is left over and the exception is
            // thrown. With 100 read, the difference is 0 and end of stream passes.
            if (expectedLength - bytesRead > 0) {
                throw new IOException(
                        "Failed to read all expected data, expected: " +
                                expectedLength + ", but read: " + bytesRead
                );
            }
        } else {
            bytesRead += lastReadLength;
        }

        return lastReadLength;
    }

    @Override
    public synchronized int read() throws IOException {
        int value = super.read();
        // A single-byte read returns 0 to 255 or -1. A byte, even the value 0, counts as 1, and -1
        // becomes the end marker.
        onBytesRead(value >= 0 ? 1 : -1);
        return value;
    }

    @Override
    public int read(final byte[] buffer) throws IOException {
        // Delegates to the three-argument read so each byte is counted only once.
        return (read(buffer, 0, buffer.length));
    }

    @Override
    public synchronized int read(
            final byte[] buffer,
            final int offset,
            final int length) throws IOException {

        // A result of 0 adds nothing, and -1 triggers the length check.
        return (onBytesRead(super.read(buffer, offset, length)));
    }

    public static InputStream wrap(
            final InputStream in,
            final long expectedLength) {

        return (new ExpectedLengthInputStream(in, expectedLength));
    }

    @Override
    public synchronized int available() throws IOException {
        // Report at least the bytes still expected
        return (int) Math.min(Integer.MAX_VALUE, Math.max(expectedLength - bytesRead, in.available()));
    }
}
