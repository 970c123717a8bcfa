package unnamed;

/**
 * Screens shown in content layer three.
 */
public interface ScreenInfo extends ContentViewLayer {
    @Override
    default int layerLevel() {
        return DefaultImpls.getScreenId(this);
    }

    final class DefaultImpls {
        public static int getScreenId(ScreenInfo screenInfo) {
            return 3;
        }
    }
}
