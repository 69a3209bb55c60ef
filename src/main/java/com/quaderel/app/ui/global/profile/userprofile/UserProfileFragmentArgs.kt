package com.quaderel.app.ui.global.profile.userprofile

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The user whose profile is shown: [userId], or [uuid] where a caller puts the id under another
 * key; [source] tells where it was opened from, and the profile is read-only unless [editable].
 */
data class UserProfileFragmentArgs(
  val userId: String?,
  val uuid: String?,
  val source: String?,
  val editable: Boolean
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): UserProfileFragmentArgs {
      bundle.setClassLoader(UserProfileFragmentArgs::class.java.classLoader)
      return UserProfileFragmentArgs(
        bundle.getString("userId"),
        bundle.getString("uuid"),
        bundle.getString("source"),
        bundle.getBoolean("editable", false)
      )
    }
  }
}
