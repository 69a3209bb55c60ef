package content

/**
 * State of a content screen's load; Idle once a reload has finished.
 */
sealed class ContentState {
    object Idle : ContentState()
}
