/*
 * Grows a chip group's layout height from startHeight toward the layout's expandedChipGroupHeight.
 * It reads that value anew each frame and requests a layout every time.
 */
package app.ui.animation2

import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.chip.ChipGroup
import com.quaderel.app.ui.widget.person.profile.PersonProfileLayout

class ExpandChipGroupAnimation(
    private val chipGroup: ChipGroup,
    private val layout: PersonProfileLayout,
    private val startHeight: Int
) : Animation() {
    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1.0f) {
            chipGroup.layoutParams.height = layout.expandedChipGroupHeight
        } else {
            // For 100 to 250 at time 0.5: 100 + (150 * 0.5) = 175. The final frame uses the
            // expanded height directly, with no truncation.
            chipGroup.layoutParams.height =
                startHeight + ((layout.expandedChipGroupHeight - startHeight) * interpolatedTime).toInt()
        }
        chipGroup.requestLayout()
    }
}
