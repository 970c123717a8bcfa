/*
 * Either a URL or a non-empty string is given at construction, and exactly one of the two is
 * stored; getUrlString turns whichever is present into raw text. equals, hashCode and the disk
 * cache key all rest on that raw text, and equals and hashCode also use the headers. toUrl instead
 * builds its URL from a percent-encoded copy.
 */
package unnamed;

import com.bumptech.glide.load.model.Headers;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import android.net.Uri;
import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;

/**
 * Cache key made of a URL or url string together with its request headers.
 *
 * <p>The encoded url, the {@link URL} built from it, the digest bytes and the hash code
 * are computed once and then reused.
 */
public class HeaderUrl implements Key {
    /**
     * Passed to Uri.encode as characters to leave literal, so separators such as ?, & and =
     * survive encoding while spaces and other characters are escaped.
     */
    private static final String ALLOWED_URI_CHARS = "@#&=*+-_.,:!?()/~'%;$";
    private final URL url;
    private final String urlString;
    private final Headers headers;

    private String cachedString;
    private URL javaUrl;
    private volatile byte[] cacheKeyBytes;

    /**
     * Zero means not yet computed, so a key whose combined hash really is 0 recomputes it on every
     * call.
     */
    private int cachedHash;

    public HeaderUrl(URL url) {
        this(url, Headers.DEFAULT);

    }

    private byte[] getCacheKeyBytes() {
        if (cacheKeyBytes == null) {
            // Built from the raw, unencoded url string; the headers do not feed the disk cache
            // key.
            cacheKeyBytes = getUrlString().getBytes(CHARSET);
        }
        return cacheKeyBytes;
    }

    /**
     * Percent-encodes the url string, leaving the allowed characters as they are.
     */
    private String getEncodedUrl() {
        if (TextUtils.isEmpty(cachedString)) {
            String updateString = urlString;
            // A key built from a URL has urlString null, so the stored URL's text is encoded
            // instead.
            if (TextUtils.isEmpty(updateString)) {
                URL originalUrl = Preconditions.checkNotNull(url);
                updateString = originalUrl.toString();
            }
            cachedString = Uri.encode(updateString, ALLOWED_URI_CHARS);
        }
        return cachedString;
    }

    private URL getJavaUrl() throws MalformedURLException {
        if (javaUrl == null) {
            javaUrl = new URL(getEncodedUrl());
        }
        return javaUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof HeaderUrl) {
            HeaderUrl other = (HeaderUrl) o;
            // Only the text is compared, so a key built from a URL and one built from the same
            // string with equal headers are equal.
            return getUrlString().equals(other.getUrlString())
                    && headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        if (cachedHash == 0) {
            cachedHash = getUrlString().hashCode();
            cachedHash = 31 * cachedHash + headers.hashCode();
        }
        return cachedHash;
    }

    public HeaderUrl(String url) {
        this(url, Headers.DEFAULT);

    }

    public HeaderUrl(URL url, Headers headers) {
        this.url = Preconditions.checkNotNull(url);
        this.urlString = null;
        this.headers = Preconditions.checkNotNull(headers);
    }

    public HeaderUrl(String url, Headers headers) {
        this.url = null;
        // checkNotEmpty rejects both null and empty strings.
        this.urlString = Preconditions.checkNotEmpty(url);
        this.headers = Preconditions.checkNotNull(headers);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(getCacheKeyBytes());
    }

    /**
     * Convenience method for returning this object's String url.
     */
    //用于返回此对象的字符串URL的方便方法。
    public String getUrlString() {
        String updateString = urlString;
        if (updateString == null) {
            updateString = Preconditions.checkNotNull(url).toString();

        }
        return updateString;
    }

    /**
     * Convenience method for returning this object's headers.
     */
    //用于返回此对象头的方便方法。
    public Map<String, String> getHeaders() {
        return headers.getHeaders();
    }

    public URL toUrl() throws MalformedURLException {
        return getJavaUrl();
    }

    @Override
    public String toString() {
        return getUrlString();
    }
}
