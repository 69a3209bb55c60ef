package constants

import android.graphics.Color

/**
 * Shared values of view code.
 */
object ViewConstants {
    /** The colour a view keeps until an event colour replaces it. */
    const val DEFAULT: Int = Color.BLACK
}
