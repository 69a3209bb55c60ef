/*
 * Shows one row for each leaderboard entry, in the order of the list it is given. Setting entries
 * redraws the whole list. Each holder gets the click listener once, when it is created. Every bind
 * then points the row's click at that row's user.
 */
package app.treasurehunt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.domain.treasurehunt.model.TreasureHuntLeaderBoardEntryDomainModel
import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

/** The treasure hunt's leaderboard: a row a user, with the place, the name and the points; a tap on a row goes to [userClickListener]. */
class TreasureHuntLeaderboardAdapter(
    private val userClickListener: (user: UserDomainModel) -> Unit
) : RecyclerView.Adapter<TreasureHuntUserViewHolder>() {

    var entries: List<TreasureHuntLeaderBoardEntryDomainModel> = emptyList()
        set(value) {
            field = value
            // Every row is redrawn, without diffing, whatever changed.
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int = entries.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TreasureHuntUserViewHolder =
        TreasureHuntUserViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_treasure_hunt_user, parent, false))
            .also { it.userClickListener = userClickListener }

    /**
     * Rows are reused, so the click is set again on every bind; without it, a recycled row would
     * pass on the user it showed before.
     */
    override fun onBindViewHolder(holder: TreasureHuntUserViewHolder, position: Int) {
        val entry = entries[position]
        holder.bindPlace(entry.place)
        // The first name, a space, then the last name.
        holder.itemView.findViewById<TextView>(R.id.item_treasure_hunt_user_name_text_view).text =
            "${entry.user.firstName} ${entry.user.lastName}"
        holder.itemView.findViewById<TextView>(R.id.item_treasure_hunt_user_points_text_view).text = entry.points.toString()
        holder.itemView.setOnClickListener { holder.userClickListener?.invoke(entry.user) }
    }
}
