package form

/**
 * A request whose body is already form-encoded (name=value pairs joined with '&').
 */
data class FormRequest(val body: String)
