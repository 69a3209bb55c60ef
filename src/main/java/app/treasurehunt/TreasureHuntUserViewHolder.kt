/*
 * Shows one treasure hunt leaderboard row. bindPlace first clears the place text. It then either
 * shows the trophy with a tint for places one to three, or hides the trophy and writes the place
 * number. userClickListener holds an optional callback that this class never calls itself.
 */
package app.treasurehunt

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.quaderel.domain.user.UserDomainModel
import com.quaderel.sephora.R

import views.hide
import views.show

class TreasureHuntUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // The first three places get a tinted trophy, every other place shows its number.
    fun bindPlace(place: Int) {
        // Cleared first because a holder can be reused for another row, and without this a
        // top-three row could keep an old number.
        itemView.findViewById<TextView>(R.id.item_treasure_hunt_user_place_text_view).text = ""

        when (place) {
            // Each top-three branch shows the trophy again, since an earlier bind of the same view
            // may have hidden it.
            1 -> {
                itemView.findViewById<ImageView>(R.id.item_treasure_hunt_user_trophey_image_view).apply {
                    show()
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this.context,
                            R.color.treasure_hunt_first_place_color
                        )
                    )
                }
            }
            2 -> {
                itemView.findViewById<ImageView>(R.id.item_treasure_hunt_user_trophey_image_view).apply {
                    show()
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this.context,
                            R.color.treasure_hunt_second_place_color
                        )
                    )
                }
            }
            3 -> {
                itemView.findViewById<ImageView>(R.id.item_treasure_hunt_user_trophey_image_view).apply {
                    show()
                    imageTintList = ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this.context,
                            R.color.treasure_hunt_third_place_color
                        )
                    )
                }
            }
            else -> {
                // Any other value lands here, including 0 and negative numbers; for example, place
                // 4 hides the trophy and shows "4".
                itemView.findViewById<ImageView>(R.id.item_treasure_hunt_user_trophey_image_view).hide()
                itemView.findViewById<TextView>(R.id.item_treasure_hunt_user_place_text_view).text =
                    place.toString()
            }
        }
    }

    var userClickListener: ((user: UserDomainModel) -> Unit)? = null
}
