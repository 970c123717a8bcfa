/*
 * Callback contract for a menu item's click and its long press, each given the menu and the item.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

public interface MenuItemListener {
    void onMenuItemClicked(MenuBuilder menu, MenuItem item);

    void onMenuItemLongPressed(MenuBuilder menu, MenuItem item);
}
