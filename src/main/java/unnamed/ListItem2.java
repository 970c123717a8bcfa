/*
 * List entries with a title, in two kinds: Label and DateItem. Each kind stores one string and
 * passes it up as the title. Equality, hashing and toString are based on that string alone.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ListItem2 {
    private final String title;

    public final String getTitle() {
        return this.title;
    }

    /**
     * Subclasses reach this through the public overload, which ignores its marker argument; both
     * kinds pass null there.
     */
    private ListItem2(String title) {
        this.title = title;
    }

    public ListItem2(String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(str);
    }

    public static final class Label extends ListItem2 {
        private final String label;

        /**
         * Compares only label. The inherited title holds the same string, so it does not need its
         * own check.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Label)) {
                return false;
            }
            Label label = (Label) obj;
            if (!Intrinsics.areEqual(this.label, label.label)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The constructor rejects a null label, so this dereference cannot hit null.
            return this.label.hashCode();
        }

        @Override
        public String toString() {
            return "Label(label=" + this.label + ")";
        }

        public Label(String label) {
            super(label, null);
            Intrinsics.checkNotNullParameter(label, "label");
            this.label = label;
        }
    }

    public static final class DateItem extends ListItem2 {
        /**
         * Shadows the base title with the same value, so getTitle and this field always agree.
         */
        private final String title;

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DateItem)) {
                return false;
            }
            DateItem date = (DateItem) obj;
            if (!Intrinsics.areEqual(this.title, date.title)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.title.hashCode();
        }

        @Override
        public String toString() {
            // Prints as Date(...) rather than DateItem(...), e.g. Date(title=Today).
            return "Date(title=" + this.title + ")";
        }

        public DateItem(String title) {
            super(title, null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.title = title;
        }
    }
}
