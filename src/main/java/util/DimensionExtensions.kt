package util

import dimension.DimensionUtils

/**
 * This many density-independent pixels in pixels of the device screen, as in `1.dpToPx`.
 */
val Int.dpToPx: Int
    get() = DimensionUtils.dpToPx(this)
