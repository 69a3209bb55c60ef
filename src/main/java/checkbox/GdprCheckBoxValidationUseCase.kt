package checkbox

/**
 * Held by SignUpViewModel for the GDPR checkbox of the consent screen.
 */
class GdprCheckBoxValidationUseCase
