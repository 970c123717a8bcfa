/*
 * Converts between a delimited string and a string array. Parsing splits on the delimiter and
 * trims each piece; formatting joins the non-null elements with the delimiter followed by a space.
 */
package unnamed;

import java.util.regex.Pattern;

class CommaListConverter implements StringConverter<String[]> {

    private final Pattern pattern;
    private final String delimiter;

    public CommaListConverter() {
        this(",");
    }

    public CommaListConverter(String delimiter) {
        // The delimiter is compiled as a regex for splitting, so characters such as '.' or '|' act
        // as regex operators there. Joining, in contrast, appends the delimiter literally.
        this.pattern = Pattern.compile(delimiter);
        this.delimiter = delimiter;
    }

    @Override
    public String[] fromString(String value) {
        return splitAndTrim(value, delimiter);
    }

    private String[] splitAndTrim(String value, String delimiter) {
        // Pattern.split drops trailing empty strings but keeps inner ones. For example, "a, b,,c,"
        // becomes ["a","b","","c"] after trimming, and "" becomes [""].
        String[] strings = pattern.split(value);
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] != null) {
                strings[i] = strings[i].trim();
            }
        }
        return strings;
    }

    @Override
    public String toStringValue(String[] value) {
        return joinWithDelimiter(value, delimiter);
    }

    /**
     * Null elements are skipped entirely. Empty strings are appended, but they do not trigger a
     * delimiter while the builder is still empty. So ["a",null,"b"] gives "a, b", ["","b"] gives
     * "b", and ["a","","b"] gives "a, , b".
     */
    private String joinWithDelimiter(String[] strings, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < strings.length; i++) {
            if (strings[i] != null) {
                if (builder.length() > 0) {
                    builder.append(delimiter);
                    builder.append(' ');
                }
                builder.append(strings[i]);
            }
        }
        return builder.toString();
    }
}
