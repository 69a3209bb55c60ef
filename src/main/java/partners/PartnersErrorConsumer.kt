package partners

import app.partners.PartnersViewModel
import io.reactivex.functions.Consumer

/** A failed partners reload of a component whose data is already shown: the screen shows the error. */
class PartnersErrorConsumer(private val viewModel: PartnersViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        viewModel.errorState.handleError(error)
    }
}
