// Kinds 0 and 7 are foundation 1.9.1 code R8 merged in (TextFieldCursorKt.cursor, ContextMenuScope.item):
// they name its internal classes, so the compiler's visibility checks are suppressed for this file.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package app.chat.ui2

import account.AccountViews
import android.content.Context
import app.backdrop.AstroColors
import tasks.MomentCommentCoroutine as ChatTaskCoroutine
import app.memory.ui.MomentAction
import app.chat.ui3.ListFiller as MultiTaskAction
import com.misatia.chat.data.AccountState
import com.misatia.chat.data.AiRoom
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import com.misatia.chat.data.models.Persona
import editor.PersonaContent
import kotlin.coroutines.Continuation
import labels.ButtonLabel
import membership.MembershipParts
import motion.InitialHeight
import persona.PersonaViews
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import app.chat.coroutines2.s3_2
import tasks.SaveDateTask
import tasks.StateAction
import widgets.ActionsContent
import app.chat.ui5.PickImageAction as LaunchPickerAction
import x0.*
import l.*
import app.chat.coroutines2.*
import n0.u
import c0.b
import e3.a
import e3.b
import p2.a
import s1.g
import v1.a
import z2.c

/**
 * Shared body of several composable and coroutine lambdas; [kind] picks the one that runs.
 */
class ComposeContentLambda(
    val capturedA: Any?,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Secondary constructor used only for kind 7: label, menuScope, leadingIcon and onClick go
     * into capturedA to capturedD in that order, which is the order the kind 7 branch casts them
     * back in.
     */
    constructor(
        label: Function2<*, *, *>,
        menuScope: p.e_2,
        leadingIcon: Function3<*, *, *, *>,
        onClick: Function0<*>,
    ) : this(label, menuScope, leadingIcon, onClick, 7)

    /**
     * Branches on kind. Each branch casts capturedA to capturedD and the three arguments to the
     * types its own lambda needs, so building an instance with one kind and values meant for
     * another fails with ClassCastException at the first cast that does not match. Kind 0 returns
     * a modifier and every other branch returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        // Shared starting value that the branches below chain their modifier calls onto.
        val modifier: o1.q_2 = o1.n_2.a
        // Compared by identity with each value read from composer.Q(). A match makes the branch
        // build a fresh object and pass it to composer.o0, the same as when that branch's change
        // check reports true.
        val emptySlot = x0.j_2.a
        when (kind) {
            0 -> {
                // Blinking cursor, drawn only while the window and the field are focused and the selection is collapsed
                val cursorBrush = capturedA as v1.b1_2
                val textFieldState = capturedB as c0.i1_2
                val textFieldValue = capturedC as e3.w_2
                val offsetMapping = capturedD as e3.p_2
                val baseModifier = arg1 as o1.q_2
                val composer = arg2 as x0.g0_2
                var result = modifier
                // Every e0 in this branch is balanced by a q(false). The outer -84507373 is
                // balanced by the last one, and each inner key by the q(false) inside its own
                // branch, so both paths leave the same nesting.
                composer.e0(-84507373)
                val blinkEnabled = composer.j(p2.l1_2.x) as Boolean
                val blinkChanged = composer.g(blinkEnabled)
                var cursorState = composer.Q()
                // A different blinkEnabled, or an empty slot, produces a new l0.g_2 built from the
                // current flag; otherwise the stored object is reused.
                if (blinkChanged || cursorState === emptySlot) {
                    cursorState = l0.g_2(blinkEnabled)
                    composer.o0(cursorState)
                }
                val cursorAnimation = cursorState as l0.g_2
                // 16L is the unspecified color
                val brushSpecified = cursorBrush.a != 16L
                // The window flag is the first of four checks. All four must hold for the cursor
                // path; any false one takes the else path, and result stays as modifier.
                val windowFocused = (composer.j(p2.l1_2.u) as p2.a2_2).a.value as Boolean
                if (windowFocused && textFieldState.b() && z2.l0_2.c(textFieldValue.b) && brushSpecified) {
                    composer.e0(-707487962)
                    val text = textFieldValue.a
                    val selection = z2.l0_2(textFieldValue.b)
                    val animationChanged = composer.h(cursorAnimation)
                    var blinkEffect = composer.Q()
                    // blinkEffect depends only on cursorAnimation. It is rebuilt just when
                    // composer.h reports a different cursorAnimation, or on the first pass.
                    if (animationChanged || blinkEffect === emptySlot) {
                        blinkEffect = c0.u1_2(cursorAnimation, null, 0)
                        composer.o0(blinkEffect)
                    }
                    // x0.r_2.g receives text and selection alongside the effect, so each edit or
                    // cursor move reaches it as new arguments.
                    x0.r_2.g(text, selection, blinkEffect as Function2<j8.u_2, Continuation<Unit>, Any?>, composer)
                    // Uses the non-short-circuit or, so all five checks run on every pass even
                    // after an earlier one returns true. The draw block is rebuilt if any of the
                    // five reports a change.
                    val drawChanged = composer.h(cursorAnimation) or composer.h(offsetMapping) or
                        composer.f(textFieldValue) or composer.h(textFieldState) or composer.f(cursorBrush)
                    var drawCursor = composer.Q()
                    if (drawChanged || drawCursor === emptySlot) {
                        val drawBlock = c.b_2(cursorAnimation, offsetMapping, textFieldValue, textFieldState, cursorBrush, 1)
                        composer.o0(drawBlock)
                        drawCursor = drawBlock
                    }
                    // The stored draw block is attached to baseModifier, and this becomes the
                    // value the branch returns.
                    result = s1.h_2.g(baseModifier, drawCursor as Function1<Any?, Unit>)
                    composer.q(false)
                } else {
                    // Calls e0 with its own key and then q(false) straight away, so the nesting
                    // matches the cursor branch even though nothing else runs here.
                    composer.e0(-705473241)
                    composer.q(false)
                }
                composer.q(false)
                return result
            }
            1 -> {
                val scope = capturedA as j8.u_2
                val context = capturedB as Context
                val profileText = capturedC as x0.z0_2<String>
                val statusText = capturedD as x0.z0_2<String>
                val momentId = arg1 as Long
                val comment = arg2 as MomentComment?
                val text = arg3 as String

                // Kind 1 takes momentId, comment and text as its three arguments. It hands them,
                // with the context and both text states, to a new ChatTaskCoroutine passed to
                // j8.w_2.t on the captured scope. A null comment is passed on unchanged.
                j8.w_2.t(scope, null, ChatTaskCoroutine(context, momentId, text, comment, profileText, statusText, null), 3)
                return Unit
            }
            2 -> {
                val controller = capturedA as m1.t_2
                val accountState = capturedB as x0.z0_2<AccountState>
                val navigator = capturedC as m1.w_2
                val dialogState = capturedD as x0.z0_2<Boolean>
                // Unlike kinds 3 to 10, this branch has no composer.V skip test and ignores arg1
                // and arg3, so its body runs on every call.
                val composer = arg2 as x0.g0_2

                // token is read from accountState's current value on each run, so a new account
                // state reaches accountCard the next time this branch runs.
                val token = accountState.value.token
                val controllerChanged = composer.f(controller)
                var firstAction = composer.Q()
                // firstAction is keyed on controller only: a different controller gives a new
                // MultiTaskAction, otherwise the stored one is passed again.
                if (controllerChanged || firstAction === emptySlot) {
                    firstAction = MultiTaskAction(controller, 27)
                    composer.o0(firstAction)
                }
                val onFirst = firstAction as Function0<Unit>
                // There is no change check here. A StateAction is built only when the slot holds
                // emptySlot, never for a later, different navigator or dialogState.
                var secondAction = composer.Q()
                if (secondAction === emptySlot) {
                    secondAction = StateAction(navigator, 9, dialogState)
                    composer.o0(secondAction)
                }
                AccountViews.accountCard(token, onFirst, secondAction as Function0<Unit>, composer, 384)
                return Unit
            }
            3 -> {
                val tokens = capturedA as AstroColors
                val onBuy = capturedB as Function0<Unit>
                val onTrial = capturedC as Function0<Unit>
                val onDismiss = capturedD as Function0<Unit>
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                // The body runs unless composer.V decides to skip. Its second argument is false
                // only when bits 0 and 4 of changed read exactly 16. For example, changed = 16
                // gives 16 and false, while 17 gives 17 and true. On skip, Y is called instead.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    val scrollModifier = o.o_2.s(u.c_2.q(modifier, 22f), o.o_2.r(composer), true)
                    val alignment = o1.b_2.u
                    val columnPolicy = u.s_2.a(u.i_2.c, alignment, composer, 48)
                    // keyHash, localMap and columnModifier are gathered before h0 and then handed
                    // to the five x0.r_2 calls below in a fixed order. Kinds 4, 6 and 9 repeat the
                    // same sequence for each node they open.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val columnModifier = o1.a_2.c(scrollModifier, composer)
                    val nodeFactory = o2.e_2.b
                    composer.h0()
                    // composer.S picks between k(nodeFactory) and r0(), so exactly one of them
                    // runs before the property calls.
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, keyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(columnModifier, composer, o2.e_2.c)

                    // The icon is drawn in textSecondary. Spacers of 12f, 8f, 14f, 16f, 18f and
                    // 10f then separate the title, price line, note, feature rows and first two
                    // buttons; no spacer sits before the dismiss button.
                    val icon = n0.d0_2.u()
                    s3_2.b(icon, null, u.b1_2.n(modifier, 54f), tokens.textSecondary.value.toLong(), composer, 432, 0)
                    u.c_2.d(u.b1_2.f(modifier, 12f), composer)

                    // Title, price line and note each read a different style field from the same
                    // r8_2.a value, and they use textPrimary, textSecondary and textTertiary
                    // respectively.
                    val titleStyle = (composer.j(r8_2.a) as q8_2).f
                    j7_2.b(
                        "云帆首批终身会员", null, tokens.textPrimary, 0L, d3.k_2.m, null, 0L,
                        k3.k_2(3), 0L, 0, false, 0, 0, titleStyle, composer, 1572870, 0, 129978,
                    )
                    u.c_2.d(u.b1_2.f(modifier, 8f), composer)

                    val priceStyle = (composer.j(r8_2.a) as q8_2).h
                    j7_2.b(
                        "免费试用 7 天 · 内测特价 ¥10", null, tokens.textSecondary, 0L, d3.k_2.l, null, 0L,
                        k3.k_2(3), 0L, 0, false, 0, 0, priceStyle, composer, 1572870, 0, 129978,
                    )
                    u.c_2.d(u.b1_2.f(modifier, 14f), composer)

                    val noteStyle = (composer.j(r8_2.a) as q8_2).k
                    j7_2.b(
                        "一次购买，终身解锁云帆所有产品。正式上线后价格会上调，现在购买永久锁定。",
                        null, tokens.textTertiary, 0L, null, null, 0L,
                        k3.k_2(3), 0L, 0, false, 0, 0, noteStyle, composer, 6, 0, 130042,
                    )
                    u.c_2.d(u.b1_2.f(modifier, 16f), composer)

                    // Five fixed feature rows, each called with 6 and shown in the order listed.
                    MembershipParts.featureRow("Lumora 安卓版全部功能", composer, 6)
                    MembershipParts.featureRow("Lumora Windows 版", composer, 6)
                    MembershipParts.featureRow("云帆 Windows 桌面管理端", composer, 6)
                    MembershipParts.featureRow("微信机器人部署程序", composer, 6)
                    MembershipParts.featureRow("QQ 机器人部署程序", composer, 6)
                    u.c_2.d(u.b1_2.f(modifier, 18f), composer)

                    // Buy button: its modifier chains u.b1_2.d(modifier, 1.0f) with 50f through
                    // u.b1_2.f. Its label is MembershipParts.buyButtonLabel rather than one built
                    // here.
                    q5_2.b(
                        onBuy, u.b1_2.f(u.b1_2.d(modifier, 1.0f), 50f), false, null, null, null, null, null,
                        MembershipParts.buyButtonLabel, composer, 805306416, 508,
                    )
                    u.c_2.d(u.b1_2.f(modifier, 10f), composer)

                    // The trial button's modifier gets 58f where the buy button's gets 50f. Its
                    // label is ButtonLabel(tokens, 3), wrapped by i1.m_2.d under key 922874984.
                    q5_2.g(
                        onTrial, u.b1_2.f(u.b1_2.d(modifier, 1.0f), 58f), false, null, null, null, null,
                        i1.m_2.d(922874984, ButtonLabel(tokens, 3), composer), composer, 805306416, 508,
                    )

                    // The dismiss button passes null as its second argument, where the other two
                    // buttons pass their sized modifiers. Its label is ButtonLabel(tokens, 4).
                    q5_2.i(
                        onDismiss, null, false, null, null, null,
                        i1.m_2.d(-147640515, ButtonLabel(tokens, 4), composer), composer, 805306368, 510,
                    )
                    // Balances the h0 above. On the skip path no h0 was called, and Y runs
                    // instead.
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            4 -> {
                val colors = capturedA as AstroColors
                val imageLauncher = capturedB as c.f_2
                val fileLauncher = capturedC as c.f_2
                val menuVisible = capturedD as x0.z0_2<Boolean>
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Two-entry column. Each entry is a text whose modifier is a full-width row
                    // made clickable and padded by 14f and 10f.
                    val padded = u.c_2.s(modifier, 0.0f, 4f, 1)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val columnModifier = o1.a_2.c(padded, composer)
                    val nodeFactory = o2.e_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, o2.e_2.e)
                    x0.r_2.G(localMap, composer, o2.e_2.d)
                    x0.r_2.w(composer, keyHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(columnModifier, composer, o2.e_2.c)

                    val imageStyle = (composer.j(r8_2.a) as q8_2).k
                    val imageColor = colors.textPrimary
                    val imageRow = u.b1_2.d(modifier, 1.0f)
                    // Each pick action is keyed on its own launcher only. Both entries share
                    // menuVisible, and the third argument (0 for the image entry, 1 for the file
                    // entry) is the only other difference between the two LaunchPickerAction
                    // instances.
                    val imageChanged = composer.h(imageLauncher)
                    var onPickImage = composer.Q()
                    if (imageChanged || onPickImage === emptySlot) {
                        onPickImage = LaunchPickerAction(imageLauncher, menuVisible, 0)
                        composer.o0(onPickImage)
                    }
                    // imageClickable is built before its text call, whereas the file entry builds
                    // its clickable inline; both pass the same o.o_2.l arguments.
                    val imageClickable = o.o_2.l(imageRow, false, null, onPickImage as Function0<Unit>, 15)
                    val horizontalPadding = 14f
                    val verticalPadding = 10f
                    j7_2.b(
                        "发送图片", u.c_2.r(imageClickable, horizontalPadding, verticalPadding), imageColor, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, imageStyle, composer, 6, 0, 131064,
                    )

                    val fileStyle = (composer.j(r8_2.a) as q8_2).k
                    val fileColor = colors.textPrimary
                    val fileRow = u.b1_2.d(modifier, 1.0f)
                    val fileChanged = composer.h(fileLauncher)
                    var onPickFile = composer.Q()
                    if (fileChanged || onPickFile === emptySlot) {
                        onPickFile = LaunchPickerAction(fileLauncher, menuVisible, 1)
                        composer.o0(onPickFile)
                    }
                    j7_2.b(
                        "发送文件",
                        u.c_2.r(o.o_2.l(fileRow, false, null, onPickFile as Function0<Unit>, 15), horizontalPadding, verticalPadding),
                        fileColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, fileStyle, composer, 6, 0, 131064,
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            5 -> {
                val scope = capturedA as j8.u_2
                val context = capturedB as Context
                val settingId = capturedC as String
                val dialogVisible = capturedD as x0.z0_2<Boolean>
                val calendar = arg1 as String
                val solar = arg2 as String
                val lunar = arg3 as String

                // Kind 5 receives three date strings (calendar, solar and lunar) and passes them,
                // with context and settingId, into SaveDateTask on the captured scope.
                j8.w_2.t(
                    scope, null,
                    SaveDateTask(context, settingId, calendar, solar, lunar, null, 11), 3,
                )
                // dialogVisible is set false unconditionally once j8.w_2.t returns; nothing from
                // SaveDateTask is checked before it.
                dialogVisible.value = false
                return Unit
            }
            6 -> {
                val onClick = capturedA as Function0<Unit>
                val colors = capturedB as AstroColors
                val tomatoCount = capturedC as x0.f1_2
                val focusMinutes = capturedD as x0.f1_2
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // onClick makes the whole row clickable. 18f and 16f go to u.c_2.r, and the
                    // same 16f is reused below for the icon box shape.
                    val clickable = o.o_2.l(modifier, false, null, onClick, 15)
                    val cornerSize = 16f
                    val padded = u.c_2.r(clickable, 18f, cornerSize)
                    val verticalAlignment = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = o1.a_2.c(padded, composer)
                    val nodeFactory = o2.e_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    // The setter values are held in locals here so the nested box and column below
                    // pass the same ones without reading o2.e_2 again.
                    val setMeasurePolicy = o2.e_2.e
                    x0.r_2.G(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = o2.e_2.d
                    x0.r_2.G(rowLocals, composer, setLocals)
                    val setKeyHash = o2.e_2.f
                    x0.r_2.w(composer, rowHash, setKeyHash)
                    val nodeCheck = o2.e_2.g
                    x0.r_2.C(composer, nodeCheck)
                    val setModifier = o2.e_2.c
                    x0.r_2.G(rowModifier, composer, setModifier)

                    // Icon box: 52f through u.b1_2.n, a color from v1.v_2.c applied to 0.16f and
                    // textSecondary, and a shape from b0.e_2.a(16f).
                    val iconBox = o.o_2.g(u.b1_2.n(modifier, 52f), v1.v_2.c(0.16f, colors.textSecondary.value.toLong()), b0.e_2.a(cornerSize))
                    val boxPolicy = u.o_2.d(o1.b_2.l, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = o1.a_2.c(iconBox, composer)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(boxPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(boxLocals, composer, setLocals)
                    // For the nested box and column, a1.b_2.x takes the place of the separate
                    // x0.r_2.w and x0.r_2.C calls used for the outer row, and receives the same
                    // hash and setters.
                    a1.b_2.x(boxHash, composer, setKeyHash, composer, nodeCheck)
                    x0.r_2.G(boxModifier, composer, setModifier)

                    // Timer icon, built once and cached
                    var timerIcon = n0.h0_2.k
                    if (timerIcon == null) {
                        // The builder is named Filled.Timer and given four 24.0f sizes. Both paths
                        // below are filled with v1.v_2.b, and the color actually passed when
                        // drawing is textSecondary.
                        val builder = b2.f_2("Filled.Timer", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = v1.v_2.b
                        val firstFill = v1.b1_2(black)
                        val firstPath = arrayListOf(
                            b2.p_2(9.0f, 1.0f),
                            b2.v_2(6.0f),
                            b2.b0_2(2.0f),
                            b2.v_2(-6.0f),
                            b2.l_2.c,
                        )
                        b2.f_2.a(builder, firstPath, 0, firstFill)
                        val secondFill = v1.b1_2(black)
                        val path = b2.h_2(0)
                        path.j(19.03f, 7.39f)
                        path.i(1.42f, -1.42f)
                        path.e(-0.43f, -0.51f, -0.9f, -0.99f, -1.41f, -1.41f)
                        path.i(-1.42f, 1.42f)
                        path.d(16.07f, 4.74f, 14.12f, 4.0f, 12.0f, 4.0f)
                        path.e(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
                        path.e(0.0f, 4.97f, 4.02f, 9.0f, 9.0f, 9.0f)
                        path.l(9.0f, -4.03f, 9.0f, -9.0f)
                        path.d(21.0f, 10.88f, 20.26f, 8.93f, 19.03f, 7.39f)
                        path.c()
                        path.j(13.0f, 14.0f)
                        path.g(-2.0f)
                        path.n(8.0f)
                        path.g(2.0f)
                        path.n(14.0f)
                        path.c()
                        b2.f_2.a(builder, path.a, 0, secondFill)
                        timerIcon = builder.b()
                        n0.h0_2.k = timerIcon
                    }
                    // Drawn with 28f through u.b1_2.n inside the 52f box.
                    s3_2.b(timerIcon, null, u.b1_2.n(modifier, 28f), colors.textSecondary.value.toLong(), composer, 432, 0)
                    composer.q(true)
                    u.c_2.d(u.b1_2.r(modifier, 14f), composer)

                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The text column's modifier comes from u.i0_2(1.0f, true) alone, not chained
                    // onto modifier.
                    val weighted = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = o1.a_2.c(weighted, composer)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(columnLocals, composer, setLocals)
                    a1.b_2.x(columnHash, composer, setKeyHash, composer, nodeCheck)
                    x0.r_2.G(columnModifier, composer, setModifier)

                    val titleStyle = (composer.j(r8_2.a) as q8_2).h
                    j7_2.b(
                        "专注番茄钟", null, colors.textPrimary, 0L, d3.k_2.l, null, 0L, null, 0L, 0,
                        false, 0, 0, titleStyle, composer, 1572870, 0, 131002,
                    )
                    // Both counts are read with g() on each run. For example, tomatoCount.g() = 3
                    // and focusMinutes.g() = 50 give 今日 3 个番茄 · 专注 50 分钟.
                    val summary = "今日 " + tomatoCount.g() + " 个番茄 · 专注 " + focusMinutes.g() + " 分钟"
                    val summaryStyle = (composer.j(r8_2.a) as q8_2).l
                    j7_2.b(
                        summary, u.c_2.t(modifier, 0.0f, 3f, 0.0f, 0.0f, 13), colors.textTertiary, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, summaryStyle, composer, 48, 0, 131064,
                    )
                    // Balances the column's h0, so the 开始 text below is placed in the row after
                    // the column; the next q(true) balances the row.
                    composer.q(true)

                    val startStyle = (composer.j(r8_2.a) as q8_2).n
                    j7_2.b(
                        "开始", null, colors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        startStyle, composer, 6, 0, 131066,
                    )
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            7 -> {
                val label = capturedA as Function2<x0.k_2, Int, String>
                val menuScope = capturedB as p.e_2
                val leadingIcon = capturedC as Function3<Any?, Any?, Any?, Any?>
                val onClick = capturedD as Function0<Unit>
                val colors = arg1 as p.c_2
                val composer = arg2 as x0.k_2
                var changed = arg3 as Int

                // If neither bit 1 nor bit 2 of changed is set, one of them is added from
                // composer.f(colors): 4 when it reports true, 2 otherwise. For example, changed =
                // 0 with false becomes 2.
                if ((changed and 6) == 0) {
                    changed = changed or if ((composer as x0.g0_2).f(colors)) 4 else 2
                }
                // Skipping is possible only when bits 0, 1 and 4 read exactly 18. For example,
                // changed = 18 gives 18 and false, while 2 gives 2 and true.
                val shouldCompose = (changed and 0x13) != 18
                val skipFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(skipFlag, shouldCompose)) {
                    // label is called with the composer on each run. A blank result, including one
                    // made only of spaces, reaches t.a_2.c with the message before the item call.
                    val text = label(composer, 0)
                    if (text.isBlank()) {
                        t.a_2.c("Label must not be blank")
                    }
                    // Shifting changed left by 9 and masking with 0x1c00 moves bits 1 to 3 into
                    // bits 10 to 12. For example, changed = 4 gives 2048.
                    p.b_2.a.c(text, true, colors, leadingIcon, onClick, composer, (changed shl 9) and 0x1c00)
                } else {
                    composerImpl.Y()
                }
                return Unit
            }
            8 -> {
                val expandedState = capturedA as x0.z0_2<Boolean>
                val onFirst = capturedB as Function0<Unit>
                val onSecond = capturedC as Function0<Unit>
                val onThird = capturedD as Function0<Unit>
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // target is the inverse of expandedState's current value, so while
                    // expandedState is false the effect below receives true.
                    val current = expandedState.value
                    val target = !current
                    var visibleState = composer.Q()
                    // visible is created from expandedState only on the first pass. Within this
                    // branch, only toggleEffect is given visible afterwards.
                    if (visibleState === emptySlot) {
                        visibleState = x0.r_2.z(current)
                        composer.o0(visibleState)
                    }
                    val visible = visibleState as x0.z0_2<Boolean>
                    val targetChanged = composer.g(target)
                    var toggleEffect = composer.Q()
                    // toggleEffect is rebuilt whenever target flips. x0.r_2.h receives target as
                    // well, so each flip arrives with a new effect.
                    if (targetChanged || toggleEffect === emptySlot) {
                        toggleEffect = n0.u0_2(target, visible, null)
                        composer.o0(toggleEffect)
                    }
                    x0.r_2.h(target, composer, toggleEffect as Function2<j8.u_2, Continuation<Unit>, Any?>)
                    val isVisible = visible.value
                    // Both specs come from m.d_2.t with 240 and 6. The expand spec is combined
                    // with InitialHeight(0), which is created once and then reused.
                    val enter = l.t0_2.d(m.d_2.t(240, 6, null), 2)
                    val expandSpec = m.d_2.t<androidx.compose.ui.unit.IntOffset>(240, 6, null)
                    var initialHeight = composer.Q()
                    if (initialHeight === emptySlot) {
                        initialHeight = InitialHeight(0)
                        composer.o0(initialHeight)
                    }
                    // Visibility comes from visible rather than directly from expandedState, so
                    // the content follows whatever toggleEffect writes. The three actions reach
                    // ActionsContent in the order they were captured.
                    l.d0_2.c(
                        isVisible, null, enter.a(l.t0_2.k(expandSpec, initialHeight as Function1<Any?, Any?>)), null, null,
                        i1.m_2.d(-1132674726, ActionsContent(onFirst, onSecond, onThird, 3), composer), composer, 196992, 26,
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            9 -> {
                val onClick = capturedA as Function0<Unit>
                val colors = capturedB as AstroColors
                val room = capturedC as AiRoom
                val subtitle = capturedD as String
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // Row layout: 14f and 12f padding, a 48f avatar box with a 14f shape, a 12f
                    // spacer, and a weighted column holding the name and subtitle.
                    val clickable = o.o_2.l(modifier, false, null, onClick, 15)
                    val cornerSize = 14f
                    val spacing = 12f
                    val padded = u.c_2.r(clickable, cornerSize, spacing)
                    val verticalAlignment = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, verticalAlignment, composer, 48)
                    val rowHash = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val rowModifier = o1.a_2.c(padded, composer)
                    val nodeFactory = o2.e_2.b
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    val setMeasurePolicy = o2.e_2.e
                    x0.r_2.G(rowPolicy, composer, setMeasurePolicy)
                    val setLocals = o2.e_2.d
                    x0.r_2.G(rowLocals, composer, setLocals)
                    val setKeyHash = o2.e_2.f
                    x0.r_2.w(composer, rowHash, setKeyHash)
                    val nodeCheck = o2.e_2.g
                    x0.r_2.C(composer, nodeCheck)
                    val setModifier = o2.e_2.c
                    x0.r_2.G(rowModifier, composer, setModifier)

                    // The same b0.e_2.a(14f) shape is applied twice: once by s1.h_2.c, and once
                    // together with accentBackground in o.o_2.g.
                    val avatar = o.o_2.g(
                        s1.h_2.c(u.b1_2.n(modifier, 48f), b0.e_2.a(cornerSize)),
                        colors.accentBackground.value.toLong(),
                        b0.e_2.a(cornerSize),
                    )
                    val boxPolicy = u.o_2.d(o1.b_2.l, false)
                    val boxHash = composer.T.hashCode()
                    val boxLocals = composer.l()
                    val boxModifier = o1.a_2.c(avatar, composer)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(boxPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(boxLocals, composer, setLocals)
                    a1.b_2.x(boxHash, composer, setKeyHash, composer, nodeCheck)
                    x0.r_2.G(boxModifier, composer, setModifier)
                    // The avatar shows the fixed character 群 in textSecondary instead of an image.
                    val avatarColor = colors.textSecondary
                    j7_2.b(
                        "群", null, avatarColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.j(r8_2.a) as q8_2).g, composer, 6, 0, 131066,
                    )
                    composer.q(true)
                    u.c_2.d(u.b1_2.r(modifier, spacing), composer)

                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weighted = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val columnHash = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val columnModifier = o1.a_2.c(weighted, composer)
                    composer.h0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(columnLocals, composer, setLocals)
                    a1.b_2.x(columnHash, composer, setKeyHash, composer, nodeCheck)
                    x0.r_2.G(columnModifier, composer, setModifier)

                    // A blank note shows only the name. For example, name Study with note Math
                    // gives Study · Math, while a note of only spaces gives Study.
                    val label = if (room.note.isBlank()) room.name else room.name + " · " + room.note
                    val titleStyle = (composer.j(r8_2.a) as q8_2).h
                    j7_2.b(
                        label, null, colors.textPrimary, 0L, d3.k_2.l, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 1572864, 0, 131002,
                    )
                    val subtitleStyle = (composer.j(r8_2.a) as q8_2).k
                    j7_2.b(
                        subtitle, u.c_2.t(modifier, 0.0f, 2f, 0.0f, 0.0f, 13), colors.textTertiary, 0L, null, null,
                        0L, null, 0L, 2, false, 1, 0, subtitleStyle, composer, 48, 24960, 110584,
                    )
                    // The first q(true) balances the column's h0 and the second the row's; the box
                    // was balanced earlier, before the spacer.
                    composer.q(true)
                    composer.q(true)
                } else {
                    composer.Y()
                }
                return Unit
            }
            10 -> {
                val onDelete = capturedA as Function2<Any?, Any?, Any?>
                val post = capturedB as MomentPost
                val comment = capturedC as MomentComment
                val menuState = capturedD as x0.z0_2<Any?>
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    // A single 删除 text acts as the delete control. Its color comes from the fixed
                    // value passed to v1.e0_2.e.
                    val style = (composer.j(r8_2.a) as q8_2).n
                    val deleteColor = v1.e0_2.e(4294472049L)
                    val weight = d3.k_2.l
                    // The non-short-circuit or makes all four checks run. Any change among
                    // onDelete, post, comment or menuState gives a new MomentAction.
                    val dependenciesChanged = composer.f(onDelete) or composer.h(post) or
                        composer.f(comment) or composer.f(menuState)
                    var deleteAction = composer.Q()
                    if (dependenciesChanged || deleteAction === emptySlot) {
                        // The action captures onDelete, post, comment and menuState itself, so the
                        // click handler needs no arguments; 6 and false are fixed.
                        val action = MomentAction(onDelete, post, comment, menuState, 6, false)
                        composer.o0(action)
                        deleteAction = action
                    }
                    j7_2.b(
                        "删除", u.c_2.r(o.o_2.l(modifier, false, null, deleteAction as Function0<Unit>, 15), 10f, 5f),
                        deleteColor, 0L, weight, null, 0L, null, 0L, 0, false, 0, 0, style, composer, 1573254, 0, 131000,
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
            else -> {
                // Any kind outside 0 to 10 lands here. The Persona and the three states go to
                // PersonaContent with 8, wrapped by i1.m_2.d under key -1378248199 and passed to
                // sectionCard.
                val item = capturedA as Persona
                val value1 = capturedB as x0.z0_2<Int>
                val value2 = capturedC as x0.z0_2<String>
                val value3 = capturedD as x0.z0_2<String>
                val composer = arg2 as x0.g0_2
                val changed = arg3 as Int

                // Same skip test as the other composable kinds: when changed & 0x11 equals 16,
                // composer.V may skip, and Y then runs instead of the card.
                if (composer.V(changed and 1, (changed and 0x11) != 16)) {
                    PersonaViews.sectionCard(
                        i1.m_2.d(
                            -1378248199,
                            PersonaContent(item as Any, value1, value2 as Any, value3 as Any, 8),
                            composer,
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.Y()
                }
                return Unit
            }
        }
    }
}
