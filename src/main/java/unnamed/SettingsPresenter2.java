/*
 * Drives a settings screen: builds its list of items, turns taps into app-bus events or a browser
 * intent, and shows a title with a rating summary. The progress shown by updateSummary is hidden
 * by later progress-dismiss, vehicle-unassigned or settings-refresh events. updateSummary calls
 * register and release calls unregister, so the two calls pair. The More flow may fetch driver
 * details first, and pendingSettingsRefresh carries that request until it succeeds.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import com.norrono.driver.kit.model.EventLogger;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class SettingsPresenter2 extends BasePresenter2 {
    /**
     * Set when More is tapped without a saved mobile, and cleared only by
     * DriverDetailsSuccessEvent. A failure leaves it set, so a later success still sends the
     * referral.
     */
    private boolean pendingSettingsRefresh;

    private final ScreenView view;

    public SettingsPresenter2(ScreenView view) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(ProgressDismissEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.hideProgress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(VehicleAutoUnassignedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.hideProgress();
    }

    /**
     * Always logs the selection first. A signed-in driver with the feature toggle on gets a
     * warning dialog whose action does nothing. A signed-in driver with the toggle off gets a
     * ShowFragmentTriggerEvent. Anyone else is sent to the vehicle selection driver area with a
     * horizontal animation and the alternate back icon.
     */
    private final void openVehicleSelection() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new MoreOptionSelectionEvent(
                EventLogger.ParamValue.VEHICLE_SELCTION.getValue()));
        DriverSession.Companion companion = DriverSession.Companion;
        if (companion.isLoggedIn()) {
            if (FeatureToggles.Companion.isEnabled()) {
                Context context = view.getContext();
                Environment2.Companion environment = Environment2.Companion;
                String title = environment.getString(SettingsStrings.TITLE);
                String message = environment.getString(SettingsStrings.MESSAGE);
                String positiveLabel = environment.getString(SettingsStrings.POSITIVE_LABEL);
                eventBus.post(new WarningDialogEvent(context, message, title, positiveLabel, NoOpAction.INSTANCE, null, null, null, null, false, false, false, 4064, null));
            } else {
                eventBus.post(new ShowFragmentTriggerEvent());
            }
        } else {
            eventBus.post(new DriverAreaEvent(
                    EventTypes.VEHICLE_SELECTION, FeatureLoadingAnimation.HORIZONTAL, BaseToolbarFragment.NavigationIcon.BACK_ALTERNATE, null));
        }
    }

    /**
     * Registers, sets the title, then shows progress until a later dismiss event hides it. The
     * subtitle appears only from three trips up: 2 trips give a null subtitle, while 3 trips
     * format the rating and the count.
     */
    public final void updateSummary() {
        register();
        AppContainer.Companion container = AppContainer.Companion;
        view.showTitle(container.getTitle());

        view.showProgress();
        long tripCount = container.getTripCount();
        float rating = container.getRating();
        if (tripCount < 3)
            view.showSubtitle(null);
        else
            view.showSubtitle(view.getContext().getString(SettingsStrings.SUMMARY_FORMAT, rating, tripCount));
    }

    /**
     * A signed-in driver gets their name, or an empty string when the name is null, with the
     * signed-in subtitle and icon. Otherwise the not-signed-in text and subtitle are used, with -1
     * as the icon.
     */
    private final SettingItem.Header createHeaderItem() {
        String string;
        int icon;
        int subtitle;
        DriverSession.Companion session = DriverSession.Companion;
        if (session.isLoggedIn()) {
            string = session.getName();
            if (string == null) {
                string = "";
            }
            subtitle = SettingsStrings.SIGNED_IN_SUBTITLE_RES;
            icon = SettingsStrings.SIGNED_IN_ICON_RES;
        } else {
            string = Environment2.Companion.getString(SettingsStrings.NOT_SIGNED_IN_TEXT);
            subtitle = SettingsStrings.SIGNED_OUT_SUBTITLE_RES;
            icon = -1;
        }
        return new SettingItem.Header(string, icon, SettingIcons.HEADER, subtitle);

    }

    /**
     * Builds a new list on each call in a fixed order: header, contact, FAQ, feature, legal.
     */
    public final List<SettingItem> getSettingItems() {
        List<SettingItem> items = new ArrayList<>();
        items.add(createHeaderItem());
        Environment2.Companion companion = Environment2.Companion;
        // The second and fourth arguments (end icon, subtitle) take their defaults.
        items.add(new SettingItem.ContactUs(companion.getString(SettingsStrings.CONTACT_US_LABEL), SettingIcons.CONTACT));
        items.add(new SettingItem.Faq(companion.getString(SettingsStrings.FAQ_LABEL), SettingIcons.FAQ));
        items.add(new SettingItem.Feature(companion.getString(SettingsStrings.FEATURE_LABEL), SettingIcons.FEATURE));
        items.add(new SettingItem.Legal(companion.getString(SettingsStrings.LEGAL_LABEL), SettingIcons.LEGAL));
        return items;
    }

    private final void openContactUs() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new MoreOptionSelectionEvent(
                EventLogger.ParamValue.CONTACT_US.getValue()));
        // Contact support slides in from the side with a back arrow (its LoadingConfig takes both).
        eventBus.post(new DriverAreaEvent(
                EventTypes.CONTACT_SUPPORT, FeatureLoadingAnimation.HORIZONTAL, BaseToolbarFragment.NavigationIcon.BACK, null));
    }

    private final void openLegal() {
        AppEventBus.INSTANCE.post(new OpenLegalEvent());
    }

    /**
     * Opens the FAQ address from a string resource with ACTION_VIEW; startActivity throws
     * ActivityNotFoundException if no app can handle it.
     */
    private final void openFaq() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new MoreOptionSelectionEvent(
                EventLogger.ParamValue.FAQ.getValue()));
        Uri uri = Uri.parse(Environment2.Companion.getString(SettingsStrings.FAQ_URL));
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        ContextCompat.startActivity(this.view.getContext(), intent, null);
    }

    private final void openFeatureOne() {
        AppEventBus.INSTANCE.post(new OpenFeatureOneEvent());
    }

    /**
     * Dispatches by item subtype. A header tap opens vehicle selection, and any other subtype is
     * ignored.
     */
    public final void onItemClicked(SettingItem settingItem) {
        Intrinsics.checkNotNullParameter(settingItem, "settingItem");
        if (settingItem instanceof SettingItem.Header) {
            openVehicleSelection();
        } else if (settingItem instanceof SettingItem.ContactUs) {
            openContactUs();
        } else if (settingItem instanceof SettingItem.Faq) {
            openFaq();
        } else if (settingItem instanceof SettingItem.Feature) {
            openFeatureOne();
        } else if (settingItem instanceof SettingItem.Legal) {
            openLegal();
        }
    }

    /**
     * A null mobile or one that is only whitespace, such as "  ", counts as missing. In that case
     * driver details are requested, the flag is set and loading is shown. Otherwise the referral
     * goes out at once.
     */
    public final void onMoreClicked() {
        postEvent(new MoreOptionsShowQrEvent(EventLogger.ParamValue.MORE.getValue()));
        String savedMobile = new DriverPreferences(this.view.getContext()).getMobile();
        if (savedMobile == null || StringsKt.isBlank(savedMobile)) {
            this.pendingSettingsRefresh = true;
                AppEventBus.INSTANCE.post(new DriverDetailsRequest());
            this.view.showLoading();
        } else {
            String mobile = new DriverPreferences(this.view.getContext()).getMobile();
            AppEventBus.INSTANCE.post(new ReferralEvent(mobile == null ? "" : mobile));
        }
    }

    public final void openProfile() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new MoreOptionSelectionEvent(
                EventLogger.ParamValue.PROFILE.getValue()));
        eventBus.post(new DriverAreaEvent(
                EventTypes.PROFILE, null, null, null));
    }

    /**
     * Unlike the other open methods, this posts no selection log event; it announces the current
     * fragment's class before opening the timeline.
     */
    public final void openTimeline() {
        AppEventBus eventBus = AppEventBus.INSTANCE;
        eventBus.post(new OpenActivityEvent(view.getFragment().getClass()));
        eventBus.post(new DriverAreaEvent(
                EventTypes.TIMELINE, null, null, null));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(SettingsRefreshEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        this.view.hideProgress();
    }

    /**
     * Swaps the loading indicator for progress, and posts the referral only for a request started
     * from More, resetting the flag so it happens once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DriverDetailsSuccessEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.hideLoading();
        view.showProgress();
        if (this.pendingSettingsRefresh) {
            String mobile = new DriverPreferences(view.getContext()).getMobile();
            AppEventBus.INSTANCE.post(new ReferralEvent(mobile == null ? "" : mobile));
            this.pendingSettingsRefresh = false;
        }
    }

    /**
     * Only hides loading; pendingSettingsRefresh stays as it was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(DriverDetailsFailedEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        view.hideLoading();
    }

    /**
     * Unregisters, pairing with the register call in updateSummary.
     */
    @Override
    public void release() {
        unregister();
    }
}
