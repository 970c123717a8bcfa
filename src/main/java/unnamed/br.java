package unnamed;

public interface br<T> {
    void cancel();

    void c(qb1 rideRequest, a<? super T> callback);

    void b();

    dr e();

    /**
     * The class returned here is for the same T that c's callback receives.
     */
    Class<T> a();

    interface a<T> {
        void d(Exception exc);

        void f(T t);
    }
}
