/*
 * Base for coroutine context elements whose only state is the key given at construction. Every
 * CoroutineContext operation goes to the Kotlin standard defaults, which treat the element as a
 * context with one entry.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * CoroutineContext element identified by its key. plus, get, fold and minusKey all use the interface
 * defaults, so subclasses only supply the key.
 */
public abstract class ContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key<?> key;

    public ContextElement(CoroutineContext.Key<?> key) {
        // A null key fails here, so getKey never returns null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
    }

    @Override
    public CoroutineContext plus(CoroutineContext other) {
        return CoroutineContext.Element.DefaultImpls.plus(this, other);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> elementKey) {
        // Returns this element when elementKey equals its key, and null otherwise.
        return CoroutineContext.Element.DefaultImpls.get(this, elementKey);
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        return CoroutineContext.Element.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key<?> elementKey) {
        // Gives the empty context when elementKey matches and this element otherwise.
        return CoroutineContext.Element.DefaultImpls.minusKey(this, elementKey);
    }

    @Override
    public CoroutineContext.Key<?> getKey() {
        return this.key;
    }
}
