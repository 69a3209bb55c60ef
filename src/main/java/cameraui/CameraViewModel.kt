package cameraui

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import javax.inject.Inject

/**
 * The camera screen's state: [eventRepository] gives the event's colours for the buttons, and
 * [photoBitmap] receives the cropped photo, which ends the screen with that result.
 */
class CameraViewModel @Inject constructor(
    val eventRepository: EventColorsProvider
) : ViewModel() {

    val photoBitmap = MutableLiveData<Bitmap>()

    /** Hands the cropped photo to the screen. */
    fun onPhotoCropped(bitmap: Bitmap?) {
        photoBitmap.value = bitmap
    }
}
