/*
 * Screen that lists support helplines in a RecyclerView, driven by a HelplinePresenter that is
 * attached in onViewCreated and detached in onDestroyView. The presenter loads helplines using the
 * login flag from the arguments and pushes results back through onItemsChanged into the adapter,
 * while the adapter's two item callbacks forward taps back to the presenter. Factory.newInstance
 * builds the arguments, storing the back icon by ordinal and the login flag. Views are found
 * through findViewCached, which memoizes findViewById results until the view is destroyed.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactSupportFragment
        extends BaseToolbarFragment
        implements ScreenInfo, ItemsListener {

    public static final Factory Companion = new Factory(null);
    private HelplineAdapter adapter;
    /**
     * Maps a view resource id to its found view; it is cleared in onDestroyView so views from a
     * destroyed hierarchy are not handed out again.
     */
    public Map<Integer, View> viewCache;

    private final HelplinePresenter presenter = new HelplinePresenter(this);

    @Override
    public int getLayoutRes2() {
        return LayoutIds.fragment_contact_support;
    }

    @Override
    public BaseToolbarFragment.NavigationIcon getNavigationType() {
        return getBackType();
    }

    @Override
    public String getToolbarTitle() {
        String string = getString(StringIds.generic_contact_support);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.generic_contact_support)");
        return string;
    }

    private final BaseToolbarFragment.NavigationIcon getBackType() {
        BaseToolbarFragment.NavigationIcon[] values = BaseToolbarFragment.NavigationIcon.values();
        int defaultValue = BaseToolbarFragment.NavigationIcon.CANCEL.ordinal();
        Bundle arguments = getArguments();
        // Decodes the icon stored by newInstance as an ordinal; with no arguments or no key it
        // falls back to CANCEL, so newInstance(true, X) comes back here as values[X.ordinal()] =
        // X.
        return values[arguments != null ? arguments.getInt("back_type_extra", defaultValue) : defaultValue];
    }

    /**
     * Must run after the adapter field is assigned, because the header decoration and setAdapter
     * both throw if it is still unset.
     */
    private void setupRecyclerView() {
        RecyclerView recyclerView;

        recyclerView = (RecyclerView) findViewCached(ViewIds.helplines_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerView = (RecyclerView) findViewCached(ViewIds.helplines_list);
        Drawable divider = ContextCompat.getDrawable(getContext(), DrawableIds.divider);
        // Fails immediately if the divider drawable cannot be loaded, instead of adding a
        // decoration without a divider.
        Intrinsics.checkNotNull(divider);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));

        recyclerView = (RecyclerView) findViewCached(ViewIds.helplines_list);
        HelplineAdapter adapter = this.adapter;
        if (adapter == null) {
            // Throws, so an unset adapter never reaches the decoration.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        recyclerView.addItemDecoration(new SectionHeaderDecoration(adapter));

        recyclerView = (RecyclerView) findViewCached(ViewIds.helplines_list);
        HelplineAdapter adapter2 = this.adapter;
        if (adapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter2 = null;
        }
        recyclerView.setAdapter(adapter2);
    }

    @Override
    public String getScreenName() {
        return "Contact Support Screen";
    }

    @Override
    public void showLoading() {
        // Dismissible, no message.
        showProgress(true, null);
    }

    @Override
    public void hideLoading() {
        hideProgress(false, null);
    }

    public static final class Factory {

        private Factory() {
        }

        public final ContactSupportFragment newInstance(boolean isLogin, BaseToolbarFragment.NavigationIcon backType) {
            Intrinsics.checkNotNullParameter(backType, "backType");
            ContactSupportFragment contactSupportFragment = new ContactSupportFragment();
            Bundle arguments = new Bundle();
            arguments.putInt("back_type_extra", backType.ordinal());
            arguments.putBoolean("is_login", isLogin);
            contactSupportFragment.setArguments(arguments);
            return contactSupportFragment;
        }

        /**
         * Public entry used to create Companion; it only delegates to the private constructor.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }

    public ContactSupportFragment() {
        viewCache = new LinkedHashMap<>();
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the superclass tears down the view, and the cache is
        // cleared afterwards so that later lookups go back to getView.
        presenter.detachView();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);

        presenter.attachView();
        Bundle arguments = getArguments();
        // With no arguments the login flag defaults to true; if arguments exist but lack the key,
        // getBoolean returns false.
        presenter.loadHelplines(arguments != null ? arguments.getBoolean("is_login") : true);

        // Mask 1 with a null first argument lets the adapter use its default first parameter.
        // onItemsChanged throws until this assignment has run, so results have to arrive after
        // this line.
        this.adapter = new HelplineAdapter(null, new HelplineSelectionHandler(), new ContactSettingHandler(), 1, null);
        setupRecyclerView();
    }

    /**
     * Kotlin function callback that forwards the selected helpline string to the presenter; invoke
     * returns Unit to satisfy Function1.
     */
    final class HelplineSelectionHandler extends Lambda implements Function1 {

        HelplineSelectionHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            b((String) p1);
            return Unit.INSTANCE;
        }

        public final void b(String it) {
            Intrinsics.checkNotNullParameter(it, "it");
            presenter.onHelplineSelected(it);
        }
    }

    /**
     * Same pattern as HelplineSelectionHandler, forwarding the chosen ContactSetting to the
     * presenter.
     */
    final class ContactSettingHandler extends Lambda implements Function1 {

        ContactSettingHandler() {
            super(1);
        }

        @Override
        public Object invoke(Object p1) {
            b((ContactSetting) p1);
            return Unit.INSTANCE;
        }

        public final void b(ContactSetting it) {
            Intrinsics.checkNotNullParameter(it, "it");
            presenter.onContactSettingSelected(it);
        }
    }

    @Override
    public void onItemsChanged(List<ItemData> helplines) {
        Intrinsics.checkNotNullParameter(helplines, "helplines");
        HelplineAdapter adapter = this.adapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            adapter = null;
        }
        adapter.setHelplines(helplines);
    }

    @Override
    public View findViewCached(int resId) {
        View childAt;
        Map<Integer, View> cache = viewCache;
        childAt = cache.get(resId);

        if (childAt == null) {
            View origView = getView();

            if (origView != null) {
                childAt = origView.findViewById(resId);

                if (childAt != null) {
                    cache.put(resId, childAt);
                }
            } else {
                childAt = null;
            }
        }

        return childAt;
    }

    @Override
    public int layerLevel() {
        return ScreenInfo.DefaultImpls.getLayerLevel(this);
    }
}
