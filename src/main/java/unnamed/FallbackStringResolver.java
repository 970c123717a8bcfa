/*
 * Resolves keys from an override context first, and asks the fallback resolver only when the
 * override lookup returns null.
 */
package unnamed;

class FallbackStringResolver implements StringResolver {
    private ConverterContext overrides;
    private StringResolver fallback;

    public FallbackStringResolver(ConverterContext overrides, StringResolver fallback) {
        this.overrides = overrides;
        this.fallback = fallback;
    }

    @Override
    public String resolve(String key) {
        Object override = overrides.lookup(key);
        if (override != null) {
            // Any non-null override wins, converted with toString.
            return override.toString();
        }
        return fallback.resolve(key);
    }
}
