/*
 * Gives any implementing ContentViewLayer a fixed layer level of 4 through a default method.
 */
package unnamed;

public interface ConstantProvider extends ContentViewLayer {
    @Override
    default int layerLevel() {
        return Defaults.getConstant(this);
    }

    final class Defaults {
        public static int getConstant(ConstantProvider provider) {
            return 4;
        }
    }
}
