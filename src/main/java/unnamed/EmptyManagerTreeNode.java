package unnamed;

import java.util.Collections;
import java.util.Set;

final class EmptyManagerTreeNode implements ManagerTreeNode {
    EmptyManagerTreeNode() {
    }

    /**
     * Always empty; this node never has descendants.
     */
    @Override
    public Set<com.bumptech.glide.f> getDescendants() {
        return Collections.emptySet();
    }
}
