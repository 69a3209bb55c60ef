package meetingdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import storage.StorageRepository

/**
 * The details of a business meeting: the merged step (MultiActionListener case 2) posts the meeting
 * with its component and the other participant on [meetingEvents] once the component is known.
 */
class MeetingDetailsViewModel(@JvmField val userRepository: StorageRepository) : ViewModel() {

    @JvmField
    val meetingEvents = MutableLiveData<MeetingDetailsEvent>()
}
