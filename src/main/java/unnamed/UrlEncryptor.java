package unnamed;

import android.util.Base64;

import java.io.IOException;
import java.util.List;

import kotlin.text.Charsets;
import okhttp3.HttpUrl;

/**
 * URL encryption of the requests marked "Encryption_Decryption: required" (SecureRequestInterceptor),
 * with the key, IV and cipher of BodyCrypto (see there).
 *
 * The first two path segments ("v1" and the service, e.g. "mydriver-reservation") stay readable so
 * the gateway can route. The rest of the encoded path, with "?" and the encoded query when there is
 * one (e.g. "reservation/R-1/details"), is encrypted and replaces them as ONE path segment:
 * URL-safe Base64 without padding or line breaks. Scheme, host and port are kept.
 * Example: /v1/mydriver-reservation/reservations -> /v1/mydriver-reservation/<enc("reservations")>.
 */
public final class UrlEncryptor {

    private UrlEncryptor() {
    }

    public static HttpUrl encryptUrl(HttpUrl url, SecurityConfig securityConfig) throws IOException {
        List<String> segments = url.encodedPathSegments();
        if (segments.size() <= 2) {
            return url;
        }
        StringBuilder rest = new StringBuilder();
        for (int i = 2; i < segments.size(); i++) {
            if (i > 2) rest.append('/');
            rest.append(segments.get(i));
        }
        if (url.encodedQuery() != null) {
            rest.append('?').append(url.encodedQuery());
        }
        byte[] encrypted;
        try {
            encrypted = CryptoHelper.INSTANCE.encrypt(rest.toString().getBytes(Charsets.UTF_8), securityConfig);
        } catch (Exception e) {
            throw new IOException("URL encryption failed", e);
        }
        String token = Base64.encodeToString(encrypted, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        return url.newBuilder()
                .encodedPath("/" + segments.get(0) + "/" + segments.get(1) + "/" + token)
                .query(null)
                .build();
    }
}
