/*
 * Renders one of three Compose bodies from a single class, chosen by the variant each constructor
 * sets. Every constructor packs its nine arguments into the shared first..ninth slots, and invoke
 * casts them back out of those same slots for its branch. A constructor and its branch must
 * therefore change together. Variant 0 builds and caches the callbacks the chat screen takes and
 * passes them to ChatScreen. Variant 1 emits a group of clickable text items for a message, and
 * variant 2 emits u.c_2.d followed by a button whose enabled flag follows two boolean holders.
 * Variants 1 and 2 give the changed flags to V and call Y when V returns false, while variant 0
 * has no such check.
 */
package app.chat.ui3

import actions.FocusAwareCallback
import actions.ScopedChatAction
import android.content.Context
import chatscreen.ChatScreenKt
import com.misatia.chat.data.AccountState
import forms.SubmitAction
import menus.ActionThenDismiss
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import theme.AppColors
import x0.p2_2
import x0.*
import j7.*

/**
 * Composable bodies that share one class. [variant] 0 shows the chat screen,
 * 1 the message action menu and 2 a full-width button item.
 */
class ChatComposables : x7.f_2 {
    // Discriminator read by invoke: 0 comes from the constructor taking accountState, 1 from the
    // one taking colors, and 2 from the one taking loadingState. Any other value would fall into
    // the else branch and its variant-2 casts.
    val variant: Int
    // The nine slots are untyped, and what each holds depends on variant. For example, fourth
    // holds onTranscribe in variant 1 but context in variants 0 and 2. A value in the wrong slot
    // only shows up as a ClassCastException inside invoke.
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val fifth: Any?
    val sixth: Any?
    val seventh: Any?
    val eighth: Any?
    val ninth: Any?

    constructor(
        colors: AppColors,
        onQuote: x7.a_2,
        onCopy: x7.a_2,
        onTranscribe: x7.a_2?,
        onDismiss: x7.a_2,
        onRegenerate: x7.a_2?,
        onRecall: x7.a_2?,
        onDelete: x7.a_2,
        onExportVoice: x7.a_2?
    ) {
        // Here the slot order matches the argument order exactly. The four nullable callbacks, in
        // fourth, sixth, seventh and ninth, decide which optional menu items appear.
        variant = 1
        first = colors
        second = onQuote
        third = onCopy
        fourth = onTranscribe
        fifth = onDismiss
        sixth = onRegenerate
        seventh = onRecall
        eighth = onDelete
        ninth = onExportVoice
    }

    // Variant-2 constructor. Unlike variant 1, the slots are not filled in argument order: scope
    // goes to fifth and context to fourth, the same slots variant 0 uses for them.
    constructor(
        scope: j8.u_2,
        context: Context,
        loadingState: x0.z0_2<Any?>,
        lockedState: x0.z0_2<Any?>,
        thirdState: x0.z0_2<Any?>,
        sixthState: x0.z0_2<Any?>,
        seventhState: x0.z0_2<Any?>,
        eighthState: x0.z0_2<Any?>,
        ninthState: x0.z0_2<Any?>
    ) {
        variant = 2
        fifth = scope
        fourth = context
        first = loadingState
        second = lockedState
        third = thirdState
        sixth = sixthState
        seventh = seventhState
        eighth = eighthState
        ninth = ninthState
    }

    // Variant-0 constructor. accountState, sessionState and nicknameState are later passed to f as
    // key checks in invoke, alongside their use as captures in the callbacks.
    constructor(
        accountState: x0.z0_2<Any?>,
        context: Context,
        sessionState: x0.z0_2<Any?>,
        scope: j8.u_2,
        nicknameState: x0.z0_2<Any?>,
        onEvent: x7.c_2,
        messagesState: p2_2<*>,
        titleState: p2_2<*>,
        focusHandle: m1.t_2
    ) {
        variant = 0
        first = accountState
        fourth = context
        second = sessionState
        fifth = scope
        third = nicknameState
        sixth = onEvent
        seventh = messagesState
        eighth = titleState
        ninth = focusHandle
    }

    // receiver is never read. composerArg must be an x0.g0_2, and for variants 1 and 2 changedArg
    // must be an Int. Every branch returns j7.e0_2.a.
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // These three values are read once per call. empty is the marker that each Q result is
        // compared with by identity before a cached callback is built.
        val modifier = o1.n_2.a
        val unit = j7.e0_2.a
        val empty = x0.j_2.a
        return when (variant) {
            0 -> {
                val accountState = first as x0.z0_2<Any?>
                val context = fourth as Context
                val sessionState = second as x0.z0_2<Any?>
                val scope = fifth as j8.u_2
                val nicknameState = third as x0.z0_2<Any?>
                val onEvent = sixth as x7.c_2
                val messagesState = seventh as p2_2<*>
                val titleState = eighth as p2_2<*>
                val focusHandle = ninth as m1.t_2
                val composer = composerArg as x0.k_2
                // token is read from the current AccountState before any callback is built. The
                // cast fails if accountState holds any other type.
                val token = (accountState.value as AccountState).token
                val composerImpl = composer as x0.g0_2
                // The checks are joined with the non-short-circuit or, so every f and h call runs
                // on each pass, even when an earlier one already returned true.
                val tokenKeysChanged = composerImpl.f(accountState) or composerImpl.h(context) or composerImpl.f(sessionState)
                var tokenEffect = composerImpl.Q()
                // A new TokenEffectCoroutine is created and given to o0 only when a key check
                // returns true or Q returned the empty marker. Otherwise the object from the
                // earlier pass is used.
                if (tokenKeysChanged || tokenEffect === empty) {
                    tokenEffect = TokenEffectCoroutine(context, accountState, sessionState, null, 0)
                    composerImpl.o0(tokenEffect)
                }
                // token and the cached coroutine go to x0.r_2.h before any other callback is
                // prepared.
                x0.r_2.h(token, composer, tokenEffect as x7.e_2)
                val messages = messagesState.value as List<*>?
                val nickname = nicknameState.value as String?
                // Falls back to "\u6211" when no nickname is set
                val displayName = nickname ?: "\u6211"
                // messages and title may be null and reach ChatScreen unchanged, unlike nickname,
                // which is replaced by the fallback literal.
                val title = titleState.value as String?
                val stateActionChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState) or composerImpl.f(nicknameState)
                var stateAction = composerImpl.Q()
                if (stateActionChanged || stateAction === empty) {
                    // Tag 0 is the first constructor argument. nicknameState is among the keys
                    // because the action captures that holder.
                    stateAction = ChatStateAction(0, context, scope, accountState, nicknameState)
                    composerImpl.o0(stateAction)
                }
                val firstActionChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState)
                var firstScopeAction = composerImpl.Q()
                if (firstActionChanged || firstScopeAction === empty) {
                    // ChatScopeAction is built three times, with tags 0, 1 and 2, from identical
                    // captures and identical key checks. Only the tag separates them, and each one
                    // goes to a different ChatScreen parameter.
                    firstScopeAction = ChatScopeAction(scope, context, accountState, 0)
                    composerImpl.o0(firstScopeAction)
                }
                val secondActionChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState)
                var secondScopeAction = composerImpl.Q()
                if (secondActionChanged || secondScopeAction === empty) {
                    secondScopeAction = ChatScopeAction(scope, context, accountState, 1)
                    composerImpl.o0(secondScopeAction)
                }
                val menuActionChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState) or composerImpl.f(nicknameState)
                var menuAction = composerImpl.Q()
                if (menuActionChanged || menuAction === empty) {
                    // ScopedChatAction with tag 1 is the only callback here cast to x7.f_2, the
                    // three-argument callback type this class itself implements.
                    menuAction = ScopedChatAction(scope, context, accountState, nicknameState, 1)
                    composerImpl.o0(menuAction)
                }
                val callbackChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState)
                var scopeCallback = composerImpl.Q()
                if (callbackChanged || scopeCallback === empty) {
                    // ChatScopeCallback is cast to x7.c_2, a one-argument callback, unlike the
                    // two-argument x7.e_2 actions around it.
                    scopeCallback = ChatScopeCallback(scope, context, accountState)
                    composerImpl.o0(scopeCallback)
                }
                val thirdActionChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(accountState)
                var thirdScopeAction = composerImpl.Q()
                if (thirdActionChanged || thirdScopeAction === empty) {
                    thirdScopeAction = ChatScopeAction(scope, context, accountState, 2)
                    composerImpl.o0(thirdScopeAction)
                }
                // Only onEvent is checked. A FocusAwareCallback kept from an earlier pass
                // therefore still holds the focusHandle it was built with, along with the constant
                // 8.
                val onEventChanged = composerImpl.f(onEvent)
                var focusCallback = composerImpl.Q()
                if (onEventChanged || focusCallback === empty) {
                    focusCallback = FocusAwareCallback(focusHandle, 8, onEvent)
                    composerImpl.o0(focusCallback)
                }
                // u.r_2.a is a fixed object checked alongside context and the two holders.
                val taskChanged = composerImpl.f(accountState) or composerImpl.f(u.r_2.a) or composerImpl.h(context) or composerImpl.f(sessionState)
                var accountTask = composerImpl.Q()
                if (taskChanged || accountTask === empty) {
                    accountTask = AccountStateTask(context, accountState, sessionState, null, 0)
                    composerImpl.o0(accountTask)
                }
                // The arguments follow ChatScreen's parameter order: the data values first, then
                // each callback cast to the function type ChatScreen takes, then composer and 0.
                ChatScreenKt.ChatScreen(
                    messages, displayName, title,
                    stateAction as x7.e_2, firstScopeAction as x7.e_2, secondScopeAction as x7.e_2,
                    menuAction as x7.f_2, scopeCallback as x7.c_2, thirdScopeAction as x7.e_2,
                    focusCallback as x7.c_2, accountTask as x7.c_2, composer, 0
                )
                unit
            }
            1 -> {
                val colors = first as AppColors
                val onQuote = second as x7.a_2
                val onCopy = third as x7.a_2
                val onTranscribe = fourth as x7.a_2?
                val onDismiss = fifth as x7.a_2
                val onRegenerate = sixth as x7.a_2?
                val onRecall = seventh as x7.a_2?
                val onDelete = eighth as x7.a_2
                val onExportVoice = ninth as x7.a_2?
                val composer = composerArg as x0.k_2
                val changedFlags = changedArg as Int
                // Worked example: flags 16 give 16 and 0x11 = 16, so shouldCompose is false. Flags
                // 17 give 17 and flags 0 give 0, so both make it true. The low bit is passed
                // separately as skipBit.
                val shouldCompose = (changedFlags and 0x11) != 16
                val skipBit = changedFlags and 1
                val composerImpl = composer as x0.g0_2
                // When V returns false, this branch emits nothing and calls Y instead.
                if (composerImpl.V(skipBit, shouldCompose)) {
                    // This setup runs once before any item. h0 below pairs with the q(true) at the
                    // end of the branch.
                    val measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val keyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materialized = o1.a_2.c(modifier, composer)
                    val factory = o2.e_2.b
                    composerImpl.h0()
                    // S decides between k(factory) and r0. Both paths then run the same five
                    // setter calls in the same order.
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(measurePolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, keyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(materialized, composer, o2.e_2.c)
                    // Every item shares the 14 and 10 values and the text colour, except the
                    // delete item, which takes dangerColor.
                    val quoteColor = colors.textColor
                    // The quote and copy items pass their callback straight to the click modifier,
                    // so clicking them does not run onDismiss.
                    val quoteModifier = o.o_2.l(u.b1_2.d(modifier, 1.0f), false, null, onQuote, 15)
                    val horizontal = 14f
                    val vertical = 10f
                    j7_2.b("\u5f15\u7528", u.c_2.r(quoteModifier, horizontal, vertical), quoteColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        null, composer, 6, 0, 262136)
                    val copyColor = colors.textColor
                    j7_2.b("\u590d\u5236", u.c_2.r(o.o_2.l(u.b1_2.d(modifier, 1.0f), false, null, onCopy, 15), horizontal, vertical), copyColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    // An optional item is emitted only when its callback is non-null. The present
                    // branch calls e0 with its own key, the absent branch uses the shared key
                    // -531440142, and both then reach the same q(false).
                    if (onTranscribe != null) {
                        composerImpl.e0(-520739221)
                        val itemColor = colors.textColor
                        val itemModifier = u.b1_2.d(modifier, 1.0f)
                        val clickChanged = composerImpl.f(onTranscribe) or composerImpl.f(onDismiss)
                        var onClick = composerImpl.Q()
                        if (clickChanged || onClick === empty) {
                            // ActionThenDismiss pairs the item's callback with onDismiss under tag
                            // 0. It is rebuilt when f returns true for either callback.
                            onClick = ActionThenDismiss(onTranscribe, onDismiss, 0)
                            composerImpl.o0(onClick)
                        }
                        j7_2.b("\u8f6c\u6587\u5b57", u.c_2.r(o.o_2.l(itemModifier, false, null, onClick as x7.a_2, 15), horizontal, vertical),
                            itemColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    } else {
                        composerImpl.e0(-531440142)
                    }
                    composerImpl.q(false)
                    if (onRegenerate != null) {
                        composerImpl.e0(-520280886)
                        val itemColor = colors.textColor
                        val itemModifier = u.b1_2.d(modifier, 1.0f)
                        val clickChanged = composerImpl.f(onRegenerate) or composerImpl.f(onDismiss)
                        var onClick = composerImpl.Q()
                        if (clickChanged || onClick === empty) {
                            // Regenerate uses tag 1, and recall below uses tag 2, with the same
                            // caching and the same onDismiss pairing as transcribe.
                            onClick = ActionThenDismiss(onRegenerate, onDismiss, 1)
                            composerImpl.o0(onClick)
                        }
                        j7_2.b("\u91cd\u65b0\u751f\u6210",
                            u.c_2.r(o.o_2.l(itemModifier, false, null, onClick as x7.a_2, 15), horizontal, vertical), itemColor, 0L, null, null, 0L,
                            null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    } else {
                        composerImpl.e0(-531440142)
                    }
                    composerImpl.q(false)
                    if (onRecall != null) {
                        composerImpl.e0(-519825744)
                        val itemColor = colors.textColor
                        val itemModifier = u.b1_2.d(modifier, 1.0f)
                        val clickChanged = composerImpl.f(onRecall) or composerImpl.f(onDismiss)
                        var onClick = composerImpl.Q()
                        if (clickChanged || onClick === empty) {
                            onClick = ActionThenDismiss(onRecall, onDismiss, 2)
                            composerImpl.o0(onClick)
                        }
                        j7_2.b("\u64a4\u56de", u.c_2.r(o.o_2.l(itemModifier, false, null, onClick as x7.a_2, 15), horizontal, vertical), itemColor, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    } else {
                        composerImpl.e0(-531440142)
                    }
                    composerImpl.q(false)
                    // Delete is always present. Like quote and copy, it calls onDelete without
                    // onDismiss.
                    val deleteColor = colors.dangerColor
                    j7_2.b("\u5220\u9664", u.c_2.r(o.o_2.l(u.b1_2.d(modifier, 1.0f), false, null, onDelete, 15), horizontal, vertical), deleteColor,
                        0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    // The export item is optional like transcribe, regenerate and recall. However,
                    // it passes onExportVoice directly, with no onDismiss pairing.
                    if (onExportVoice != null) {
                        composerImpl.e0(-519102235)
                        val itemColor = colors.textColor
                        j7_2.b("\u5bfc\u51fa\u8bed\u97f3",
                            u.c_2.r(o.o_2.l(u.b1_2.d(modifier, 1.0f), false, null, onExportVoice, 15), horizontal, vertical), itemColor, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 6, 0, 262136)
                    } else {
                        composerImpl.e0(-531440142)
                    }
                    composerImpl.q(false)
                    // q(true) follows the last item's q(false) and closes the sequence begun at
                    // h0.
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                unit
            }
            else -> {
                val scope = fifth as j8.u_2
                val context = fourth as Context
                val loadingState = first as x0.z0_2<Any?>
                // lockedState is only read through value, so it is held under the wider p2_2 type.
                val lockedState: p2_2<*> = second as x0.z0_2<Any?>
                val thirdState = third as x0.z0_2<Any?>
                val sixthState = sixth as x0.z0_2<Any?>
                val seventhState = seventh as x0.z0_2<Any?>
                val eighthState = eighth as x0.z0_2<Any?>
                val ninthState = ninth as x0.z0_2<Any?>
                val composer = composerArg as x0.k_2
                val changedFlags = changedArg as Int
                val shouldCompose = (changedFlags and 0x11) != 16
                val skipBit = changedFlags and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(skipBit, shouldCompose)) {
                    // This call runs before the button, inside the V check, with a modifier built
                    // from 4f.
                    u.c_2.d(u.b1_2.f(modifier, 4f), composer)
                    // Worked example: loading false and locked false give enabled true. If either
                    // holder is true, enabled is false. Both casts fail if a holder does not
                    // contain a Boolean.
                    val enabled = !(loadingState.value as Boolean) && !(lockedState.value as Boolean)
                    val buttonModifier = u.b1_2.f(u.b1_2.d(modifier, 1.0f), 48f)
                    val shape = b0.e_2.a(14f)
                    // Only scope and context are checked. SubmitAction therefore keeps the six
                    // holders it captured on the pass that built it, and a new holder instance on
                    // its own does not rebuild it.
                    val clickChanged = composerImpl.h(scope) or composerImpl.h(context)
                    var onClick = composerImpl.Q()
                    if (clickChanged || onClick === empty) {
                        onClick = SubmitAction(scope, loadingState, context, thirdState, sixthState, seventhState, eighthState, ninthState)
                        composerImpl.o0(onClick)
                    }
                    // The button content is a StateContentLambda with tag 20 over loadingState,
                    // wrapped by i1.m_2.d with its key. lockedState only affects the enabled
                    // argument.
                    q5_2.g(onClick as x7.a_2, buttonModifier, enabled, shape, null, null, null, i1.m_2.d(372439049, StateContentLambda(20, loadingState), composer),
                        composer, 805306416, 496)
                } else {
                    composerImpl.Y()
                }
                unit
            }
        }
    }
}
