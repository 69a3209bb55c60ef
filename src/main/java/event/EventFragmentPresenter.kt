package event

import androidx.lifecycle.MutableLiveData

/**
 * Presents the typed answer of one quiz answer field: the merged callbacks build the answer's
 * response from the field's text and report whether that text is empty, which [answered] shows.
 */
class EventFragmentPresenter(@JvmField val quizAnswerId: Int) {

    /** Whether the field holds an answer; null until the first response is reported. */
    val answered = MutableLiveData<Boolean>()

    /** The response's text is empty: the field holds no answer. */
    fun onEmptyResult() {
        answered.value = false
    }

    /** The response has text: the field is answered. */
    fun onResult() {
        answered.value = true
    }

    companion object {
        /** The key the merged callbacks read before using the presenter. */
        const val EVENT_KEY = 0

        /** The same key under the name the merged functions use. */
        const val CLASS_INIT = EVENT_KEY
    }
}
