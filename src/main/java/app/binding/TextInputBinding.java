package app.binding;

import android.widget.EditText;

/** A text input of a form as the form's text stream hands it on: the field whose text is read. */
public class TextInputBinding {
    private final EditText editText;

    public TextInputBinding(EditText editText) {
        this.editText = editText;
    }

    public EditText getEditText() {
        return editText;
    }

    /** The field, under the name the login and profile forms' mapping reads it by. */
    public EditText getView() {
        return editText;
    }

    /** The field, under the name the register form's mapping reads it by. */
    public EditText view() {
        return editText;
    }
}
