package unnamed;

/**
 * Supplies the Class an implementation targets.
 */
public interface ClassProvider extends mn0 {
    Class<?> getTargetClass();
}
