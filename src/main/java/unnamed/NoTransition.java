package unnamed;

public class NoTransition<R> implements Call2<R> {
    /**
     * A single shared instance serves every R through unchecked casts. It holds no R-typed state.
     */
    static final NoTransition<?> noTransition = new NoTransition<Object>();
    private static final RequestFactory<?> noTransitionFactory = new NoTransitionFactory();

    public static class NoTransitionFactory<R> implements RequestFactory<R> {
        @Override
        public Call2<R> createRequest(DataSource2 dataSource, boolean isFirstResource) {
            return (Call2<R>) noTransition;
        }
    }

    public static <R> RequestFactory<R> getNoTransitionFactory() {
        return (RequestFactory<R>) noTransitionFactory;
    }

    @Override
    public boolean onResult(Object data, Call2.Listener listener) {
        return false;
    }
}
