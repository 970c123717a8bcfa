/*
 * Contract for a callback that receives an Activity and returns nothing.
 */
package unnamed;

import android.app.Activity;

interface ActivityConsumer {
    void accept(Activity activity);
}
