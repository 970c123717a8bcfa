/*
 * EventBus subscriber that saves a newly selected environment and broadcasts the change, sending
 * the mock environment through an event of its own.
 */
package unnamed;

import com.norrono.driver.kit.model.MdAppEnvironment;

import org.greenrobot.eventbus.ThreadMode;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.Subscribe;

public final class EnvironmentSubscriber extends EventSubscriber {
   private final AppConfig environmentPreferences;

   /**
    * Runs on a background thread: it saves the choice, clears the sticky events, then posts a
    * MockEnvironmentEvent for MOCK or an EnvironmentChangedEvent for any other environment.
    */
   @Subscribe(
      threadMode = ThreadMode.BACKGROUND
   )
   public final void onEvent(EnvironmentSelectedEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      MdAppEnvironment environment = event.getEnvironment();
      this.environmentPreferences.saveEnvironment(environment);
      AppEventBus eventBus = AppEventBus.INSTANCE;
      // Sticky events are removed before the new event is posted, so the event posted next is not
      // among those cleared.
      eventBus.removeAllSticky();
      if (environment == MdAppEnvironment.MOCK) {
         eventBus.post(new MockEnvironmentEvent());
      } else {
         // Sent through the inherited postEvent rather than straight to the shared bus.
         this.postEvent(new EnvironmentChangedEvent(environment));
      }

   }

   /**
    * Runs on the main thread in posting order, storing the event's base URL on the shared MOCK
    * constant and reporting MOCK as the changed environment.
    */
   @Subscribe(
      threadMode = ThreadMode.MAIN_ORDERED
   )
   public final void onEvent(BaseUrlEvent event) {
      Intrinsics.checkNotNullParameter(event, "event");
      MdAppEnvironment environment = MdAppEnvironment.MOCK;
      // MOCK is an enum constant, so every holder of MOCK sees this base URL.
      environment.setBaseUrl(event.getBaseUrl());
      this.postEvent(new EnvironmentChangedEvent(environment));
   }

   public EnvironmentSubscriber(AppConfig environmentPreferences) {
      super();
      Intrinsics.checkNotNullParameter(environmentPreferences, "environmentPreferences");
      this.environmentPreferences = environmentPreferences;
   }
}
