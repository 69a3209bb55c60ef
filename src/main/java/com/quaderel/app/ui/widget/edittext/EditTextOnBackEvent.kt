package com.quaderel.app.ui.widget.edittext

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import com.rengwuxian.materialedittext.MaterialEditText

/**
 * A MaterialEditText that gives up its focus when the back key closes the keyboard.
 */
class EditTextOnBackEvent(
    context: Context,
    attributeSet: AttributeSet
) : MaterialEditText(
    context,
    attributeSet
) {
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            clearFocus()
        }
        return super.onKeyPreIme(keyCode, event)
    }
}
