/*
 * Maps each CountryState it receives to an edit-profile action through UIMapper and sets that
 * action on the view model's lastNameUiState.
 */
package com.quaderel.app.ui.global.settings.editprofile

import com.quaderel.app.ui.UIMapper
import countries.CountryState
import app.editprofile.EditProfileViewModel

internal class CountryStateObserver (private val viewModel: EditProfileViewModel) : Function1<CountryState, Unit> {

    override fun invoke(validationResult: CountryState) {
        val action = UIMapper.toEditProfileAction(validationResult)
        viewModel.lastNameUiState.setValue(action)
    }
}
