package unnamed;

import com.norrono.driver.R;

public final class DrawableIds {
    public static final int icBack = R.drawable.ic_back;
    public static final int icBackAlternate = R.drawable.ic_back_alternate;
    public static final int icCancel = R.drawable.ic_cancel;
    public static final int icCancelAlternate = R.drawable.ic_cancel_alternate;

    // More tab
    public static final int DIVIDER = R.drawable.divider;
    public static final int divider = R.drawable.divider;
    public static final int actionIcon = R.drawable.ic_info;
}
