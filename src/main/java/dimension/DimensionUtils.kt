package dimension

import android.content.res.Resources

/**
 * Converts density-independent pixels to pixels with the screen density of the device.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}

/** This many dp, in pixels. */
val Int.dpToPixels: Int
    get() = DimensionUtils.dpToPx(this)
