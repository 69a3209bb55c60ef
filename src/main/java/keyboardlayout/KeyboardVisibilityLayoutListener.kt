package keyboardlayout

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import keyboardstate.OnKeyboardVisibilityChangedListener

/**
 * Watches the layout of [rootView]: when the visible part of the window is shorter than the view
 * by more than a quarter, the keyboard counts as open. The listener hears only the changes.
 */
class KeyboardVisibilityLayoutListener(
    private val rootView: View,
    private val listener: OnKeyboardVisibilityChangedListener
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var isOpened: Boolean? = null

    override fun onGlobalLayout() {
        val visibleFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(visibleFrame)
        val height = rootView.rootView.height
        val opened = height - visibleFrame.height() > height / 4
        if (opened != isOpened) {
            isOpened = opened
            listener.onKeyboardVisibilityChanged(opened)
        }
    }
}
