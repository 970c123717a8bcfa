/*
 * Static helpers that forward each primitive, array, buffer or character sequence to the matching
 * put method of a Guava Hasher and return the result as a PrimitiveSink, so calls can be chained.
 */
package unnamed;

import com.google.common.hash.Hasher;
import com.google.common.hash.PrimitiveSink;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

public final class HasherExtensions {
    public static PrimitiveSink putBoolean(Hasher hasher, boolean value) {
        return hasher.putBoolean(value);
    }

    public static PrimitiveSink putByte(Hasher hasher, byte value) {
        return hasher.putByte(value);
    }

    public static PrimitiveSink putByteBuffer(Hasher hasher, ByteBuffer byteBuffer) {
        return hasher.putBytes(byteBuffer);
    }

    public static PrimitiveSink putByteArray(Hasher hasher, byte[] b) {
        return hasher.putBytes(b);
    }

    /**
     * The limit argument is passed as Guava's length, so it counts bytes from start: for example
     * start 2 and limit 3 feeds bytes 2, 3 and 4.
     */
    public static PrimitiveSink putByteArrayRange(Hasher hasher, byte[] byteArray, int start, int limit) {
        return hasher.putBytes(byteArray, start, limit);
    }

    public static PrimitiveSink putChar(Hasher hasher, char value) {
        return hasher.putChar(value);
    }

    public static PrimitiveSink putDouble(Hasher hasher, double value) {
        return hasher.putDouble(value);
    }

    public static PrimitiveSink putFloat(Hasher hasher, float value) {
        return hasher.putFloat(value);
    }

    public static PrimitiveSink putInt(Hasher hasher, int value) {
        return hasher.putInt(value);
    }

    public static PrimitiveSink putLong(Hasher hasher, long value) {
        return hasher.putLong(value);
    }

    public static PrimitiveSink putShort(Hasher hasher, short value) {
        return hasher.putShort(value);
    }

    /**
     * Hashes the characters after encoding them with the given charset, so the same text can hash
     * differently under different charsets.
     */
    public static PrimitiveSink putString(Hasher hasher, CharSequence charSequence, Charset charset) {
        return hasher.putString(charSequence, charset);
    }

    /**
     * Feeds each char in order without any encoding step, so the result does not depend on a
     * charset.
     */
    public static PrimitiveSink putUnencodedChars(Hasher hasher, CharSequence charSequence) {
        return hasher.putUnencodedChars(charSequence);
    }
}
