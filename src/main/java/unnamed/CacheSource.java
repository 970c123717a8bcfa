/*
 * Lists three values, SOURCE, TRANSFORMED and NONE; the enum adds no behaviour.
 */
package unnamed;

public enum CacheSource {
    SOURCE,
    TRANSFORMED,
    NONE
}
