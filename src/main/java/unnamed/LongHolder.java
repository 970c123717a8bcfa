/*
 * Immutable holder for one long value, constructible only within the package.
 */
package unnamed;

public final class LongHolder {
    final long value;

    LongHolder(long value) {
        this.value = value;
    }
}
