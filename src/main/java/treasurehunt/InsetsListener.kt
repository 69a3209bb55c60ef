package treasurehunt

import android.view.View
import android.view.WindowInsets
import com.quaderel.app.ui.qrreader.QrReaderActivity

/**
 * Keeps the last window insets of the QR reader's root view on the activity, which offsets its
 * check-in frame by the top inset.
 */
class InsetsListener(private val activity: QrReaderActivity) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
        activity.insets = insets
        // Insets are returned unconsumed so other views still receive them.
        return insets
    }
}
