/*
 * Maps each ValidationState to an EditProfileUiState using the same table as the country observer,
 * then sets the result on the view model's firstNameUiState. Being a Function1, it can be handed
 * over as a (ValidationState) -> Unit callback.
 */
package com.quaderel.app.ui.global.settings.editprofile

import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import validation.ValidationState

internal class FirstNameValidationObserver(private val viewModel: EditProfileViewModel) : Function1<ValidationState, Unit> {

    override fun invoke(validationResult: ValidationState) {
        // A state outside the five listed ones throws IllegalStateException, so firstNameUiState
        // keeps its previous value.
        val action = when (validationResult) {
            is ValidationState.Success ->
                EditProfileUiState.ProfileUpdated
            is ValidationState.Cleared ->
                EditProfileUiState.AvatarRemoved
            is ValidationState.Saved ->
                EditProfileUiState.TagsSaved
            is ValidationState.Loading ->
                EditProfileUiState.ProfileLoading
            is ValidationState.Loaded ->
                EditProfileUiState.ProfileLoaded
            else ->
                throw IllegalStateException("There is a validation that is not handled in this ViewModel!")
        }
        viewModel.firstNameUiState.setValue(action)
    }
}
