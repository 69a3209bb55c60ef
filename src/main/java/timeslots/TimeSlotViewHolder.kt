package timeslots

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import pelravan.PelraVanTimeSlotDomainModel

/**
 * A time slot cell; a tap hands the slot bound last to the listener (CaseClickListener case 4,
 * CaseClickListenerExtended case 4), and throws while none is bound.
 */
class TimeSlotViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    @JvmField
    var timeSlot: PelraVanTimeSlotDomainModel? = null

    companion object {
        const val defaultInt = 0
    }
}
