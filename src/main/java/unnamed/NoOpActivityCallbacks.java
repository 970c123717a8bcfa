/*
 * Implements ActivityConsumer with an accept that ignores its activity.
 */
package unnamed;

import android.app.Activity;

final class NoOpActivityCallbacks implements ActivityConsumer
{
    @Override
    public void accept(final Activity activity) {
    }
}
