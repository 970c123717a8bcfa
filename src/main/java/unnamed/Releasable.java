/*
 * Single-method contract with no arguments and no result, named release.
 */
package unnamed;

public interface Releasable {
    void release();
}
