/*
 * Immutable value that pairs an upload URL with the request body to send, compared on both fields.
 * Two events are equal only when their URL strings are equal and their RequestBody objects are
 * equal. For a body type that does not override equals, that means the same instance.
 */
package unnamed;

import okhttp3.RequestBody;
import kotlin.jvm.internal.Intrinsics;

public final class UploadAttachmentEvent {

    private final String url;

    private final RequestBody part;

    public UploadAttachmentEvent(String url, RequestBody part) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(part, "part");
        this.url = url;
        this.part = part;
    }

    public final RequestBody getPart() {
        return this.part;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UploadAttachmentEvent)) return false;
        UploadAttachmentEvent event = (UploadAttachmentEvent) other;
        if (!Intrinsics.areEqual(this.url, event.url)) return false;
        if (!Intrinsics.areEqual(this.part, event.part)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is url.hashCode() * 31 + part.hashCode(), built from the same two fields equals
        // uses so the two stay consistent. Overflow simply wraps around.
        int result = this.url.hashCode();
        result = result * 31 + this.part.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "UploadAttachmentReportIssueEvent(url=" + this.url + ", part=" + this.part + ")";
    }
}
