/*
 * Binds one event into a recycler row. It hides the section title, shows the event card, and fills
 * in the name and date. It loads the logo with Picasso and sets a click handler. The handler gives
 * the caller the model, the logo view and a transition name built from the event id.
 */
package event.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.Picasso
import views.hide
import views.show

class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(
        model: EventDomainModel,
        onEventTapped: (EventDomainModel, View, String) -> Unit
    ): Unit = with(itemView) {
        findViewById<TextView>(R.id.section_title_text_view).hide()
        findViewById<CardView>(R.id.event_view_holder_container).show()
        // This string is the same one set as the card's transitionName below. For id 7 both are
        // join_activity_transition_7, so the caller can pair the row with the next screen's
        // transition.
        setOnClickListener { onEventTapped(model, findViewById<ImageView>(R.id.event_logo_image_view),
            "join_activity_transition_${model.id}") }
        findViewById<TextView>(R.id.event_title_text_view).text = model.name
        findViewById<TextView>(R.id.event_date_text_view).text = model.date
        Picasso
            .get()
            .load(model.logo?.url)
            .placeholder(R.drawable.icon_event_logo_placeholder)
            .into(findViewById<ImageView>(R.id.event_logo_image_view), null)

        this.findViewById<CardView>(R.id.event_view_holder_container).apply {
            this.transitionName = "join_activity_transition_${model.id}"
        }
    }

    companion object {
        /**
         * An adapter can return this value to pick this holder for event rows.
         */
        const val viewType = 0
    }

}
