/*
 * STAND-IN for the token side of Firebase Cloud Messaging under Robolectric (a Robolectric shadow of
 * FirebaseMessaging, for the tests that name it in their @Config). The served FirebaseMessaging gets
 * the device's registration token from Google Play services and Google's servers, which a
 * Robolectric run doesn't have, so its getToken fails. Here getToken answers with the token the
 * test has issued (the host's part: the token Play services gave this device), or fails as the
 * served one does when none was issued; deleteToken drops it. See README.md, "Push stand-in".
 */
package fcm;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

import java.io.IOException;

@Implements(FirebaseMessaging.class)
public class ShadowFirebaseMessaging {

    private static volatile String token;

    /** The registration token this device holds from now on (null: none). */
    public static void setToken(String newToken) {
        token = newToken;
    }

    @Implementation
    protected Task<String> getToken() {
        String current = token;
        return current != null ? Tasks.forResult(current) : Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    @Implementation
    protected Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    @Resetter
    public static void reset() {
        token = null;
    }
}
