/*
 * Checks how UIMapper.toExhibitorListItems turns domain exhibitors into list rows, using no
 * server. Each test builds exhibitors with exhibitor, flattens the mapped rows to plain strings
 * with rows, and compares the whole list, so order, section titles and VIP marking are all checked
 * in one assertion.
 */
package start

import app.exhibitor.model.ExhibitorDomainModel
import app.exhibitor.model.ExhibitorListItem
import com.quaderel.app.ui.UIMapper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The rules that the exhibitor list rests on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExhibitorRulesTest {

    /**
     * Only name, the VIP flag and order vary; order fills both the first and the fifth argument,
     * and every other field is blank, false, null or empty.
     */
    private fun exhibitor(name: String, vip: Boolean, order: Int) = ExhibitorDomainModel(
        order, "u$order", 4, vip, order, name, "", "", false, "", "", "", false, null, null, null, null, null, null,
        null, null, emptyList(), emptyList(), emptyList(), null, null, emptyList()
    )

    private fun rows(vararg exhibitors: ExhibitorDomainModel) =
        UIMapper.toExhibitorListItems(exhibitors.toList(), RuntimeEnvironment.getApplication(), true).map {
            when (it) {
                is ExhibitorListItem.SectionItem -> it.title
                is ExhibitorListItem.ExhibitorVipItem -> "VIP " + it.exhibitor.name
                is ExhibitorListItem.ExhibitorItem -> it.exhibitor.name
            }
        }

    @Test
    fun sectionTitlesShowOnlyWhenVipAndOtherExhibitorsAreBothThereAndEachGroupKeepsItsOrder() {
        assertEquals(listOf("B", "C"), rows(exhibitor("C", false, 2), exhibitor("B", false, 1)))
        assertEquals(listOf("VIP A"), rows(exhibitor("A", true, 5)))
        // D (order 3) and A (order 2) come back as VIP A then VIP D under Featured, with B under
        // All exhibitors, so each group keeps ascending order.
        assertEquals(
            listOf("Featured", "VIP A", "VIP D", "All exhibitors", "B"),
            rows(exhibitor("D", true, 3), exhibitor("B", false, 1), exhibitor("A", true, 2))
        )
    }
}
