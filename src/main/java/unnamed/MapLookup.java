/*
 * Filter that resolves a name from a map and delegates to an optional fallback when the map yields
 * nothing.
 */
package unnamed;

import org.simpleframework.xml.filter.Filter;

import java.util.Map;

/**
 * Resolves names from a map, falling back to another resolver.
 */
public class MapLookup implements Filter {

    /**
     * <p>
     * Fallback to another Filter.
     * </p>
     */
    private Filter fallbackLookup;

    /**
     * May be null, in which case every lookup goes straight to the fallback.
     */
    private Map values;

    public MapLookup(Map map) {
        this(map, null);
    }

    public MapLookup(Map map, Filter fallbackLookup) {
        this.fallbackLookup = fallbackLookup;
        values = map;
    }

    /**
     * A key mapped to null is treated like a missing key. With no fallback, the result is null.
     */
    @Override
    public String replace(String paramName) {
        Object var = null;
        if (values != null) {
            var = values.get(paramName);
        }
        if (var != null) {
            return var.toString();
        }
        if (fallbackLookup != null) {
            return fallbackLookup.replace(paramName);
        }
        return null;
    }

}
