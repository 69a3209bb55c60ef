package views

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Makes the view visible. */
fun View.show() {
    visibility = View.VISIBLE
}

/** Removes the view from the layout. */
fun View.hide() {
    visibility = View.GONE
}

/** Hides the view but keeps its layout space. */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/** Closes the soft keyboard opened for this view's window. */
fun View.hideKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/** Closes the soft keyboard opened for the focused view of this activity, if any. */
fun Activity.hideKeyboard() {
    (currentFocus ?: window.decorView).hideKeyboard()
}

/** Focuses the view and opens the soft keyboard for it. */
fun View.showKeyboard() = ViewVisibility.showKeyboard(this)
