package eh

/** States and one-off events of the photo booth screen. */
sealed class PrivaRioUIModel {

    /** A page is stored; the next one is requested after [nextPageKey], unless [isEnd]. */
    data class PagedLoaded(val nextPageKey: Long?, val isEnd: Boolean) : PrivaRioUIModel()

    /** A pull-to-refresh ended without a new page. */
    object RefreshCompleted : PrivaRioUIModel()

    /** A pull-to-refresh reloaded the first page. */
    object RefreshSuccess : PrivaRioUIModel()

    object DeleteSuccess : PrivaRioUIModel()

    object ReportSuccess : PrivaRioUIModel()

    object UploadSuccess : PrivaRioUIModel()

    /** A request failed with [error]. */
    data class Error(val error: Throwable) : PrivaRioUIModel()

    /** The action needs a signed-in user. */
    object NotLoggedIn : PrivaRioUIModel()
}
