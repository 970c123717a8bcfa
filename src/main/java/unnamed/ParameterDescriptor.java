/*
 * Describes one parameter by returning its stored expression, index, key, name, path and type from
 * private fields. Whether it is optional comes from a FieldContract delegate, and whether it is
 * primitive comes from the stored Class.
 */
package unnamed;

import java.lang.annotation.Annotation;

class ParameterDescriptor extends AbstractParameter {

    private Expression expression;
    private int index;
    private Object key;
    private String name;
    private String path;
    private Class type;
    private FieldContract delegate;

    @Override
    public Expression getExpression() {
        return expression;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public Class getType() {
        return type;
    }

    @Override
    public boolean isOptional() {
        // A null delegate makes this throw NullPointerException.
        return delegate.isOptional();
    }

    @Override
    public boolean isPrimitiveType() {
        // Class.isPrimitive is true only for the eight primitive types and void, so a wrapper such
        // as Integer gives false.
        return type.isPrimitive();
    }

    @Override
    public Annotation getAnnotation() {
        throw null;
    }

    @Override
    public String toString() {
        throw null;
    }
}
