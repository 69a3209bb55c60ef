package spannable

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/**
 * Shows [fullText] with each link's substring drawn in [linkColor] and clickable. A substring that
 * does not occur in the text is left out.
 */
fun TextView.applyLinks(fullText: String, linkColor: Int, vararg links: LinkSpan) {
    val spannable = SpannableString(fullText)
    links.forEach { link ->
        val start = fullText.indexOf(link.text)
        if (start >= 0) {
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = link.onClick()

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = linkColor
                }
            }, start, start + link.text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    text = spannable
    movementMethod = LinkMovementMethod.getInstance()
}
