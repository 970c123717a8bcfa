/*
 * STAND-IN for the fused location provider of Google Play services under Robolectric (a
 * Robolectric shadow of LocationServices, for the tests that name it in their @Config). The served
 * FusedLocationProviderClient asks the Play services app for the device's position, which a
 * Robolectric run doesn't have. Here LocationServices hands out a client that answers with the
 * position the test delivers (the host's part: where the device is), or none; its other requests
 * complete without effect. See README.md, "Location stand-in".
 */
package location;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.lang.reflect.Proxy;

@Implements(LocationServices.class)
public class ShadowLocationServices {

    private static volatile Location lastLocation;

    /** The device's last known position from now on (null: none known). */
    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client();
    }

    @Resetter
    public static void reset() {
        lastLocation = null;
    }

    private static FusedLocationProviderClient client() {
        return (FusedLocationProviderClient) Proxy.newProxyInstance(ShadowLocationServices.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (self, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        return method.getName().equals("equals") ? self == args[0]
                                : method.getName().equals("hashCode") ? System.identityHashCode(self) : "FusedLocationProviderClient (stand-in)";
                    }
                    if (method.getName().equals("getLastLocation")) return Tasks.forResult(lastLocation);
                    if (Task.class.isAssignableFrom(method.getReturnType())) return Tasks.forResult(null);
                    return null;
                });
    }
}
