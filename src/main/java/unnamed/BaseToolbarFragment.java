/*
 * Base for fragments with a collapsing toolbar. Subclasses supply the layout, title and navigation
 * icon kind, and once the view exists the toolbar gets its title, icon and back handler. Views are
 * looked up by id through a per-fragment cache that fills on demand and is emptied in
 * onDestroyView, so lookups made while no view exists return null. Navigation and screen-closed
 * notices go out on AppEventBus.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.norrono.driver.base.view.toolbar.MdCollapsingToolbar;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseToolbarFragment extends BaseFragment
{
    /**
     * Maps a view id to the View found for it; it is cleared together with the view hierarchy, so
     * views of a destroyed hierarchy are dropped.
     */
    public Map<Integer, View> viewCache;
    
    public BaseToolbarFragment() {
        this.viewCache = new LinkedHashMap<Integer, View>();
    }
    
    /**
     * Navigation button handler: first announces this fragment class as closed, then calls
     * navigateBack, which subclasses may override.
     */
    private static final void onNavigationClick(final BaseToolbarFragment baseToolbarFragment, final View view) {
        Intrinsics.checkNotNullParameter((Object)baseToolbarFragment, "this$0");
        AppEventBus.INSTANCE.post(new ScreenClosedEvent(baseToolbarFragment.getClass()));
        baseToolbarFragment.navigateBack();
    }
    
    /**
     * Runs from onViewCreated, since every lookup goes through findViewCached, which returns null
     * before a view exists; the first method call on such a result would throw.
     */
    private final void setupToolbar() {
        ((Toolbar)this.findViewCached(ToolbarIds.toolbar)).setNavigationOnClickListener(view -> onNavigationClick(this, view));
        ((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).setTitle(this.getToolbarTitle());
        final Toolbar toolbar = (Toolbar)this.findViewCached(ToolbarIds.toolbar);
        final NavigationIcon navigationType = this.getNavigationType();
        Drawable drawable = null;
        switch (navigationType) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case CANCEL_ALTERNATE: {
                drawable = Environment2.Companion.getDrawable(DrawableIds.icCancelAlternate);
                break;
            }
            case CANCEL: {
                drawable = Environment2.Companion.getDrawable(DrawableIds.icCancel);
                break;
            }
            case BACK_ALTERNATE: {
                drawable = Environment2.Companion.getDrawable(DrawableIds.icBackAlternate);
                break;
            }
            case BACK: {
                drawable = Environment2.Companion.getDrawable(DrawableIds.icBack);
                break;
            }
        }
        toolbar.setNavigationIcon(drawable);
    }
    
    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }
    
    /**
     * Searches the root view only on a cache miss. A search that finds nothing, or a call made
     * while getView is null, returns null without caching it, so a later call searches again.
     */
    public View findViewCached(final int id) {
        final Map<Integer, View> viewCache = this.viewCache;
        View view;
        if ((view = viewCache.get(id)) == null) {
            final View root = this.getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    viewCache.put(id, view);
                }
                else {
                    view = null;
                }
            }
            else {
                view = null;
            }
        }
        return view;
    }
    
    public abstract NavigationIcon getNavigationType();
    
    public abstract int getLayoutRes2();
    
    protected final Menu getToolbarMenu() {
        return ((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).getMenu();
    }
    
    public abstract String getToolbarTitle();
    
    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)layoutInflater, "inflater");
        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        final View inflate = layoutInflater.inflate(this.getLayoutRes2(), viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflater.inflate(getLayoutRes(), container, false)");
        return inflate;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the cached views keeps references to the old hierarchy out of the next view
        // cycle.
        this.clearViewCache();
    }
    
    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        Intrinsics.checkNotNullParameter((Object)view, "view");
        super.onViewCreated(view, bundle);
        this.setupToolbar();
    }
    
    /**
     * Default back step posts an OpenActivityEvent with this fragment's class; on navigation
     * clicks it runs after the ScreenClosedEvent.
     */
    public void navigateBack() {
        AppEventBus.INSTANCE.post(new OpenActivityEvent(this.getClass()));
    }
    
    /**
     * n is a color resource id resolved through the fragment's context, so the fragment must be
     * attached.
     */
    protected final void setToolbarColor(final int n) {
        ((Toolbar)this.findViewCached(ToolbarIds.toolbar)).setBackgroundColor(ContextCompat.getColor(this.getContext(), n));
    }
    
    /**
     * n is a menu resource id; menu and listener go on the collapsing toolbar, the same one
     * getToolbarMenu reads.
     */
    protected final void setToolbarMenu(final int n, final Toolbar.OnMenuItemClickListener onMenuItemClickListener) {
        Intrinsics.checkNotNullParameter((Object)onMenuItemClickListener, "onMenuItemClickListener");
        ((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).setMenu(n);
        ((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).setOnMenuItemClickListener(onMenuItemClickListener);
    }
    
    /**
     * VISIBLE (0) becomes GONE (8); any other state, including INVISIBLE, becomes VISIBLE.
     */
    protected final void toggleToolbarVisibility() {
        ((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).setVisibility((((MdCollapsingToolbar)this.findViewCached(ToolbarIds.collapsingToolbar)).getVisibility() == 0) ? 8 : 0);
    }
    
    public enum NavigationIcon
    {
        BACK, 
        BACK_ALTERNATE, 
        CANCEL, 
        CANCEL_ALTERNATE;
    }
}
