package recycler

import android.widget.Toast
import androidx.fragment.app.Fragment

/**
 * Base of the list screens: a failed load is shown to the user as a short message.
 */
abstract class RecyclerFragment : Fragment() {

    fun handleError(throwable: Throwable) {
        val context = context ?: return
        Toast.makeText(context, throwable.localizedMessage ?: throwable.toString(), Toast.LENGTH_SHORT).show()
    }
}
