package tagpicker

/**
 * Default is posted once tags load, marking the list as ready.
 */
sealed class EventTagPickerEvent {
    object Default : EventTagPickerEvent()
}
