/*
 * Wrapper used for the ride-canceled dialog: invoking it runs the given callback if it is non-null
 * and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RideCanceledCallback extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> callback;

    public final void invokeCallback() {
        Function0<Unit> function = this.callback;
        // Companion.showErrorMessage may pass a null callback, e.g. through its mask-defaulted
        // form.
        if (function != null) {
            function.invoke();
        }
    }

    RideCanceledCallback(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
