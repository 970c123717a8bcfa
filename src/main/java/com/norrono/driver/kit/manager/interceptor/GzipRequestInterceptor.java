/*
 * Compresses outgoing request bodies with gzip when the request already carries a
 * "Content-Encoding: gzip" header, which is left in place. The body is first wrapped in a
 * streaming gzip body of unknown length. forceContentLength then writes that stream once into
 * memory so the forwarded request has an exact Content-Length. Because of this step, the whole
 * compressed payload is produced and held in memory before the request proceeds.
 */
package com.norrono.driver.kit.manager.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // Compresses the body only when the request declares gzip content encoding.
        if (originalRequest.body() != null && "gzip".equals(originalRequest.header("Content-Encoding"))) {

            Request.Builder compressedRequest = originalRequest.newBuilder();
            String method = originalRequest.method();
            RequestBody body = originalRequest.body();
            // The order matters: gzip runs inside forceContentLength, so compression happens here,
            // at interception time, and not while the request is being sent.
            compressedRequest.method(method, forceContentLength(gzip(body)));
            return chain.proceed(compressedRequest.build());

        } else {
            // Requests without a body or without the gzip header pass through untouched.
            return chain.proceed(originalRequest);
        }
    }


    private final RequestBody gzip(final RequestBody body) {
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // A value of -1 signals an unknown length, since the compressed size is only known
                // after writing.
                return -1L;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing finishes the deflate stream and writes the gzip trailer; the output is
                // incomplete until then.
                gzipSink.close();
            }
        };
    }

    // Buffers the body in memory so that its length is known up front.
    private final RequestBody forceContentLength(final RequestBody body) throws IOException {
        final Buffer buffer = new Buffer();

        // Writing the body here pulls the entire content through the gzip wrapper once, so the
        // buffer size afterwards equals the compressed length reported below.
        body.writeTo(buffer);
        return new RequestBody() {

            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                return buffer.size();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // snapshot leaves the buffer intact, so this body can be written more than once.
                sink.write(buffer.snapshot());
            }
        };
    }

}
