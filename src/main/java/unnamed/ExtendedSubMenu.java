package unnamed;

import android.view.SubMenu;

/**
 * Combines ExtendedMenu with the platform SubMenu. This is the type SubMenuWrapper wraps.
 */
public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
