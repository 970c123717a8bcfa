/*
 * Gives view ids short static names, mostly the same as the R.id field they copy.
 */
package unnamed;

import com.norrono.driver.R;

/** View ids of the car-class rows and brand headers (filters screen). */
public final class ResourceIds2 {
    public static final int title = R.id.title;
    public static final int subtitle = R.id.subtitle;
    public static final int checkBox = R.id.checkBox;
    /**
     * Renamed: the id in the layouts is viewCarClassItem, so a search for checkableItemView there
     * finds nothing.
     */
    public static final int checkableItemView = R.id.viewCarClassItem;
    public static final int viewBrandHeaderBrandTextView = R.id.viewBrandHeaderBrandTextView;
    public static final int viewBrandHeaderSelectAllCarClassLayout = R.id.viewBrandHeaderSelectAllCarClassLayout;
    public static final int viewBrandHeaderSelectAllCarClassTextView = R.id.viewBrandHeaderSelectAllCarClassTextView;
}
