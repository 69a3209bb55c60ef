package fh

/**
 * One-off states of the photo viewer (PhotoFragment) that its view model posts.
 */
sealed class PhotoUIModel {
    /** The photo is deleted: back to the previous screen. */
    object NavigateUp : PhotoUIModel()

    /** The report is sent: the screen confirms it and stays. */
    object ReportSuccess : PhotoUIModel()

    /** Close the viewer (also when no user is logged in). */
    object Exit : PhotoUIModel()
}
