/*
 * Builds a connectivity monitor according to whether ACCESS_NETWORK_STATE is granted for the
 * context. With the permission, a BroadcastLifecycleObserver reports to the listener; without it,
 * a NoOpLifecycleObserver is returned.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class ConnectivityMonitorFactory implements ConnectivityMonitorProvider {

  @Override
  public ConnectivityMonitor build(Context context, ConnectivityMonitor.ConnectivityListener listener) {
    final boolean hasPermission =
        androidx.core.content.a.a(context, Manifest.permission.ACCESS_NETWORK_STATE)
            == PackageManager.PERMISSION_GRANTED;
    Log.isLoggable("ConnectivityMonitor", Log.DEBUG);
    return hasPermission
        ? new BroadcastLifecycleObserver(context, listener)
        : new NoOpLifecycleObserver();
  }
}
