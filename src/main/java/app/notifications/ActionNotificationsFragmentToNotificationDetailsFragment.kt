/*
 * Builds the navigation action from the notifications screen to the notification details screen.
 * The chosen notification goes into the argument bundle under the key "notification". getArguments
 * checks at run time whether the model class is Parcelable or Serializable, stores it to match,
 * and throws for any other class.
 */
package app.notifications

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.quaderel.domain.notifications.NotificationDomainModel
import com.quaderel.sephora.R

import java.io.Serializable

data class ActionNotificationsFragmentToNotificationDetailsFragment(
    private val notification: NotificationDomainModel
) : NavDirections {

    override fun getArguments(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a class implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(NotificationDomainModel::class.java)) {
            bundle.putParcelable("notification", this.notification as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(NotificationDomainModel::class.java)) {
            bundle.putSerializable("notification", this.notification as Serializable)
        } else {
            throw UnsupportedOperationException(NotificationDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    override fun getActionId(): Int = R.id.action_notificationsFragment_to_notificationDetailsFragment
}
