package unnamed;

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
    boolean onLoadFailed(LoadException e, Object model, i82<R> target,
                         boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, i82<R> target,
                            DataSource2 dataSource, boolean isFirstResource);
}
