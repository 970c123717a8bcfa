package com.norrono.driver.timeline.view;

import unnamed.Function0;
import unnamed.Lambda;
import unnamed.VoidValue;

/**
 * Shared no-op used as the button action of the offline info dialog.
 */
final class EmptyAction extends Lambda implements Function0 {
    public static final EmptyAction instance = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        perform();

        return VoidValue.INSTANCE;
    }
    
    public final void perform() {

    }
}
