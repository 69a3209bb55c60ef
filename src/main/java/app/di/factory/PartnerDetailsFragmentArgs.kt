/*
 * Rebuilds the partner details arguments from a navigation Bundle, requiring the component and
 * partner_id keys and throwing IllegalArgumentException when either key is absent or the component
 * is null.
 */
package app.di.factory

import android.os.Bundle
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The arguments of the partner details screen, under the keys that
 * ActionPartnersFragmentToPartnerDetailsFragment writes.
 */
data class PartnerDetailsFragmentArgs(
    val component: ComponentDomainModel,
    val partnerId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PartnerDetailsFragmentArgs {
            // The class loader is set before any read so that the stored component object can be
            // unparcelled with this app's classes.
            bundle.classLoader = PartnerDetailsFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // The nullable cast lets a stored null reach the elvis throw instead of failing the
            // cast.
            val component = bundle.get("component") as ComponentDomainModel?
                ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")
            if (!bundle.containsKey("partner_id")) {
                throw IllegalArgumentException("Required argument \"partner_id\" is missing and does not have an android:defaultValue")
            }
            // The key was checked above, because getInt alone would silently return 0 for a
            // missing partner_id.
            return PartnerDetailsFragmentArgs(component, bundle.getInt("partner_id"))
        }
    }
}
