package unnamed;

import com.norrono.driver.R;

/**
 * Icons of the timeline ride card: transport type and open/closed duration marker.
 */
public final class DrawableRes {
    public static final int trainIcon = R.drawable.ic_train;
    public static final int planeIcon = R.drawable.ic_plane;
    public static final int openMarker = R.drawable.ic_marker_open;
    public static final int closedMarker = R.drawable.ic_marker_closed;
    public static final int INDETERMINATE_PROGRESS = R.drawable.animation_performance_loading;
}
