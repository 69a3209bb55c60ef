/*
 * Acts as a one-shot layout listener on the tag RecyclerView. Once the list has a nonzero height,
 * it unregisters itself. It then sets the container's height in the root ConstraintLayout to the
 * list's content height plus the title's height, capped at 400dp, and animates the change.
 */
package tagpicker

import android.transition.TransitionManager
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

import com.quaderel.app.ui.event.tag.EventTagPickerActivity
import com.quaderel.sephora.R

import dimension.DimensionUtils

import kotlin.math.min

class EventTagPickerLayoutListener(
    val view: View,
    val activity: EventTagPickerActivity,
) : ViewTreeObserver.OnGlobalLayoutListener {

    var laidOut = false

    @Suppress("MagicNumber")
    override fun onGlobalLayout() {
        // Callbacks that arrive before measuring, when the height is still 0, are skipped and the
        // listener stays registered.
        if (view.measuredHeight > 0) {
            // The listener is removed first so the layout that the new constraint triggers does
            // not call it again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            // laidOut keeps a callback already queued in the same pass from resizing twice.
            if (!laidOut) {
                laidOut = true

                val listView = view as RecyclerView

                // clone copies all current constraints, so applyTo changes only the container
                // height. Example: a 600px scroll range plus an 80px title gives 680px, against
                // dpToPx(400) = 800px at density 2, so 680px is used.
                val container = ConstraintSet()
                container.clone(activity.findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout))

                // Container height follows the content, capped at 400dp
                container.constrainHeight(activity.findViewById<LinearLayout>(R.id.event_tag_picker_container_frame_layout).id,
                    min(
                        DimensionUtils.dpToPx(400),
                        activity.findViewById<RecyclerView>(R.id.event_tag_picker_recycler_view).computeVerticalScrollRange() +
                                activity.findViewById<TextView>(R.id.dialog_qr_code_title_text_view).height
                    ))

                // The delayed transition must begin before applyTo so that the height change is
                // animated rather than jumping.
                TransitionManager.beginDelayedTransition(activity.findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout))
                container.applyTo(activity.findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout))
            }
        }
    }
}
