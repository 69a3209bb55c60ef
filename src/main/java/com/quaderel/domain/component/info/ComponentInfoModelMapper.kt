package com.quaderel.domain.component.info

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quaderel.domain.component.model.ComponentDomainModel
import pelravan.PelraVanSessionState
import rating.RatingChoice
import rating.RatingConfiguration
import ratingmodels.RatingType

/**
 * Reads a component's settings from its additional info JSON.
 */
object ComponentInfoModelMapper {

    /**
     * The meeting type ("semi", "free", otherwise the strict type, PelraVanSessionState.Error)
     * and whether video calls are on, of a business matching component. Missing or unreadable
     * info gives the strict type without video calls.
     */
    @JvmStatic
    fun getPelraVanComponentInfo(component: ComponentDomainModel): ComponentInfoDomainModel.PelraVan {
        val info = parse(component.additionalInfoJson)
        val type = when (info?.get("type")?.takeIf { it.isJsonPrimitive }?.asString?.lowercase()) {
            "semi" -> PelraVanSessionState.Semi
            "free" -> PelraVanSessionState.Free
            else -> PelraVanSessionState.Error
        }
        val isVideoCallEnabled = info?.get("video_call_enabled")?.takeIf { it.isJsonPrimitive }?.asBoolean ?: false
        return ComponentInfoDomainModel.PelraVan(type, isVideoCallEnabled)
    }

    /**
     * The rating questions of an agenda component's sessions, in their order. A question of an
     * unknown type is skipped; missing or unreadable info gives no questions.
     */
    @JvmStatic
    fun getAgendaRatingConfigurations(component: ComponentDomainModel): List<RatingConfiguration> {
        val questions = parse(component.additionalInfoJson)?.get("rating_questions")?.takeIf { it.isJsonArray }?.asJsonArray
            ?: return emptyList()
        return questions.filter { it.isJsonObject }.map { it.asJsonObject }.mapNotNull { question ->
            val type = when (question.get("type")?.takeIf { it.isJsonPrimitive }?.asString?.lowercase()) {
                "stars" -> RatingType.Stars
                "closed" -> RatingType.Closed
                "open" -> RatingType.Open
                else -> return@mapNotNull null
            }
            val choices = question.get("answers")?.takeIf { it.isJsonArray }?.asJsonArray
                ?.filter { it.isJsonObject }?.map { it.asJsonObject }
                ?.map { RatingChoice(it.get("id").asInt, it.get("text")?.takeIf { text -> text.isJsonPrimitive }?.asString ?: "") } ?: emptyList()
            RatingConfiguration(
                question.get("id").asInt,
                question.get("order")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0,
                question.get("question")?.takeIf { it.isJsonPrimitive }?.asString ?: "",
                question.get("stars_count")?.takeIf { it.isJsonPrimitive }?.asInt ?: 5,
                type,
                choices,
                null
            )
        }.sortedBy { it.order }
    }

    /**
     * The info text of a photo booth component. Missing or unreadable info gives an empty text.
     */
    @JvmStatic
    fun getPrivaRioComponentInfo(component: ComponentDomainModel): ComponentInfoDomainModel.PrivaRio {
        val info = parse(component.additionalInfoJson)
        val description = info?.get("description")?.takeIf { it.isJsonPrimitive }?.asString ?: ""
        return ComponentInfoDomainModel.PrivaRio(description)
    }

    private fun parse(json: String?): JsonObject? =
        try {
            if (json.isNullOrBlank()) null else JsonParser().parse(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
}
