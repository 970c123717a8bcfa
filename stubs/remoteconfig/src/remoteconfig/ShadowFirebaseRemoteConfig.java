/*
 * STAND-IN for the Firebase Remote Config server under Robolectric (a Robolectric shadow of
 * FirebaseRemoteConfig's fetch, for the tests that name it in their @Config). The served
 * FirebaseRemoteConfig fetches its values from Google's servers, which a Robolectric run can't
 * reach. Here a fetch answers at once with the values the test serves (the server's part): they are
 * set as the config's defaults, so the app reads them as fetched, and the fetch succeeds. Everything
 * else (activate, the getters) is the served package's own. See README.md, "Remote config stand-in".
 */
package remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.annotation.Resetter;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(FirebaseRemoteConfig.class)
public class ShadowFirebaseRemoteConfig {

    private static final Map<String, Object> served = new ConcurrentHashMap<>();

    @RealObject
    private FirebaseRemoteConfig real;

    /** The values the remote config server hands out from now on (added to those served before). */
    public static void serve(Map<String, Object> values) {
        served.putAll(values);
    }

    @Implementation
    protected Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        return real.setDefaultsAsync(new HashMap<>(served));
    }

    @Implementation
    protected Task<Void> fetch() {
        return real.setDefaultsAsync(new HashMap<>(served));
    }

    @Resetter
    public static void reset() {
        served.clear();
    }
}
