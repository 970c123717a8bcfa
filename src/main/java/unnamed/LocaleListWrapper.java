/*
 * Adapts an Android LocaleList to LocaleListInterface by delegating indexing, size, equality, hash
 * and string form to the wrapped list.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

final class LocaleListWrapper implements LocaleListInterface {

    private final LocaleList localeList;

    LocaleListWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public Object getLocaleList() {
        return this.localeList;
    }

    @Override
    public Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof LocaleListInterface)) {
            return false;
        }
        // Compares the wrapped list with the other side's getLocaleList(), so two wrappers over
        // equal lists are equal, and any object that is not a LocaleListInterface is never equal.
        return this.localeList.equals(((LocaleListInterface) obj).getLocaleList());
    }

    @Override
    public int hashCode() {
        return this.localeList.hashCode();
    }

    @Override
    public String toString() {
        return this.localeList.toString();
    }

    @Override
    public int size() {
        return this.localeList.size();
    }
}
