/*
 * Presents an ExtendedSubMenu as a platform SubMenu by forwarding header and icon calls to it.
 * Each setter returns this wrapper, so chained calls stay on the wrapper. getItem passes the
 * delegate's item through the inherited wrapMenuItem.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;

class SubMenuWrapper extends MenuWrapper implements SubMenu {
    /**
     * This is the same object handed to the superclass, kept with its narrower type so SubMenu
     * calls need no cast.
     */
    private final ExtendedSubMenu delegate;

    SubMenuWrapper(Context context, ExtendedSubMenu subMenu) {
        super(context, subMenu);
        this.delegate = subMenu;
    }

    @Override
    public void clearHeader() {
        this.delegate.clearHeader();
    }

    @Override
    public MenuItem getItem() {
        // The caller gets the wrapped item, not the delegate's raw item.
        return wrapMenuItem(this.delegate.getItem());
    }

    @Override
    public SubMenu setHeaderIcon(int iconRes) {
        this.delegate.setHeaderIcon(iconRes);
        // The delegate's return value is discarded.
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(int titleRes) {
        this.delegate.setHeaderTitle(titleRes);
        return this;
    }

    @Override
    public SubMenu setHeaderView(View view) {
        this.delegate.setHeaderView(view);
        return this;
    }

    @Override
    public SubMenu setIcon(int iconRes) {
        this.delegate.setIcon(iconRes);
        return this;
    }

    @Override
    public SubMenu setHeaderIcon(Drawable drawable) {
        this.delegate.setHeaderIcon(drawable);
        return this;
    }

    @Override
    public SubMenu setHeaderTitle(CharSequence charSequence) {
        this.delegate.setHeaderTitle(charSequence);
        return this;
    }

    @Override
    public SubMenu setIcon(Drawable drawable) {
        this.delegate.setIcon(drawable);
        return this;
    }
}
