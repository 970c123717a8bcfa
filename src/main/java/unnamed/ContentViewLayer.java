package unnamed;

/**
 * A screen that lives in one of MainActivity's stacked content layers (0 = bottom, 4 = top).
 * The layer interfaces (Defaults, SizedItem, LayerTwoItem, ScreenInfo, ConstantProvider) give the
 * level; ShowFragmentEvent removes the screens above a level.
 */
public interface ContentViewLayer {
    int layerLevel();
}
