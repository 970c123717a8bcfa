package unnamed

import android.view.View
import androidx.annotation.LayoutRes

/**
 * A list adapter whose rows fall into sections, each opened by a header row. SectionHeaderDecoration
 * keeps the header of the section at the top of the list pinned over the rows.
 */
interface StickyHeaderAdapter {

    /** True when the row at [itemPosition] is a section header. */
    fun isHeader(itemPosition: Int): Boolean

    /** The position of the header row of the section that holds [itemPosition]. */
    fun getHeaderId(itemPosition: Int): Int

    /** The layout the pinned header is inflated from. */
    @LayoutRes
    fun getHeaderLayoutId(headerPosition: Int): Int

    /** Fills the pinned [header] view for the section whose header row is at [headerPosition]. */
    fun bindHeader(header: View, headerPosition: Int)
}
