/*
 * Adapts a java.util.Random, supplied by subclasses through getRandom, to Kotlin's Random API by
 * forwarding each draw to it.
 */
package unnamed;

import kotlin.random.RandomKt;

import java.util.Random;

public abstract class RandomBase extends kotlin.random.Random {
   @Override
   public int nextBits(int bound) {
      // Derived from a full 32-bit draw through RandomKt.takeUpperBits, unlike nextInt.
      return RandomKt.takeUpperBits(this.getRandom().nextInt(), bound);
   }

   @Override
   public boolean nextBoolean() {
      return this.getRandom().nextBoolean();
   }

   @Override
   public double nextDouble() {
      return this.getRandom().nextDouble();
   }

   @Override
   public float nextFloat() {
      return this.getRandom().nextFloat();
   }

   @Override
   public int nextInt() {
      return this.getRandom().nextInt();
   }

   @Override
   public int nextInt(int bound) {
      // java.util.Random.nextInt(bound) throws IllegalArgumentException when bound is zero or
      // negative.
      return this.getRandom().nextInt(bound);
   }

   @Override
   public long nextLong() {
      return this.getRandom().nextLong();
   }

   /**
    * Called afresh on every draw, so each method uses whatever instance it returns at that moment.
    */
   public abstract Random getRandom();
}
