/*
 * Reads and checks the taxi order summary screen's required component argument. fromBundle fails
 * fast: a missing key or a null value raises IllegalArgumentException, and a model type that is
 * neither Parcelable nor Serializable raises UnsupportedOperationException before the value is
 * read. The final cast turns a value of any other type into a ClassCastException.
 */
package app.taxi.summary

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.quaderel.domain.component.model.ComponentDomainModel
import java.io.Serializable

data class TaxiOrderSummaryFragmentArgs constructor(
    val component: ComponentDomainModel,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TaxiOrderSummaryFragmentArgs {
            // Set before reading so that a Parcelable or Serializable value can be rebuilt with
            // this app's classes.
            bundle.setClassLoader(TaxiOrderSummaryFragmentArgs::class.java.classLoader)

            if (!bundle.containsKey("component")) {
                throw IllegalArgumentException("Required argument \"component\" is missing and does not have an android:defaultValue")
            }
            // Depends only on the class, so every call either passes this check or throws the same
            // way.
            if (!Parcelable::class.java.isAssignableFrom(ComponentDomainModel::class.java) && !Serializable::class.java.isAssignableFrom(
                    ComponentDomainModel::class.java
                )
            ) {
                throw UnsupportedOperationException(ComponentDomainModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            val component = bundle.get("component") ?: throw IllegalArgumentException("Argument \"component\" is marked as non-null but was passed a null value.")

            return TaxiOrderSummaryFragmentArgs(component = component as ComponentDomainModel)
        }
    }
}
