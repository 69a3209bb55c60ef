/*
 * Turns column values Room can't store into strings and back: most enums by name, banners and
 * friend events through fixed strings, and lists as JSON through one Gson instance. Each to-method
 * reads back what its from-method writes, and null stays null in both directions. Room picks a
 * method by its parameter and return types.
 */
package com.quaderel.data.database

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.jalvetec.model.AudioVisualType
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import users.ProfileTagRecord

/**
 * Column conversions Room 2.2 can't make by itself: enums are stored by name (social media news
 * types by their server value) and tag lists as JSON.
 */
class RoomConverters {

    private val gson = Gson()

    @TypeConverter
    fun fromResourceType(type: com.quaderel.domain.resources.ResourceType?): String? = type?.name

    /**
     * valueOf throws IllegalArgumentException for a stored name that is no longer a constant, so
     * renaming a constant makes old rows unreadable; the same holds for every valueOf converter
     * here.
     */
    @TypeConverter
    fun toResourceType(name: String?): com.quaderel.domain.resources.ResourceType? = name?.let { com.quaderel.domain.resources.ResourceType.valueOf(it) }

    @TypeConverter
    fun fromInboxMessageState(state: InboxMessageState?): String? = state?.name

    @TypeConverter
    fun toInboxMessageState(name: String?): InboxMessageState? = name?.let { InboxMessageState.valueOf(it) }

    @TypeConverter
    fun fromQuizQuestionMode(mode: QuizQuestionModeDomainModel?): String? = mode?.name

    @TypeConverter
    fun toQuizQuestionMode(name: String?): QuizQuestionModeDomainModel? = name?.let { QuizQuestionModeDomainModel.valueOf(it) }

    @TypeConverter
    fun fromSocialMediaNewsType(type: SocialMediaNewsType?): String? = type?.value

    /**
     * Matches on the server value, not the name; first throws NoSuchElementException when no
     * constant has the stored value, and if two constants share a value the earliest declared
     * wins.
     */
    @TypeConverter
    fun toSocialMediaNewsType(value: String?): SocialMediaNewsType? = value?.let { v -> SocialMediaNewsType.values().first { it.value == v } }

    @TypeConverter
    fun fromProfileTags(tags: List<ProfileTagRecord>?): String? = tags?.let { gson.toJson(it) }

    /**
     * The anonymous TypeToken subclass keeps the element type, so Gson builds ProfileTagRecord
     * objects instead of generic maps.
     */
    @TypeConverter
    fun toProfileTags(json: String?): List<ProfileTagRecord>? =
        json?.let { gson.fromJson(it, object : TypeToken<List<ProfileTagRecord>>() {}.type) }

    @TypeConverter
    fun fromAudioVisualType(type: AudioVisualType?): String? = type?.name

    @TypeConverter
    fun toAudioVisualType(name: String?): AudioVisualType? = name?.let { AudioVisualType.valueOf(it) }

    /** A banner placement is stored as the server's placement string. */
    @TypeConverter
    fun fromBannerPlacement(placement: banner.BannerPlacement?): String? = when (placement) {
        // These strings must match the cases in toBannerPlacement, or a written placement reads
        // back as null.
        banner.BannerPlacement.TopPlacement -> "top"
        banner.BannerPlacement.BottomPlacement -> "bottom"
        banner.BannerPlacement.PopupPlacement -> "popup"
        null -> null
    }

    /**
     * Unlike the valueOf converters, an unknown string reads back as null instead of throwing.
     */
    @TypeConverter
    fun toBannerPlacement(value: String?): banner.BannerPlacement? = when (value) {
        "top" -> banner.BannerPlacement.TopPlacement
        "bottom" -> banner.BannerPlacement.BottomPlacement
        "popup" -> banner.BannerPlacement.PopupPlacement
        else -> null
    }

    /** A list of ids is stored as JSON. */
    @TypeConverter
    fun fromIdList(ids: List<Int>?): String? = ids?.let { gson.toJson(it) }

    @TypeConverter
    fun toIdList(json: String?): List<Int>? =
        json?.let { gson.fromJson<List<Int>>(it, object : TypeToken<List<Int>>() {}.type) }

    /** A friend invitation's kind is stored by name: received or sent. */
    @TypeConverter
    fun fromFriendsEvent(event: app.friends.FriendsEvent?): String? = when (event) {
        // The when has no else branch, so a new FriendsEvent kind must get a string here before
        // this compiles.
        app.friends.FriendsEvent.FriendsEventSuccess -> "received"
        app.friends.FriendsEvent.FriendsEventFailure -> "sent"
        null -> null
    }

    @TypeConverter
    fun toFriendsEvent(value: String?): app.friends.FriendsEvent? = when (value) {
        "received" -> app.friends.FriendsEvent.FriendsEventSuccess
        "sent" -> app.friends.FriendsEvent.FriendsEventFailure
        else -> null
    }
}
