package unnamed;

import androidx.core.internal.view.SupportMenu;

import android.view.SubMenu;

/**
 * Combines SupportMenu with the platform SubMenu. This is the type SubMenuWrapper wraps.
 */
public interface ExtendedSubMenu extends SupportMenu, SubMenu {
}
