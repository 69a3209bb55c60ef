package speakers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.callback.k_2

/**
 * A speaker's actions; each answered action is posted on action for the screen.
 */
class SpeakerActionsViewModel : ViewModel() {

    val action = MutableLiveData<k_2>()
}
