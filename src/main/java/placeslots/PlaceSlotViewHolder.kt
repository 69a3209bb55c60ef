package placeslots

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

/**
 * A meeting place row; a tap hands the bound place to the listener (BoundClickListener case 2).
 */
class PlaceSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    lateinit var _placeSlot: PelraVanPlaceTagDomainModel
}
