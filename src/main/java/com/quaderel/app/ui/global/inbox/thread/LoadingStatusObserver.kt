/*
 * Copies every loading flag it is invoked with into the view model's loadingStatus, so whatever
 * observes that value follows the current loading state.
 */
package com.quaderel.app.ui.global.inbox.thread

import fennelix.FenneLixViewModel

internal class LoadingStatusObserver(
    private val viewModel: FenneLixViewModel
) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        viewModel.loadingStatus.setValue(isLoading)
    }
}
