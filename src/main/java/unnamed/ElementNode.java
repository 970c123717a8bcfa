/*
 * Node of a gk0 tree that wraps a u20 node and keeps its parent. It builds an hk0 of children over
 * itself and the u20 node, serves name and position from the wrapped node, and forwards sibling
 * lookup, value reading, lookup by name and s() to the shared r21 visitor, passing itself as the
 * argument.
 */
package unnamed;

class ElementNode implements gk0 {
    private final hk0 children;
    private final r21 visitor;
    private final gk0 parent;
    private final u20 node;

    public ElementNode(gk0 parent, r21 visitor, u20 node) {
        this.children = new hk0(this, node);
        this.visitor = visitor;
        this.node = node;
        this.parent = parent;
    }

    @Override
    public boolean isEmpty() throws Exception {
        // Counts as empty only when the child collection is empty and the visitor's b also says
        // so; with any child present the visitor is not asked.
        return children.isEmpty() ? visitor.b(this) : false;
    }

    @Override
    public String getName() {
        return node.getName();
    }

    @Override
    public gk0 getNext() throws Exception {
        return visitor.e(this);
    }

    @Override
    public gk0 getParent() {
        return parent;
    }

    @Override
    public ua1 getPosition() {
        return new ik0(node);
    }

    @Override
    public String getValue() throws Exception {
        return visitor.j(this);
    }

    @Override
    public gk0 k(String name) throws Exception {
        return visitor.f(this, name);
    }

    @Override
    public boolean d() {
        return true;
    }

    @Override
    public void s() throws Exception {
        visitor.k(this);
    }

    @Override
    public q21<gk0> a() {
        return children;
    }

    @Override
    public gk0 c(String name) {
        return children.get(name);
    }

    @Override
    public String toString() {
        return String.format("element %s", new Object[]{getName()});
    }
}
