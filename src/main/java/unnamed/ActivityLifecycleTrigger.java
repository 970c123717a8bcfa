/*
 * Describes which lifecycle callback of a given Activity class a trigger stands for, using seven
 * boolean flags plus the class. Each Factory method passes one true flag and a bit mask to the
 * mask constructor. That constructor forces every other flag to false before the main constructor
 * stores the values. equals and hashCode compare the class and all seven flags, while toString
 * names only the first flag that is set.
 */
package unnamed;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ActivityLifecycleTrigger {
    /**
     * Shared Factory instance through which callers reach the forOnX builders; it is created with
     * the marker constructor, passing null.
     */
    public static final Factory FACTORY = new Factory(null);
    /**
     * Never null, because the main constructor checks it; this also lets hashCode call
     * activityClass.hashCode() without a null test.
     */
    private final Class<? extends Activity> activityClass;
    private final boolean onCreate;
    private final boolean onDestroy;
    private final boolean onPause;
    private final boolean onPostCreate;
    private final boolean onResume;
    private final boolean onStart;
    private final boolean onStop;

    /**
     * Flags arrive in callback order (create, postCreate, start, resume, pause, stop, destroy),
     * not in field order. The mask constructor and every factory call depend on this positional
     * order.
     */
    public ActivityLifecycleTrigger(Class<? extends Activity> activityClass, boolean onCreate, boolean onPostCreate, boolean onStart, boolean onResume, boolean onPause, boolean onStop, boolean onDestroy) {
        Class<? extends Activity> activityClass2 = activityClass;
        Intrinsics.checkNotNullParameter(activityClass2, "activityClass");
        this.activityClass = activityClass2;
        this.onCreate = onCreate;
        this.onPostCreate = onPostCreate;
        this.onStart = onStart;
        this.onResume = onResume;
        this.onPause = onPause;
        this.onStop = onStop;
        this.onDestroy = onDestroy;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(ActivityLifecycleTrigger.class.getSimpleName());
        stringBuilder.append(".");
        String stringBuilder2;
        // Flags are tested in callback order and only the first true one is appended. A trigger
        // with onStart and onStop both set prints "ActivityLifecycleTrigger.onStart()", and with
        // no flag set the text ends at the dot. The activity class is not part of the text.
        if (this.onCreate) {
            stringBuilder2 = "onCreate()";
            stringBuilder.append(stringBuilder2);

        } else {
            if (this.onPostCreate) {
                stringBuilder2 = "onPostCreate()";
                stringBuilder.append(stringBuilder2);

            } else {
                if (this.onStart) {
                    stringBuilder2 = "onStart()";
                    stringBuilder.append(stringBuilder2);
                } else {
                    if (this.onResume) {
                        stringBuilder2 = "onResume()";
                        stringBuilder.append(stringBuilder2);
                    } else {
                        if (this.onPause) {
                            stringBuilder2 = "onPause()";
                            stringBuilder.append(stringBuilder2);
                        } else {
                            if (this.onStop) {
                                stringBuilder2 = "onStop()";
                                stringBuilder.append(stringBuilder2);

                            } else {
                                if (this.onDestroy) {
                                    stringBuilder2 = "onDestroy()";
                                    stringBuilder.append(stringBuilder2);
                                }
                            }
                        }
                    }
                }
            }
        }
        stringBuilder2 = stringBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(stringBuilder2, "stringBuilder.toString()");
        return stringBuilder2;
    }

    /**
     * Each set mask bit replaces one flag argument with false: 2 onCreate, 4 onPostCreate, 8
     * onStart, 16 onResume, 32 onPause, 64 onStop, 128 onDestroy. Bit 1 is not read and the marker
     * argument is ignored.
     */
    public ActivityLifecycleTrigger(Class activityClass, boolean onCreate, boolean onPostCreate, boolean onStart, boolean onResume, boolean onPause, boolean onStop, boolean onDestroy, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(activityClass, (mask & 2) != 0 ? false : onCreate, (mask & 4) != 0 ? false : onPostCreate, (mask & 8) != 0 ? false : onStart, (mask & 16) != 0 ? false : onResume, (mask & 32) != 0 ? false : onPause, (mask & 64) != 0 ? false : onStop, (mask & 128) != 0 ? false : onDestroy);
    }

    public final boolean isOnCreate() {
        return this.onCreate;
    }

    public final boolean isOnDestroy() {
        return this.onDestroy;
    }

    public final boolean isOnPause() {
        return this.onPause;
    }

    public final boolean isOnResume() {
        return this.onResume;
    }

    public final boolean isOnStart() {
        return this.onStart;
    }

    public final boolean isOnStop() {
        return this.onStop;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivityLifecycleTrigger)) {
            return false;
        }
        ActivityLifecycleTrigger activityLifecycleTrigger = (ActivityLifecycleTrigger) obj;
        // Classes are compared with equals through the null-tolerant areEqual, although the
        // constructor already forbids null here.
        if (!Intrinsics.areEqual(this.activityClass, activityLifecycleTrigger.activityClass)) {
            return false;
        }
        if (this.onCreate != activityLifecycleTrigger.onCreate) {
            return false;
        }
        if (this.onPostCreate != activityLifecycleTrigger.onPostCreate) {
            return false;
        }
        if (this.onStart != activityLifecycleTrigger.onStart) {
            return false;
        }
        if (this.onResume != activityLifecycleTrigger.onResume) {
            return false;
        }
        if (this.onPause != activityLifecycleTrigger.onPause) {
            return false;
        }
        if (this.onStop != activityLifecycleTrigger.onStop) {
            return false;
        }
        if (this.onDestroy != activityLifecycleTrigger.onDestroy) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold starting from the class hash, with each flag adding 1 when
        // true. Weight depends on position, so onCreate ends up scaled by 31^6 and onDestroy by 1.
        return (((((((((((((this.activityClass.hashCode() * 31) + (this.onCreate ? 1 : 0)) * 31) + (this.onPostCreate ? 1 : 0)) * 31) + (this.onStart ? 1 : 0)) * 31) + (this.onResume ? 1 : 0)) * 31) + (this.onPause ? 1 : 0)) * 31) + (this.onStop ? 1 : 0)) * 31) + (this.onDestroy ? 1 : 0);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * Public constructor with an ignored marker argument; it only delegates to the private
         * one, and FACTORY is created through it.
         */
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ActivityLifecycleTrigger forOnCreate(Class<? extends Activity> clazz) {
            Intrinsics.checkNotNullParameter(clazz, "activityClass");
            // Mask 252 sets bits 4 through 128, forcing every flag but onCreate to false, so only
            // onCreate is true.
            return new ActivityLifecycleTrigger(clazz, true, false, false, false, false, false, false, 252, null);
        }

        public final ActivityLifecycleTrigger forOnDestroy(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 126 sets bits 2 through 64 and leaves 128 clear, so only onDestroy keeps its
            // true value.
            return new ActivityLifecycleTrigger(activityClass, false, false, false, false, false, false, true, 126, null);
        }

        public final ActivityLifecycleTrigger forOnPause(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 222 leaves bit 32 clear among flag bits 2 to 128, so onPause alone stays true.
            return new ActivityLifecycleTrigger(activityClass, false, false, false, false, true, false, false, 222, null);
        }

        public final ActivityLifecycleTrigger forOnPostCreate(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 250 leaves bit 4 clear, so onPostCreate alone stays true.
            return new ActivityLifecycleTrigger(activityClass, false, true, false, false, false, false, false, 250, null);
        }

        public final ActivityLifecycleTrigger forOnResume(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 238 leaves bit 16 clear, keeping only onResume true.
            return new ActivityLifecycleTrigger(activityClass, false, false, false, true, false, false, false, 238, null);
        }

        public final ActivityLifecycleTrigger forOnStart(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 246 leaves bit 8 clear, keeping only onStart true.
            return new ActivityLifecycleTrigger(activityClass, false, false, true, false, false, false, false, 246, null);
        }

        public final ActivityLifecycleTrigger forOnStop(Class<? extends Activity> activityClass) {
            Intrinsics.checkNotNullParameter(activityClass, "activityClass");
            // Mask 190 leaves bit 64 clear, keeping only onStop true.
            return new ActivityLifecycleTrigger(activityClass, false, false, false, false, false, true, false, 190, null);
        }
    }
}
