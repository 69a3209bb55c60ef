package checkbox

/**
 * Held by SignUpViewModel for the terms checkbox of the consent screen.
 */
class TermsCheckBoxValidationUseCase
