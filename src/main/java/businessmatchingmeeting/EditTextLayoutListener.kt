package businessmatchingmeeting

import android.view.ViewTreeObserver
import android.widget.EditText

/**
 * Once the shown custom place field is laid out, brings it on screen and gives it the focus; it
 * then stops listening.
 */
class EditTextLayoutListener(
    private val editText: EditText
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        editText.viewTreeObserver.removeOnGlobalLayoutListener(this)
        editText.requestFocus()
        editText.requestRectangleOnScreen(android.graphics.Rect(0, 0, editText.width, editText.height))
    }
}
