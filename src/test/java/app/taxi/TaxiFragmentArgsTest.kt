/*
 * Checks that TaxiFragmentArgs reads its component back from a bundle after a full parcel round
 * trip and leaves deepLink null when absent. It also checks that a bundle without a component is
 * refused.
 */
package app.taxi

import android.os.Bundle
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.component.model.ComponentIconDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TaxiFragmentArgsTest {

    private val component = ComponentDomainModel(
        7, 3, "Taxi", "TaxiComponent", 1, false, true, "uuid-7",
        ComponentIconDomainModel(11, "https://example.org/taxi.png"), "{}"
    )

    @Test
    fun argsSurviveTheBundleAndTheDeepLinkIsOptional() {
        val bundle = Bundle().apply { putSerializable("component", component) }
        // Writing the bundle to a Parcel and reading it back forces real serialization of the
        // component, which a bundle held in memory would skip.
        val parcel = android.os.Parcel.obtain()
        bundle.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val args = TaxiFragmentArgs.fromBundle(Bundle.CREATOR.createFromParcel(parcel))
        assertEquals(component, args.component)
        assertNull(args.deepLink)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aMissingComponentIsRefused() {
        TaxiFragmentArgs.fromBundle(Bundle().apply { putString("deep_link", "taxi/1") })
    }
}
