/*
 * Runs one of several one-shot loads as a hand-built suspend state machine and stores the outcome
 * into a state holder through setValue. invoke builds a fresh copy via create and runs resume on
 * it with label 0. That first pass reads its input from primaryState, saves the output holder in
 * pendingState, sets label to 1 and makes at most one suspending call with this as continuation.
 * If that call returns the suspended marker, the body returns it, and invokeSuspend(Result) later
 * re-enters resume at label 1 to finish. Variant 2 stores its value into primaryState and flags
 * secondaryState; every other variant writes secondaryState.
 */
package app.backdrop

import android.content.Context
import android.graphics.Bitmap

import com.misatia.chat.data.MemoryStore
import com.misatia.chat.data.SettingsStore
import com.misatia.chat.data.ThemeStore
import com.misatia.chat.data.VoiceProfileStore

import g8.m_2

import j8.g0_2
import j8.u_2
import j8.w_2

import k7.s_2

import app.backdrop.BackdropCalls as BackdropKt
import app.chat.ui5.ChatComponentsCalls as ChatComponentsKt
import app.chat.ui5.ChatComponentsCalls as VoiceScreenUi

import m8.c0_2

import n7.c_2

import p7.i_2

import q8.d_2

import x0.z0_2
import x0.*

/**
 * Effect body whose work is chosen by [variant]:
 * 0 and 1 load the backdrop bitmap for the theme path, 2 reads the voice mode setting,
 * 3 loads the memories of the selected id and anything else ensures the voice profiles.
 */
class ThemeLoaderCoroutine : i_2, (u_2, c_2) -> Any? {
    // State kept across the single suspension point.
    @JvmField
    var pendingState: z0_2<Any?>? = null

    // 0 means the body has not started, and 1 means it is waiting at its one suspending call; any
    // other value makes resume throw.
    @JvmField
    var label: Int = 0

    // Fixed at construction; create copies it, mapping anything outside 0 to 3 onto 4.
    @JvmField
    val variant: Int

    // The input in variants 0, 1, 3 and 4 (a path string, a nullable id, a list). In variant 2 it
    // is the output for the voice mode.
    @JvmField
    val primaryState: z0_2<Any?>

    @JvmField
    val appContext: Context

    // The output holder in every variant except 2, where it only receives true once the voice mode
    // is stored.
    @JvmField
    val secondaryState: z0_2<Any?>

    // This constructor always yields variant 3. Its parameter order differs from the other
    // constructor's, which is easy to swap by mistake.
    constructor(context: Context, completion: c_2?, primaryState: z0_2<Any?>, secondaryState: z0_2<Any?>) : super(2, completion) {
        variant = 3
        this.primaryState = primaryState
        appContext = context
        this.secondaryState = secondaryState
    }

    constructor(
        context: Context,
        primaryState: z0_2<Any?>,
        secondaryState: z0_2<Any?>,
        completion: c_2?,
        variant: Int
    ) : super(2, completion) {
        this.variant = variant
        appContext = context
        this.primaryState = primaryState
        this.secondaryState = secondaryState
    }

    // The value argument is ignored. The copy starts with label 0 and no pendingState, so each
    // invoke runs from the beginning.
    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<Unit> {
        @Suppress("NAME_SHADOWING") val completion = completion as c_2
        when (variant) {
            0 -> return ThemeLoaderCoroutine(appContext, primaryState, secondaryState, completion, 0)
            1 -> return ThemeLoaderCoroutine(appContext, primaryState, secondaryState, completion, 1)
            2 -> return ThemeLoaderCoroutine(appContext, primaryState, secondaryState, completion, 2)
            3 -> return ThemeLoaderCoroutine(appContext, completion, primaryState, secondaryState)
            else -> return ThemeLoaderCoroutine(appContext, primaryState, secondaryState, completion, 4)
        }
    }

    // Every branch does the same thing; the scope is passed to create and then dropped.
    override fun invoke(scope: u_2, completion: c_2): Any? {
        when (variant) {
            0 -> return (create(scope, completion) as ThemeLoaderCoroutine).invokeSuspend(Unit)
            1 -> return (create(scope, completion) as ThemeLoaderCoroutine).invokeSuspend(Unit)
            2 -> return (create(scope, completion) as ThemeLoaderCoroutine).invokeSuspend(Unit)
            3 -> return (create(scope, completion) as ThemeLoaderCoroutine).invokeSuspend(Unit)
            else -> return (create(scope, completion) as ThemeLoaderCoroutine).invokeSuspend(Unit)
        }
    }

    /** The body as the continuation resumes it: a failure is thrown, a value hands on. */
    override fun invokeSuspend(result: Result<Any?>): Any? = resume(result.getOrThrow())

    /** The body's start as invoke calls it, with the unit value. */
    fun invokeSuspend(result: Unit): Any? = resume(result)

    // Returns Unit when finished or the suspended marker while waiting. The locals primary and
    // secondary start from the fields and are replaced from pendingState on re-entry.
    private fun resume(o: Any?): Any? {
        var result = o
        val done = Unit
        var primary = primaryState
        val appContext = this.appContext
        var secondary = secondaryState
        when (variant) {
            0 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        // Reached when label is neither 0 nor 1.
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    secondary = pendingState!!
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = ThemeStore
                    BackdropKt.seeds
                    // The mirror sync runs before the path check, so it happens even when no
                    // bitmap is loaded.
                    store.syncMirror(appContext, primary.getValue() as String)
                    // When m_2.d1 returns true for the path, the output is cleared to null and
                    // nothing is loaded or awaited.
                    if (m_2.d1(primary.getValue() as String)) {
                        secondary.setValue(null)
                        return done
                    }
                    BitmapCache.cache
                    val value = primary.getValue() as String
                    // The holder and label are set before the possible suspension so the re-entry
                    // at label 1 can finish the write.
                    pendingState = secondary
                    this.label = 1
                    // A cache hit skips the suspending call entirely: result is already the
                    // bitmap, and it is stored in the same pass.
                    val cached = BitmapCache.cache[value] as Bitmap?
                    result = if (cached == null) {
                        g0_2.a
                        // On a miss, w_2.C gets d_2.j, a BackdropTask for the path and this
                        // coroutine. Its return is either the suspended marker or the value to
                        // store.
                        w_2.C(d_2.j, BackdropTask(value, null, 0), this)
                    } else {
                        cached
                    }
                    if (result === suspended) {
                        return suspended
                    }
                }
                val bitmap = result as Bitmap?
                BackdropKt.seeds
                // A null bitmap is stored as is.
                secondary.setValue(bitmap)
                return done
            }
            // Same steps as variant 0; only the otherwise unused seeds reference differs.
            1 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    secondary = pendingState!!
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = ThemeStore
                    ChatComponentsKt.seeds
                    store.syncMirror(appContext, primary.getValue() as String)
                    if (m_2.d1(primary.getValue() as String)) {
                        secondary.setValue(null)
                        return done
                    }
                    BitmapCache.cache
                    val value = primary.getValue() as String
                    pendingState = secondary
                    this.label = 1
                    val cached = BitmapCache.cache[value] as Bitmap?
                    result = if (cached == null) {
                        g0_2.a
                        w_2.C(d_2.j, BackdropTask(value, null, 0), this)
                    } else {
                        cached
                    }
                    if (result === suspended) {
                        return suspended
                    }
                }
                val bitmap = result as Bitmap?
                ChatComponentsKt.seeds
                secondary.setValue(bitmap)
                return done
            }
            2 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    primary = pendingState!!
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val voiceFlow = SettingsStore.voiceModeFlow(appContext)
                    pendingState = primary
                    this.label = 1
                    // c0_2.i is awaited on the voice mode flow; its result must be a non-null
                    // Boolean, or the cast below throws.
                    result = c0_2.i(voiceFlow, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                val voiceMode = result as Boolean
                VoiceScreenUi.items
                primary.setValue(voiceMode)
                // The true flag is set only after the voice mode value is in place.
                secondary.setValue(true)
                return done
            }
            3 -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    secondary = pendingState!!
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val value = primary.getValue() as String?
                    if (value == null) {
                        // With no id, the output is s_2.b and nothing is awaited.
                        secondary.setValue(s_2.b)
                        return done
                    }
                    val memoryFlow = MemoryStore.flow(appContext, value)
                    pendingState = secondary
                    this.label = 1
                    result = c0_2.i(memoryFlow, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // A null result from the memory flow is also replaced by s_2.b, so the holder gets
                // the same value as with no id.
                var memories = result as List<*>?
                if (memories == null) {
                    memories = s_2.b
                }
                secondary.setValue(memories)
                return done
            }
            else -> {
                val suspended = o7.a_2.COROUTINE_SUSPENDED
                val label = this.label
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    secondary = pendingState!!
                    a.a_2.A0(result)
                } else {
                    a.a_2.A0(result)
                    val store = VoiceProfileStore
                    // Unlike variant 3, the input here is cast as non-null, so a null list throws
                    // before anything is stored.
                    val value = primary.getValue() as List<*>
                    pendingState = secondary
                    this.label = 1
                    result = store.ensureAll(appContext, value, this)
                    if (result === suspended) {
                        return suspended
                    }
                }
                // Whatever ensureAll returns, including null, goes straight into the holder.
                secondary.setValue(result as Map<*, *>?)
                return done
            }
        }
    }
}
