package validation

/**
 * What the screens show of a validation: the rule a field must satisfy (Required ... Other, from
 * UIMapper), the outcome of a check (Valid/Invalid), or a profile field's progress (Success,
 * Cleared, Saved, Loading, Loaded).
 */
sealed class ValidationState {
    object Required : ValidationState()
    object Email : ValidationState()
    object Phone : ValidationState()
    object Number : ValidationState()
    object Date : ValidationState()
    object Length : ValidationState()
    object Url : ValidationState()
    object Max : ValidationState()
    object Min : ValidationState()
    object Regex : ValidationState()
    object Pattern : ValidationState()
    object Other : ValidationState()
    object Valid : ValidationState()
    object Invalid : ValidationState()
    object Success : ValidationState()
    object Cleared : ValidationState()
    object Saved : ValidationState()
    object Loading : ValidationState()
    object Loaded : ValidationState()
}
