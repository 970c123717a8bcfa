/*
 * Application whose attachBaseContext runs AppInitializer once the base context is attached.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class App extends Application {
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    AppInitializer.initialize(this);
  }
}
