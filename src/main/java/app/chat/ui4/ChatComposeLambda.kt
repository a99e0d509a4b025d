/*
 * Renders one of several composable bodies, picked by an integer kind that is fixed when the
 * object is built, so one class serves as the content lambda for panels, menus, message rows,
 * settings lists and other chat UI. Each constructor stores up to four captured values in the
 * fields first to fourth, and invoke casts them back to the types the chosen branch needs.
 * Branches 2 to 5, 7 and the fallback forward straight to another composable. The remaining
 * branches decide whether they may skip, build a layout node, remember callbacks in the composer's
 * slot table and compose children. The constructor used must suit the kind, because invoke never
 * checks the pairing before it casts.
 */
package app.chat.ui4

import app.chat.ui5.StateAction
import actions.StateCallback
import agents.PersonaAction
import garnerio.AgentScreensCalls as AgentScreensKt
import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambda
import x0.r_2.I as updateChangedFlags
import androidx.compose.ui.Modifier
import o2.UiNode as ComposeUiNode
import app.backdrop.Backdrop
import app.backdrop.BackdropCalls as BackdropKt
import app.chat.ui5.ChatComposeCalls as ChatComposeKt
import app.chat.ui5.ChatMessage
import app.chat.ui5.ComposeLambda
import app.chat.ui5.MutableStateAction
import app.chat.ui6.CompanionScreensCalls as CompanionScreensKt
import app.chat.ui6.ResetFlagAction
import app.settings.AboutScreenKt
import com.misatia.chat.data.SenseVoiceModelState
import com.misatia.chat.data.models.Persona
import com.skydoves.cloudy.Sky
import menu.MenuIcon
import panel.PanelContent
import x0.*

/** Composable content shared by several chat screens; [kind] selects which one this instance renders. */
class ChatComposeLambda : Function2<Any?, Any?, Unit> {
    // Values 0 to 9 each have their own branch in invoke, and any other value falls through to
    // showModelStatus.
    val kind: Int
    // The meaning of second, fourth, first and third depends on kind. A branch may also pass them
    // on in a different order than their names suggest, as kind 5 does.
    val second: Any?
    val fourth: Any?
    val first: Any?
    val third: Any?

    constructor(sky: Sky, shape: b0.d_2, modifier: Modifier, content: ComposableLambda, unusedFlags: Int) {
        // Fixes kind 5 and stores sky in second and the modifier in first. Branch 5 reads them
        // back in that arrangement. unusedFlags is dropped.
        kind = 5
        second = sky
        fourth = shape
        first = modifier
        third = content
    }

    // The caller supplies kind here. third must be a function and fourth a Function0, which fits
    // forwarding branches such as 2, 3, 4 and the fallback. unusedFlags is not stored.
    constructor(first: Any?, second: Any?, third: Function<*>, fourth: Function0<*>, unusedFlags: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // Differs from the next constructor only in where the MutableState parameter sits. Both leave
    // the state in second, which is what branches 0, 1, 8 and 9 cast it from.
    constructor(first: Any?, third: Any?, fourth: Any?, second: MutableState<*>, kind: Int) {
        this.kind = kind
        this.first = first
        this.third = third
        this.fourth = fourth
        this.second = second
    }

    constructor(first: Any?, second: MutableState<*>, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    // Fixes kind 7. The declared parameter types are exactly the ones branch 7 casts back before
    // forwarding. unusedFlags is dropped.
    constructor(first: t0.x0_2, second: t0.w5_2, fourth: t0.q8_2, third: ComposableLambda, unusedFlags: Int) {
        kind = 7
        this.first = first
        this.second = second
        this.fourth = fourth
        this.third = third
    }

    // Fixes kind 6, the menu branch. second holds the expanded flag, first the backdrop, and third
    // and fourth the two callbacks handed to the dropdown content.
    constructor(second: MutableState<*>, first: Backdrop, third: Function0<*>, fourth: Function0<*>) {
        kind = 6
        this.second = second
        this.first = first
        this.third = third
        this.fourth = fourth
    }

    // composer and changed arrive untyped because the class implements Function2<Any?, Any?,
    // Unit>, so every branch casts them to Composer and Int. If a field does not have the type its
    // kind expects, this call throws ClassCastException.
    override fun invoke(composer: Any?, changed: Any?) {
        when (kind) {
            0 -> {
                val modifier = first as Modifier
                val state = second as MutableState<*>
                val content = third as ComposableLambda
                val overlay = fourth as OverlayContent
                val composer = composer as Composer
                val flags = changed as Int
                // The low two bits of changed decide skipping: a value of 2 means no input is
                // reported as changed, so the composer may jump to the group end. For example,
                // changed = 6 gives 6 and 3 = 2, while changed = 0 gives 0 and forces the body to
                // run.
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // Remembered slots are read by position, so this read and the later ones must
                    // happen in the same order on every composition. The callback is built only
                    // while the slot is empty, so the state captured on the first composition is
                    // kept afterwards.
                    var stateCallback = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (stateCallback === empty) {
                        stateCallback = StateCallback(10, state)
                        composer.updateRememberedValue(stateCallback)
                    }
                    val boxModifier = m2.z_2.l(modifier, stateCallback as Function1<*, *>)
                    val measurePolicy = u.o_2.d(o1.b_2.b, true)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = o1.a_2.c(boxModifier, composer)
                    val factory = ComposeUiNode.Constructor
                    // Emits the layout node that hosts the content and the overlay.
                    composer.startReusableNode()
                    // On the first composition the node is created. On later compositions the
                    // existing node is reused, and the setters below update its measure policy,
                    // locals, key hash and modifier.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x0.r_2.G(measurePolicy, composer, ComposeUiNode.SetMeasurePolicy)
                    x0.r_2.G(localMap, composer, ComposeUiNode.SetResolvedCompositionLocals)
                    x0.r_2.w(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(nodeModifier, composer, ComposeUiNode.SetModifier)
                    // The content is composed inside the node before the overlay, so the overlay
                    // is emitted after it among the node's children.
                    content.invoke(composer, 0)
                    var stateAction = composer.rememberedValue()
                    if (stateAction === empty) {
                        stateAction = StateAction(18, state)
                        composer.updateRememberedValue(stateAction)
                    }
                    // The overlay receives the remembered StateAction as its callback. That action
                    // captures the same state as the modifier callback built above.
                    overlay.Show(stateAction as Function0<*>, composer, 6)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val backdrop = first as Backdrop
                val firstLauncher = third as c.f_2
                val secondLauncher = fourth as c.f_2
                val state = second as MutableState<*>
                val composer = composer as Composer
                val flags = changed as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The panel's inner composable is a PanelContent that captures the backdrop,
                    // both launchers and the state. The numeric arguments are passed through
                    // unchanged.
                    BackdropKt.drawGlassPanel(
                        b0.e_2.a(14), u.b1_2.s(Modifier, 120, 160), 0.22f, 0f, null,
                        i1.m_2.d(-910924453, PanelContent(backdrop, firstLauncher, secondLauncher, state, 4), composer),
                        composer, 1573296, 56,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarding branches ignore the incoming changed value and pass a fixed constant
            // through updateChangedFlags instead, with the four fields cast to the callee's
            // parameter types.
            2 -> ChatComposeKt.MessageRow(first as String, second as String, third as Function1<*, *>, fourth as Function0<*>, composer as Composer, updateChangedFlags(1))
            3 -> ChatComposeKt.ChatMessageBubble(first as ChatMessage, second as Bitmap, third as Function0<*>, fourth as Function0<*>, composer as Composer, updateChangedFlags(385))
            4 -> CompanionScreensKt.CompanionHeader(first as String, second as Function0<*>, third as Function1<*, *>, fourth as Function0<*>, composer as Composer, updateChangedFlags(49))
            // Arguments go out in the order second, fourth, first, third, which matches how the
            // kind-5 constructor stored sky, shape, modifier and content.
            5 -> CompanionScreensKt.SkyBackground(second as Sky, fourth as b0.d_2, first as Modifier, third as ComposableLambda, composer as Composer, updateChangedFlags(3457))
            6 -> {
                val expanded = second as MutableState<*>
                val backdrop = first as Backdrop
                val onFirst = third as Function0<*>
                val onSecond = fourth as Function0<*>
                val composer = composer as Composer
                val flags = changed as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    val measurePolicy = u.o_2.d(o1.b_2.b, false)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = o1.a_2.c(Modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    // Emits the layout node that hosts the menu button and its dropdown.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x0.r_2.G(measurePolicy, composer, ComposeUiNode.SetMeasurePolicy)
                    x0.r_2.G(localMap, composer, ComposeUiNode.SetResolvedCompositionLocals)
                    x0.r_2.w(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(nodeModifier, composer, ComposeUiNode.SetModifier)
                    // The button's click action and the dropdown's dismiss action are each
                    // remembered in their own slot. Both capture the same expanded state and are
                    // built only on the first composition.
                    var openMenu = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (openMenu === empty) {
                        openMenu = MutableStateAction(16, expanded)
                        composer.updateRememberedValue(openMenu)
                    }
                    t0.q5_2.e(
                        openMenu as Function0<*>, null, false, null, null, null,
                        i1.m_2.d(-2115096346, MenuIcon(backdrop, 21), composer),
                        composer, 1572870, 62,
                    )
                    // Reading expanded.value during composition subscribes this scope to the flag,
                    // so a change recomposes it and passes the new value to the dropdown. A
                    // non-Boolean value throws here.
                    val isExpanded = expanded.value as Boolean
                    var dismissMenu = composer.rememberedValue()
                    if (dismissMenu === empty) {
                        dismissMenu = MutableStateAction(17, expanded)
                        composer.updateRememberedValue(dismissMenu)
                    }
                    // The dropdown content is a ComposeLambda that receives both outer callbacks
                    // together with expanded.
                    t0.r_2.a(
                        isExpanded, dismissMenu as Function0<*>, null, 0L, null, null, null, 0L, 0f, 0f,
                        i1.m_2.d(1714821293, ComposeLambda(onFirst, onSecond, expanded, 4), composer),
                        composer, 48,
                    )
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // The four fields are cast to the types the kind-7 constructor declared and forwarded
            // with a fixed flags value.
            7 -> t0.b4_2.b(first as t0.x0_2, second as t0.w5_2, fourth as t0.q8_2, third as ComposableLambda, composer as Composer, updateChangedFlags(1))
            8 -> {
                val persona = first as Persona
                val firstState = second as MutableState<*>
                val secondState = third as MutableState<*>
                val thirdState = fourth as MutableState<*>
                val composer = composer as Composer
                val flags = changed as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // changedInstance compares the persona by identity. A new Persona instance
                    // therefore rebuilds the click action, while swapping only one of the three
                    // states keeps the old action and the states it captured.
                    val personaChanged = composer.changedInstance(persona)
                    var onClick = composer.rememberedValue()
                    if (personaChanged || onClick === Composer.Empty) {
                        val action = PersonaAction(persona, firstState, secondState, thirdState, 9, false)
                        composer.updateRememberedValue(action)
                        onClick = action
                    }
                    AgentScreensKt.AgentDetailScreen(
                        "\u672c\u5730\u4eba\u8bbe\u5305",
                        "\u5bfc\u51fa/\u5bfc\u5165\u5355\u4e2a\u667a\u80fd\u4f53\u7684\u4eba\u8bbe JSON",
                        onClick as Function0<*>, composer, 54,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            9 -> {
                val scope = first as j8.u_2
                val context = third as Context
                val selectedMode = fourth as State<*>
                val state = second as MutableState<*>
                val composer = composer as Composer
                val flags = changed as Int
                if (composer.shouldExecute((flags and 3) != 2, flags and 1)) {
                    // The column-style measure policy is built through the composer here, unlike
                    // the other node branches.
                    val measurePolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = o1.a_2.c(Modifier, composer)
                    val factory = ComposeUiNode.Constructor
                    // Emits the layout node that lists the thinking display modes.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    x0.r_2.G(measurePolicy, composer, ComposeUiNode.SetMeasurePolicy)
                    x0.r_2.G(localMap, composer, ComposeUiNode.SetResolvedCompositionLocals)
                    x0.r_2.w(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(nodeModifier, composer, ComposeUiNode.SetModifier)
                    // The replace group wraps the loop so the three rows' remembered slots sit
                    // under one fixed key. The list is a constant of three entries, so slot
                    // positions stay stable between compositions.
                    composer.startReplaceGroup(1838713511)
                    // Each triple holds the key that is compared with selectedMode and stored by
                    // the row action, the visible label, and the description line.
                    for ((key, label, description) in listOf(
                        Triple("off", "\u5173\u95ed", "\u9ed8\u8ba4 \u00b7 \u56de\u590d\u66f4\u7701 token"),
                        Triple(
                            "persona", "\u89d2\u8272\u72ec\u767d",
                            "AI \u7684\u5185\u5fc3OS\uff08\u7b2c\u4e00\u4eba\u79f0\uff0c\u9002\u5408\u89d2\u8272\u626e\u6f14\uff09",
                        ),
                        Triple(
                            "analysis", "\u601d\u7ef4\u5206\u6790",
                            "AI \u7684\u5185\u5fc3OS\uff08\u7b2c\u4e00\u4eba\u79f0\uff0c\u9002\u5408\u672c\u4f53\u804a\u5929\uff09",
                        ),
                    )) {
                        // For example, when selectedMode.value is "persona", only the second row's
                        // label gets the suffix. A value outside off, persona and analysis marks
                        // no row at all.
                        val text = label + if (selectedMode.value == key) " \u2713" else ""
                        // The row action is rebuilt when scope or context is a new instance or the
                        // key changed. The state is not compared, so a different state alone keeps
                        // the old action.
                        val capturesChanged = composer.changedInstance(scope) or composer.changedInstance(context) or composer.changed(key)
                        var onSelect = composer.rememberedValue()
                        if (capturesChanged || onSelect === Composer.Empty) {
                            // ResetFlagAction captures the scope, the context, this row's key and
                            // the state.
                            val action = ResetFlagAction(scope, context, key, state, 2)
                            composer.updateRememberedValue(action)
                            onSelect = action
                        }
                        // Each row shows the possibly suffixed label and its description, and its
                        // click runs that row's remembered action.
                        AboutScreenKt.SettingsOptionRow(text, description, onSelect as Function0<*>, composer, 0)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> AboutScreenKt.showModelStatus(first as SenseVoiceModelState, second as Function0<*>, third as Function0<*>, fourth as Function0<*>, composer as Composer, updateChangedFlags(3457))
        }
    }
}
