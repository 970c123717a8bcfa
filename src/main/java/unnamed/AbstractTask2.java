package unnamed;

/**
 * Empty base class for Task2 implementations; it adds no members.
 */
public abstract class AbstractTask2 implements Task2 {
}
