package listpresenter

import androidx.lifecycle.MutableLiveData
import y2.e_2

/**
 * A list screen's presenter; each loaded model is posted on action for the screen.
 */
class ListPresenter {

    val action = MutableLiveData<e_2>()
}
