package com.quaderel.app.ui.widget.edittext

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * A MaterialEditText for an email address: the keyboard offers the email layout.
 */
class MaterialEmailEditText(
    context: Context,
    attributeSet: AttributeSet
) : MaterialEditText(
    context,
    attributeSet
) {
    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
    }
}
