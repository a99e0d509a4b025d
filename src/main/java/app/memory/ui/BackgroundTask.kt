/*
 * Packs up to four loosely typed arguments and a selector into one suspend function object, so a
 * single class can run many background jobs started from screens. These jobs include loading and
 * saving records, sending a login code, checking for updates, saving an avatar, fetching weather,
 * clearing diagnostics and saving API settings, plus several flow, animation and recomposition
 * helpers. The secondary constructors place their parameters into the four slots and fix the
 * selector. invoke then dispatches on the selector and casts each slot back to the type that case
 * expects. Results mostly reach the UI through writes to MutableState objects or snackbars, and
 * the invoke argument is read only by cases that need a receiver such as a CoroutineScope.
 */
package app.memory.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.misatia.chat.data.AgentLifeEngine
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.AppDiagnostics
import com.misatia.chat.data.DiagnosticsSnapshot
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.ProfileStore
import com.misatia.chat.data.RoomStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WeatherService
import com.misatia.chat.data.api.AccountApi
import com.misatia.chat.data.api.ApiClient
import com.misatia.chat.ui.settings.GaldeRixVersion
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.serialization.json.Json
import okhttp3.Request
import x0.*

/**
 * Suspend blocks started from the screens and the UI toolkit; [switchId] selects the block.
 * The argument that is passed on invocation is the block's receiver.
 */
@Suppress("UNCHECKED_CAST")
class BackgroundTask(
    var firstArg: Any?,
    var secondArg: Any?,
    var thirdArg: Any?,
    val fourthArg: Any?,
    val switchId: Int,
) : suspend (Any?) -> Any? {

    // Leaves thirdArg null, which fits selectors such as 16 that read only the first, second and
    // fourth slots.
    constructor(context: Context, secondArg: Any?, fourthArg: Any?, switchId: Int) :
        this(context, secondArg, null, fourthArg, switchId)

    // Stores the status holder in the third slot and the callback in the fourth, the layout case
    // 17 reads when it writes the lookup message and reports the room id.
    constructor(context: Context, roomId: String, onFound: Function1<*, *>, status: MutableState<*>) :
        this(context, roomId, status, onFound, 17)

    // Leaves firstArg null, which fits case 6, since it reads only the second, third and fourth
    // slots.
    constructor(secondArg: Any?, thirdArg: Any?, fourthArg: Any?, switchId: Int) :
        this(null, secondArg, thirdArg, fourthArg, switchId)

    // Fixes selector 8, putting the holder in the third slot and the block in the fourth.
    constructor(holder: n0.p_2, block: Function2<*, *, *>) :
        this(null, null, holder, block, 8)

    // Reorders the parameters so that checking lands in secondArg, latest in thirdArg and
    // showDialog in fourthArg, the slots checkUpdate casts back.
    constructor(
        snackbar: SnackbarHostState,
        latest: MutableState<*>,
        showDialog: MutableState<*>,
        checking: MutableState<*>,
    ) : this(snackbar, checking, latest, showDialog, 18)

    // Fixes selector 5, putting the state in the third slot and the animation in the fourth.
    constructor(state: MutableState<*>, animation: m.g0_2) :
        this(null, null, state, animation, 5)

    // Puts the countdown first and the sending flag second, so case 3 can call h(60) on firstArg
    // and clear secondArg in its finally block.
    constructor(
        phone: MutableState<*>,
        countdown: x0.f1_2,
        error: MutableState<*>,
        sending: MutableState<*>,
    ) : this(countdown, sending, phone, error, 3)

    // Fixes selector 9, putting the initializer in the second slot, the reference in the third and
    // the session block in the fourth.
    constructor(
        initializer: Function1<*, *>,
        reference: AtomicReference<*>,
        session: Function2<*, *, *>,
    ) : this(null, initializer, reference, session, 9)

    // Fetches release metadata, decodes it and either opens the update dialog or reports through
    // the snackbar. Because checking is reset in finally, the flag clears after success, an HTTP
    // error or a decode failure alike.
    private suspend fun checkUpdate() {
        val snackbar = firstArg as SnackbarHostState
        val checking = secondArg as MutableState<Boolean>
        val latest = thirdArg as MutableState<GaldeRixVersion?>
        val showDialog = fourthArg as MutableState<Boolean>
        try {
            val request = Request.Builder()
                .url("https://updates.example/app-version.json")
                .method("GET", null)
                .build()
            // execute() is a blocking OkHttp call, and use closes the response on every path. A
            // missing body becomes an empty string, which the decoder rejects, so that case also
            // ends in the catch branch.
            val body = ApiClient.http.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Non-success statuses are thrown so that the catch below shows them, for
                    // example as "HTTP 404".
                    throw IllegalStateException("HTTP ${response.code}")
                }
                response.body?.string()
            } ?: ""
            // ignoreUnknownKeys lets the JSON carry fields that GaldeRixVersion does not declare.
            val release = Json { ignoreUnknownKeys = true }
                .decodeFromString(GaldeRixVersion.serializer(), body)
            // latest is assigned before the comparison, so the dialog opened below can read the
            // release.
            latest.value = release
            // Compares by string inequality, not by ordering. Any non-blank version other than
            // "0.3.0", even "0.2.9", opens the dialog, while a blank version or exactly "0.3.0"
            // shows the up-to-date snackbar.
            if (!release.version.isBlank() && release.version != "0.3.0") {
                showDialog.value = true
            } else {
                snackbar.showSnackbar("当前已是最新版本 v0.3.0")
            }
        } catch (exception: Exception) {
            val message = exception.message
            // Uses fixed fallback text when the exception carries no message.
            snackbar.showSnackbar("检查更新失败：" + (message ?: "网络错误"))
        } finally {
            checking.value = false
        }
    }

    override suspend fun invoke(input: Any?): Any? {
        return when (switchId) {
            0 -> {
                // Each emission of the MemoryStore flow goes to a FlowEmitter built with both
                // state holders and mode 0. collect suspends until the flow completes or this
                // coroutine is cancelled.
                MemoryStore.flow(firstArg as Context, secondArg as String).collect(FlowEmitter(thirdArg as MutableState<*>, 0, fourthArg as MutableState<*>))
                Unit
            }

            1 -> {
                SessionStore.saveRecords(firstArg as Context, secondArg as String, b9.d_2.d(thirdArg as List<*>), fourthArg as String)
                Unit
            }

            2 -> {
                // The invoke argument is the receiver here, and the result of j8.w_2.g is returned
                // as this case's result.
                j8.w_2.g(ScopedBlock(input as p2.n0_2, secondArg as Function1<*, *>, thirdArg as l0.b_2, fourthArg as l0.m_2, null, 5))
            }

            3 -> {
                val loading = secondArg as MutableState<Boolean>
                try {
                    // Sends the code to the number held in thirdArg. The 60-step countdown starts
                    // only if sendCode returns without throwing; otherwise its message lands in
                    // fourthArg.
                    AccountApi.sendCode((thirdArg as MutableState<String>).value)
                    (firstArg as x0.f1_2).h(60)
                } catch (exception: Exception) {
                    (fourthArg as MutableState<String?>).value = exception.message ?: "验证码发送失败"
                } finally {
                    // Clears the sending flag on every path, so the button is re-enabled after
                    // both success and failure.
                    loading.value = false
                }
                Unit
            }

            4 -> {
                val holder = secondArg as m.c_2
                // Returns early when firstArg equals holder.e.value, so neither m.c_2.c nor the
                // callback runs for an unchanged value.
                if (firstArg == holder.e.value) return Unit
                // After the update, the callback stored in fourthArg, if non-null, receives
                // holder.d().
                m.c_2.c(holder, firstArg, (thirdArg as State<*>).value as m.j_2, null, 12)
                ((fourthArg as State<*>).value as Function1<Any?, Any?>?)?.invoke(holder.d())
                Unit
            }

            5 -> {
                val scope = input as CoroutineScope
                // The float is shared with each FrameCallback, which may change it, and it starts
                // at 1.
                val loop = Ref.FloatRef()
                loop.element = 1.0f
                // Never exits normally and ends only when an exception, such as cancellation,
                // leaves the loop.
                while (true) {
                    val callback = FrameCallback(fourthArg as m.g0_2, loop, scope, thirdArg as MutableState<*>, 3)
                    // No infinite animation policy can be present in the context here.
                    if (coroutineContext[p2.v1_2.b] != null) throw ClassCastException()
                    x0.r_2.v(coroutineContext).b(callback)
                    // When the callback leaves the value at exactly 0, the loop suspends in
                    // m8.c0_2.j on a flow built from the scope before starting the next pass.
                    if (loop.element == 0.0f) {
                        val time = x0.r_2.H(a0.j_2(17, scope))
                        m8.c0_2.j(time, m.f0_2(2, null))
                    }
                }
            }

            6 -> {
                val sc = thirdArg as m8.l0_2
                // Branches on the command's ordinal: 0 collects the upstream into sc, 1 does
                // nothing, and 2 pushes fourthArg into sc.
                when ((input as m8.e0_2).ordinal) {
                    0 -> (secondArg as m8.e_2).collect(sc)
                    1 -> {}
                    2 -> {
                        // The m8.c0_2.a_3 marker is rejected with an exception instead of being
                        // pushed into sc.
                        val value = fourthArg as Float?
                        if (fourthArg === m8.c0_2.a_3) {
                            throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                        }
                        sc.h(null, value)
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
                Unit
            }

            7 -> {
                val flow = secondArg as m8.e_2
                val sc = thirdArg as m8.l0_2
                val switchOp = firstArg as m8.i0_2
                // Branches on the identity of firstArg. m8.f0_2.a collects at once, m8.f0_2.b
                // first suspends on sc.f() and then collects, and any other value drives
                // collection through a command stream.
                if (switchOp === m8.f0_2.a) {
                    flow.collect(sc)
                    return Unit
                }
                if (switchOp !== m8.f0_2.b) {
                    val channel = sc.f()
                    val commands = n8.j_2(m8.h0_2(switchOp, null), channel, EmptyCoroutineContext, -2, BufferOverflow.SUSPEND)
                    val distinctCommands = m8.c0_2.g(m8.c0_2.g(m8.l_2(commands, e4.m_2(2, null, 1))))
                    // The nested task uses selector 6 with sc, the flow and the float in the slots
                    // that case reads, and each distinct command's ordinal then picks a branch.
                    val entry = BackgroundTask(flow, sc, fourthArg as Float?, 6)
                    m8.c0_2.f(distinctCommands, entry)
                    return Unit
                }
                m8.c0_2.j(sc.f(), m8.v_2(2, null))
                flow.collect(sc)
                Unit
            }

            8 -> {
                val window = thirdArg as n0.p_2
                // d() is paired with f(null) in the finally below, so the release call runs even
                // if the lookup throws.
                val mutex = window.e
                mutex.d()
                val classifier: TextClassifier?
                try {
                    val current = window.f
                    // Reuses window.f when it is present and not destroyed. Otherwise it runs
                    // c6.g_2 under a 300 ms limit through j8.w_2.D, whose result may be null.
                    classifier = if (current != null && !current.isDestroyed) {
                        current
                    } else {
                        j8.w_2.D(300L, c6.g_2(window, null, 1)) as TextClassifier?
                    }
                } finally {
                    mutex.f(null)
                }
                // The classifier, possibly null, and the fourthArg block run under a 200 ms limit,
                // and that call's result is this case's result.
                j8.w_2.D(200L, c0.q0(classifier, fourthArg as Function2<*, *, *>, null))
            }

            9 -> {
                val ref = thirdArg as AtomicReference<o1.s_2?>
                val scope = input as CoroutineScope
                val child = j8.w_2.m(scope.coroutineContext)
                val value = (secondArg as (CoroutineScope) -> Any?).invoke(scope)
                val newState = o1.s_2(child, value)
                // getAndSet publishes the new state and returns the previous one, whose job
                // receives c(null) and o() before the new session starts.
                val oldState = ref.getAndSet(newState)
                if (oldState != null) {
                    val job = oldState.a
                    job.c(null)
                    job.o()
                }
                try {
                    (fourthArg as suspend (Any?) -> Any?).invoke(newState.b)
                } finally {
                    // Clears ref only while it still holds newState. If another call has already
                    // replaced it, ref.get() no longer matches, so the loop stops without touching
                    // the newer entry.
                    while (!ref.compareAndSet(newState, null) && ref.get() === newState) {}
                }
            }

            10 -> {
                val context = firstArg as Context
                val card = thirdArg as MutableState<WeatherInfo?>
                val weatherService = WeatherService
                val cached = weatherService.currentNow()
                // A cached reading skips both the permission check and the fresh fetch.
                if (cached != null) {
                    card.value = cached
                    return Unit
                }
                // Without coarse location permission, asks the launcher in secondArg for it and
                // returns, leaving the card unchanged.
                if (n0.d0_2.f(context, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                    (secondArg as c.f_2).a("android.permission.ACCESS_COARSE_LOCATION")
                    return Unit
                }
                val info: WeatherInfo? = weatherService.warm(context)
                card.value = info
                // Passes whether the fetch returned null to the flag state held in fourthArg.
                o5.u_2.d(fourthArg as MutableState<*>, info == null)
                Unit
            }

            11 -> {
                val handler = fourthArg as p2.b3_2
                val owner = thirdArg as androidx.lifecycle.t_2
                val recomposer = secondArg as x0.y1_2
                // The Ref element may be null. When present, its i field is set from recomposer.x
                // before the block runs.
                val attachment = (firstArg as Ref.ObjectRef<*>).element as p2.e2_2?
                if (attachment != null) {
                    attachment.i = j8.w_2.b(recomposer.x)
                }
                try {
                    val block = x0.x1_2(recomposer, null)
                    val clock = x0.r_2.v(coroutineContext)
                    j8.w_2.C(recomposer.a, ScopedBlock(recomposer, block, clock, null, 13))
                } finally {
                    // Runs in finally, so the handler passed to owner.f().f is handled whether the
                    // block completes, fails or is cancelled.
                    owner.f().f(handler)
                }
                Unit
            }

            12 -> {
                val scope = input as CoroutineScope
                val transition = fourthArg as m.u1_2
                val targetState = thirdArg as r4.c_2
                val seekState = secondArg as m.z0_2
                val currentState = seekState.c
                val fraction = seekState.h
                // If the seek state's current value is not the target, it starts m.t0_2 on
                // seekState.k, but only when seekState.e exists. Otherwise it animates the
                // fraction to an end.
                if (currentState.value != targetState) {
                    val seekTransition = seekState.e
                    if (seekTransition != null) {
                        m.o0.a(seekState.k, m.t0_2(seekTransition, seekState, targetState, null))
                    }
                    Unit
                } else {
                    // Divides by 1,000,000. With l at 300,000,000 and fraction 0.25, heading to
                    // 1.0 takes (1 - 0.25) * 300 = 225 ms, while heading back to 0.0 takes 0.25 *
                    // 300 = 75 ms.
                    val totalMillis = (transition.l.value as Number).toLong() / 1000000
                    val (targetFraction, remainingMillis) = if (transition.d.value == targetState) {
                        Pair(1.0f, ((1.0f - fraction.g()) * totalMillis).toInt())
                    } else {
                        Pair(0.0f, (fraction.g() * totalMillis).toInt())
                    }
                    val start = fraction.g()
                    // The remaining time computed above becomes the animation duration, so a
                    // half-finished seek takes only the rest of the full length.
                    val spec = m.d_2.t(remainingMillis, 6, null)
                    val onUpdate = m5.s_2(scope, targetFraction, seekState, targetState)
                    m.d_2.e(start, targetFraction, spec, onUpdate, 4)
                    Unit
                }
            }

            13 -> {
                val snackbar = fourthArg as SnackbarHostState
                val scope = thirdArg as CoroutineScope
                val context = firstArg as Context
                try {
                    // Always writes avatar/avatar.jpg under filesDir, replacing any earlier file,
                    // and mkdirs has no effect when the folder already exists.
                    val dir = File(context.filesDir, "avatar")
                    dir.mkdirs()
                    val file = File(dir, "avatar.jpg")
                    // Both streams are closed by use, and any exception from opening, copying or
                    // saving reaches the failure snackbar.
                    context.contentResolver.openInputStream(secondArg as Uri)?.use { input ->
                        FileOutputStream(file).use { output -> input.copyTo(output) }
                    }
                    ProfileStore.setAvatar(context, file.absolutePath)
                    s5.j_2.e(scope, snackbar, "头像已更新")
                } catch (e: Exception) {
                    s5.j_2.e(scope, snackbar, "头像保存失败")
                }
                Unit
            }

            14 -> {
                val source = firstArg as w.s_2
                // Collects the flow built from source and hands each value to c0.k0_2 along with
                // the other three arguments.
                x0.r_2.H(t0.z1_2(source, 0)).collect(c0.k0_2(source, secondArg as Function1<*, *>, thirdArg as u0.m_2, fourthArg as d8.g_2, 3))
                Unit
            }

            15 -> {
                val handler = firstArg as v2.e_2
                val session = secondArg as ScrollCaptureSession
                val rect = thirdArg as Rect
                // Copies the Rect edges into l3.l_2 for v2.e_2.a. Its result is converted with
                // v1.e0_2.A and passed to the consumer.
                val bounds = l3.l_2(rect.left, rect.top, rect.right, rect.bottom)
                val captured = v2.e_2.a(handler, session, bounds) as l3.l_2
                (fourthArg as Consumer<Any?>).accept(v1.e0_2.A(captured))
                Unit
            }

            16 -> {
                // runCatching discards any failure from ensureToday, so this case does not throw
                // from that call.
                runCatching { AgentLifeEngine.ensureToday(firstArg as Context, secondArg as String, fourthArg as String) }
                Unit
            }

            17 -> {
                val stateRef = thirdArg as MutableState<String>
                // A null room writes the not-found message. Otherwise the message includes the
                // room's name, and the callback receives room.id.
                val room: AiRoom? = RoomStore.findRoom(firstArg as Context, secondArg as String)
                if (room == null) {
                    stateRef.value = "本机没有找到这个群聊"
                } else {
                    stateRef.value = "已找到「" + room.name + "」"
                    (fourthArg as Function1<Any?, Any?>).invoke(room.id)
                }
                Unit
            }

            18 -> checkUpdate()

            19 -> {
                val ctx = firstArg as Context
                // Clears first and snapshots afterwards, so the shown diagnostics reflect the
                // emptied state before the snackbar appears.
                AppDiagnostics.clear(ctx)
                (fourthArg as MutableState<DiagnosticsSnapshot?>).value = AppDiagnostics.snapshot(ctx)
                (secondArg as SnackbarHostState).showSnackbar("日志已清空")
                Unit
            }

            else -> {
                // Handles selector 20 and every selector not listed above.
                val saveResult = fourthArg as MutableState<String?>
                val config = secondArg as ApiConfig
                try {
                    SettingsStore.saveApiConfig(firstArg as Context, config.provider, config)
                    (thirdArg as MutableState<ApiConfig>).value = config
                    saveResult.value = "已保存"
                } catch (exception: Exception) {
                    saveResult.value = exception.message ?: "保存失败"
                }
                Unit
            }
        }
    }
}
