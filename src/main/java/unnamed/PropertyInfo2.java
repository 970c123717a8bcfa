package unnamed;

import java.lang.annotation.Annotation;

/**
 * Property descriptor whose getters return stored values for index, name, key, expression, path
 * and type. Two answers are delegated rather than stored: whether the property is primitive comes
 * from its Class, and whether it is cacheable comes from its evaluator.
 */
class PropertyInfo2 extends PropertyInfoBase {

    private int index;

    private String name;

    private Object key;

    private Expression expression;

    private String path;

    private Class type;

    private FieldContract evaluator;

    @Override
    public Annotation getAnnotation() {
        throw null;
    }

    @Override
    public boolean isPrimitive() {
        // Decided by the stored Class, so an int.class type reports true and Integer.class reports
        // false.
        return type.isPrimitive();
    }

    @Override
    public boolean isCacheable() {
        // Cacheability belongs to the evaluator, so two properties sharing one evaluator always
        // agree.
        return evaluator.isCacheable();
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
    public Object getKey() {
        return key;
    }

    @Override
    public String getName() {
        return name;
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
    public String toString() {
        throw null;
    }
}
