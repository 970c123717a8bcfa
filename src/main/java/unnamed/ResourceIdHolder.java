/*
 * Exposes the R.id.view_tree_saved_state_registry_owner id as a constant, which ViewTagUtil uses
 * as its tag key.
 */
package unnamed;

import com.norrono.driver.R;

public final class ResourceIdHolder {
    public static final int resourceId;

    static {
        resourceId = R.id.view_tree_saved_state_registry_owner;
    }
}
