/*
 * Single-method interface for objects that can be asked to refresh through refresh2.
 */
package unnamed;

public interface Refreshable {
    void refresh2();
}
