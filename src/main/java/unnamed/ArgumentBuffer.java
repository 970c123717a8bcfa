/*
 * Collects ThreadContextElement and saved-value pairs in two parallel arrays sized at
 * construction, then restores each element's thread context from its saved value. put writes both
 * arrays at the same index, so values[i] always belongs to setters[i], and apply walks those
 * pairs.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.ThreadContextElement;

final class ArgumentBuffer {
   public final CoroutineContext target;
   private final Object[] values;
   /**
    * Count of filled slots, which is also the index the next put writes.
    */
   private int size;
   private final ThreadContextElement<Object>[] setters;

   public ArgumentBuffer(CoroutineContext target, int capacity) {
      this.target = target;
      this.values = new Object[capacity];
      this.setters = new ThreadContextElement[capacity];
   }

   // Applies the buffered values in reverse order of insertion.
   public final void apply(CoroutineContext config) {
      // Starts at the last array slot and counts down to 0, passing config and the value stored
      // beside each element.
      int index = this.setters.length - 1;
      if (index >= 0) {
         int next;
         do {
            next = index - 1;
            ThreadContextElement<Object> setter = this.setters[index];
            setter.restoreThreadContext(config, this.values[index]);
            index = next;
         } while (next >= 0);
      }

   }

   /**
    * The arrays never grow, so a put beyond the capacity given to the constructor throws
    * ArrayIndexOutOfBoundsException.
    */
   public final void put(ThreadContextElement<?> setter, Object value) {
      Object[] values = this.values;
      int size = this.size;
      values[size] = value;
      this.setters[size] = (ThreadContextElement<Object>) setter;
      this.size = size + 1;
   }
}
