/*
 * Holds the suspending bodies behind chat and settings actions: each reads Compose MutableState
 * holders, calls a store, service or API, and writes its outcome back into those holders, so a
 * screen only launches it and observes state. Persona saving, password-reset codes and login
 * report through toasts, message or error fields and callbacks. Weather refresh prefers a reading
 * the service already holds, then falls back to a location permission request or a fresh fetch.
 * ChatSuspendAction packages the diagnostics export and an image-router test as a function of a
 * CoroutineScope, picking one by an integer kind fixed in its constructors.
 */
package app.chat.ui

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AddedAgent
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.AgentTraceEvent
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.DiagnosticsSnapshot
import com.misatia.chat.data.FaceStore
import com.misatia.chat.data.LocalEngine
import com.misatia.chat.data.testConnection
import com.misatia.chat.data.PersonaStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WeatherService
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.models.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import settings.ConnectionTestResult

internal suspend fun addGeneratedPersonaToContacts(
    context: Context,
    persona: Persona,
    editedPersona: MutableState<Persona?>,
    savedPersonaId: MutableState<String>,
    onAdded: () -> Unit,
) {
    // Edits made in the UI win over the generated persona, but relationship and relationshipLevel
    // are overwritten with fixed values whatever the base held.
    val base = editedPersona.value ?: persona
    val saved = PersonaStore.saveGenerated(
        context,
        base.copy(relationship = "恋人", relationshipLevel = 1),
    )
    // The saved copy's id can differ from persona.id, which is why the face migration below takes
    // both ids.
    savedPersonaId.value = saved.id
    // Faces stored under the original persona move over to the saved copy.
    FaceStore.migrate(context, persona.id, saved.id)
    // Per the toast text, a false result means a same-named contact already exists; the persona
    // stays saved but is not listed twice, and onAdded is skipped.
    val added = AgentStore.add(context, AddedAgent(saved.id, saved.name))
    Toast.makeText(
        context,
        if (added) "${saved.name} 已添加到通讯录"
        else "通讯录里已经有同名「${saved.name}」，未重复添加",
        Toast.LENGTH_SHORT,
    ).show()
    if (added) {
        onAdded()
    }
}

internal suspend fun sendForgotCode(
    email: MutableState<String>,
    codeSent: MutableState<Boolean>,
    message: MutableState<String>,
    sendSucceeded: MutableState<Boolean>,
    sending: MutableState<Boolean>,
) {
    // Any exception from the request becomes the shown message; codeSent is only ever set to true
    // here, so a failed resend leaves an earlier true value in place.
    runCatching { AccountApi.forgotCode(email.value) }
        .onSuccess {
            codeSent.value = true
            message.value = "验证码已发送，5 分钟内有效"
            sendSucceeded.value = true
        }
        .onFailure { e ->
            message.value = e.message ?: "发送失败，请稍后再试"
            sendSucceeded.value = false
        }
    // Cleared after either branch, so the in-progress flag drops whether the send worked or not.
    sending.value = false
}

internal suspend fun performLogin(
    context: Context,
    email: MutableState<String>,
    password: MutableState<String>,
    error: MutableState<String>,
    loading: MutableState<Boolean>,
    onLoggedIn: () -> Unit,
) {
    try {
        val response = AccountApi.login(email.value, password.value)
        AccountStore.onLogin(
            context,
            response.email,
            response.token,
            response.role,
            response.createdAt,
            response.plan,
            response.planExpiresAt,
        )
        // refresh runs only after onLogin has stored the response fields, and onLoggedIn only if
        // neither store call throws; any exception lands in error instead.
        AccountStore.refresh(context)
        onLoggedIn()
    } catch (e: Exception) {
        error.value = e.message ?: "登录失败，请重试"
    } finally {
        // In finally, so loading clears on success, failure and cancellation alike.
        loading.value = false
    }
}

/**
 * Reads until the channel is closed, launching onValue in this scope for the newest value of each
 * batch. Example: if 1, 2 and 3 are queued when the loop wakes, the drain below ends on 3 and only
 * 3 is handled. Earlier launched handlers keep running, so handlers can overlap.
 */
internal suspend fun <T> CoroutineScope.handleLatest(
    channel: ReceiveChannel<T>,
    onValue: suspend CoroutineScope.(T) -> Unit,
) {
    for (first in channel) {
        // Skip ahead to the newest queued value so only the latest one is handled.
        var latest = first
        // tryReceive fails on an empty or closed channel, and getOrNull turns that failure into
        // null, which ends the drain.
        while (true) latest = channel.tryReceive().getOrNull() ?: break
        launch { onValue(latest) }
    }
}

internal suspend fun refreshWeather(
    context: Context,
    permissionLauncher: ActivityResultLauncher<String>,
    agents: List<AddedAgent>,
    weather: MutableState<WeatherInfo?>,
    locationUnavailable: MutableState<Boolean>,
    scope: CoroutineScope,
    onAgent: suspend CoroutineScope.(AddedAgent) -> Unit,
) {
    // When no held reading exists, the permission state decides between requesting location and
    // fetching.
    val current = WeatherService.currentNow()
    if (current != null) {
        weather.value = current
    } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        != PackageManager.PERMISSION_GRANTED
    ) {
        // The rationale check needs an Activity; from any other context the request is launched
        // without touching locationUnavailable.
        val activity = context as? Activity
        if (activity != null) {
            // When no rationale is due, the UI is told that location is unavailable; the
            // permission request is launched either way, since no rationale is also the case on a
            // first request.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                )
            ) {
                locationUnavailable.value = true
            }
            permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        } else {
            permissionLauncher.launch(Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    } else {
        // With permission granted a fresh fetch is made; a null result sets the unavailable flag
        // and a real one clears it.
        val info = WeatherService.warm(context)
        weather.value = info
        locationUnavailable.value = info == null
    }
    // Runs after whichever weather branch was taken; when the setting's first emitted value is
    // true, one onAgent job per agent is launched in the passed scope, so this function returns
    // without waiting for them.
    if (SettingsStore.whisperUseModelFlow(context).first()) {
        for (agent in agents) {
            scope.launch { onAgent(agent) }
        }
    }
}

/**
 * The four strings go into ApiConfig in that order, and result is always replaced with one of
 * three outcomes.
 */
internal suspend fun testConnectionWithTimeout(
    context: Context,
    first: MutableState<String>,
    second: MutableState<String>,
    third: MutableState<String>,
    fourth: MutableState<String>,
    result: MutableState<ConnectionTestResult?>,
) {
    // The 10-second limit wraps both config construction and the test call; when it expires,
    // withTimeoutOrNull yields null, which maps to the timeout message.
    val outcome = withTimeoutOrNull(10000L) {
        runCatching {
            val config = ApiConfig(first.value, second.value, third.value, fourth.value)
            LocalEngine.testConnection(context, config, 8L)
        }
    }
    result.value = when {
        outcome == null -> ConnectionTestResult(false, "连接超时（10 秒）")
        // On success the text returned by the test becomes the result's message.
        outcome.isSuccess -> ConnectionTestResult(true, outcome.getOrThrow())
        else -> ConnectionTestResult(false, outcome.exceptionOrNull()?.message ?: "连接失败")
    }
}

/**
 * Builds a plain-text report from the snapshot, the app log and the agent traces, writes it as
 * UTF-8 to the picked document, then shows a snackbar.
 */
internal suspend fun exportDiagnostics(
    context: Context,
    uri: Uri,
    snackbarHostState: SnackbarHostState,
    snapshotState: MutableState<DiagnosticsSnapshot?>,
    traceState: MutableState<List<AgentTraceEvent>>,
) {
    val snapshot = snapshotState.value
    val log = AppDiagnostics.log(context)
    val traces = traceState.value
    val builder = StringBuilder("GaldeRix 诊断报告\n")
    // With no snapshot, text fields print "?", counts print 0, and "API Key set" prints false.
    builder.append("Version: " + (snapshot?.versionName ?: "?") + " (" + (snapshot?.versionCode ?: 0) + ")")
    builder.append('\n')
    builder.append("Device: " + (snapshot?.device ?: "?"))
    builder.append('\n')
    builder.append("Android: " + (snapshot?.androidVersion ?: "?"))
    builder.append('\n')
    builder.append("Provider: " + (snapshot?.provider ?: "?"))
    builder.append('\n')
    builder.append("Base URL: " + (snapshot?.baseUrl ?: "?"))
    builder.append('\n')
    builder.append("Model: " + (snapshot?.model ?: "?"))
    builder.append('\n')
    builder.append("API Key set: " + (snapshot?.apiKeySet == true))
    builder.append('\n')
    builder.append("Agents: " + (snapshot?.agentCount ?: 0))
    builder.append('\n')
    builder.append("Sessions: " + (snapshot?.sessionCount ?: 0))
    builder.append('\n')
    builder.append("Memory stars: " + (snapshot?.memoryStarCount ?: 0))
    builder.append('\n')
    builder.append("Moments: " + (snapshot?.momentCount ?: 0))
    builder.append("\n\n---- Log ----\n")
    builder.append(log)
    if (traces.isNotEmpty()) {
        builder.append("\n---- Agent Decisions ----\n")
        // At most the first 50 events are written, one per line, with text and reason each cut to
        // 80 characters.
        for (event in traces.take(50)) {
            builder.append(
                "${event.ts} ${event.persona} ${event.scenario} ${event.action}" +
                    " success=${event.success}" +
                    " tokens=${event.promptTokens}/${event.completionTokens}" +
                    " text=${event.text.take(80)}" +
                    " reason=${event.reason.take(80)}",
            )
            builder.append('\n')
        }
    }
    val report = builder.toString()
    // If the resolver returns no stream, nothing is written and the snackbar below is still shown.
    context.contentResolver.openOutputStream(uri)?.use { stream ->
        stream.write(report.toByteArray(Charsets.UTF_8))
    }
    snackbarHostState.showSnackbar("诊断报告已导出")
}

/**
 * The settings pages' launchable forms of the bodies above: the diagnostics export to a picked
 * document (UriPickerCallback phase 0) and the image router's decision test (RouterInitializer
 * phase 0), which asks the router which model a scenery request would use and puts the answer
 * in the status as app.settings.Done.
 */
@Suppress("UNCHECKED_CAST")
class ChatSuspendAction private constructor(
    private val kind: Int,
    private val context: Context,
    private val uri: Uri?,
    private val snackbar: SnackbarHostState?,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Kind 0: the snapshot and traces holders must hold the types exportDiagnostics is later cast
     * to, or invoke fails at that cast.
     */
    constructor(
        context: Context, uri: Uri, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        snackbar: SnackbarHostState, snapshot: MutableState<*>, traces: MutableState<*>,
    ) : this(0, context, uri, snackbar, snapshot, traces)

    /** The router test: the page's models, rules, switch and router model are passed but the saved config decides. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        context: Context, models: MutableState<*>, rules: MutableState<*>, enabled: MutableState<*>, routerModel: MutableState<*>,
        status: MutableState<*>, completion: kotlin.coroutines.Continuation<*>?,
    ) : this(1, context, null, null, status, status)

    override suspend fun invoke(scope: CoroutineScope) {
        // uri and snackbar are only non-null when built through the kind-0 constructor, which is
        // what the non-null assertions rely on.
        if (kind == 0) {
            exportDiagnostics(
                context, uri!!, snackbar!!, first as MutableState<DiagnosticsSnapshot?>, second as MutableState<List<AgentTraceEvent>>,
            )
            return
        }
        // The router constructor stores the status holder as both first and second; it receives a
        // Done on success and on failure.
        val status = first as MutableState<Any?>
        status.value = runCatching {
            // The router is asked about one fixed scenery task; the reported model and label come
            // from the resolved slot, and any thrown error becomes a failed Done carrying its
            // message.
            val slot = com.misatia.chat.data.ImageEngine.resolveModel(context, com.misatia.chat.data.ImageTask("海边日落的风景照", "scenery"))
            app.settings.Done(true, "路由决策：" + slot.slot.model + "（" + slot.slot.label + "）")
        }.getOrElse { app.settings.Done(false, it.message ?: "路由失败") }
    }
}
