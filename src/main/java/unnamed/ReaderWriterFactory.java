/*
 * Creates a MessageWriter over an okio sink and a MessageReader over a source.
 */
package unnamed;

import okio.BufferedSink;
import okio.BufferedSource;

public interface ReaderWriterFactory {
    MessageWriter newWriter(BufferedSink sink, boolean forClient);
    MessageReader newReader(BufferedSource source, boolean forClient);
}
