/*
 * Bounded single-producer, single-consumer queue on an atomic array whose length is a power of
 * two. The producer and consumer each own one index and publish it with lazySet. A slot counts as
 * free when it is null, so poll nulls a slot after taking from it and offer writes only where the
 * slot is free. The producer checks a slot lookAheadStep ahead so it can skip the fullness test on
 * most offers.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

public final class SpscArrayQueue<E> extends AtomicReferenceArray<E> implements SimpleQueue<E> {
   private static final long serialVersionUID = -1296597691183856449L;
   final int mask;
   final AtomicLong producerIndex;
   long producerLookAhead;
   final AtomicLong consumerIndex;
   final int lookAheadStep;
   /**
    * Upper bound on the look-ahead step, read once from a system property, with a default of 4096.
    */
   private static final Integer LOOKAHEAD_STEP = Integer.getInteger("jctools.spsc.max.lookahead.step", 4096);

   public SpscArrayQueue(int capacity) {
      // The array length is the rounded capacity, and mask is that length minus 1; for a length of
      // 16, mask is 15 and indices wrap with a bitwise and.
      super(MathUtils.roundToPowerOfTwo(capacity));
      this.mask = this.length() - 1;
      this.producerIndex = new AtomicLong();
      this.consumerIndex = new AtomicLong();
      // The step comes from the requested capacity rather than the rounded length: a capacity of
      // 10 gives a step of 2.
      int quarter = capacity / 4;
      int maxStep = LOOKAHEAD_STEP;
      this.lookAheadStep = Math.min(quarter, maxStep);
   }

   @Override
   public boolean offer(E element) {
      Objects.requireNonNull(element, "Null is not a valid element");
      int mask = this.mask;
      long index = this.producerIndex.get();
      int offset = this.calcWrappedIndex(index, mask);
      // Example: with a step of 2 and the producer at index 4, slot 6 is checked; if it is null,
      // the offers at indexes 4 and 5 need no further check, and if not, only slot 4 itself must
      // be empty.
      if (index >= this.producerLookAhead) {
         long lookAhead = (long)this.lookAheadStep + index;
         if (this.lvElement(this.calcWrappedIndex(lookAhead, mask)) == null) {
            this.producerLookAhead = lookAhead;
         } else if (this.lvElement(offset) != null) {
            return false;
         }
      }

      // The slot is written before the producer index advances.
      this.soElement(offset, element);
      this.soProducerIndex(index + 1L);
      return true;
   }

   @Override
   public E poll() {
      long index = this.consumerIndex.get();
      int offset = this.calcOffset(index);
      E element = this.lvElement(offset);
      // A null slot means the producer has not written there yet, so the queue reads as empty.
      if (element == null) {
         return null;
      } else {
         // The consumer index moves before the slot is nulled; the producer treats the slot as
         // free only once it reads null there.
         this.soConsumerIndex(index + 1L);
         this.soElement(offset, null);
         return element;
      }
   }

   int calcOffset(long index) {
      return this.mask & (int)index;
   }

   int calcWrappedIndex(long index, int mask) {
      return (int)index & mask;
   }

   E lvElement(int offset) {
      return this.get(offset);
   }

   @Override
   public void clear() {
      // Polling continues while either an element comes back or the indices still differ.
      while(this.poll() != null || !this.isEmpty()) {
         ;
      }

   }

   void soConsumerIndex(long index) {
      this.consumerIndex.lazySet(index);
   }

   void soElement(int offset, E element) {
      this.lazySet(offset, element);
   }

   void soProducerIndex(long index) {
      this.producerIndex.lazySet(index);
   }

   @Override
   public boolean isEmpty() {
      // Emptiness is judged from the two indices, not from the slots.
      long produced = this.producerIndex.get();
      long consumed = this.consumerIndex.get();
      boolean empty;
      if (produced == consumed) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }
}
