/*
 * Reacts to contact-support requests on the driver-area event stream and exposes the subscribers
 * that belong with it. getSubscribers returns this handler plus an event adapter and a helpline
 * handler built from the same preferences, helpline manager and error messages, so registering the
 * array wires all three together. onEvent ignores other event types and, for a contact-support
 * event, posts a loading configuration to the app event bus.
 */
package unnamed;

import com.norrono.driver.kit.manager.helpline.MdHelplineManager;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;

public final class ContactSupportHandler extends BaseModule {
   private final AuthTokenStore authPrefs;
   private final DriverPreferences driverPrefs;
   private final MdHelplineManager helplineManager;
   private final String genericApiErrorMessage;
   private final String genericNetworkErrorMessage;

   public ContactSupportHandler(AuthTokenStore authenticationTokenPreferences, DriverPreferences driverPreferences, MdHelplineManager helplineManager, String genericApiErrorMessage, String genericNetworkErrorMessage) {
      Intrinsics.checkNotNullParameter(authenticationTokenPreferences, "authenticationTokenPreferences");
      Intrinsics.checkNotNullParameter(driverPreferences, "driverPreferences");
      Intrinsics.checkNotNullParameter(helplineManager, "helplineManager");
      Intrinsics.checkNotNullParameter(genericApiErrorMessage, "genericApiErrorMessage");
      Intrinsics.checkNotNullParameter(genericNetworkErrorMessage, "genericNetworkErrorMessage");
      this.authPrefs = authenticationTokenPreferences;
      this.driverPrefs = driverPreferences;
      this.helplineManager = helplineManager;
      this.genericApiErrorMessage = genericApiErrorMessage;
      this.genericNetworkErrorMessage = genericNetworkErrorMessage;
   }

   public EventSubscriber[] getSubscribers() {
      // A new adapter and helpline handler are built on each call, so two calls yield distinct
      // instances.
      return new EventSubscriber[]{this, new EventItemAdapter(), new DriverPreferencesHelplineHandler(this.authPrefs, this.driverPrefs, this.helplineManager, this.genericApiErrorMessage, this.genericNetworkErrorMessage)};
   }

   @Subscribe
   public final void onEvent(DriverAreaEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      if (EventTypes.CONTACT_SUPPORT == event.getType()) {
         Serializable data = event.getData();
         // The payload is optional: data that is not a ContactSupportPayload, including null,
         // yields false, so loading does not animate after the request.
         boolean shouldFeatureLoadingAnimateAfterRequest = (data instanceof ContactSupportPayload ? (ContactSupportPayload)data : null) != null ? ((ContactSupportPayload)data).shouldFeatureLoadingAnimateAfterRequest() : false;
         AppEventBus.INSTANCE.post(new LoadingConfig(shouldFeatureLoadingAnimateAfterRequest, event.getFeatureLoadingAnimation(), event.getBackType()));
      }

   }
}
