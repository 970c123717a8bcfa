/*
 * Read-only parameter descriptor that exposes a stored index, key, name, path, type and expression
 * through the BaseParameter accessors; nesting comes from the held value holder.
 */
package unnamed;

import java.lang.annotation.Annotation;

class ParameterInfo2 extends BaseParameter {
    private int index;
    private FieldContract valueHolder;
    private Class type;
    private String name;
    private String path;
    private Expression expression;
    private Object key;

    @Override
    public int getIndex() {
        return this.index;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Nesting is not stored here; it is whatever the value holder reports.
     */
    @Override
    public boolean isNested() {
        return this.valueHolder.isNested();
    }

    @Override
    public Expression getExpression() {
        return this.expression;
    }

    @Override
    public Annotation getAnnotation() {
        throw null;
    }

    @Override
    public String getPath() {
        return this.path;
    }

    @Override
    public Class getType() {
        return this.type;
    }

    @Override
    public String toString() {
        throw null;
    }

    /**
     * Class.isPrimitive is true for int.class or boolean.class but false for wrappers such as
     * Integer.class.
     */
    @Override
    public boolean isPrimitiveType() {
        return this.type.isPrimitive();
    }

    @Override
    public String getName() {
        return this.name;
    }
}
