package content

/**
 * State of a content screen's load; Idle once a reload has finished.
 */
sealed class ContentState {
    object Idle : ContentState()

    /** The content load finished for a content item with an id. */
    object WithId : ContentState()

    /** The content load finished without a content item id. */
    object WithoutId : ContentState()
}
