/*
 * Request-manager tree node with no descendants: getDescendants returns the immutable empty set on
 * every call.
 */
package unnamed;

import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.RequestManager;

import java.util.Collections;
import java.util.Set;

final class EmptyManagerTreeNode implements RequestManagerTreeNode {
    EmptyManagerTreeNode() {
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return Collections.emptySet();
    }
}
