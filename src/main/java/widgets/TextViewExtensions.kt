package widgets

import android.widget.TextView
import views.hide
import views.show

/** Shows [value] in the view, or hides the view when there is nothing to show. */
fun TextView.setTextOrHide(value: String?) {
    if (value.isNullOrEmpty()) {
        hide()
    } else {
        text = value
        show()
    }
}
