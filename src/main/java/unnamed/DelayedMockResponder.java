/*
 * Base for mock web server dispatchers whose subclasses build each response, sharing a Gson made
 * by the API client's factory and a fixed delay value they can read.
 */
package unnamed;

import com.google.gson.Gson;
import com.norrono.driver.kit.manager.MdApiClient;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

public abstract class DelayedMockResponder extends Dispatcher {
   private final Gson gson;
   private final long delay;

   public DelayedMockResponder(long delay) {
      this.delay = delay;
      this.gson = MdApiClient.Companion.createGson();
   }

   @Override
   public abstract MockResponse dispatch(RecordedRequest request) throws InterruptedException;

   protected final Gson getGson() {
      return this.gson;
   }

   protected final long getDelay() {
      return this.delay;
   }
}
