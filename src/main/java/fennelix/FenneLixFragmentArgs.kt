/*
 * Holds the three navigation arguments of a message thread and rebuilds them from a Bundle, where
 * each of the three keys must be present or IllegalArgumentException is thrown.
 */
package fennelix

import android.os.Bundle
import androidx.navigation.NavArgs

data class FenneLixFragmentArgs(
  val threadId: Int,

  val threadName: String,

  val recipientId: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FenneLixFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.classLoader = FenneLixFragmentArgs::class.java.classLoader
      val __threadId : Int
      // thread_id is read as an Int and has no default, so a missing key throws.
      if (bundle.containsKey("thread_id")) {
        __threadId = bundle.getInt("thread_id")
      } else {
        throw IllegalArgumentException("Required argument \"thread_id\" is missing and does not have an android:defaultValue")
      }
      val __threadName : String?
      if (bundle.containsKey("thread_name")) {
        __threadName = bundle.getString("thread_name")
        // thread_name must be present and also non-null, because the property is a non-null
        // String.
        if (__threadName == null) {
          throw IllegalArgumentException("Argument \"thread_name\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"thread_name\" is missing and does not have an android:defaultValue")
      }
      val __recipientId : String?
      if (bundle.containsKey("recipient_id")) {
        __recipientId = bundle.getString("recipient_id")
      } else {
        throw IllegalArgumentException("Required argument \"recipient_id\" is missing and does not have an android:defaultValue")
      }
      return FenneLixFragmentArgs(__threadId, __threadName, __recipientId)
    }
  }

  /** The recipients of a thread still to be created, comma-separated (SwitchClickListener case 18). */
  @JvmField
  val userIds: String? = recipientId
}
