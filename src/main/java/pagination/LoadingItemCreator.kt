package pagination

import androidx.recyclerview.widget.RecyclerView
import com.paginate.recycler.LoadingListItemCreator

/**
 * The loading row at the end of a paged list: the paginate library's own progress row.
 */
class LoadingItemCreator : LoadingListItemCreator {

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        LoadingListItemCreator.DEFAULT.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        LoadingListItemCreator.DEFAULT.onBindViewHolder(holder, position)
}
