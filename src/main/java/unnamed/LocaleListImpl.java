/*
 * Immutable ordered list of locales built from varargs. Nulls are rejected, repeats are dropped
 * keeping the first occurrence, and each kept locale is cloned. A comma-joined language-country
 * tag string is built alongside the list. Lookups return null instead of throwing, and equality
 * and hashing follow the stored order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

final class LocaleListImpl implements LocaleListInterface {
    private static final Locale EN_LATN = LocaleHelper.forLanguageTag("en-Latn");
    private static final Locale PSEUDO_AR_XB = new Locale("ar", "XB");
    private static final Locale[] EMPTY_LOCALES = new Locale[0];
    private static final Locale PSEUDO_EN_XA = new Locale("en", "XA");
    /**
     * Comma-joined tags built by appendLocale in constructor order, e.g. "en-US,fr".
     */
    private final String localeTags;
    private final Locale[] locales;

    LocaleListImpl(Locale... list) {
        if (list.length == 0) {
            this.locales = EMPTY_LOCALES;
            this.localeTags = "";
            return;
        }
        ArrayList<Locale> localeList = new ArrayList<>();
        HashSet<Locale> seenLocales = new HashSet<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.length; i++) {
            Locale locale = list[i];
            if (locale == null) {
                throw new NullPointerException("list[" + i + "] is null");
            } else if (!seenLocales.contains(locale)) {
                Locale clonedLocale = (Locale) locale.clone();
                localeList.add(clonedLocale);
                appendLocale(sb, clonedLocale);
                // A comma follows a kept locale unless that locale sits at the last input index.
                if (i < list.length - 1) {
                    sb.append(',');
                }
                seenLocales.add(clonedLocale);
            }
        }
        this.locales = localeList.toArray(new Locale[localeList.size()]);
        this.localeTags = sb.toString();
    }

    /**
     * Returns null in every case.
     */
    @Override
    public Object getLocaleList() {
        return null;
    }

    @Override
    public Locale get(int index) {
        // Out-of-range indexes, including negative ones, yield null rather than an exception.
        if (index < 0 || index >= this.locales.length) {
            return null;
        }
        return this.locales[index];
    }

    @Override
    public int size() {
        return this.locales.length;
    }

    /**
     * Order-sensitive: [en, fr] and [fr, en] are not equal.
     */
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof LocaleListImpl)) {
            return false;
        }
        Locale[] otherLocales = ((LocaleListImpl) other).locales;
        if (this.locales.length != otherLocales.length) {
            return false;
        }
        for (int i = 0; i < this.locales.length; i++) {
            if (!this.locales[i].equals(otherLocales[i])) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Uses the same 31-based fold as List.hashCode, which keeps it consistent with the
        // order-sensitive equals. For example, one locale gives 31 plus its hash.
        int result = 1;
        for (Locale locale : this.locales) {
            result = (result * 31) + locale.hashCode();
        }
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        for (int i = 0; i < this.locales.length; i++) {
            // Uses Locale.toString, so entries print like en_US, unlike the hyphenated localeTags.
            sb.append(this.locales[i]);
            if (i < this.locales.length - 1) {
                sb.append(',');
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Writes the language, then a hyphen and the country when the country is non-empty. Script and
     * variant are left out, so en with US gives en-US and fr alone gives fr.
     */
    static void appendLocale(StringBuilder sb, Locale locale) {
        sb.append(locale.getLanguage());
        String country = locale.getCountry();
        if (country != null && !country.isEmpty()) {
            sb.append('-');
            sb.append(locale.getCountry());
        }
    }
}
