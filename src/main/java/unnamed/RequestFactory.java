package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.Transition;

/**
 * Builds a Transition for one data source. The caller chooses foreground priority for each request.
 */
public interface RequestFactory<R> {
   Transition<R> createRequest(DataSource dataSource, boolean isForegroundPriority);
}
