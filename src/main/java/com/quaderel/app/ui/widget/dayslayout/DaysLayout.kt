package com.quaderel.app.ui.widget.dayslayout

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventColorsDomainModel
import days.DayAdapter
import days.DayItem
import pelravan.PelraVanDay

/**
 * A horizontal strip of the event's days; a tap on a day reports it.
 */
class DaysLayout(
    context: Context,
    attributeSet: AttributeSet
) : RecyclerView(
    context,
    attributeSet
) {
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Must run before setDays, which fills the adapter made here.
     */
    fun setup(
        eventColors: EventColorsDomainModel,
        onDayClickListener: (PelraVanDay) -> Unit
    ) {
        adapter = DayAdapter(eventColors, onDayClickListener)
    }

    fun setDays(days: List<DayItem>) {
        (adapter as DayAdapter).submitList(days)
    }
}
