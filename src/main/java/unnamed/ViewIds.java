package unnamed;

import com.norrono.driver.R;

public final class ViewIds {
    /**
     * Fixed id; lookups with it succeed only if the inflated layout uses the same value.
     */
    public final static int progressOverlay = 2131296871;

    public static final int gestureOverlay = R.id.gestureOverlay;
    public static final int bottomLayer = R.id.activityMainContentContainerLayerZero;
    public static final int layerOne = R.id.activityMainContentContainerLayerOne;
    public static final int layerTwo = R.id.activityMainContentContainerLayerTwo;
    public static final int layerThree = R.id.activityMainContentContainerLayerThree;
    public static final int layerFour = R.id.activityMainContentContainerLayerFour;
    public static final int messageBanner = R.id.messageBanner;
    public static final int messageText = R.id.messageText;
    public static final int bottomNavigation = R.id.bottomNavigation;
    public static final int rootLayout = R.id.rootLayout;
    public static final int backButton = R.id.backButton;
    public static final int titleText = R.id.titleText;
    public static final int searchButton = R.id.searchButton;
    public static final int searchView = R.id.searchView;
    public static final int pager = R.id.pager;
    public static final int firstTab = R.id.firstTab;
    public static final int secondTab = R.id.secondTab;
}
