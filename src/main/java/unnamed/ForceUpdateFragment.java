/*
 * Fragment screen whose one wired action, the update button, posts an OpenStoreEvent and opens the
 * store listing for the app's package, falling back to a browser page. Views are reached through
 * findViewCached, which memoizes findViewById results in viewCache. onDestroyView clears that
 * cache so a recreated view is never served views from the old one. The screen reports its name
 * for ScreenInfo and takes its layer level from the interface default.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ForceUpdateFragment extends ViewCacheFragment implements ScreenInfo {
    public static final Companion Companion = new Companion(null);
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void clearViewCache() {
        this.viewCache.clear();
    }

    @Override
    public int layerLevel() {
        return ScreenInfo.DefaultImpls.getLayerLevel(this);
    }

    @Override
    public String getScreenName() {
        return "Force Update Screen";
    }

    /**
     * Returns null, without caching, when the fragment has no view or the id isn't found; only
     * hits are stored.
     */
    public View findViewCached(int i) {
        Map<Integer, View> hashMap = this.viewCache;
        Integer valueOf = Integer.valueOf(i);
        View view = hashMap.get(valueOf);
        if (view != null) {
            return view;
        }
        View view2 = getView();
        if (view2 == null || (view = view2.findViewById(i)) == null) {
            return null;
        }
        this.viewCache.put(valueOf, view);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = inflater.inflate(LayoutIds.forceUpdate, viewGroup, false);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // The button must be in the layout, since a null from findViewCached would make setting
        // the listener throw.
        final ForceUpdateFragment forceUpdateFragment = this;
        ((Button) findViewCached(ToolbarIds.updateButton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                String packageName;
                // Posted before the store is opened, so the event is sent even if both launches
                // fail.
                AppEventBus.INSTANCE.post(new OpenStoreEvent());
                packageName = Environment2.INSTANCE.getPackageName();
                try {
                    // The package name is read at click time and used for both the store and the
                    // browser address.
                    forceUpdateFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + packageName)));
                } catch (ActivityNotFoundException e) {
                    // No store app installed: open the store page in a browser instead.
                    forceUpdateFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed hierarchy, so they are dropped here.
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ForceUpdateFragment newInstance() {
            return new ForceUpdateFragment();
        }
    }
}
