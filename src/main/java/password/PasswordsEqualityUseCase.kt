package password

/**
 * Held by the change-password screen's view model; the screen compares the new password with its
 * repetition itself (ChangePasswordFragment), so this class carries no check of its own yet.
 */
class PasswordsEqualityUseCase
