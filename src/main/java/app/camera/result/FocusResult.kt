package app.camera.result

/**
 * Result of a focus attempt.
 */
sealed class FocusResult {

    /**
     * Focused
     */
    object Focused : FocusResult() {
        /**
         * Fixed text so logs show the result name, not the default object hash.
         */
        override fun toString(): String = "FocusResult.Focused"
    }

    /**
     * Unable To Focus
     */
    object UnableToFocus : FocusResult() {
        override fun toString(): String = "FocusResult.UnableToFocus"
    }
}
