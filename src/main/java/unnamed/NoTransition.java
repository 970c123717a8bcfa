/*
 * Provides a Glide transition that does nothing. The factory always returns one shared instance,
 * so a loaded resource is shown without animation.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

public class NoTransition<R> implements Transition<R> {
    /**
     * One instance serves every type parameter through unchecked casts, which works because
     * transition never reads its data.
     */
    static final NoTransition<?> noTransition = new NoTransition<Object>();
    private static final TransitionFactory<?> noTransitionFactory = new NoTransitionFactory();

    public static class NoTransitionFactory<R> implements TransitionFactory<R> {
        @Override
        public Transition<R> build(DataSource dataSource, boolean isFirstResource) {
            return (Transition<R>) noTransition;
        }
    }

    public static <R> TransitionFactory<R> getNoTransitionFactory() {
        return (TransitionFactory<R>) noTransitionFactory;
    }

    /**
     * Returning false tells Glide the transition did not set the resource, so the target sets it
     * directly.
     */
    @Override
    public boolean transition(Object data, Transition.ViewAdapter listener) {
        return false;
    }
}
