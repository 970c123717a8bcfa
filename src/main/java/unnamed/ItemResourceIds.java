/*
 * Keeps the view IDs for an item's title, subtitle and icon together.
 */
package unnamed;

import com.norrono.driver.R;

public final class ItemResourceIds {
    public static final int titleViewId = R.id.title;

    public static final int subtitleViewId = R.id.subtitle;

    public static final int iconViewId = R.id.icon;
}
