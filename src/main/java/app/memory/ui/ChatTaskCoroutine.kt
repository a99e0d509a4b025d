/*
 * Runs one of many small suspend tasks chosen by kind, using five untyped slots that each
 * constructor fills in its own order. invoke casts the slots back to the types its branch needs,
 * does the work, and writes results into MutableState holders or callbacks the caller supplied.
 * The tasks include storage updates (memories, sessions, birthdays, backgrounds), weather and
 * account refresh, document and QR handling, model search, voice checks, and several UI runtime
 * routines. A kind must be built through a constructor that fills the slots its branch reads;
 * otherwise a cast fails with ClassCastException or NullPointerException. p1 is a coroutine scope
 * for some branches, a flow collector for one, and unused by the rest.
 */
package app.memory.ui

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AccountStore
import com.misatia.chat.data.AliyunVoiceService
import com.misatia.chat.data.ApiConfig
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.CompanionStore
import com.misatia.chat.data.DocumentExtractor
import com.misatia.chat.data.ExtractedDocument
import com.misatia.chat.data.LocalEngine
import com.misatia.chat.data.MemoryStar
import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.SessionStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.ThemeStore
import com.misatia.chat.data.WeatherInfo
import com.misatia.chat.data.WeatherService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToLong
import models.ModelSearch
import panel.PanelState
import qr.QrScan
import weather.WeatherCard
import x0.*

/**
 * Coroutine body shared by several screens; [kind] selects which task runs and
 * the meaning of the five slots it was built with.
 */
@Suppress("UNCHECKED_CAST")
class ChatTaskCoroutine private constructor(val kind: Int) : suspend (Any?) -> Any? {

    // Slots have no fixed meaning. Each constructor below records which slot gets which value, and
    // the branch for its kind reads them back in the same positions.
    var context: Any? = null
    var argument: Any? = null
    var state: Any? = null
    var callback: Any? = null
    var target: Any? = null

    // For kind 8 the uri goes into state and the existing text into argument, the positions branch
    // 8 reads.
    constructor(context: Context, uri: Uri, text: String, onText: (String) -> Unit, snackbar: t0.d6_2) : this(8) {
        this.context = context
        state = uri
        argument = text
        callback = onText
        target = snackbar
    }

    // For kind 17 the uri is stored in callback, not state, because persistBackground reads it
    // from there.
    constructor(context: Context, uri: Uri, snackbar: t0.d6_2) : this(17) {
        this.context = context
        callback = uri
        target = snackbar
    }

    constructor(
        context: Context,
        permissionLauncher: c.f_2,
        weatherMissing: MutableState<Boolean>,
        weatherDisabled: MutableState<Boolean>,
        weather: MutableState<WeatherInfo?>,
    ) : this(10) {
        // For kind 10 the launcher goes in argument, the missing flag in target, the disabled flag
        // in state and the weather holder in callback.
        this.context = context
        argument = permissionLauncher
        target = weatherMissing
        state = weatherDisabled
        callback = weather
    }

    // No branch has kind 19, so this instance runs the else branch. That branch reads config from
    // state, the pending holder from target and the message from callback.
    constructor(context: Context, config: ApiConfig, pending: MutableState<*>, message: MutableState<String>) : this(19) {
        this.context = context
        state = config
        target = pending
        callback = message
    }

    // Fills context, argument, state and callback and leaves target null. This suits branches such
    // as 16 and 18, which never read target.
    constructor(context: Context, value: Any?, result: MutableState<*>, status: MutableState<*>, kind: Int) : this(kind) {
        this.context = context
        argument = value
        state = result
        callback = status
    }

    constructor(
        context: Context,
        owner: String,
        session: ChatSessionInfo,
        title: MutableState<String>,
        editing: MutableState<*>,
    ) : this(9) {
        // Kind 9 reads the new title from target's current value when it runs, not when it is
        // constructed.
        this.context = context
        argument = owner
        state = session
        target = title
        callback = editing
    }

    // Kind 4 reads only the account holder in state and the configured flag in callback.
    constructor(context: Context, account: MutableState<AccountState>, configured: MutableState<Boolean>) : this(4) {
        this.context = context
        state = account
        callback = configured
    }

    constructor(
        textState: c0.i1_2,
        source: MutableState<*>,
        value: e3.x_2,
        manager: n0.z0_2,
        options: e3.k_2,
    ) : this(1) {
        // Here context holds a non-Context value, which is why the slot is typed Any? rather than
        // Context.
        context = textState
        target = source
        argument = value
        state = manager
        callback = options
    }

    // Leaves context null and stores the function in state, so it only fits branches that never
    // cast context.
    constructor(first: Any?, function: Function<*>?, second: Any?, third: Any?, kind: Int) : this(kind) {
        argument = first
        state = function
        callback = second
        target = third
    }

    // Assigns the five values to the slots in declaration order: context, argument, state,
    // callback, target.
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, kind: Int) : this(kind) {
        context = first
        argument = second
        state = third
        callback = fourth
        target = fifth
    }

    // Only state, callback and target are set. Context and argument stay null.
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) : this(kind) {
        state = first
        callback = second
        target = third
    }

    // Kind 3 iterates the list stored in callback and never reads results.
    constructor(items: List<*>, results: ArrayList<*>) : this(3) {
        callback = items
        target = results
    }

    // The flag goes into target and the other four values fill context through callback. Kind 7's
    // branch expects exactly this layout.
    constructor(flag: MutableState<*>, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind) {
        target = flag
        context = first
        argument = second
        state = third
        callback = fourth
    }

    // Kind 14 reads the block from target and gets its collector from p1.
    constructor(block: () -> Any?) : this(14) {
        target = block
    }

    // Each branch returns Unit except two. Kind 3 hands p1 back unchanged, and kind 14 never
    // returns normally because it loops until an exception, including cancellation, ends it.
    override suspend fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // Deletes the star by its id for the owner string in argument. Only after that
                // does it clear the holder in target and call the callback.
                MemoryStore.delete(context as Context, argument as String, (state as MemoryStar).id)
                (target as MutableState<Any?>).value = null
                (callback as d2.b_2).a(0)
                return Unit
            }
            1 -> {
                // The cleanup call on textState sits in finally, so it runs whether collection
                // ends, throws or is cancelled.
                val textState = context as c0.i1_2
                try {
                    val changes = x0.r_2.H(StateLambda(5, target as MutableState<*>))
                    changes.collect(c0.k0_2(textState, argument as e3.x_2, state as n0.z0_2, callback as e3.k_2, 0))
                } finally {
                    c0.e1_2.n(textState)
                }
                return Unit
            }
            2 -> {
                val requester = context as z.c_2
                val value = argument as e3.w_2
                val textState = (state as c0.i1_2).a
                val layout = (callback as c0.m2_2).a
                val offsetMapping = target as e3.p_2
                // The offset picks the rectangle. With a length of 5, offset 3 uses itself, offset
                // 5 falls back to offset 4, and offset 0 with length 0 builds the fallback
                // rectangle below.
                val offset = offsetMapping.r(z2.l0_2.e(value.b))
                val rect = if (offset < layout.a_3.a.i.length) {
                    layout.b(offset)
                } else if (offset != 0) {
                    layout.b(offset - 1)
                } else {
                    val size = c0.x1_2.b(textState.b, textState.g, textState.h)
                    // Only the low 32 bits of the packed size are used. For example, a packed
                    // value whose low half is 20 gives 20.0 as the fourth coordinate.
                    u1.c_2(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
                }
                requester.a(rect)
                return Unit
            }
            3 -> {
                // Elements here can only be null; any element ends the run with an exception.
                for (element in callback as List<*>) {
                    if (element != null) throw ClassCastException()
                    throw NullPointerException()
                }
                return p1
            }
            4 -> {
                // A blank token skips the refresh entirely and leaves the configured flag
                // untouched.
                if ((state as MutableState<AccountState>).value.token.isBlank()) return Unit
                val appContext = context as Context
                AccountStore.refresh(appContext)
                // runCatching makes a failed config read count as configured (true). A key of ""
                // gives false, and "k" gives true.
                val configured = runCatching { !SettingsStore.readApiConfig(appContext).apiKey.isBlank() }
                (callback as MutableState<Boolean>).value = configured.getOrDefault(true)
                return Unit
            }
            5 -> {
                val scope = p1 as CoroutineScope
                val holder = callback as l0.b_2
                val host = argument as p2.n0_2
                val inputMethod = l0.k_2(host.b)
                val session = l0.r_2(host.b, l0.a_2(target as l0.m_2), inputMethod)
                // The extra launch happens only when k0.e_2.a is true. The session work below runs
                // either way.
                if (k0.e_2.a) {
                    j8.w_2.t(scope, null, c0.q0(holder, inputMethod, null, 6), 3)
                }
                (state as ((Any?) -> Any?)?)?.invoke(session)
                // holder.c refers to the session only while host.a runs. The finally block clears
                // it even when host.a throws or is cancelled.
                holder.c = session
                try {
                    host.a(session)
                } finally {
                    holder.c = null
                }
                return Unit
            }
            6 -> {
                val zeroVector = m.z0_2.s
                var velocity = m.z0_2.r
                val targetState = callback
                val transitionState = state as m.z0_2
                val transition = target as m.u1_2
                val currentState = transitionState.b.value
                // When the requested value differs from the stored one, the stored one is replaced
                // and the reset calls run first. An unchanged target skips this block.
                if (targetState != currentState) {
                    m.z0_2.r(transitionState)
                    transitionState.A(0.0f)
                    transition.p(targetState)
                    transition.n(0L)
                    transitionState.m(currentState)
                    transitionState.b.value = targetState
                }
                // transitionState.d is read between mutex.d() and mutex.f(null). Putting f in
                // finally means it runs even if the read throws.
                val mutex = transitionState.j
                mutex.d()
                val composedState = try {
                    transitionState.d
                } finally {
                    mutex.f(null)
                }
                if (targetState != composedState) {
                    // Long.MIN_VALUE in l selects the path through the current coroutine context.
                    // Any other value calls v().
                    if (transitionState.l == Long.MIN_VALUE) {
                        x0.r_2.v(coroutineContext).b(transitionState.o)
                    } else {
                        transitionState.v()
                    }
                    m.z0_2.u(transitionState)
                }
                val stateHolder = transitionState.c
                val fraction = transitionState.h
                // Returns without touching the animation when c already holds the target.
                if (stateHolder.value == targetState) return Unit
                if (fraction.g() < 1.0f) {
                    var animation = transitionState.n
                    if (animation == null || animation.b != null) {
                        val spec = animation?.b
                        if (spec != null) {
                            // An existing spec derives the velocity from the animation, falling
                            // back to the default velocity when f is null.
                            val initialVelocity = animation!!.f ?: velocity
                            velocity = spec.d(animation.a, animation.e, zeroVector, initialVelocity) as m.l_2
                        } else if (animation != null && animation.a != 0L) {
                            val duration = animation.g
                            // The 1E09 divisor turns the duration into seconds, with f substituted
                            // when g is Long.MIN_VALUE. For example, 500000000 gives 0.5 seconds
                            // and a velocity of 2.0. A duration of zero or less keeps the previous
                            // velocity.
                            val seconds = (if (duration == Long.MIN_VALUE) transitionState.f else duration) / 1E09f
                            if (!(seconds <= 0.0f)) {
                                velocity = m.l_2(1.0f / seconds)
                            }
                        }
                        if (animation == null) {
                            animation = m.s0_2()
                        }
                        val start = animation.e
                        animation.b = null
                        animation.c = false
                        animation.d = fraction.g()
                        start.e(0, fraction.g())
                        val totalDuration = transitionState.f
                        animation.g = totalDuration
                        animation.a = 0L
                        animation.f = velocity
                        // The remaining time is the unfinished fraction times the total duration.
                        // For example, a fraction of 0.25 and a total of 400000000 give 300000000.
                        animation.h = ((1.0 - fraction.g()) * totalDuration).roundToLong()
                        transitionState.n = animation
                    }
                }
                m.z0_2.s(transitionState)
                transitionState.m(targetState)
                m.z0_2.t(transitionState)
                transitionState.A(0.0f)
                return Unit
            }
            7 -> {
                // Skips everything if either flag is already true or if l3.f_2.a returns zero or
                // less.
                if ((target as MutableState<Boolean>).value || (context as MutableState<Boolean>).value
                    || l3.f_2.a((argument as MutableState<l3.f_2>).value.b, 0f) <= 0
                ) {
                    return Unit
                }
                // delay is cancellable, so cancelling during these 800 ms leaves both the flag and
                // the index unchanged.
                delay(800L)
                (state as MutableState<Boolean>).value = false
                PanelState.setIndex(callback as MutableState<Int>, 0)
                return Unit
            }
            8 -> {
                val text = argument as String
                val document: ExtractedDocument? = DocumentExtractor.extract(context as Context, state as Uri)
                if (document != null) {
                    // The separator is added only when the existing text has content. Blank text
                    // gives just the bracketed name, a newline and the extracted text.
                    val separator = if (text.isBlank()) "" else "\n\n"
                    (callback as (String) -> Any?).invoke(text + separator + "\u3010" + document.name + "\u3011\n" + document.text)
                } else {
                    // A null extraction result shows a fixed snackbar message and leaves the text
                    // callback uncalled.
                    app.chat.coroutines2.showSnackbarNow(
                        target as t0.d6_2,
                        "\u6587\u6863\u8bfb\u53d6\u5931\u8d25\u6216\u6ca1\u6709\u53ef\u63d0\u53d6\u7684\u6587\u5b57",
                    )
                }
                return Unit
            }
            9 -> {
                // The rename happens before the editing holder is cleared, so a thrown error
                // leaves editing set.
                SessionStore.renameSession(
                    context as Context,
                    argument as String,
                    (state as ChatSessionInfo).id,
                    (target as MutableState<String>).value,
                )
                (callback as MutableState<Any?>).value = null
                return Unit
            }
            10 -> {
                val weatherDisabled = state as MutableState<Boolean>
                val weatherMissing = target as MutableState<Boolean>
                val appContext = context as Context
                // Only the first value of the setting flow is read, once per run.
                val enabled = SettingsStore.weatherEnabledFlow(appContext).first()
                if (!enabled) {
                    WeatherCard.setMissing(weatherMissing, true)
                    weatherDisabled.value = true
                } else {
                    weatherDisabled.value = false
                    // Any nonzero result from the permission check launches the request and loads
                    // no weather on this run.
                    if (n0.d0_2.f(appContext, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                        (argument as c.f_2).a("android.permission.ACCESS_COARSE_LOCATION")
                    } else {
                        val info: WeatherInfo? = WeatherService.warm(appContext)
                        (callback as MutableState<WeatherInfo?>).value = info
                        // A null weather result is stored as null and marks the card missing.
                        WeatherCard.setMissing(weatherMissing, info == null)
                    }
                }
                return Unit
            }
            11 -> {
                // The four strings pass in slot order: argument, state, callback, target.
                CompanionStore.setBirthday(
                    context as Context,
                    argument as String,
                    state as String,
                    callback as String,
                    target as String,
                )
                return Unit
            }
            12 -> {
                val scope = p1 as CoroutineScope
                // The scope from p1 is passed in alongside state, callback and target.
                q.i_2.k(
                    argument as i2.a0_2,
                    q.v0_2(scope, state as c0.d2_2, callback as GestureHandler, target as q.f2_2, null, 1),
                )
                return Unit
            }
            13 -> {
                val scope = p1 as CoroutineScope
                // The job taken from the scope's context becomes the owner recorded in d.
                val runnerJob = j8.w_2.m(scope.coroutineContext)
                val recomposer = state as x0.y1_2
                // Under the lock, the code rethrows any stored close cause. It refuses a state at
                // or below ShuttingDown and refuses a second runner before claiming d.
                synchronized(recomposer.c) {
                    val closeCause = recomposer.e
                    if (closeCause != null) throw closeCause
                    if ((recomposer.u.value as x0.w1_2).compareTo(x0.w1_2.ShuttingDown) <= 0) {
                        throw IllegalStateException("Recomposer shut down")
                    }
                    if (recomposer.d != null) {
                        throw IllegalStateException("Recomposer already running")
                    }
                    recomposer.d = runnerJob
                    if (recomposer.C() != null) {
                        x0.m_2.a("called outside of runRecomposeAndApplyChanges")
                    }
                }
                val applyObserver = c0.h0_2(28, recomposer)
                m1.o_2.e(m1.o_2.a)
                synchronized(m1.o_2.c) {
                    // The observer list is rebuilt with + under the lock rather than mutated in
                    // place.
                    m1.o_2.h = (m1.o_2.h as Collection<Any?>) + applyObserver
                }
                val observerHandle = b.q_2(applyObserver)
                val recomposerInfo = recomposer.y
                // Add this recomposer to the shared set of running ones, retrying until the swap succeeds.
                while (true) {
                    val running = x0.y1_2.z
                    var current: Any? = running.value
                    var updated = current as g1.b_2
                    val empty = h1.b_2.a
                    val links = updated.j
                    // If the info is already a key, updated stays the same object, so no swap is
                    // attempted.
                    if (!links.containsKey(recomposerInfo)) {
                        if (updated.isEmpty()) {
                            // An empty set gets a single entry that serves as both first and last,
                            // with empty links on both sides.
                            updated = g1.b_2(recomposerInfo, recomposerInfo, links.b(recomposerInfo, g1.a_2(empty, empty)))
                        } else {
                            val last = updated.i
                            val lastLinks = links.get(last) as g1.a_2
                            // Otherwise the old last entry gets its forward link pointed at the
                            // new info, and the new info is linked back to it as the new last.
                            updated = g1.b_2(
                                updated.b,
                                recomposerInfo,
                                links.b(last, g1.a_2(lastLinks.a, recomposerInfo)).b(recomposerInfo, g1.a_2(last, empty)),
                            )
                        }
                    }
                    if (current !== updated) {
                        if (current == null) {
                            current = n8.c_2.b
                        }
                        // A failed h(current, updated) means another writer changed the value, so
                        // the loop rereads and rebuilds.
                        if (!running.h(current, updated)) continue
                    }
                    break
                }
                try {
                    // The compositions are copied under the lock, and the slot calls run outside
                    // it.
                    val compositions = synchronized(recomposer.c) { recomposer.H() }
                    for (index in 0 until compositions.size) {
                        for (slot in (compositions[index] as x0.q_2).m.j_3) {
                            (slot as? x0.s1_2)?.c()
                        }
                    }
                    j8.w_2.g(u0.h_2(callback as x0.x1_2, target as p2.s0_2, null, 2))
                } finally {
                    // The finally block runs on normal exit, failure and cancellation. It clears d
                    // only if this job still owns it, so a later runner's claim survives.
                    observerHandle.a()
                    synchronized(recomposer.c) {
                        if (recomposer.d === runnerJob) {
                            recomposer.d = null
                        }
                        if (recomposer.C() != null) {
                            x0.m_2.a("called outside of runRecomposeAndApplyChanges")
                        }
                    }
                    x0.c_2.b(recomposer.y)
                }
                return Unit
            }
            14 -> {
                val block = target as () -> Any?
                val collector = p1 as FlowCollector<Any?>
                val readTracker = p.d_2(22, false)
                readTracker.i = x0.g2_2()
                val changes = l8.j_2.a(1, 6, null)
                try {
                    // The first result is always emitted. After that, each change signal
                    // re-evaluates the block and emits only when the result differs by equals. For
                    // example, results 1, 1, 2 emit 1 then 2.
                    var last = readTracker.u(changes, block)
                    collector.emit(last)
                    while (true) {
                        changes.b()
                        val next = readTracker.u(changes, block)
                        if (next != last) {
                            collector.emit(next)
                            last = next
                        }
                    }
                } catch (e: Throwable) {
                    (readTracker.i as m.z1_2?)?.l(changes)
                    val manager = readTracker.i as m.z1_2?
                    if (manager == null) {
                        x0.o1_2.b("Called dispose on a manager that has been disposed of")
                    }
                    manager!!.e()
                    readTracker.i = null
                    throw e
                }
            }
            15 -> {
                val appContext = context as Context
                val status = target as MutableState<String>
                // The status text is set before decoding starts, so it shows while the decode
                // runs.
                status.value = "\u6b63\u5728\u8bc6\u522b\u4e8c\u7ef4\u7801\u2026"
                // The decode result may be null, and handleResult receives it either way.
                val decoded = j8.w_2.C(q8.d_2.j, c0.n1_2(appContext, argument as Uri, null, 5)) as String?
                QrScan.handleResult(state as CoroutineScope, status, appContext, callback as (String) -> Unit, decoded)
                return Unit
            }
            16 -> return searchModels()
            17 -> return persistBackground()
            18 -> return testVoiceConnection()
            else -> {
                val message = callback as MutableState<String>
                val appContext = context as Context
                val config = state as ApiConfig
                // Any failure becomes null and leads to the failure message. The pending holder is
                // cleared in both outcomes.
                val voice = runCatching { AliyunVoiceService.ensureLongyanRealtimeVoice(appContext, config) }.getOrNull()
                (target as MutableState<Any?>).value = null
                if (voice != null && !voice.isBlank()) {
                    message.value = "\u5f20\u6668\u96e8\u5b9e\u65f6\u901a\u8bdd\u5df2\u4f7f\u7528\u9f99\u989c\u4e13\u5c5e\u97f3\u8272"
                } else {
                    message.value = "\u9f99\u989c\u5b9e\u65f6\u97f3\u8272\u751f\u6210\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                }
                return Unit
            }
        }
    }

    // Reads the key for a fixed provider id. A blank key sets an error and an empty list without
    // calling listModels.
    private suspend fun searchModels(): Any? {
        val error = argument as MutableState<String?>
        val modelList = state as MutableState<List<Any?>>
        val searching = callback as MutableState<Boolean>
        try {
            val config = SettingsStore.readApiConfig(context as Context, "siliconflow")
            if (!config.apiKey.isBlank()) {
                // A fresh ApiConfig is built from the read config's base URL, key and model under
                // the same provider id.
                val query = ApiConfig("siliconflow", config.baseUrl, config.apiKey, config.model)
                modelList.value = LocalEngine.listModels(query)
            } else {
                error.value = "\u5148\u56de\u4e0a\u4e00\u9875\u586b\u5199\u7845\u57fa\u6d41\u52a8 API Key\uff0c\u624d\u80fd\u641c\u7d22\u6a21\u578b"
                modelList.value = emptyList()
            }
        } catch (e: Exception) {
            val message = e.message
            // A thrown exception empties the list and reports its message, or a fixed text when
            // the message is null.
            error.value = message ?: "\u641c\u7d22\u6a21\u578b\u5931\u8d25"
            modelList.value = emptyList()
        } finally {
            // The searching flag is reset in finally, so it clears on success, on a blank key and
            // on failure.
            ModelSearch.setSearching(searching, false)
        }
        return Unit
    }

    private suspend fun persistBackground(): Any? {
        val snackbar = target as t0.d6_2
        val appContext = context as Context
        val uri = callback as Uri
        // There are three outcomes and each shows exactly one snackbar. A non-null result reports
        // success, a null result reports a read failure, and an exception reports its message or a
        // fallback.
        val result = runCatching { ThemeStore.persistBackground(appContext, uri) }
        if (result.isSuccess) {
            if (result.getOrNull() != null) {
                app.chat.coroutines2.showSnackbarNow(
                    snackbar,
                    "\u80cc\u666f\u5df2\u66f4\u65b0\uff0c\u73bb\u7483\u5361\u7247\u4f1a\u900f\u51fa\u65b0\u80cc\u666f",
                )
            } else {
                app.chat.coroutines2.showSnackbarNow(snackbar, "\u56fe\u7247\u8bfb\u53d6\u5931\u8d25\u6216\u8d85\u8fc7 20MB")
            }
        }
        val error = result.exceptionOrNull()
        if (error != null) {
            val message = error.message
            app.chat.coroutines2.showSnackbarNow(snackbar, "\u80cc\u666f\u8bbe\u7f6e\u5931\u8d25\uff1a" + (message ?: "\u8bf7\u91cd\u8bd5"))
        }
        return Unit
    }

    private suspend fun testVoiceConnection(): Any? {
        val result = state as MutableState<String?>
        // The test result is written before the holder in callback is cleared.
        result.value = AliyunVoiceService.testConnection(context as Context, argument as ApiConfig)
        (callback as MutableState<Any?>).value = null
        return Unit
    }
}
