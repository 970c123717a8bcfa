/*
 * Empty generic class with one type parameter D and no members.
 */
package unnamed;

public class DataHolder<D> {
}
