/*
 * Helpers for OkHttp responses and headers. readDecodedBody buffers the whole body and returns its
 * size in bytes, decompressed first when Content-Encoding is gzip, or null when there is no body;
 * flattenHeaders collapses the header multimap into one comma-joined value per name.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.io.CloseableKt;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;

public final class ResponseUtilsKt {
    public static final Long readDecodedBody(Response response) throws IOException {
        BufferedSource source;
        Intrinsics.checkNotNullParameter(response, "<this>");
        ResponseBody body = response.body();
        if (body == null) {
            source = null;
        } else {
            source = body.source();
        }
        if (source == null) {
            return null;
        }
        // Pulls the entire body into the source's buffer; at end of stream request just returns
        // false, so the buffer ends up holding the whole body.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();
        // Case-insensitive, so "GZIP" also matches; any other encoding, or none, is measured as
        // received.
        if (StringsKt.equals("gzip", response.header("Content-Encoding"), true)) {
            // Decompresses a clone, leaving the source's own buffer unread so the body can still
            // be consumed afterwards.
            GzipSource gzipSource = new GzipSource(buffer.clone());
            try {
                buffer = new Buffer();
                buffer.writeAll(gzipSource);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(gzipSource, e);
                }
            }
            CloseableKt.closeFinally(gzipSource, null);
        }
        return buffer.size();
    }

    public static final Map<String, String> flattenHeaders(Headers headers) {
        Intrinsics.checkNotNullParameter(headers, "<this>");
        Map<String, List<String>> multimap = headers.toMultimap();
        Intrinsics.checkNotNullExpressionValue(multimap, "this.toMultimap()");
        Map map = new LinkedHashMap(MapsKt.mapCapacity(multimap.size()));
        Iterator it = multimap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Intrinsics.checkNotNullExpressionValue(value, "entry.value");
            // All values for one name are joined with commas and no limit, so two values a and b
            // become "a,b".
            map.put(key, CollectionsKt.joinToString((Iterable) value, ",", "", "", -1, "...", null));
        }
        return map;
    }
}
