package unnamed

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Pins the header of the topmost visible section over a list: the header is inflated from the
 * adapter's layout, bound for that section and drawn at the top; the next section's header row
 * pushes it up as it scrolls in.
 */
class SectionHeaderDecoration(private val adapter: StickyHeaderAdapter) : RecyclerView.ItemDecoration() {

    private var header: View? = null
    private var headerLayoutId = 0

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return
        val headerPosition = adapter.getHeaderId(topPosition)
        val header = headerFor(parent, headerPosition)

        // The next header row in view pushes the pinned one up.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position != RecyclerView.NO_POSITION && adapter.isHeader(position)) {
                if (child.top < header.height) offset = child.top - header.height
                break
            }
        }
        canvas.save()
        canvas.translate(0f, offset.toFloat())
        header.draw(canvas)
        canvas.restore()
    }

    private fun headerFor(parent: RecyclerView, headerPosition: Int): View {
        val layoutId = adapter.getHeaderLayoutId(headerPosition)
        val view = header?.takeIf { layoutId == headerLayoutId }
            ?: LayoutInflater.from(parent.context).inflate(layoutId, parent, false).also {
                header = it
                headerLayoutId = layoutId
            }
        adapter.bindHeader(view, headerPosition)
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val params = view.layoutParams ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        view.measure(
            ViewGroup.getChildMeasureSpec(widthSpec, parent.paddingLeft + parent.paddingRight, params.width),
            ViewGroup.getChildMeasureSpec(heightSpec, parent.paddingTop + parent.paddingBottom, params.height))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return view
    }
}
