/*
 * Singleton unit value whose only instance is created in the static initializer.
 */
package unnamed;

public final class VoidValue {
   public static final VoidValue INSTANCE;

   private VoidValue() {
   }

   @Override
   public String toString() {
      return "kotlin.Unit";
   }

   static {
      VoidValue instance = new VoidValue();
      INSTANCE = instance;
   }
}
