package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes content to the given stream and returns an int; it may throw IOException.
 */
public interface OutputWriter {
    int writeTo(OutputStream out) throws IOException;
}
