/*
 * Gives every implementing content view layer a default layer level of zero, through a static
 * helper.
 */
package unnamed;

public interface Defaults extends ContentViewLayer {
   @Override
   default int layerLevel() {
      return DefaultsHelper.defaultFlags(this);
   }

   final class DefaultsHelper {
      public static int defaultFlags(Defaults $this) {
         return 0;
      }
   }
}
