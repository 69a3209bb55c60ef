package start

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.google.zxing.qrcode.QRCodeWriter
import deeplink.DeepLinkHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import app.friends.FriendsEvent
import app.friends.InvitationStatus
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.model.friends.PendingInvitationsResponse
import com.quaderel.data.rest.model.user.UserSummaryResponse
import friends2.FriendInvitationWithUserDB

/** The rules the people jobs rest on. */
class PeopleRulesTest {

    /** Encodes the text as the QR dialog does (500 x 500) and reads it back as a camera would. */
    private fun roundTrip(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 500, 500)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1
        }
        val source = RGBLuminanceSource(matrix.width, matrix.height, pixels)
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    @Test
    fun aUsersQrCodeReadsBackAsTheLinkToTheUser() {
        // A full link and a bare path both come back as "user/<id>", which the scan turns into an invitation.
        for (code in listOf("https://sephora.example/user/7", "user/7/")) {
            val link = DeepLinkHelper.normalize(roundTrip(code))
            assertEquals("user/7", link)
            assertTrue(DeepLinkHelper.isValid(link))
        }
        // A code that is no link of the app is not taken.
        assertTrue(!DeepLinkHelper.isValid(DeepLinkHelper.normalize(roundTrip("hello world"))))
    }

    @Test
    fun invitationsKeepTheirSideFromTheServerToTheList() {
        fun user(id: String, first: String) = UserSummaryResponse(id, first, "Doe", "user/$id", null, null, null, emptyList(), null)
        // Chloe invited the user (pending), the user invited Hugo (requested).
        val stored = RestModelMapper.toFriendsList(PendingInvitationsResponse(listOf(user("3", "Chloe")), listOf(user("7", "Hugo"))))
        assertEquals(listOf(FriendsEvent.FriendsEventSuccess, FriendsEvent.FriendsEventFailure), stored.friendInvitations.map { it.type })
        val rows = stored.friendInvitations.map { invitation ->
            FriendInvitationWithUserDB(invitation, stored.users.filter { it.id == invitation.userId })
        }
        val statuses = DataModelMapper.toInvitationStatuses(rows)
        assertTrue(statuses[0] is InvitationStatus.ReceivedInvitation && (statuses[0] as InvitationStatus.ReceivedInvitation).user.firstName == "Chloe")
        assertTrue(statuses[1] is InvitationStatus.SentInvitation && (statuses[1] as InvitationStatus.SentInvitation).user.firstName == "Hugo")
        // An invitation whose user is not stored is not listed.
        assertEquals(1, DataModelMapper.toInvitationStatuses(listOf(rows[0].copy(user = emptyList()), rows[1])).size)
    }
}
