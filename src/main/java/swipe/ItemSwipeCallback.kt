/*
 * Allows left swipes only, never drags; a finished swipe passes the row's holder to the callback,
 * and each frame paints the strip and icon behind the moving row first.
 */
package swipe

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe a row to the left to act on it ([onSwipeCallback]): while it moves, the uncovered part
 * shows [backgroundColor] with [icon] in it, drawn in [clearPaintColor].
 */
class ItemSwipeCallback(
    context: Context,
    private val onSwipeCallback: (RecyclerView.ViewHolder) -> Unit,
    @DrawableRes icon: Int,
    @ColorRes backgroundColor: Int,
    @ColorRes clearPaintColor: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    /**
     * mutate keeps the tint off other users of this drawable resource; the !! throws if the id
     * gives no drawable.
     */
    private val iconDrawable = ContextCompat.getDrawable(context, icon)!!.mutate().apply {
        setTint(ContextCompat.getColor(context, clearPaintColor))
    }
    private val background = ColorDrawable(ContextCompat.getColor(context, backgroundColor))

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        onSwipeCallback(viewHolder)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        val itemView = viewHolder.itemView
        // Only a leftward offset uncovers space.
        if (dX < 0) {
            // The strip covers the swiped width at the right: right 1080 with dX -200 spans 880 to
            // 1080.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
            background.draw(c)
            // One margin centres the icon vertically and spaces it from the right edge: a 120 px
            // row and a 48 px icon give 36.
            val margin = (itemView.height - iconDrawable.intrinsicHeight) / 2
            val top = itemView.top + margin
            iconDrawable.setBounds(
                itemView.right - margin - iconDrawable.intrinsicWidth, top,
                itemView.right - margin, top + iconDrawable.intrinsicHeight
            )
            iconDrawable.draw(c)
        }
        // The base call still moves the row by dX.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
    }
}
