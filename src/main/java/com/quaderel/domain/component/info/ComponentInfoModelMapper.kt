package com.quaderel.domain.component.info

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quaderel.domain.component.model.ComponentDomainModel
import pelravan.PelraVanSessionState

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

    private fun parse(json: String?): JsonObject? =
        try {
            if (json.isNullOrBlank()) null else JsonParser().parse(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
}
