package avatar

import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Holds the avatar picture chosen for the user, for the screen that shows it.
 */
class AvatarViewModel : ViewModel() {

    val avatarLiveData = MutableLiveData<Bitmap>()
}
