/*
 * Shrinks a chip group's layout height linearly from startHeight to targetHeight and requests a
 * layout each frame. willChangeBounds returns true because the view's size changes.
 */
package app.ui.animation2

import android.view.animation.Animation
import android.view.animation.Transformation
import com.google.android.material.chip.ChipGroup

class CollapseChipGroupAnimation(
    private val chipGroup: ChipGroup,
    private val targetHeight: Int,
    private val startHeight: Int
) :
    Animation() {
    override fun willChangeBounds(): Boolean = true

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1.0f) {
            chipGroup.layoutParams.height = targetHeight
            chipGroup.requestLayout()
        } else {
            // For 300 to 100 at time 0.5: 300 - (200 * 0.5) = 200. toInt truncates, so the final
            // frame sets targetHeight exactly.
            chipGroup.layoutParams.height =
                startHeight - ((startHeight - targetHeight) * interpolatedTime).toInt()
            chipGroup.requestLayout()
        }
    }
}
