package com.quaderel.app.ui.global.authorize.register

/**
 * What the first registration step shows: whether each field holds a valid value, and whether the
 * whole form may be sent on.
 */
sealed class RegisterUIModel {
    object FirstNameValid : RegisterUIModel()
    object FirstNameInvalid : RegisterUIModel()
    object LastNameValid : RegisterUIModel()
    object LastNameInvalid : RegisterUIModel()
    object EmailValid : RegisterUIModel()
    object EmailInvalid : RegisterUIModel()
    object PasswordValid : RegisterUIModel()
    object PasswordInvalid : RegisterUIModel()
    object RepeatPasswordValid : RegisterUIModel()
    object RepeatPasswordInvalid : RegisterUIModel()
    object FormValid : RegisterUIModel()
    object FormInvalid : RegisterUIModel()
}
