package unnamed;

/**
 * A node with children, a target class and a parent.
 */
public interface TypeDescriptor {
    TypeChild[] getChildren();

    Class<?> getTargetClass();

    TypeDescriptor getParent();
}
