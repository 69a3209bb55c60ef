package keyboardstate

/**
 * Told when the soft keyboard opens or closes.
 */
interface OnKeyboardVisibilityChangedListener {

    fun onKeyboardVisibilityChanged(isOpened: Boolean)
}
