package phone

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds what the phone number field shows for the last checked number.
 */
class PhoneNumberViewModel : ViewModel() {

    val state = MutableLiveData<PhoneNumberState>()
}
