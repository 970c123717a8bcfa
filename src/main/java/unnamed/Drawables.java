/*
 * Gathers drawable resource ids as int constants: some are fixed literal values, the others alias
 * the app's R.drawable entries.
 */
package unnamed;

import com.norrono.driver.R;

/**
 * Drawable resource ids.
 */
public final class Drawables {
    public static final int ICON_1 = 2131165343;
    public static final int ICON_2 = 2131165361;
    public static final int ICON_3 = 2131165389;
    public static final int backIcon = R.drawable.ic_back_alternate;
    public static final int cancelIcon = R.drawable.ic_cancel_alternate;
    public static final int divider = R.drawable.divider;
}
