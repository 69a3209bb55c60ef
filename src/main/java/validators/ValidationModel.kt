package validators

/**
 * A rule that an input field must satisfy, as the domain describes it; UIMapper turns each rule
 * into the ValidationState of the same name.
 */
sealed class ValidationModel {
    object Required : ValidationModel()
    object Email : ValidationModel()
    object Phone : ValidationModel()
    object Number : ValidationModel()
    object Date : ValidationModel()
    object Length : ValidationModel()
    object Url : ValidationModel()
    object Max : ValidationModel()
    object Min : ValidationModel()
    object Regex : ValidationModel()
    object Pattern : ValidationModel()
    object Other : ValidationModel()
}
