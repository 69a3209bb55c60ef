/*
 * Uses a shimmer list as the loading state: show() reveals it and starts its placeholder adapter.
 */
package overlay

import com.cooltechworks.views.shimmer.ShimmerRecyclerView
import views.hide
import views.show

class ShimmerProgressIndicator(
    private val shimmerList: ShimmerRecyclerView
) : ProgressIndicator {

    override fun show() {
        shimmerList.show()
        shimmerList.showShimmerAdapter()
    }

    override fun hide() {
        shimmerList.hide()
    }
}
