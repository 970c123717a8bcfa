/*
 * Immutable event that carries an issue report: an optional reservation id plus a required file
 * name, title, description and tag. Equality and hashing are value-based over all five fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ReportIssueEvent {

    private final String reservationId;

    private final String fileName;

    private final String title;

    private final String description;

    private final String tag;

    public ReportIssueEvent(String reservationId,
                            String fileName,
                            String title,
                            String description,
                            String tag) {
        super();
        // Every field except reservationId is checked here and throws on null, so only
        // reservationId can be absent.
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.reservationId = reservationId;
        this.fileName = fileName;
        this.title = title;
        this.description = description;
        this.tag = tag;
    }

    public final String getDescription() {
        return description;
    }

    public final String getFileName() {
        return fileName;
    }

    public final String getReservationId() {
        return reservationId;
    }

    public final String getTag() {
        return tag;
    }

    public final String getTitle() {
        return title;
    }

    public String toString() {
        return "DoReportIssueEvent(reservationId=" + reservationId + ", fileName=" + fileName + ", title=" + title + ", description=" + description + ", tag=" + tag + ")";
    }

    public int hashCode() {
        // A null reservation id contributes 0, so for such an event the hash starts as
        // fileName.hashCode() and then folds in title, description and tag with factor 31.
        int result = reservationId == null ? 0 : reservationId.hashCode();
        result = result * 31 + fileName.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + description.hashCode();
        return result * 31 + tag.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReportIssueEvent)) {
            return false;
        }
        ReportIssueEvent event = (ReportIssueEvent) other;
        // areEqual treats two null reservation ids as equal.
        if (!Intrinsics.areEqual(reservationId, event.reservationId)) {
            return false;
        }
        if (!Intrinsics.areEqual(fileName, event.fileName)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, event.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(description, event.description)) {
            return false;
        }
        return Intrinsics.areEqual(tag, event.tag);
    }
}
