/*
 * Property descriptor that answers the BeanPropertyBase queries directly from its own fields:
 * name, key, type, expression, index and path.
 */
package unnamed;

import java.lang.annotation.Annotation;

class BeanPropertyDescriptor extends BeanPropertyBase {
    private Class type;
    private Expression expression;
    private String name;
    private String path;
    private Object key;
    private FieldContract metadata;
    private int index;

    @Override
    public boolean isPrimitive() {
        // Whether the property is primitive is read from the stored type's Class.
        return type.isPrimitive();
    }

    @Override
    public boolean isWritable() {
        // Writability is not stored here; it is asked of the metadata contract on each call.
        return metadata.isWritable();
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
    public Class getType() {
        return type;
    }

    @Override
    public Expression getExpression() {
        return expression;
    }

    @Override
    public int getIndex() {
        return index;
    }

    @Override
    public String getPath() {
        return path;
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
