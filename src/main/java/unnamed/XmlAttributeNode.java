/*
 * Represents one attribute as a leaf node in a gk0 tree. It holds a name and value, plus the
 * category, namespace and source copied from an XmlAttribute, and a link back to its parent node.
 * getNext, c and k always return null, and the node's position comes from its parent.
 */
package unnamed;

class XmlAttributeNode implements gk0 {
    private String category;
    private String name;
    private String namespace;
    private Object source;
    private String value;

    private gk0 parent;

    /**
     * This constructor leaves category, namespace and source null. Only the XmlAttribute
     * constructor fills them.
     */
    public XmlAttributeNode(gk0 parent, String name, String value) {
        this.parent = parent;
        this.name = name;
        this.value = value;
    }

    public XmlAttributeNode(gk0 parent, XmlAttribute xmlAttribute) {
        this.category = xmlAttribute.getCategory();
        this.namespace = xmlAttribute.getNamespace();
        this.source = xmlAttribute.getSource();
        this.value = xmlAttribute.getValue();
        this.name = xmlAttribute.getName();
        this.parent = parent;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getValue() {
        return value;
    }

    @Override
    public gk0 getParent() {
        return parent;
    }

    @Override
    public boolean d() {
        return false;
    }

    @Override
    public gk0 getNext() {
        return null;
    }

    @Override
    public gk0 c(String name) {
        return null;
    }

    @Override
    public gk0 k(String name) {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public SourcePosition getPosition() {
        // Delegates to the parent, so a node built with a null parent throws NullPointerException
        // here.
        return parent.getPosition();
    }

    @Override
    public void s() {

    }

    @Override
    public ChildList<gk0> a() {
        // Each call builds a new AttributeIterator over this node.
        return new AttributeIterator(this);
    }

    @Override
    public String toString() {
        // Example: name "id" and value "x" give attribute id='x'.
        return String.format("attribute %s='%s'", name, value);
    }
}
