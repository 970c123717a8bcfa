/*
 * Immutable pair of a full image URL and a thumbnail URL, both required to be non-null and
 * compared by value. No accessors are declared here, so the values surface through toString.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileImageUrls {
    private final String imageUrl;
    private final String thumbnailUrl;

    public ProfileImageUrls(String imageUrl, String thumbnailUrl) {
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(thumbnailUrl, "thumbnailUrl");
        this.imageUrl = imageUrl;
        this.thumbnailUrl = thumbnailUrl;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileImageUrls)) {
            return false;
        }
        ProfileImageUrls otherEvent = (ProfileImageUrls)other;
        if (!Intrinsics.areEqual(this.imageUrl, otherEvent.imageUrl)) {
            return false;
        }
        return Intrinsics.areEqual(this.thumbnailUrl, otherEvent.thumbnailUrl);
    }

    @Override
    public int hashCode() {
        // Combines imageUrl then thumbnailUrl with a factor of 31, matching the comparison order
        // in equals.
        int result = this.imageUrl.hashCode();
        return result * 31 + this.thumbnailUrl.hashCode();
    }

    @Override
    public String toString() {
        // The printed label is DoGetProfileImageSuccessEvent, not the class name.
        return "DoGetProfileImageSuccessEvent(imageUrl=" + this.imageUrl + ", thumbnailUrl=" + this.thumbnailUrl + ")";
    }
}
