package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.text.Regex;

/**
 * Masks the values of query parameters that carry credentials or codes (key, token, password,
 * otp, secret) before a URL leaves the app in a log or analytics event.
 */
public final class UrlSanitizer {
    private static final List<Regex> SENSITIVE_KEYS = Collections.singletonList(new Regex("(?i)key|token|password|otp|secret"));

    private UrlSanitizer() {
    }

    public static String sanitize(String url) {
        return UrlQueryRedactor.Companion.redactQueryParams(url, "***", SENSITIVE_KEYS);
    }
}
