package overlay

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import views.hide
import views.show
import com.quaderel.app.ui.global.authorize.AuthorizeActivity
import com.quaderel.app.ui.main.MainActivity
import com.quaderel.app.ui.qrreader.QrReaderActivity
import com.quaderel.sephora.R

// Use this class in fragments to show/hide a progress bar.
// The progress bar is put into the fragment's view for MainActivity, otherwise into the root view of the activity.
class FragmentProgressOverlay : ProgressIndicator {

    private val container: ViewGroup
    // an existing progress bar in the container is reused, otherwise a new one is inflated
    private val progressBar: View

    constructor(fragment: Fragment) {
        // fragment.view!! throws if the fragment's view is not created yet. Any activity other
        // than these three throws IllegalArgumentException.
        container = when (val activity = fragment.activity) {
            is MainActivity -> fragment.view!!
            is AuthorizeActivity -> activity.findViewById<View>(R.id.authorize_root_coordinator_layout)
            is QrReaderActivity -> activity.findViewById<View>(R.id.qr_activity_root_view)
            else -> throw IllegalArgumentException("Unknown activity: $fragment.activity")
        } as ViewGroup

        progressBar = container.findViewById<View>(R.id.layout_progress_bar)
            ?: View.inflate(fragment.context!!, R.layout.layout_progress_bar, null)
        // Background colour 0 is fully transparent, so the content stays visible behind the
        // spinner.
        progressBar.setBackgroundColor(0)

        container.addView(progressBar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun hide() {
        progressBar.hide()
    }

    override fun show() {
        progressBar.show()
    }
}
