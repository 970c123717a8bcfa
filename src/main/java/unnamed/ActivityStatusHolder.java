/*
 * Keeps a single process-wide ActivityStatusHolder in a static field and gives access to the
 * KeyboardVisibilityLiveData it holds. Companion.init creates the holder on its first call,
 * building the live data from the activity passed in. Later calls return the same holder and
 * ignore their activity argument. Companion.getStatus reads the live data through the static
 * accessors and fails until init has run, so init must come first.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityStatusHolder {
    public static final Companion Companion = new Companion(null);
    private static ActivityStatusHolder instance;
    private KeyboardVisibilityLiveData status;

    private ActivityStatusHolder(Activity activity) {
        this();
        // The no-argument constructor leaves status unset, so this check always passes and the
        // live data is always built here.
        if (status == null) {
            status = new KeyboardVisibilityLiveData(activity);
        }
    }

    private ActivityStatusHolder() {
    }

    /**
     * Companion.init calls this public constructor with a null marker, which only forwards to the
     * private constructor.
     */
    public ActivityStatusHolder(Activity activity, DefaultConstructorMarker marker) {
        this(activity);
    }

    /**
     * Attaches the holder to the activity (Companion.init).
     */
    public static ActivityStatusHolder attach(Activity activity) {
        return Companion.init(activity);
    }

    public static final ActivityStatusHolder getInstance() {
        return instance;
    }

    public static final KeyboardVisibilityLiveData getStatus(ActivityStatusHolder $this) {
        return $this.status;
    }

    public static final void setInstance(ActivityStatusHolder activityStatusHolder) {
        instance = activityStatusHolder;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public ActivityStatusHolder init(Activity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            // Only the first call creates the holder. A later call with a different activity still
            // gets the holder bound to the first one.
            if (ActivityStatusHolder.getInstance() == null) {
                ActivityStatusHolder.setInstance(new ActivityStatusHolder(activity, null));
            }
            ActivityStatusHolder instance = ActivityStatusHolder.getInstance();
            Intrinsics.checkNotNull(instance);
            return instance;
        }

        public KeyboardVisibilityLiveData getStatus() {
            try {
                if (ActivityStatusHolder.getInstance() == null) {
                    // This checked exception is thrown inside the try. The catch then rethrows it
                    // unchanged, so callers see IllegalAccessException even though the method does
                    // not declare it.
                    throw new IllegalAccessException("Call init with activity reference before accessing status");
                }
                ActivityStatusHolder instance = ActivityStatusHolder.getInstance();
                Intrinsics.checkNotNull(instance);
                return ActivityStatusHolder.getStatus(instance);
            } catch (Throwable thrown) {
                // sneakyThrow never returns. The throw keyword is here only so the compiler
                // accepts that this path ends.
                throw sneakyThrow(thrown);
            }
        }

        // Rethrows any throwable, checked ones included, without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
