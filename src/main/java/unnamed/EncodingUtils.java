/*
 * Gathers static helpers around HeaderBlock: an ASCII charset constant, its binary encoding, key
 * creation, and construction, sizing and serialization of a block. Each method delegates directly
 * to HeaderBlock.
 */
package unnamed;

import com.google.common.io.BaseEncoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class EncodingUtils {
    public static final Charset ASCII_CHARSET = StandardCharsets.US_ASCII;

    public static final BaseEncoding BASE_ENCODING = HeaderBlock.BINARY_ENCODING;

    // The flag handed on tells whether the key name starts with ':'
    public static <T> HeaderBlock.HeaderKey<T> prefixed(String lead, ValueParser<T> parser) {
        // A null or empty name gives false instead of failing at charAt.
        return HeaderBlock.HeaderKey.create(lead, lead != null && !lead.isEmpty() && lead.charAt(0) == ':', parser);
    }

    public static int sizeOf(HeaderBlock bcd) {
        return bcd.size();
    }

    public static HeaderBlock of(byte[]... data) {
        return new HeaderBlock(data);
    }

    public static byte[][] toByteArrays(HeaderBlock bcd) {
        return bcd.serialize();
    }

    /**
     * Adds no methods; it only ties AsciiParser to the parser type that prefixed accepts.
     */
    public interface ValueParser<T> extends HeaderBlock.AsciiParser<T> {
    }
}
