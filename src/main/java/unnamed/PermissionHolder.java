/*
 * Wraps one chosen Permission option; each option carries the user-facing label text shown for
 * that choice.
 */
package unnamed;

public final class PermissionHolder {
    private final Permission option;

    public PermissionHolder(Permission option) {
        this.option = option;
    }

    public final Permission getOption() {
        return this.option;
    }

    public static enum Permission {
        ALLOW("Allow"),
        DENIED("Don't allow"),
        BACKGROUND("Allow all the time");

        private final String label;

        private Permission(String label) {
            this.label = label;
        }

        public final String getLabel() {
            return this.label;
        }
    }
}
