package tagpicker

/**
 * Default is posted once the picked tags are saved: the screen closes.
 */
sealed class EventTagPickerEvent {
    object Default : EventTagPickerEvent()
}
