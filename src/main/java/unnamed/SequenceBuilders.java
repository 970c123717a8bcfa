/*
 * Turns an iterator into a sequence whose iterator() returns that same iterator, then wraps it in
 * a ConstrainedOnceSequence. constrainOnce returns its argument unchanged when it already is one,
 * so repeated calls add no extra layers.
 */
package unnamed;

import java.util.Iterator;

class SequenceBuilders extends EmptyMarkerSubclass {

   public static <T> ObjectSequence<T> asSequence(final Iterator<? extends T> iterator) {
      Intrinsics.checkNotNullParameter(iterator, "<this>");
      return constrainOnce(new ObjectSequence<T>() {
         @Override
         public Iterator<T> iterator() {
            return (Iterator<T>) iterator;
         }
      });
   }

   public static final <T> ObjectSequence<T> constrainOnce(ObjectSequence<? extends T> sequence) {
      Intrinsics.checkNotNullParameter(sequence, "<this>");
      return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence<>(sequence) : (ObjectSequence<T>) sequence;
   }
}
