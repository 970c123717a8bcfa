/*
 * Thin static wrappers that read or store an IBinder under a string key in a Bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

public final class BundleBinders {
  public static IBinder getBinder( Bundle bundle, String s ) {
    return bundle.getBinder( s );
  }

  public static void putBinder( Bundle bundle, String s, IBinder iBinder ) {
    bundle.putBinder( s, iBinder );
  }
}
