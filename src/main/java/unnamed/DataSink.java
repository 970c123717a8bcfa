/*
 * Byte sink contract: single-byte writes, copying from a stream, flush and close, plus a variant
 * that encodes through a gRPC Compressor.
 */
package unnamed;

import io.grpc.Compressor;

import java.io.InputStream;

public interface DataSink {
    boolean isClosed();

    void write(int b);

    DataSink withEncoder(Compressor encoder);

    void flush();

    void close();

    void copyFrom(InputStream input);
}
