package unnamed;

/**
 * Screens shown in content layer two (over the layer-one screens).
 */
public interface LayerTwoItem extends ContentViewLayer {
    @Override
    default int layerLevel() {
        return DefaultImpls.getLayerLevel(this);
    }

    final class DefaultImpls {
        public static int getLayerLevel(LayerTwoItem item) {
            return 2;
        }
    }
}
