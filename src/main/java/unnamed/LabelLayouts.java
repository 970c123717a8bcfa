package unnamed;

import com.norrono.driver.R;

/**
 * Layout of one icon-and-text row (seats, comments).
 */
public final class LabelLayouts {
    public static final int iconsListItem = R.layout.view_icons_list_item;
}
