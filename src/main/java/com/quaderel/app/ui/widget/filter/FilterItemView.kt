/*
 * A checkable filter row that shows or hides its check mark with a circular reveal animation when
 * the row is tapped. A tap on the root layout calls toggle(), which flips `checked` and starts the
 * animation, and then passes the new value to the listener. check() shows the mark at once, with
 * no animation and no callback. `checked` is the only state, and the icon's alpha follows it. The
 * icon is tinted by a lighting filter from createColorFilter, and the side rectangle and the title
 * are styled through the setters.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.Animator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LightingColorFilter
import android.util.AttributeSet
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.quaderel.sephora.R
import views.show

class FilterItemView : RelativeLayout {

    /**
     * Writing this field directly changes no view, so the icon's alpha stays as it was.
     */
    var checked: Boolean = false

    /** The filter dialog reads and flips the state as `isChecked`. */
    var isChecked: Boolean
        /**
         * Both accessors only forward to `checked`, so setting isChecked runs no animation and
         * calls no listener.
         */
        @JvmName("getIsChecked") get() = checked
        @JvmName("setIsChecked") set(value) {
            checked = value
        }

    /**
     * Called after each tap with the value `checked` holds after the flip; check() and direct
     * writes never call it.
     */
    internal var onCheckedChangeListener: ((Boolean) -> Unit)? = null

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.layout_filter_item, this)
        initialize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        inflate(context, R.layout.layout_filter_item, this)
        initialize(context)
    }

    // region initialization

    private fun initialize(context: Context) {
        // Starts hidden to match `checked` = false; the reveal animator's start listener makes it
        // visible again.
        findViewById<ImageView>(R.id.checked_box_button).alpha = 0f
        findViewById<ConstraintLayout>(R.id.filter_root_relative_layout).setOnClickListener {
            toggle()
            // Runs after toggle(), so the listener receives the already flipped value.
            onCheckedChangeListener?.invoke(checked)
        }
        setupCheckedBoxFilterColor(context)
    }

    private fun setupCheckedBoxFilterColor(context: Context) {
        // This default tint stays until setIconAndColor replaces the filter.
        val checkedBoxButtonDefaultColor = ContextCompat.getColor(context, R.color.APP_MAIN_COLOR)
        val checkedBoxButtonFilter = createColorFilter(checkedBoxButtonDefaultColor)
        findViewById<ImageView>(R.id.checked_box_button).colorFilter = checkedBoxButtonFilter
    }

    // endregion

    // region toggle and check animation

    fun toggle() {
        // The animator is built from the state before the flip: an unchecked row grows the circle
        // from 0, a checked row shrinks it to 0.
        val toggleAnimator = createRevealAnimator(checked)
        toggleAnimator.start()
        // `checked` flips when the animation starts, not when it ends, so a second tap within the
        // 300 ms builds the opposite animator at once.
        checked = !checked
    }

    fun check() {
        if (!checked) {
            // An already checked row is left as it is, so repeated calls have no effect.
            findViewById<ImageView>(R.id.checked_box_button).alpha = 1f
            checked = !checked
        }
    }

    // endregion

    fun createColorFilter(color: Int): LightingColorFilter {
        // Example: the opaque color 0xFF2196F3 is a negative Int, so the Long subtraction gives
        // 0x100DE690C, and toInt() keeps the low 32 bits, 0x00DE690C; each channel becomes 255
        // minus the color's channel.
        val colorNotFiltered = (0xFFFFFFFF - color)
        // LightingColorFilter computes channel × mul / 255 + add, so a black pixel takes on the
        // color, a white pixel stays white, and alpha is left alone.
        return LightingColorFilter(colorNotFiltered.toInt(), color)
    }

    fun createRevealAnimator(isChecked: Boolean): Animator {
        val checkedBoxButton: ImageView = findViewById(R.id.checked_box_button)
        // The centre comes from the icon's x/y plus half its size; for example, x=100 with width
        // 48 gives cx=124.
        val cx = (checkedBoxButton.x + (checkedBoxButton.width / 2)).toInt()
        val cy = (checkedBoxButton.y + (checkedBoxButton.height / 2)).toInt()
        // The larger side is the radius; for example, a 48×40 icon gives 48.
        val finalRadius = Math.max(checkedBoxButton.width, checkedBoxButton.height).toFloat()
        val animator: Animator = if (!isChecked) {
            ViewAnimationUtils.createCircularReveal(checkedBoxButton, cx, cy, 0f, finalRadius)
        } else {
            ViewAnimationUtils.createCircularReveal(checkedBoxButton, cx, cy, finalRadius, 0f)
        }

        animator.duration = 300
        animator.interpolator = AccelerateInterpolator()
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationEnd(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationStart(animator: Animator) {
                // For a growing reveal, the icon becomes visible as the circle starts, because it
                // may still be at alpha 0.
                if (!isChecked) {
                    checkedBoxButton.alpha = 1f
                }
            }
        })
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator) {}
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}

            override fun onAnimationEnd(animator: Animator) {
                // The final alpha matches the state being entered: a shrink ends at 0 and a grow
                // ends at 1.
                checkedBoxButton.alpha = if (isChecked) 0f else 1f
            }
        })

        return animator
    }

    fun setIconAndColor(iconDrawable: Int, color: String) {
        // Unlike setFilterColor(String), this method lets Color.parseColor throw on an unparsable
        // string.
        findViewById<ImageView>(R.id.checked_box_button).setImageDrawable(context.getDrawable(iconDrawable))
        val checkedBoxButtonFilter = createColorFilter(Color.parseColor(color))
        findViewById<ImageView>(R.id.checked_box_button).colorFilter = checkedBoxButtonFilter
    }

    fun setFilterColor(color: String) {
        var parsedColor = 0
        try {
            parsedColor = Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            // an unparsable color keeps the transparent default
        }
        ViewCompat.setBackgroundTintList(findViewById<View>(R.id.filter_rectangle_view), ColorStateList.valueOf(parsedColor))
    }

    fun setFilterColor(@ColorRes color: Int) {
        // The color resource id is resolved to a color int before it becomes the tint.
        val parsedColor = ContextCompat.getColor(context, color)
        val colorState = ColorStateList.valueOf(parsedColor)
        ViewCompat.setBackgroundTintList(findViewById<View>(R.id.filter_rectangle_view), colorState)
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }

    fun setTitle(title: String?) {
        // A null or empty title leaves the previous text and its visibility unchanged.
        title?.let {
            if (it.isNotEmpty()) {
                val textView: TextView = findViewById(R.id.filter_text_view)
                textView.text = it
                findViewById<TextView>(R.id.filter_text_view).show()
            }
        }
    }

}
