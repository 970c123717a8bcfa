/*
 * Generic cancellable contract for type T, taking a Glide Priority and a nested two-method
 * callback.
 */
package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.Priority;

public interface br<T> {
    void cancel();

    void c(Priority rideRequest, a<? super T> callback);

    void b();

    DataSource e();

    Class<T> a();

    interface a<T> {
        void d(Exception exc);

        void f(T t);
    }
}
