/*
 * Callback that does nothing, shared as a single instance and used as the OK action of the offline
 * info dialog.
 */
package com.norrono.driver.timeline.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        perform();

        return Unit.INSTANCE;
    }
    
    public final void perform() {

    }
}
