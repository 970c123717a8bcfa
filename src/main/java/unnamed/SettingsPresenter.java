/*
 * Presenter for a settings screen that works through AppEventBus. User actions post OptionName
 * analytics events plus request events, and driver details come back as success or failed events
 * handled on the main thread. onStart registers for events and requests the details, and
 * refreshState unregisters, so the onEvent handlers run only between those two calls. The last
 * received referral code and preferred customer count are kept in fields.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.norrono.driver.kit.model.EventLogger;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public final class SettingsPresenter extends BasePresenter2 {
   private long preferredCustomers;
   private final ProfileView view;
   private String referralCode = "";

   public SettingsPresenter(ProfileView view) {
      super();
      this.view = view;
   }

   /**
    * Shows loading and posts a DriverDetailsRequest, and either reply event hides loading again.
    */
   private final void dismissDialog() {
      this.view.showLoading();
      AppEventBus.INSTANCE.post(new DriverDetailsRequest());
   }

   /**
    * Returns null below 3 ratings. For example, 2 ratings give null, while 12 ratings at 4.5 fill
    * rating_summary with 4.5 and 12.
    */
   public final String getRatingSummary() {
      AppContainer.Companion appContainer = AppContainer.Companion;
      long ratingCount = appContainer.getRatingCount();
      float rating = appContainer.getRating();
      if (ratingCount < 3L) {
         return null;
      } else {
         Context context = this.view.getContext();
         return context.getString(StringIds.rating_summary, Float.valueOf(rating), Long.valueOf(ratingCount));
      }
   }

   /**
    * Logs the choice, then asks for a warning dialog whose confirm and cancel actions are the
    * shared logout listeners.
    */
   public final void logout() {
      AppEventBus eventBus = AppEventBus.INSTANCE;
      eventBus.post(new OptionName(EventLogger.ParamValue.LOGOUT.getValue()));
      Context context = this.view.getContext();
      Environment2.Companion environment = Environment2.Companion;
      String message = environment.getString(StringIds.logout_message);
      String title = environment.getString(StringIds.logout_title);
      String confirmText = environment.getString(StringIds.logout_confirm);
      String cancelText = environment.getString(StringIds.logout_cancel);
      eventBus.post(new WarningDialogEvent(context, message, title, confirmText, LogoutConfirmListener.INSTANCE, cancelText, LogoutCancelListener.INSTANCE, null, null, false, false, false, 3968, null));
   }

   public final void openAnalyticsPolicy() {
      AppEventBus.INSTANCE.post(new OptionName(EventLogger.ParamValue.ANALYTICS_POLICY.getValue()));
      // Opens a URL from string resources with an ACTION_VIEW intent; startActivity throws
      // ActivityNotFoundException when no app handles it.
      this.view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Environment2.Companion.getString(StringIds.analytics_policy_url))));
   }

   public final void openDataPolicy() {
      AppEventBus.INSTANCE.post(new OptionName(EventLogger.ParamValue.DATA_POLICY.getValue()));
      this.view.getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Environment2.Companion.getString(StringIds.data_policy_url))));
   }

   public final void openMyDriverAreas() {
      AppEventBus eventBus = AppEventBus.INSTANCE;
      eventBus.post(new OptionName(EventLogger.ParamValue.MYDRIVER_AREAS.getValue()));
      // Posts the MY_DRIVER_AREAS event with its other three arguments null.
      eventBus.post(new DriverAreaEvent(EventTypes.MY_DRIVER_AREAS, null, null, null));
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(DriverDetailsFailedEvent event) {
      // Only hides loading; no error is shown here.
      this.view.hideLoading();
   }

   @Subscribe(
      threadMode = ThreadMode.MAIN
   )
   public final void onEvent(DriverDetailsSuccessEvent event) {
      // Shows the driver first, then stores a null referral code as an empty string along with the
      // preferred customer count.
      this.view.showDriver(event.getDriver());
      this.view.showPreferredCustomers(event.getDriver().getPreferredCustomers());
      this.view.hideLoading();
      String referralCode = event.getDriver().getReferralCode();
      this.referralCode = referralCode == null ? "" : referralCode;
      this.preferredCustomers = event.getDriver().getPreferredCustomers();
   }

   public final void onStart() {
      // Registers before the request goes out so the reply event has a subscriber.
      this.register();
      this.dismissDialog();
      this.view.showEnvironment();
   }

   public final void postRefresh() {
      AppEventBus.INSTANCE.post(new RefreshEvent());
   }

   public final void refreshState() {
      // Unregistering stops driver details updates until onStart runs again.
      this.view.hideLoading();
      this.unregister();
   }

   public final void requestRefresh() {
      AppEventBus eventBus = AppEventBus.INSTANCE;
      // ReloadSettingsEvent is posted before RefreshEvent.
      eventBus.post(new ReloadSettingsEvent());
      eventBus.post(new RefreshEvent());
   }

   public final void resetNavigation() {
      // Unregisters first, then asks to open the activity for the view fragment's class.
      this.refreshState();
      AppEventBus.INSTANCE.post(new OpenActivityEvent(this.view.getFragment().getClass()));
   }

   public final void updateFlag(String name, boolean enabled) {
      AppEventBus.INSTANCE.post(new NamedFlag(name, enabled));
   }
}
