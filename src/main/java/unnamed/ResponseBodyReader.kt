package unnamed

import okhttp3.ResponseBody

/**
 * Reads a response body as text for logging without consuming it: the body is buffered and a copy
 * of the buffer is read, so the caller still gets the whole body.
 */
object ResponseBodyReader {
    @JvmStatic
    fun read(body: ResponseBody?): String {
        if (body == null) return ""
        val source = body.source()
        source.request(Long.MAX_VALUE)
        val charset = body.contentType()?.charset(Charsets.UTF_8) ?: Charsets.UTF_8
        return source.buffer.clone().readString(charset)
    }
}
