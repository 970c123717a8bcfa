package unnamed;

import android.view.MenuItem;

/**
 * Separate callbacks for click and long press; each receives the menu and the item.
 */
public interface MenuItemListener {
    void onMenuItemClicked(androidx.appcompat.view.menu.e menu, MenuItem item);

    void onMenuItemLongPressed(androidx.appcompat.view.menu.e menu, MenuItem item);
}
