/*
 * Holds two navigation arguments, an IPerson and a toolbar title, and rebuilds them from a Bundle.
 * fromBundle checks contact_person before toolbar_title and throws on the first one that is
 * missing or null.
 */
package contactperson

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.common.IPerson
import java.io.Serializable

data class ContactPersonFragmentArgs(
    val contactPerson: IPerson,
    val toolbarTitle: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactPersonFragmentArgs {
            // This is set before any read so that Parcelable values of app classes can be
            // unmarshalled with this class's loader.
            bundle.classLoader = ContactPersonFragmentArgs::class.java.classLoader
            val __contactPerson : IPerson?
            if (bundle.containsKey("contact_person")) {
                // This tests the IPerson type itself, not the stored value, so the branch taken is
                // the same on every call.
                if (Parcelable::class.java.isAssignableFrom(IPerson::class.java) ||
                    Serializable::class.java.isAssignableFrom(IPerson::class.java)) {
                    // A non-null stored value of another type fails this cast with a
                    // ClassCastException, before the null check runs.
                    __contactPerson = bundle.get("contact_person") as IPerson?
                } else {
                    throw UnsupportedOperationException(IPerson::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"contact_person\" is missing and does not have an android:defaultValue")
            }
            if (__contactPerson == null) {
                throw IllegalArgumentException("Argument \"contact_person\" is marked as non-null but was passed a null value.")
            }
            val __toolbarTitle : String?
            if (bundle.containsKey("toolbar_title")) {
                // getString returns null when the key holds a non-String value, so that case also
                // ends at the null check below.
                __toolbarTitle = bundle.getString("toolbar_title")
            } else {
                throw IllegalArgumentException("Required argument \"toolbar_title\" is missing and does not have an android:defaultValue")
            }
            if (__toolbarTitle == null) {
                throw IllegalArgumentException("Argument \"toolbar_title\" is marked as non-null but was passed a null value.")
            }
            return ContactPersonFragmentArgs(__contactPerson, __toolbarTitle)
        }
    }
}
