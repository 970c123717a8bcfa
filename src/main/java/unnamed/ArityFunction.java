package unnamed;

/**
 * A function type that also reports its parameter count.
 */
public interface ArityFunction<R> extends FunctionType<R> {
    int getArity();
}
