package unnamed;

import java.util.Random;

/**
 * Every draw is delegated to the Random returned by getRandom(), so subclasses decide the source.
 */
public abstract class RandomBase extends RandomGenerator {
   @Override
   public int nextIntMasked(int bound) {
      // Derived from a full 32-bit draw through RandomBits.takeUpperBits, unlike nextIntBounded.
      return RandomBits.takeUpperBits(this.getRandom().nextInt(), bound);
   }

   @Override
   public boolean nextBoolean2() {
      return this.getRandom().nextBoolean();
   }

   @Override
   public double nextDouble2() {
      return this.getRandom().nextDouble();
   }

   @Override
   public float nextFloat2() {
      return this.getRandom().nextFloat();
   }

   @Override
   public int nextInt2() {
      return this.getRandom().nextInt();
   }

   @Override
   public int nextIntBounded(int bound) {
      // Random.nextInt(bound) throws IllegalArgumentException when bound is not positive.
      return this.getRandom().nextInt(bound);
   }

   @Override
   public long nextLong2() {
      return this.getRandom().nextLong();
   }

   public abstract Random getRandom();
}
