/*
 * Extension helpers for HttpURLConnection that turn failures into null or false instead of
 * exceptions. getContentLengthOrNull and getResponseCodeOrNull feed readErrorBody. For an
 * unsuccessful response, readErrorBody reports either why the status could not be read or the
 * error stream's text when a positive length is announced. getGzipContentLength reads and
 * decompresses the whole body just to count its bytes, so it uses up the input stream.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.zip.GZIPInputStream;

public final class HttpConnectionKt {
    public static final Long getContentLengthOrNull(HttpURLConnection $this$contentLengthOrNull) {
        long j;
        Intrinsics.checkNotNullParameter($this$contentLengthOrNull, "<this>");
        // getContentLengthLong exists from API level 24; earlier levels fall back to the int
        // value.
        if (Build.VERSION.SDK_INT >= 24) {
            j = $this$contentLengthOrNull.getContentLengthLong();
        } else {
            j = (long) $this$contentLengthOrNull.getContentLength();
        }
        // -1 signals an unknown length and is reported as null.
        if (j == -1) {
            return null;
        }
        return Long.valueOf(j);
    }

    public static final Integer getGzipContentLength(HttpURLConnection $this$gzipContentLength) {
        Intrinsics.checkNotNullParameter($this$gzipContentLength, "<this>");
        try {
            if (StringUtilsKt.equalsIgnoreCase("gzip", $this$gzipContentLength.getContentEncoding(), true)) {
                InputStream inputStream = $this$gzipContentLength.getInputStream();
                Intrinsics.checkNotNullExpressionValue(inputStream, "inputStream");
                Throwable th = null;
                // The count is of decompressed bytes: a body sent as 1 KB of gzip data that
                // inflates to 10 KB gives 10240. The stream is closed afterwards, with any read
                // failure kept as the primary exception.
                GZIPInputStream $this$use$iv = new GZIPInputStream(InputStreamUtil.buffered(inputStream));
                try {
                    return Integer.valueOf(StreamReader.readBytes($this$use$iv).length);
                } catch (Throwable e) {
                    th = e;
                    throw e;
                } finally {
                    CloseableKt.closeWithSuppressed($this$use$iv, th);
                }
            }
            return null;
        } catch (IOException th4) {
            return null;
        }
    }

    public static final boolean isSuccessful(HttpURLConnection $this$isSuccessful) {
        Intrinsics.checkNotNullParameter($this$isSuccessful, "<this>");
        try {
            int responseCode = $this$isSuccessful.getResponseCode();
            boolean z = false;
            // Success means 200 through 299: 204 gives true and 300 gives false. A failure to read
            // the code also gives false.
            if (200 <= responseCode ? responseCode < 300 : false) {
                z = true;
            }
            return z;
        } catch (Exception e) {
            return false;
        }
    }

    public static final Integer getResponseCodeOrNull(HttpURLConnection $this$responseCodeOrNull) {
        Intrinsics.checkNotNullParameter($this$responseCodeOrNull, "<this>");
        try {
            return Integer.valueOf($this$responseCodeOrNull.getResponseCode());
        } catch (Exception th) {
            return null;
        }
    }

    public static final String readErrorBody(HttpURLConnection $this$readErrorBody) {
        Intrinsics.checkNotNullParameter($this$readErrorBody, "<this>");
        String errorDetail = null;
        if (!isSuccessful($this$readErrorBody)) {
            // The code could not be read, so it is requested again only to capture that
            // exception's text, as "responseCode - " followed by the exception's toString.
            if (getResponseCodeOrNull($this$readErrorBody) == null) {
                try {
                    $this$readErrorBody.getResponseCode();
                    errorDetail = null;
                } catch (Exception e) {
                    errorDetail = Intrinsics.stringPlus("responseCode - ", e);
                }
            } else if (ComparableUtilKt.compareNatural(getContentLengthOrNull($this$readErrorBody), 0L) > 0) {
                try {
                    InputStream inputStream = $this$readErrorBody.getErrorStream();
                    if (inputStream != null) {
                        Throwable th = null;
                        InputStream $this$use$iv = inputStream;
                        try {
                            errorDetail = InputStreamUtil.readToString(inputStream);
                            return errorDetail;
                        } catch (Throwable e2) {
                            th = e2;
                            throw e2;
                        } finally {
                            CloseableKt.closeWithSuppressed($this$use$iv, th);
                        }
                    }
                } catch (Exception e3) {
                    errorDetail = Intrinsics.stringPlus("errorStream - ", e3);
                }
            }
        }
        return errorDetail;
    }
}
