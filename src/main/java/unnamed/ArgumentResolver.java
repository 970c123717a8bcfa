/*
 * Scores how well an Operation's keyed values fit a factory's parameters and builds an object from
 * them. getScore returns -1 when a value's class is not assignable to its matching parameter's
 * type, or when a value with a default label has no matching parameter; otherwise it returns
 * computeMatchRatio. evaluate removes each parameter's value from the operation in parameter order
 * and passes the array to construct.
 */
package unnamed;

import java.util.List;

class ArgumentResolver implements Evaluator {

    private final Class type;
    private final List<Parameter> items;
    private final ArgumentFactory source;

    public ArgumentResolver(ArgumentFactory source) {
        this.type = source.getType();
        this.items = source.getParameters();
        this.source = source;
    }

    /**
     * Example: 4 parameters and 3 matched values give 4/1000 + 3/4 = 0.754; zero matches give 0.0,
     * so any match adds a bonus that grows with parameter count.
     */
    private double adjustScore(double count) {
        double total = (double) items.size();
        double part = total / 1000.0;

        double weight = (double) items.size();
        if (count > 0.0) {
            return part + count / weight;
        }
        return count / weight;
    }

    private double computeMatchRatio(Operation operation) throws Exception {
        double total = 0.0;

        for (Parameter parameter : items) {
            Object key = parameter.getKey();
            Object value = operation.get(key);

            // Required and missing returns -1; nullable and plain optional parameters are both
            // skipped.
            if (value == null) {

                // A missing value rejects the match when the parameter is required;
                // otherwise it is skipped.
                if (parameter.isRequired()) {
                return -1.0;
                } else if (parameter.isNullable()) {
                    continue;
                }
                continue;
            }
            total += 1.0;
                }
        return adjustScore(total);
    }

    private Object takeArgument(Operation operation, int index) throws Exception {
        Parameter parameter = items.get(index);
        Object key = parameter.getKey();
        // Removing consumes the value from the operation; a missing key yields null for that slot.
        ValueHolder holder = operation.remove(key);

        if (holder != null) {
            return holder.getValue();
        }
        return null;
    }

    @Override
    public Object evaluate(Operation operation) throws Exception {
        // toArray only sizes the array; every slot is overwritten below in parameter order.
        Object[] values = items.toArray();
        for (int i = 0; i < items.size(); i++) {
            values[i] = takeArgument(operation, i);
        }
        return source.construct(values);
    }

    @Override
    public double getScore(Operation operation) throws Exception {
        ArgumentFactory factory = source.getFactory();

        // Checks every key present in the operation, not only those of this resolver's parameters.
        for (Object key : operation) {
            Parameter parameter = factory.findParameter(key);
            ValueHolder holder = operation.get(key);
            UnionLabel label = holder.getLabel();


            if (parameter != null) {
                Object value = holder.getValue();
                Class arg = value.getClass();
                Class param = parameter.getType();
                boolean assignable = TypeUtils.isAssignable(arg, param);

                if (!assignable) {
                    return -1.0;
                }
            }
            if (label.isDefault() && parameter == null) {
                return -1.0;
            }
        }
        return computeMatchRatio(operation);
    }

    @Override
    public ArgumentFactory getSource() {
        return source;
    }

    @Override
    public String toString() {
        return source.toString();
    }
}
