package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Endless scrolling for a list with a LinearLayoutManager: when the driver scrolls within
 * five rows of the end, [onLoadMore] is asked for the next page, once per growth of
 * the list (a list that shrinks starts again at page 0).
 */
abstract class ScrollListener : RecyclerView.OnScrollListener() {

    private val visibleThreshold = 5

    private var currentPage = 0
    private var previousItemCount = 0
    private var loading = false

    abstract fun onLoadMore(page: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val itemCount = layoutManager.itemCount
        if (itemCount < previousItemCount) {
            currentPage = 0
            previousItemCount = itemCount
            loading = itemCount == 0
        }
        if (loading && itemCount > previousItemCount) {
            loading = false
            previousItemCount = itemCount
        }
        if (!loading && dy > 0 && layoutManager.findLastVisibleItemPosition() + visibleThreshold >= itemCount) {
            currentPage++
            loading = true
            onLoadMore(currentPage)
        }
    }
}
