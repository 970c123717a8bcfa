package unnamed;

import com.norrono.driver.R;

public final class ToolbarIds {
    public static final int toolbar = R.id.toolbar;
    public static final int collapsingToolbar = R.id.collapsingToolbar;
    public static final int itemText = R.id.itemText;
}
