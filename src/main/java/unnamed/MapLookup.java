package unnamed;

import java.util.Map;

/**
 * Resolves names from a map, falling back to another resolver.
 */
public class MapLookup implements StringResolver {

    /**
     * <p>
     * Fallback to another StringResolver.
     * </p>
     */
    private StringResolver fallbackLookup;

    private Map values;

    public MapLookup(Map map) {
        this(map, null);
    }

    public MapLookup(Map map, StringResolver fallbackLookup) {
        this.fallbackLookup = fallbackLookup;
        values = map;
    }

    @Override
    public String lookup(String paramName) {
        Object var = null;
        if (values != null) {
            var = values.get(paramName);
        }
        if (var != null) {
            return var.toString();
        }
        if (fallbackLookup != null) {
            return fallbackLookup.lookup(paramName);
        }
        return null;
    }

}
