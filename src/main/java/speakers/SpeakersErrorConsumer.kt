package speakers

import app.speakers.nav.SpeakersViewModel
import io.reactivex.functions.Consumer

/** A failed speakers reload of a component whose data is already shown: the screen shows the error. */
class SpeakersErrorConsumer(private val viewModel: SpeakersViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.networkErrorLiveData.handleError(error)
    }
}
