package app.route

/**
 * Only sessionId may be null; temporary has no default, unlike ChatRoute.
 */
data class RealtimeCallRoute(
    val agentId: String,
    val agentName: String,
    val sessionId: String?,
    val temporary: Boolean
)

/**
 * The one-tap 硅基流动 setup that ChatTask's mode 6 launches under this name (R8 gave the route
 * and this job one name): adds the image / speech / recognition services for [apiKey].
 */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun RealtimeCallRoute(
    context: android.content.Context?, apiKey: String, services: androidx.compose.runtime.MutableState<*>?,
    busy: androidx.compose.runtime.MutableState<*>?, status: androidx.compose.runtime.MutableState<*>?,
    completion: kotlin.coroutines.Continuation<*>?,
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    app.settings.addPresetServicesJob(
        context!!, apiKey, services as androidx.compose.runtime.MutableState<List<com.misatia.chat.data.AuxiliaryService>>,
        busy as androidx.compose.runtime.MutableState<Boolean>, status as androidx.compose.runtime.MutableState<String>,
    )
}
