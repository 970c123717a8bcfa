package unnamed;

/**
 * Config element identified by its key. plus, get, fold and minusKey all use the interface
 * defaults, so subclasses only supply the key.
 */
public abstract class ContextElement implements Config.Element {
    private final Config.Key<?> key;

    public ContextElement(Config.Key<?> key) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public Config plus(Config other) {
        return Config.Element.DefaultImpls.plus(this, other);
    }

    @Override
    public <E extends Config.Element> E get(Config.Key<E> elementKey) {
        return Config.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super Config.Element, ? extends R> operation) {
        return Config.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public Config minusKey(Config.Key<?> elementKey) {
        return Config.Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public Config.Key<?> getKey() {
        return this.key;
    }
}
