/*
 * Reads the required notification argument from a navigation Bundle. fromBundle either returns
 * args holding a non-null NotificationDomainModel or throws.
 */
package notifications

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.notifications.NotificationDomainModel
import java.io.Serializable

data class NotificationDetailsFragmentArgs(
  val notification: NotificationDomainModel
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NotificationDetailsFragmentArgs {
      // The class loader is set first so the bundle can rebuild the stored object with this app's
      // classes.
      bundle.setClassLoader(NotificationDetailsFragmentArgs::class.java.classLoader)
      val __notification : NotificationDomainModel?
      if (bundle.containsKey("notification")) {
        // Only Parcelable or Serializable model types can be read; any other type throws
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(NotificationDomainModel::class.java) ||
            Serializable::class.java.isAssignableFrom(NotificationDomainModel::class.java)) {
          __notification = bundle.get("notification") as NotificationDomainModel?
        } else {
          throw UnsupportedOperationException(NotificationDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but maps to null is rejected like a missing key, with
        // IllegalArgumentException.
        if (__notification == null) {
          throw IllegalArgumentException("Argument \"notification\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"notification\" is missing and does not have an android:defaultValue")
      }
      return NotificationDetailsFragmentArgs(__notification)
    }
  }
}
