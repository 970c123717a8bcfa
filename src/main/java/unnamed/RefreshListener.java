/*
 * Callback for a refresh request and for turning the refreshing indicator on or off.
 */
package unnamed;

public interface RefreshListener {

    void onRefresh();

    void setRefreshing(boolean isRefreshing);
}
