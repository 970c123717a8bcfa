package unnamed;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

/**
 * Interface for listener to be notified of the completion (or failure)
 * of a load request started.
 *
 * @param <R> The type of resource that the load request created.
 */
public interface ResourceRequestListener<R> {

    /**
     * Both callbacks receive the model and target, so one listener can serve several requests.
     */
    boolean onLoadFailed(GlideException e, Object model, Target<R> target,
                         boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, Target<R> target,
                            DataSource dataSource, boolean isFirstResource);
}
