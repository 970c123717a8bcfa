/*
 * Builds comma-separated "?" placeholder lists: count 3 appends "?,?,?", while count 0 or below
 * appends nothing, leaving the builder unchanged.
 */
package unnamed;

public class PlaceholderUtils {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    public static StringBuilder createBuilder() {
        return new StringBuilder();
    }

    public static void appendPlaceholders(StringBuilder builder, int count) {
        for (int i = 0; i < count; i++) {
            builder.append("?");
            if (i < count - 1) {
                builder.append(",");
            }
        }
    }
}
