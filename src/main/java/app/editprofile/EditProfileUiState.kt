/*
 * Closed set of states that drive the edit-profile screen: objects for events with no data, and
 * data classes for those carrying an error, a country list or name, typed tag text, or an uploaded
 * attachment. Because the class is sealed, a when over it can be checked for exhaustiveness.
 */
package app.editprofile

import com.quaderel.domain.attachment.AttachmentDomainModel

sealed class EditProfileUiState {

    object Idle : EditProfileUiState()

    object ProfileUpdated : EditProfileUiState()

    object ProfileLoading : EditProfileUiState()

    object ProfileLoaded : EditProfileUiState()

    /**
     * Carries the failure itself, which the observers in this package post whenever their call
     * fails.
     */
    data class UpdateError(
        val throwable: Throwable
    ) : EditProfileUiState()

    data class CountriesList(
        val countriesList: List<String>
    ) : EditProfileUiState()

    object CountriesLoaded : EditProfileUiState()

    data class CountryInvalid(
        val correctCountry: String
    ) : EditProfileUiState()

    data class CountryAutoCompleted(
        val autoCompletedCountry: String
    ) : EditProfileUiState()

    object TagsSaved : EditProfileUiState()

    data class TagValid(
        val currentText: String
    ) : EditProfileUiState()

    data class TagInvalid(
        val validTag: String
    ) : EditProfileUiState()

    data class AvatarUploaded(
        val attachment: AttachmentDomainModel
    ) : EditProfileUiState()

    object AvatarRemoved : EditProfileUiState()

    object CredentialsValidated : EditProfileUiState()

    object CredentialsInvalid : EditProfileUiState()
}
