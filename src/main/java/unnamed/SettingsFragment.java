/*
 * Settings screen fragment acting as the view of SettingsPresenter2. onCreateView creates the
 * presenter and onDestroyView releases it. Every method that reads it in between throws an
 * uninitialized-property exception if it is null. onViewCreated fills a RecyclerView from the
 * presenter's items through SettingsAdapter and ItemClick, and wires the toolbar buttons. The show
 * and hide callbacks switch toolbar texts and the progress view. View lookups go through
 * findChildView, a per-id cache that is cleared when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SettingsFragment extends BaseFragment implements Defaults, ActiveTabScreen, ScreenView, PerformanceContract, ScreenNameProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Set in onCreateView. Reading it before then, or after a failed create, throws.
     */
    private SettingsPresenter2 presenter;
    private SettingsAdapter settingsAdapter;
    /**
     * Assigned only by showProgress, so showAppVersion hides it only after a progress display.
     */
    private ImageView loadingIndicator;
    /**
     * Map from view id to view, filled by findChildView and cleared in onDestroyView.
     */
    public Map<Integer, View> _$_findViewCache;

    @Override
    public void showSubtitle(String str) {
        // Null, empty or whitespace-only text hides the subtitle (8 is GONE); anything else shows
        // it (0 is VISIBLE) with the text.
        if (str == null || StringsKt.isBlank(str)) {
            ((TextView) findChildView(ViewIds.toolbar).findViewById(ViewIds.subtitle)).setVisibility(8);
        } else {
            TextView textView = (TextView) findChildView(ViewIds.toolbar).findViewById(ViewIds.subtitle);
            textView.setVisibility(0);
            textView.setText(str);
        }
    }

    @Override
    public void showAppVersion() {
        ImageView imageView = this.loadingIndicator;
        if (imageView != null) {
            imageView.setVisibility(8);
        }

        TextView textView = (TextView) findChildView(ViewIds.toolbar).findViewById(ViewIds.version);
        textView.setVisibility(0);
        textView.setText(TextFormatter.format(AppContainer.INSTANCE.getVersionName()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Creating the presenter here, before inflation, ensures it exists when onViewCreated
        // runs.
        presenter = new SettingsPresenter2(this);
        View inflate = inflater.inflate(LayoutIds.SETTINGS, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026ttings, container, false)");
        return inflate;
    }

    @Override
    public void onDestroyView() {
        SettingsPresenter2 presenter = this.presenter;
        if (presenter != null) {
            // The presenter is released before the view goes. Clearing the cache afterwards keeps
            // views from the destroyed hierarchy from being returned for the next one.
            presenter.release();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }

        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        boolean isFavouriteEnabled;
        Intrinsics.checkNotNullParameter(view, "view");
        SettingsPresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.updateSummary();
            Bundle bundle = getArguments();
            isFavouriteEnabled = false;
            // Missing arguments or a missing key both count as false, which hides the favourite
            // button.
            if (bundle != null && bundle.getBoolean("key_is_favourite_driver_enabled")) {
                isFavouriteEnabled = true;
            }

            if (isFavouriteEnabled) {
                ((ImageView) findChildView(ViewIds.favouriteButton)).setVisibility(0);
            } else {
                ((ImageView) findChildView(ViewIds.favouriteButton)).setVisibility(8);
            }

            SettingsPresenter2 presenter2 = this.presenter;
            if (presenter2 != null) {
                List<SettingItem> settingItems = presenter2.getSettingItems();
                ItemClick listener = new ItemClick();
                // The adapter's items are a snapshot taken now; hideProgress replaces them later.
                this.settingsAdapter = new SettingsAdapter(settingItems, listener);
                RecyclerView recyclerView = (RecyclerView) findChildView(ViewIds.list);
                Context context = recyclerView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                SettingsAdapter adapter = this.settingsAdapter;
                if (adapter != null) {
                    recyclerView.setAdapter(adapter);
                    Drawable drawable = Environment2.INSTANCE.getDrawable(DrawableIds.DIVIDER);
                    // Throws if the divider drawable cannot be found.
                    Intrinsics.checkNotNull(drawable);
                    recyclerView.addItemDecoration(new DividerItemDecoration(drawable));
                    SettingsFragment settingsFragment = this;
                    ((TextView) findChildView(ViewIds.primaryButton)).setOnClickListener(view1 -> onPrimaryClick(settingsFragment, view1));
                    ImageView imageView = (ImageView) findChildView(ViewIds.toolbar).findViewById(ViewIds.favouriteButton);
                    // When the toolbar lacks the favourite button, no listener is set and the
                    // method simply ends.
                    if (imageView != null) {
                        imageView.setOnClickListener(view1 -> onSecondaryClick(settingsFragment, view1));
                        return;
                    }

                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showProgress() {
        TextView textView = (TextView) findChildView(ViewIds.toolbar).findViewById(ViewIds.version);
        if (textView != null) {
            textView.setVisibility(8);
        }

        // The progress view is looked up once and kept in loadingIndicator for showAppVersion.
        loadingIndicator = (ImageView) findChildView(ViewIds.toolbar).findViewById(ViewIds.progressView);
        ImageView imageView = loadingIndicator;
        if (imageView != null) {
            imageView.setVisibility(0);
        }

        // Weak references let AppContainer track the indicator and fragment without keeping either
        // alive.
        AppContainer.INSTANCE.register(new WeakReference<>(loadingIndicator), new WeakReference<>(this));
    }

    @Override
    public void hideProgress() {
        // Ending progress refreshes the list from the presenter and leaves the indicator alone;
        // showAppVersion hides it.
        SettingsAdapter adapter = settingsAdapter;
        if (adapter != null) {
            SettingsPresenter2 presenter = this.presenter;
            if (presenter != null) {
                adapter.setItems(presenter.getSettingItems());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("settingsAdapter");
            throw null;
        }
    }

    public SettingsFragment() {
        this._$_findViewCache = new LinkedHashMap<>();
    }

    /**
     * Gives ItemClick access to the private presenter. It can return null before onCreateView.
     */
    public static final SettingsPresenter2 presenterOf(SettingsFragment fragment) {
        return fragment.presenter;
    }

    private static final void onPrimaryClick(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsPresenter2 presenter = this$0.presenter;
        if (presenter != null) {
            presenter.openProfile();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    private static final void onSecondaryClick(SettingsFragment this$0, View it) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        SettingsPresenter2 presenter = this$0.presenter;
        if (presenter != null) {
            presenter.onMoreClicked();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    @Override
    public void showTitle(String username) {
        Intrinsics.checkNotNullParameter(username, "username");
        TextView textView = (TextView) findChildView(ViewIds.toolbar).findViewById(ViewIds.username);
        if (textView != null) {
            textView.setText(username);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back is always consumed, and the presenter opens the timeline instead.
        SettingsPresenter2 presenter = this.presenter;
        if (presenter != null) {
            presenter.openTimeline();
            return true;
        }

        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public void showEmptyState() {
        // Calls the two-argument overloads, not the no-argument showProgress and hideProgress
        // above. The same holds for the three methods below.
        showProgress(false, null);
    }

    @Override
    public void hideEmptyState() {
        hideProgress(false, null);
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public void showLoading() {
        showProgress(false, null);
    }

    @Override
    public void hideLoading() {
        hideProgress(false, null);
    }

    @Override
    public void clearViewCache() {
        _$_findViewCache.clear();
    }

    @Override
    public int layerLevel() {
        return Defaults.DefaultsHelper.defaultFlags(this);
    }

    @Override
    public String getScreenName() {
        return "Settings Screen";
    }

    // looks a view up by id once and caches it
    public View findChildView(int i) {
        // Only successful lookups are cached. A miss, either no root view or no match, returns
        // null and is retried on the next call.
        Map<Integer, View> viewCache = this._$_findViewCache;
        View v = viewCache.get(i);
        if (v == null) {
            View rootView = getView();
            if (rootView != null) {
                View found = rootView.findViewById(i);
                if (found != null) {
                    v = found;
                    viewCache.put(i, v);
                } else {
                    v = null;
                }
            } else {
                v = null;
            }
        }

        return v;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The flag travels in the fragment arguments, and onViewCreated reads it to show or hide
         * the favourite button.
         */
        public final SettingsFragment newInstance(boolean isFavouriteDriverEnabled) {
            SettingsFragment fragment = new SettingsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_is_favourite_driver_enabled", isFavouriteDriverEnabled);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Kotlin one-argument function handed to SettingsAdapter. invoke casts its argument to
     * SettingItem, so another type throws ClassCastException. It then forwards to the presenter
     * and returns VoidValue.INSTANCE.
     */
    final class ItemClick extends Lambda implements Function1 {
        ItemClick() {
            super(1);
        }

        public final void handleClick(SettingItem it) {
            Intrinsics.checkNotNullParameter(it, "it");
            SettingsPresenter2 nv = SettingsFragment.presenterOf(SettingsFragment.this);
            if (nv != null) {
                nv.onItemClicked(it);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        }

        @Override
        public Object invoke(Object p1) {
            handleClick((SettingItem)p1);
            return VoidValue.INSTANCE;
        }
    }
}
