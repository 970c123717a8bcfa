/*
 * Declares one method that hands out an iterator over elements.
 */
package unnamed;

import java.util.Iterator;

public interface ObjectSequence<T> {
    Iterator<T> iterator();
}
