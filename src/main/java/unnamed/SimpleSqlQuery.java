/*
 * SQL text with positional arguments. bind hands each argument to a ValueWriter through the writer
 * method for its type.
 */
package unnamed;

public final class SimpleSqlQuery implements SqlQuery {
    private final String sql;
    private final Object[] bindArgs;

    public SimpleSqlQuery(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    private static void bindArg(ValueWriter writer, int index, Object arg) {
        // null has to be checked first: it matches no instanceof test and would otherwise reach
        // the exception.
        if (arg == null) {
            writer.writeNull(index);
        } else if (arg instanceof byte[]) {
            writer.writeBytes(index, (byte[]) arg);
        } else if (arg instanceof Float) {
            // Float is widened to double, and all integer types below are widened to long.
            writer.writeDouble(index, (double) ((Number) arg).floatValue());
        } else if (arg instanceof Double) {
            writer.writeDouble(index, ((Number) arg).doubleValue());
        } else if (arg instanceof Long) {
            writer.writeLong(index, ((Number) arg).longValue());
        } else if (arg instanceof Integer) {
            writer.writeLong(index, (long) ((Number) arg).intValue());
        } else if (arg instanceof Short) {
            writer.writeLong(index, (long) ((Number) arg).shortValue());
        } else if (arg instanceof Byte) {
            writer.writeLong(index, (long) ((Number) arg).byteValue());
        } else if (arg instanceof String) {
            writer.writeString(index, (String) arg);
        } else if (arg instanceof Boolean) {
            // Booleans are stored as 1 or 0.
            writer.writeLong(index, ((Boolean) arg).booleanValue() ? 1L : 0L);
        } else {
            throw new IllegalArgumentException("Cannot bind " + arg + " at index " + index + " Supported types: null, byte[], float, double, long, int, short, byte, string");
        }
    }

    // Binds the arguments in order, starting at index 1.
    public static void bindAll(ValueWriter writer, Object[] bindArgs) {
        if (bindArgs == null) {
            return;
        }
        int i = 0;
        // For example, {"a", 5, true} gives writeString(1, "a"), writeLong(2, 5) and writeLong(3,
        // 1). A null array binds nothing.
        for (Object arg : bindArgs) {
            i++;
            bindArg(writer, i, arg);
        }
    }

    public SimpleSqlQuery(String sql) {
        // A query built this way binds no arguments.
        this(sql, null);
    }

    @Override
    public String getSql() {
        return this.sql;
    }

    @Override
    public void bind(ValueWriter writer) {
        bindAll(writer, this.bindArgs);
    }
}
