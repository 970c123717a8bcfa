/*
 * Gives every implementation a layerLevel of 1 through the static helper in Defaults, unless the
 * implementation overrides it.
 */
package unnamed;

public interface SizedItem extends ContentViewLayer {
    @Override
    default int layerLevel() {
        return Defaults.getSpanSize(this);
    }

    final class Defaults {
        public static int getSpanSize(SizedItem sizedItem) {
            return 1;
        }
    }
}
