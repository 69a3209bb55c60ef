package validation

/**
 * The check of the last name on the edit-profile screen, which EditProfileViewModel is given. The
 * screen's merged handlers call no member of it yet.
 */
class LastNameValidationUseCase
