/*
 * Holds settings for reporting to a remote URL: the API key and URL, capture and suspend modes,
 * timeout, delay and flags. The constructor also derives the URL's host and path and fixes a rate
 * limit, a size of 20, three case-insensitive sensitive-key patterns and a redaction marker.
 * isValid checks the URL and key, logging the first problem it finds.
 */
package unnamed;

import android.webkit.URLUtil;

import java.util.List;

public final class ReportingConfig {
    private final String key;
    private final String reportingUrl;
    private HttpCaptureConfig captureConfig;
    private SuspendReportingMode suspendReporting;
    private long timeout;
    private boolean loggingEnabled;
    private final boolean compressed;
    private final long delay;
    private final boolean captureEnabled;
    private RateLimit rateLimit;
    private final int maxSize;
    private final String host;
    private final String path;
    private final List<KeyPattern> sensitiveKeys;
    private final String redactedText;

    public ReportingConfig(String key, String reportingURL, HttpCaptureConfig httpCaptureConfig, SuspendReportingMode suspendReporting, long timeout, boolean loggingEnabled, boolean compressed, long delay, boolean captureEnabled) {
        super();
        Intrinsics.f(key, "key");
        Intrinsics.f(reportingURL, "reportingURL");
        Intrinsics.f(httpCaptureConfig, "httpCaptureConfig");
        Intrinsics.f(suspendReporting, "suspendReporting");
        this.key = key;
        this.reportingUrl = reportingURL;
        this.captureConfig = httpCaptureConfig;
        this.suspendReporting = suspendReporting;
        this.timeout = timeout;
        this.loggingEnabled = loggingEnabled;
        this.compressed = compressed;
        this.delay = delay;
        this.captureEnabled = captureEnabled;
        this.rateLimit = new RateLimit(0L, 0, 3, (ConstructorMarker)null);
        this.maxSize = 20;
        UrlParser urlParser = UrlParser.INSTANCE;
        // Host and path are worked out once here; because the URL field is final, they always
        // match it.
        this.host = urlParser.getHost(reportingURL);
        this.path = urlParser.getPath(reportingURL);
        PatternOption ignoreCase = PatternOption.IGNORE_CASE;
        // The patterns are built with IGNORE_CASE, so they are meant to match key names regardless
        // of case.
        this.sensitiveKeys = CollectionUtilsKt.listOfElements(new KeyPattern[]{new KeyPattern("key", ignoreCase), new KeyPattern("secret", ignoreCase), new KeyPattern("password", ignoreCase)});
        this.redactedText = "<redacted>";
    }

    // Default-argument constructor: each set bit of mask replaces that argument with its default
    public ReportingConfig(String key, String reportingURL, HttpCaptureConfig httpCaptureConfig, SuspendReportingMode suspendReporting, long timeout, boolean loggingEnabled, boolean compressed, long delay, boolean captureEnabled, int mask, ConstructorMarker marker) {
        // Bits 4 to 256 give capture AUTO, suspend LOW_BATTERY, timeout 3000, logging true,
        // compression false, delay 1500 and capture false. The key and URL are never defaulted.
        // For example, mask 144 sets only timeout 3000 and delay 1500.
        this(key, reportingURL, (mask & 4) != 0 ? HttpCaptureConfig.AUTO : httpCaptureConfig,
                (mask & 8) != 0 ? SuspendReportingMode.LOW_BATTERY : suspendReporting,
                (mask & 16) != 0 ? 3000L : timeout, (mask & 32) != 0 ? true : loggingEnabled,
                (mask & 64) != 0 ? false : compressed, (mask & 128) != 0 ? 1500L : delay,
                (mask & 256) != 0 ? false : captureEnabled);
    }

    /**
     * The checks run in a fixed order: blank URL, then malformed URL, then blank key. Only the
     * first failure is logged, so a blank URL with a blank key logs only the URL message.
     */
    public final boolean isValid() {
        boolean valid = false;
        if (!StringUtilsKt.isBlankSequence(this.reportingUrl)) {
            if (!URLUtil.isValidUrl(this.reportingUrl)) {
                SdkLogger.error(Intrinsics.stringPlus("Invalid Reporting URL: ", this.reportingUrl));
            } else if (StringUtilsKt.isBlankSequence(this.key)) {
                SdkLogger.error("API Key cannot be blank");
            } else {
                valid = true;
            }
        } else {
            SdkLogger.error("Reporting URL cannot be blank");
        }

        return valid;
    }

    public final boolean isEnabled() {
        // Returns loggingEnabled, which is true when bit 32 of the mask constructor is set.
        return this.loggingEnabled;
    }

    public final boolean isLoggingEnabled() {
        // Returns captureEnabled, which is false when bit 256 of the mask constructor is set.
        return this.captureEnabled;
    }

    public final String getRedactedText() {
        return this.redactedText;
    }

    public final List<KeyPattern> getSensitiveKeys() {
        return this.sensitiveKeys;
    }

    public final boolean isCompressed() {
        return this.compressed;
    }

    public final HttpCaptureConfig getCaptureConfig() {
        return this.captureConfig;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final long getDelay() {
        return this.delay;
    }

    public final String getKey() {
        return this.key;
    }

    public final RateLimit getRateLimit() {
        return this.rateLimit;
    }

    public final String getReportingUrl() {
        return this.reportingUrl;
    }

    public final String getHost() {
        return this.host;
    }

    public final String getPath() {
        return this.path;
    }

    public final SuspendReportingMode getSuspendReporting() {
        return this.suspendReporting;
    }
}
