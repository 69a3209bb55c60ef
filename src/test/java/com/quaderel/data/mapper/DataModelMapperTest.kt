/*
 * Tests DataModelMapper.toUserDomainModel on a user with no last name and no picture. The expected
 * full name is the first name followed by a space, the avatar is null, and a null tag colour
 * becomes an empty string.
 */
package com.quaderel.data.mapper

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import user.User
import users.ProfileTagRecord

class DataModelMapperTest {

    @Test
    fun userWithoutPictureOrLastNameGetsNoAvatarAndAnEmptyLastName() {
        val user = User("u1", "Ada", null, "qr", null, null, listOf(ProfileTagRecord(3, "Speaker", 0, 7, null)), null)

        val model = DataModelMapper.toUserDomainModel(user, 12)

        assertNull(model.avatar)
        assertEquals("Ada ", model.fullName)
        assertEquals("", model.profileTags!!.single().color)
        assertEquals(7, model.profileTags!!.single().eventId)
    }
}
