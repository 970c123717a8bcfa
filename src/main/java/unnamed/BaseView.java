package unnamed;

import android.content.Context;

/**
 * The contract every presenter's view has: the context it runs in.
 */
public interface BaseView {
    Context getContext();
}
