/*
 * Tests RestModelMapper's conversions from REST response objects: attachments, profile tags, phone
 * text, and a whole event parsed from JSON by Gson. Each test calls one mapper method directly and
 * compares the result with a hand-built expected value.
 */
package com.quaderel.data.mapper

import attachment.AttachmentEntity
import com.google.gson.Gson
import com.quaderel.data.rest.model.attachment.AttachmentMetaResponse
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.event.EventResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import users.ProfileTagRecord

class RestModelMapperTest {

    /**
     * The four meta values are expected to appear in the same order at the end of the mapped
     * AttachmentEntity.
     */
    private val meta = AttachmentMetaResponse("image/png", 20, 30, 400.0)

    @Test
    fun noAttachmentMapsToNone() {
        assertNull(RestModelMapper.toAttachmentEntity(null))
    }

    @Test
    fun missingThumbnailsFallBackToTheFileUrl() {
        // The fourth value is null, so the expected entity repeats the file URL in that place. The
        // a750 URL passes through unchanged.
        val response = AttachmentResponse(5, "a.png", "https://files/a.png", null, "https://files/a750.png", meta)

        assertEquals(
            AttachmentEntity(5, "https://files/a.png", "https://files/a.png", "https://files/a750.png", "image/png", 20, 30, 400.0),
            RestModelMapper.toAttachmentEntity(response)
        )
    }

    @Test
    fun profileTagsKeepTheirValueEventAndColour() {
        // The response lists the colour before the name. The record puts the name first, then 0,
        // the event id 9 and the colour.
        assertEquals(
            listOf(ProfileTagRecord(3, "Design", 0, 9, "#ff0000")),
            RestModelMapper.toProfileTagRecords(listOf(ProfileTagResponse(3, "#ff0000", "Design", 9)))
        )
    }

    @Test
    fun aPhoneWithACountryCodeIsJoinedAndOneWithoutStandsAlone() {
        // The code and the number are joined by one space. A missing number gives null even when a
        // code is given.
        assertEquals("+47 22334455", RestModelMapper.formatPhone("+47", "22334455"))
        assertEquals("22334455", RestModelMapper.formatPhone(null, "22334455"))
        assertNull(RestModelMapper.formatPhone("+47", null))
    }

    @Test
    fun anEventFromTheApiMapsFieldByFieldWithItsLogoAndWithoutACover() {
        // The cover is absent and the logo has only a file URL. The expected results are therefore
        // a null cover and a logo thumbnail that falls back to the file URL.
        val json = """{"id":1,"name":"Summit","start_date":"2030-06-10T09:00:00+02:00","end_date":"2030-06-11T18:00:00+02:00",
            "time_zone":"Europe/Oslo","latitude":59.9,"longitude":10.7,"is_published":true,"access_type":"open",
            "logo":{"id":7,"file_url":"https://files/logo.png","meta":{"content_type":"image/png","height":1,"width":2,"size":3}},
            "colors":{"primary_color":"#111111","secondary_color":"#222222","accent_color":"#333333","background_color":"#444444","text_color":"#555555"}}"""

        val event = RestModelMapper.toEventDomainModel(Gson().fromJson(json, EventResponse::class.java))

        assertEquals(listOf<Any?>(1, "Summit", "Europe/Oslo", 59.9, true, "open"),
            listOf(event.id, event.name, event.timeZone, event.latitude, event.isPublished, event.accessType))
        assertEquals("https://files/logo.png", event.logo?.thumbnailUrl)
        assertNull(event.cover)
        assertEquals("#333333", event.colors.accentColor)
    }
}
