package com.quaderel.app.ui.widget.dialog

/**
 * How a [dialogs.BaseDialogFragment] window appears and goes away.
 */
enum class DialogAnimationType {
    /** The window fades in when shown and fades out before it is dismissed. */
    FADE,

    /** The window is shown and dismissed at once. */
    NONE
}
