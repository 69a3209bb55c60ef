package confirmation

/**
 * What the e-mail confirmation screen shows.
 */
sealed class EmailConfirmationUIModel {

    /** The confirmation e-mail was sent again. */
    object ResendSuccess : EmailConfirmationUIModel()
}
