/*
 * Wraps a FieldContract and forwards most queries to it, while supplying its own union label, a
 * lazily cached expression and a union converter. createConverter requires a non-null label and
 * builds a CollectionConverter from the context, the expression and that label. isElement is fixed
 * at true, withType returns this wrapper for any type, and getProperty returns the union label for
 * any type. getNames, getPaths and isGeneric throw NullPointerException, because throw null does.
 */
package unnamed;

import java.lang.annotation.Annotation;

/**
 * A field delegate used to implement unions. Details like the name and path of this type are
 * those of the wrapped field contract.
 */
class UnionFieldDelegate extends AbstractUnionContract {

    private FieldContract delegate;
    private UnionLabel union;
    private Expression expression;

    public UnionFieldDelegate(FieldContract delegate, UnionLabel union) {
        this.delegate = delegate;
        this.union = union;
    }

    @Override
    public Expression getExpression() throws Exception {
        // Caches the first non-null result; if the delegate returns null, the next call asks it
        // again.
        if (expression == null) {
            expression = delegate.getExpression();
        }
        return expression;
    }

    @Override
    public Converter2 createConverter(ConverterContext context) throws Exception {
        // Check for a non-null label.
        UnionLabel label = getUnion();
        // The expression is fetched before the label check, so an exception from the delegate
        // appears before any UnionException.
        Expression expression = getExpression();
        if (label == null) {
            // The %s is filled with the delegate's description.
            throw new UnionException("Union %s was not declared on a field or method", delegate);
        }
        return new CollectionConverter(context, null, expression, label);
    }

    @Override
    public Annotation getAnnotation() {
        return delegate.getAnnotation();
    }

    @Override
    public PropertyInfo getPropertyInfo() throws Exception {
        return delegate.getPropertyInfo();
    }

    @Override
    public UnionLabel getUnion() {
        return union;
    }

    @Override
    public PropertyInfo getProperty(Class type) {
        // The type argument is ignored; the label serves as the property for every type.
        return getUnion();
    }

    @Override
    public RouteListener getListener() throws Exception {
        return delegate.getListener();
    }

    @Override
    public boolean isCollectionType() {
        return delegate.isCollectionType();
    }

    @Override
    public boolean isStrict() {
        return delegate.isStrict();
    }

    @Override
    public String getEntry() throws Exception {
        return delegate.getEntry();
    }

    @Override
    public String getName() throws Exception {
        return delegate.getName();
    }

    @Override
    public String getPath() throws Exception {
        return delegate.getPath();
    }

    @Override
    public Class getType() {
        return delegate.getType();
    }

    @Override
    public FieldContract withType(Class type) {
        // Returns the same wrapper, so union handling still applies whatever type is asked for.
        return this;
    }

    @Override
    public String getDefaultValue() {
        return delegate.getDefaultValue();
    }

    @Override
    public boolean isElement() {
        // Reports an element whatever the delegate says.
        return true;
    }

    @Override
    public boolean isRequired() {
        return delegate.isRequired();
    }

    @Override
    public boolean isText() {
        return delegate.isText();
    }

    @Override
    public String[] getNames() throws Exception {
        throw null;
    }

    @Override
    public String[] getPaths() throws Exception {
        throw null;
    }

    @Override
    public Object read(ConverterContext context) throws Exception {
        return delegate.read(context);
    }

    @Override
    public boolean isGeneric() {
        throw null;
    }

    @Override
    public String toString() {
        return delegate.toString();
    }
}
