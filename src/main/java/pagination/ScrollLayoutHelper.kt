package pagination

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.paginate.recycler.LoadingListItemSpanLookup

/**
 * The loading row spans the whole width: all the columns of a grid, the one column of a list.
 */
class ScrollLayoutHelper(private val layoutManager: RecyclerView.LayoutManager?) : LoadingListItemSpanLookup {

    override fun getSpanSize(): Int = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
}
