/*
 * A pager page that shows a title, a description and an image. Their resource ids arrive in the
 * arguments Bundle, which PageFactory.newInstance fills. onCreateView inflates the layout, then
 * onViewCreated reads the three ids and fills the views through findCachedView. That method caches
 * lookups by view id until onDestroyView clears the cache.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PageFragment extends Fragment {
    /**
     * Keyed by view id. Entries belong only to the current view hierarchy.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<Integer, View>();

    public static final PageFactory factory;

    public PageFragment() {
    }

    static {
        // Shared factory instance, created once for the class; the constructor argument is null.
        factory = new PageFactory((xs) null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        vl0.f(view, "view");
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // The keys read here must match the ones PageFactory writes; getInt returns 0 for a
            // missing key.
            int pageTitle = arguments.getInt("page_title_extra");
            View titleView = this.findCachedView(PageIds.pageTitle);
            String title = this.getString(pageTitle);
            ((TextView) titleView).setText((CharSequence) title);
        }

        arguments = this.getArguments();
        if (arguments != null) {
            int pageDescription = arguments.getInt("page_description_extra");
            View descriptionView = this.findCachedView(PageIds.pageDescription);
            String description = this.getString(pageDescription);
            ((TextView) descriptionView).setText((CharSequence) description);
        }

        arguments = this.getArguments();
        if (arguments != null) {
            int pageImage = arguments.getInt("page_image_extra");
            // Glide loads the image resource id into the image view, and the same id is also given
            // to the request options.
            com.bumptech.glide.a.v(this).i(pageImage).a(((rl1) new rl1().T(pageImage)).c()).u0((ImageView) this.findCachedView(PageIds.pageImage));
        }

    }

    public void clearCachedViews() {
        this.cachedViews.clear();
    }

    public View findCachedView(int id) {
        Map<Integer, View> cachedViews = this.cachedViews;
        View view = cachedViews.get(id);
        // Only successful lookups are cached. With no root view (before onCreateView or after the
        // view is destroyed), or no view with that id, null is returned and nothing is stored.
        if (view == null) {
            View root = this.getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            if (view == null) {
                return null;
            }

            cachedViews.put(id, view);
        }

        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        vl0.f(inflater, "inflater");
        View view = inflater.inflate(PageLayouts.page, container, false);
        vl0.e(view, "inflater.inflate(R.layou\u2026h_page, container, false)");
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the view is destroyed, so a recreated view never gets views from the old
        // hierarchy.
        this.clearCachedViews();
    }

    public static final class PageFactory {
        public final PageFragment newInstance(int pageTitle, int pageDescription, int pageImage) {
            PageFragment fragment = new PageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page_title_extra", pageTitle);
            bundle.putInt("page_description_extra", pageDescription);
            bundle.putInt("page_image_extra", pageImage);
            // Values go through the arguments Bundle rather than constructor parameters because
            // Android restores a fragment's arguments when it recreates the fragment.
            fragment.setArguments(bundle);
            return fragment;
        }

        private PageFactory() {
        }

        public PageFactory(xs marker) {
            this();
        }
    }
}
