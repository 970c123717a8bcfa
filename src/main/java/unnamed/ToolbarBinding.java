/*
 * Binds a toolbar layout whose root view is itself an MdToolbar, and exposes both that root and
 * its inner Toolbar child as fields. bind casts the root, looks up the required child by ID, and
 * fails at once with the resource name if the child is absent.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.norrono.driver.base.view.toolbar.MdToolbar;

public final class ToolbarBinding {

    private final MdToolbar rootView;

    public final MdToolbar toolbar;

    public final Toolbar toolbarView;

    private ToolbarBinding(MdToolbar rootView, MdToolbar toolbar, Toolbar toolbarView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarView = toolbarView;
    }

    public static ToolbarBinding bind(View rootView) {
        // The cast throws ClassCastException when the root is not an MdToolbar, so this binding
        // fits only that layout.
        MdToolbar mdToolbar = (MdToolbar) rootView;
        int id = R.id.toolbar;
        Toolbar toolbarView = (Toolbar) ViewBinders.findRequiredView(rootView, id);
        if (toolbarView == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            return new ToolbarBinding(mdToolbar, mdToolbar, toolbarView);
        }
    }
}
