/*
 * Bus subscriber that, on each CallDriverEvent, opens the phone dialer with the event's number
 * filled in, starting the activity from the application context it was given.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class DialSubscriber extends EventSubscriber {
    private final Context context;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEvent(CallDriverEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The number is appended after tel: unchanged; the DIAL action only fills in the dialer
        // and does not place the call.
        Intent dial = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + event.getPhoneNumber()));
        dial.addFlags(268435456);
        this.context.startActivity(dial);
    }

    public DialSubscriber(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.context = applicationContext;
    }
}
