/*
 * Abstract ResultHolder of U that keeps the DataSource of T it was built from.
 */
package unnamed;

abstract class TypedHolder<T, U> extends ResultHolder<U> {
    protected final DataSource<T> source;
    TypedHolder(DataSource<T> source) {
        this.source = source;
    }
}
