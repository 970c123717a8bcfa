package unnamed;

import java.util.Locale;

/**
 * Names as the profile shows them.
 */
public final class NameFormatter {

    private NameFormatter() {
    }

    /** The first letters of the first and the last word, upper case ("Anna Berger" → "AB"). */
    public static String toInitials(String name) {
        String[] words = name == null ? new String[0] : name.trim().split("\\s+");
        StringBuilder initials = new StringBuilder();
        if (words.length > 0 && !words[0].isEmpty()) initials.appendCodePoint(words[0].codePointAt(0));
        if (words.length > 1) initials.appendCodePoint(words[words.length - 1].codePointAt(0));
        return initials.toString().toUpperCase(Locale.getDefault());
    }
}
