package com.quaderel.app.extension

import androidx.fragment.app.Fragment

/**
 * Shows text in a snackbar over the activity's content, on the given background colour resource.
 */
fun Fragment.showSnackbarWithDefaults(text: String, backgroundColorRes: Int) {
    activity?.showSnackbar(text, backgroundColorRes)
}
