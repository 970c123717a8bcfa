package unnamed;

/**
 * A simple class to represent app version code based on
 * the given major, minor and patch numbers.
 * <p>
 * Provides functionality for comparing two version codes.
 * Use toString() to get the readable version code.
 *
 * @param major the major version number
 * @param minor the minor version number
 * @param patch the patch number
 */
public final class AppVersion implements Comparable<AppVersion> {

    private final int major;
    private final int minor;
    private final int patch;
    private final int code;

    public AppVersion(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.code = this.encodeVersion(major, minor, patch);
    }

    /**
     * Each component must lie in IntRange2(0, 255), which keeps it within its own byte. For
     * example, 1.2.3 packs to 65536 + 512 + 3 = 66051.
     */
    private int encodeVersion(int major, int minor, int patch) {
        if ((new IntRange2(0, 255)).contains(major)
                && (new IntRange2(0, 255)).contains(minor)
                && (new IntRange2(0, 255)).contains(patch)) {
            return (major << 16) + (minor << 8) + patch;
        } else {
            throw new IllegalArgumentException(
                    "Version components are out of range: " + major + "." + minor + "." + patch);
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            AppVersion otherVersion = other instanceof AppVersion ? (AppVersion) other : null;

            // Equality compares only the packed code, consistent with hashCode and compareTo.
            return otherVersion == null ? false : this.code == otherVersion.code;
        }
    }

    public int compareTo(AppVersion other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // After the range check, codes lie within 0 to 16,777,215, so this subtraction cannot
        // overflow.
        return this.code - other.code;
    }

    public int hashCode() {
        return this.code;
    }

    public String toString() {
        return this.major + "." + this.minor + "." + this.patch;
    }

    public static final CompanionObject Companion = new CompanionObject(null);

    /**
     * Set once when AppVersion is initialised, from CurrentAppVersion.get().
     */
    public static final AppVersion DEFAULT_VERSION = CurrentAppVersion.get();

    public static final class CompanionObject {

        private CompanionObject() {}

        public CompanionObject(DefaultConstructorMarker marker) {
            this();
        }
    }
}
