/*
 * Shows the driver's profile screen and forwards its clicks to a SettingsPresenter. The presenter
 * calls back through the view methods to fill in name, initials, rating, mobile, account info and
 * the preferred-customer count. Three boolean arguments set by the factory decide whether the
 * preferred-customers row and the edit button show. They also decide whether the screen came from
 * an intrusive flow; if so, the display name goes to the presenter at once. Otherwise a refresh is
 * requested when the profile has not loaded yet. Views are found by id through a cache cleared
 * when the view is destroyed.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrono.driver.base.view.settingsview.SettingItemView;
import com.norrono.driver.kit.model.MdDriver;

import java.lang.ref.WeakReference;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ProfileFragment
        extends BaseFragment
        implements SizedItem, ProfileView, ProfileImageCallback {
    /**
     * Shared factory; its marker constructor only delegates to the private one.
     */
    public static final Factory FACTORY = new Factory(null);

    /**
     * The presenter is created with the fragment itself as its view at construction time, before
     * any layout exists.
     */
    private final SettingsPresenter presenter = new SettingsPresenter(this);

    /**
     * Maps view ids to views already found. Ids with no match are not stored, so they are searched
     * again on every call.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    @Override
    public void showDriver(MdDriver driver) {
        ((TextView) findCachedView(ProfileViewIds.profileInitials)).setText(
                NameFormatter.toInitials(driver.getName()));
        ((TextView) findCachedView(ProfileViewIds.profileName)).setText(
                driver.getName()
        );
        ((TextView) findCachedView(ProfileViewIds.profileRating)).setText(
                presenter.getRatingSummary()
        );
        ((TextView) findCachedView(ProfileViewIds.profileMobile)).setText(
                driver.getMobile()
        );
        ((TextView) findCachedView(ProfileViewIds.profileAccountInfo)).setText(
                AppContainer.INSTANCE.getAccountInfo()
        );
        trackImageView();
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
    public void showInitials() {
        ImageView profileImageView = (ImageView) findCachedView(
                ProfileViewIds.profileImage);
        if (profileImageView != null) {
            profileImageView.setVisibility(View.GONE);
        }
        TextView nameTextView = (TextView) findCachedView(
                ProfileViewIds.profileInitials);
        if (nameTextView != null) {
            nameTextView.setVisibility(View.VISIBLE);
        }
        TextView nameTextView2 = (TextView) findCachedView(
                ProfileViewIds.profileInitials);
        if (nameTextView2 != null) {
            nameTextView2.setText(
                    NameFormatter.toInitials(
                            AppContainer.INSTANCE.getDisplayName()
                    )
            );
        }
    }

    @Override
    public void showEnvironment() {
        ((TextView) findCachedView(ProfileViewIds.profileEnvironment)).setText(Environment2.INSTANCE.getLabel());
    }

    @Override
    public void showPreferredCustomers(long numberOfPreferredCustomers) {
        ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers))
                .setValue(StringIds.preferredCustomersTitle, false);

        ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers)).setSummary(
                getResources().getQuantityString(
                        StringResIds2.resourceId,
                        (int) numberOfPreferredCustomers, numberOfPreferredCustomers));

        if (numberOfPreferredCustomers == 0L) {
            ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers)).setSummary(
                    getString(StringIds.exclusiveCustomersTitle));
            ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers))
                    .setActionIcon(DrawableIds.actionIcon);

            ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers))
                    .setOnClickListener(v -> onPreferredCustomersClick(ProfileFragment.this, v));
        }
    }

    @Override
    public int layerLevel() {
        return SizedItem.Defaults.getSpanSize(this);
    }

    @Override
    public void onDestroyView() {
        presenter.refreshState();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public String getScreenName() {
        return "Profile Screen";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(LayoutResIds.fragmentProfile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.onStart();
        Bundle arguments = getArguments();
        // Missing arguments count as false for every flag read in this method.
        boolean isFavouriteDriverEnabled = false;
        if (arguments != null) {
            isFavouriteDriverEnabled = arguments.getBoolean("key_is_favourite_driver_enabled", false);
        }
        if (isFavouriteDriverEnabled) {
            ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers)).setVisibility(View.VISIBLE);
        } else {
            ((SettingItemView) findCachedView(ProfileViewIds.fragmentProfilePreferredCustomers)).setVisibility(View.GONE);
        }
        ((Button) findCachedView(ProfileViewIds.profileEditButton))
                .setOnClickListener(v -> onNameEditClick(ProfileFragment.this, v));
        // The edit button is only ever made visible here, never hidden, so its layout default
        // applies when the flag is false.
        Bundle editArguments = getArguments();
        if (editArguments != null) {
            if (editArguments.getBoolean("key_show_edit", false)) {
                ((Button) findCachedView(ProfileViewIds.profileEditButton))
                        .setVisibility(View.VISIBLE);
            }
        }
        ((ImageView) findCachedView(ProfileViewIds.profileNavigationIcon)).setVisibility(
                View.VISIBLE
        );
        ((ImageView) findCachedView(ProfileViewIds.profileNavigationIcon)).setOnClickListener(view2 -> onPhotoClick(ProfileFragment.this, view2));
        // The image load is started here as well as in showDriver.
        trackImageView();
        Bundle fromIntrusiveArguments = getArguments();
        // Intrusive flow: hands the current display name to the presenter with flag true and skips
        // the loaded check.
        if (fromIntrusiveArguments != null ? fromIntrusiveArguments.getBoolean("key_from_intrusive", false)
                : false) {
            presenter.updateFlag(
                    AppContainer.INSTANCE.getDisplayName(),
                    true
            );
        } else {
            // The companion read is replaced at once by a fresh DriverPreferences built from the
            // application context. That instance checks whether the profile was loaded, and only
            // if it was not is a refresh requested. getContext() is dereferenced directly, so this
            // relies on the fragment being attached.
            Object obj = DriverPreferences.Companion;
            Context context = getContext();
            Context applicationContext = context.getApplicationContext();
            obj = new DriverPreferences(applicationContext);
            if (!((DriverPreferences) obj).isProfileLoaded()) {
                presenter.requestRefresh();
            }
        }
        ((SettingItemView) findCachedView(ProfileViewIds.profileAreas)).setOnClickListener(
                view2 -> onAddressClick(ProfileFragment.this, view2));
        ((TextView) findCachedView(ProfileViewIds.profileDataPolicy)).setOnClickListener(
                view2 -> onLicenseClick(ProfileFragment.this, view2));
        ((TextView) findCachedView(ProfileViewIds.profileAnalyticsPolicy)).setOnClickListener(
                view2 -> onVehicleClick(ProfileFragment.this, view2));
        ((TextView) findCachedView(ProfileViewIds.profileLogout)).setOnClickListener(
                view2 -> onHelpClick(ProfileFragment.this, view2));
    }

    /**
     * Click handlers are static and take the fragment explicitly, each delegating one action to
     * the presenter. The areas row opens driver areas, the data-policy text opens the data policy,
     * the analytics-policy text opens the analytics policy, and the logout text logs out.
     */
    private static final void onAddressClick(ProfileFragment this$0, View view) {
        this$0.presenter.openMyDriverAreas();
    }

    private static final void onLicenseClick(ProfileFragment this$0, View view) {
        this$0.presenter.openDataPolicy();
    }

    private static final void onVehicleClick(ProfileFragment this$0, View view) {
        this$0.presenter.openAnalyticsPolicy();
    }

    private static final void onHelpClick(ProfileFragment this$0, View view) {
        this$0.presenter.logout();
    }

    private static final void onNameEditClick(ProfileFragment this$0, View view) {
        // Sends whatever text the name view currently holds, with flag false unlike the intrusive
        // path.
        this$0.presenter.updateFlag(((TextView) this$0.findCachedView(ProfileViewIds.profileName)).getText().toString(), false);
    }

    private static final void onPhotoClick(ProfileFragment this$0, View view) {
        // The closed event for this screen is posted before the presenter resets navigation.
        AppEventBus.INSTANCE.post(new ScreenClosedEvent(ProfileFragment.class));
        this$0.presenter.resetNavigation();
    }

    private static final void onPreferredCustomersClick(ProfileFragment this$0, View view) {
        // Only wired when the count is zero; asks the presenter to post a refresh.
        this$0.presenter.postRefresh();
    }

    /**
     * Both the image view and this fragment are passed as weak references, so the loader does not
     * keep them alive once the screen is gone. The image view is null when no view is available.
     */
    private final void trackImageView() {
        AppContainer.INSTANCE.loadProfileImage(
                new WeakReference<>(
                        (ImageView) findCachedView(ProfileViewIds.profileImage)),
                new WeakReference<>(
                        this
                )
        );
    }

    @Override
    public void clearViewCache() {
        viewCache.clear();
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    // Looks the view up once and keeps it for later calls
    public View findCachedView(int i) {
        // A cache hit returns at once. A miss searches the current root view and stores only a
        // view it finds. It returns null when there is no root view or no matching view.
        View view = viewCache.get(i);
        if (view == null) {
            View view2 = getView();
            if (view2 != null) {
                view = view2.findViewById(i);
                if (view != null) {
                    viewCache.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    /**
     * newInstance stores the three flags under the same keys onViewCreated reads back. A key
     * changed on only one side makes that flag read as false.
     */
    public static final class Factory {
        private Factory() {

        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ProfileFragment newInstance(boolean fromIntrusive,
                                                 boolean showEdit,
                                                 boolean isFavouriteDriverEnabled) {
            ProfileFragment fragment = new ProfileFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("key_from_intrusive", fromIntrusive);
            bundle.putBoolean("key_show_edit", showEdit);
            bundle.putBoolean("key_is_favourite_driver_enabled", isFavouriteDriverEnabled);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
