package unnamed;

/**
 * Builds a Call2 for one data source. The caller chooses foreground priority for each request.
 */
public interface RequestFactory<R> {
   Call2<R> createRequest(DataSource2 dataSource, boolean isForegroundPriority);
}
