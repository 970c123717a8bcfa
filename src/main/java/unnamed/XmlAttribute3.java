/*
 * Models an XML attribute as a leaf in the u61 node tree, holding a name, a value and a separate
 * expression that is evaluated through the owning document. The document is taken from the parent
 * when the attribute is built. Creating or finding children returns null, remove and clear do
 * nothing, and the space mode is fixed.
 */
package unnamed;

class XmlAttribute3 implements u61
{
    private Document2 document;
    private u61 parent;
    private String name, value;
    private String expression;

    /**
     * The parent must be non-null because its document is read here, and the document is not
     * reassigned afterwards.
     */
    public XmlAttribute3(u61 parent, String name, String value)
    {
        this.document = parent.getDocument();
        this.parent = parent;
        this.value = value;
        this.name = name;
    }

    @Override
    public ChildList<u61> getChildren()
    {
        return new ChildIterator(this);
    }

    @Override
    public String evaluate()
    {
        // Evaluates the expression field, not value; expression stays null until setExpression is
        // called.
        return document.evaluateExpression(expression);
    }

    //region trivial

    @Override
    public boolean isAttribute() {
        return true;
    }

    @Override
    public Document2 getDocument() {
        return this.document;
    }

    @Override
    public String getNamespace() {
        return null;
    }

    @Override
    public void remove() {
        // do nothing; can do no special thing
    }

    @Override
    public void clear() {
    }

    @Override
    public u61 createChild(String name, String body) {
        return null;
    }

    @Override
    public u61 findChild(String name) {
        return null;
    }
    @Override
    public u61 getParent()
    {
        return parent;
    }

    @Override
    public void setSpaceMode(SpaceMode spaceMode) {

    }

    @Override
    public String getName() {
        return name;
    }
    @Override
    public String getValue()
    {
        return value;
    }

    @Override
    public SpaceMode getSpaceMode()
    {
        // Always INHERIT, since setSpaceMode stores nothing.
        return SpaceMode.INHERIT;
    }

    //region string rep
    @Override
    public String toString()
    {
        // For example, name "id" and value "x" give attribute id='x'.
        return String.format("attribute %s='%s'", name, value);
    }
    //endregion

    //region setters
    @Override
    public void setExpression(String expression)
    {
        this.expression = expression;
    }

    @Override
    public void setName(String name) {
        this.name=name;
    }

    @Override
    public void setRequired(boolean value) {
        return;
    }

    @Override
    public String evaluateWithFlag(boolean isFileNameExpected) {
        // The flag is ignored, so this returns the same as evaluate().
        return document.evaluateExpression(expression);
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }
    //endregion
}
