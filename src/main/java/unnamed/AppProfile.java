/*
 * Holds three optional, mutable strings for an app (version, build and id) as a value object.
 * Equality, hash and text form all read the three fields. Any field may be null, either from
 * construction or through a setter later.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppProfile {
    private String appBuild;
    private String appId;
    private String appVersion;

    public AppProfile() {
        // Mask 7 sets bits 1, 2 and 4, so the defaulting constructor turns all three arguments
        // into null.
        this(null, null, null, 7, null);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppProfile)) {
            return false;
        }
        AppProfile appProfile = (AppProfile) obj;
        return Intrinsics.areEqual(this.appVersion, appProfile.appVersion) && Intrinsics.areEqual(this.appBuild, appProfile.appBuild) && Intrinsics.areEqual(this.appId, appProfile.appId);
    }

    public final String getAppBuild() {
        return this.appBuild;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    @Override
    public int hashCode() {
        String version = this.appVersion;
        int result = 0;
        // The hash folds fields in the order version, build, id with multiplier 31, and a null
        // field counts as 0; three nulls give 0. Because the fields are mutable, calling a setter
        // after the object is stored in a hash-based collection changes its hash.
        int hashCode = (version == null ? 0 : version.hashCode()) * 31;
        String build = this.appBuild;
        int hashCode2 = (hashCode + (build == null ? 0 : build.hashCode())) * 31;
        String id = this.appId;
        if (id != null) {
            result = id.hashCode();
        }
        return hashCode2 + result;
    }

    public final void setAppBuild(String appBuild) {
        this.appBuild = appBuild;
    }

    public final void setAppId(String appId) {
        this.appId = appId;
    }

    public final void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    @Override
    public String toString() {
        return "AppProfile(appVersion=" + this.appVersion + ", appBuild=" + this.appBuild + ", appId=" + this.appId + ')';
    }

    public AppProfile(String appVersion, String appBuild, String appId) {
        this.appVersion = appVersion;
        this.appBuild = appBuild;
        this.appId = appId;
    }

    public AppProfile(String appVersion, String appBuild, String appId, int mask, DefaultConstructorMarker marker) {
        // Each mask bit chooses one field to default to null: bit 1 is version, bit 2 is build and
        // bit 4 is id. For example, mask 2 keeps version and id and drops build.
        this((mask & 1) != 0 ? null : appVersion, (mask & 2) != 0 ? null : appBuild, (mask & 4) != 0 ? null : appId);
    }
}
