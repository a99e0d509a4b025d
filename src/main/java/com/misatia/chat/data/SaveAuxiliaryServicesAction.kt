/*
 * Validates each auxiliary service's endpoint, then saves the whole list as one JSON string in the
 * secure preferences.
 */
package com.misatia.chat.data

import android.content.Context
import com.misatia.chat.data.api.ApiClient
import kotlinx.serialization.builtins.ListSerializer

suspend fun saveAuxiliaryServicesAction(
    services: List<AuxiliaryService>,
    context: Context
): Result<Boolean> {
    // Validation throws before any write; a URL may be blank only when the key is blank too.
    services.forEach { service ->
        require(!service.baseUrl.isBlank() || service.apiKey.isBlank()) { "请填写辅助服务接口地址" }
        if (!service.baseUrl.isBlank()) {
            ApiEndpointPolicy.requireEndpoint(service.baseUrl, service.provider, service.purpose)
        }
    }
    // Only the encoding and commit are wrapped, so their failures return a failed Result.
    return runCatching {
        SettingsStore.securePrefs(context).edit()
            .putString(
                "auxiliary_services",
                ApiClient.json.encodeToString(ListSerializer(AuxiliaryService.serializer()), services)
            )
            .commit()
    }
}
