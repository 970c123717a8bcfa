/*
 * Gives every implementing screen layer level 3, through a static helper that returns the
 * constant.
 */
package unnamed;

/**
 * Screens shown in content layer three.
 */
public interface ScreenInfo extends ContentViewLayer {
    @Override
    default int layerLevel() {
        return DefaultImpls.getLayerLevel(this);
    }

    final class DefaultImpls {
        public static int getLayerLevel(ScreenInfo screenInfo) {
            return 3;
        }
    }
}
