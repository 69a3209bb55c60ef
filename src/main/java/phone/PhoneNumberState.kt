package phone

/**
 * What the phone number field shows for the last checked number.
 */
sealed class PhoneNumberState {
    object ValidNumber : PhoneNumberState()
    object EmptyNumber : PhoneNumberState()
    object NumberTooShort : PhoneNumberState()
    object NumberTooLong : PhoneNumberState()
    object WrongNumberFormat : PhoneNumberState()
    object InvalidNumber : PhoneNumberState()
}
