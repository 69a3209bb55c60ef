package decorations

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid: [edgeSpacing] at the outer left and right edges, [horizontalSpacing] between
 * columns and [verticalSpacing] between rows (all in pixels).
 */
class GridSpacingItemDecoration(
    private val edgeSpacing: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val spanCount = (parent.layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val column = position % spanCount
        outRect.left = if (column == 0) edgeSpacing else horizontalSpacing / 2
        outRect.right = if (column == spanCount - 1) edgeSpacing else horizontalSpacing / 2
        outRect.top = if (position < spanCount) 0 else verticalSpacing
    }
}
