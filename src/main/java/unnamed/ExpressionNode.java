/*
 * Interface for a named, indexed node in an expression path; it iterates as strings, holds text
 * and child nodes, and can build a PathMap reader.
 */
package unnamed;

interface ExpressionNode extends Iterable<String> {
    void setValue(String name) throws Exception;

    PathMap createReader() throws Exception;

    boolean isComplete();

    boolean isDefined(String name);

    ExpressionNode withExpression(Expression expression);

    void setText(FieldContract text) throws Exception;

    DocumentNode getParent() throws Exception;

    String getPath();

    DocumentNode getChild() throws Exception;

    Expression getExpression();

    int getIndex();

    String getName();

    FieldContract getText();

    boolean isEmpty();

    /**
     * addChild takes a value as well as a name and index and may throw, while addNode takes only a
     * name and index and declares no exception.
     */
    ExpressionNode addChild(String name, String value, int index) throws Exception;

    ExpressionNode addNode(String name, int index);

    boolean hasChild(String name);

    boolean isAllowed(String name);

    void validateType(Class type) throws Exception;
}
