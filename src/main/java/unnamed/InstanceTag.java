/*
 * Makes labels for instances from a type name and a process-wide increasing id, plus an optional
 * description. For example, type "Foo", id 3 and description "bar" print as "Foo<3>: (bar)".
 */
package unnamed;

import com.google.common.base.Preconditions;

import java.util.concurrent.atomic.AtomicLong;

public final class InstanceTag {

    /**
     * Shared by every tag. Because incrementAndGet runs before the value is used, the first id is
     * 1 and ids stay unique across threads.
     */
    private static final AtomicLong idCounter = new AtomicLong();

    private final String typeName;
    private final String description;
    private final long id;

    InstanceTag(String typeName, String description, long id) {
        Preconditions.checkNotNull(typeName, "typeName");
        // A null or empty type name is rejected before any field is set.
        Preconditions.checkArgument(!typeName.isEmpty(), "empty type");
        this.typeName = typeName;
        this.description = description;
        this.id = id;
    }

    private static String simpleTypeName(Class<?> type) {
        String simpleName = Preconditions.checkNotNull(type, "type").getSimpleName();
        if (simpleName.isEmpty()) {
            // getSimpleName is empty for anonymous classes, so the package prefix and its dot are
            // cut from the full name instead. For example, "a.b.Outer$1" gives "Outer$1".
            return type.getName().substring(type.getPackage().getName().length() + 1);
        }
        return simpleName;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(getTypeLabel());

        if (description != null) {
            // A null description is left out, so the output is just the type label.
            builder.append(": (").append(description).append(')');
        }

        return builder.toString();
    }

    public static InstanceTag forClass(Class<?> type, String description) {
        return create(simpleTypeName(type), description);
    }

    public static InstanceTag create(String typeName, String description) {
        return new InstanceTag(typeName, description, nextId());
    }

    static long nextId() {
        return idCounter.incrementAndGet();
    }

    public long getId() {
        return id;
    }

    public String getTypeLabel() {
        return typeName + "<" + id + ">";
    }
}
