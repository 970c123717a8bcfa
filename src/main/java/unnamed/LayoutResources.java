package unnamed;

import com.norrono.driver.R;

/** Layouts inflated by the app's custom views. */
public final class LayoutResources {
    public static final int checkableItemView = R.layout.view_checkable_item;
}
