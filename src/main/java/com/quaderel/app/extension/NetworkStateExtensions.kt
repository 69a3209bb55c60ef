package com.quaderel.app.extension

import android.app.Activity

/**
 * Shows [text] as a snackbar of the activity, on [backgroundColorRes].
 */
fun Activity.showError(text: String, backgroundColorRes: Int) = showSnackbar(text, backgroundColorRes)
