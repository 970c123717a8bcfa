/*
 * No-argument Kotlin function that runs a wrapped callback when one was given and returns Unit.
 * Companion.showErrorMessage uses it for the access-restricted warning dialog.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AccessRestrictedCallback extends Lambda<Unit> implements Function0<Unit> {
    final Function0<Unit> callback;

    public final void invokeCallback() {
        Function0<Unit> function = this.callback;
        // A null callback is allowed; invoking then does nothing.
        if (function != null) {
            function.invoke();
        }
    }

    AccessRestrictedCallback(Function0<Unit> callback) {
        super(0);
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        invokeCallback();
        return Unit.INSTANCE;
    }
}
