/*
 * Renders one lazy-list item chosen by type: type 0 reads a ChatSessionInfo from items and builds
 * a row with an avatar, the session name and, for non-default sessions, two extra controls; type 1
 * reads an ImageModelSlot and hands it to ImageModelSlotCard with move, edit and remove callbacks.
 * The generic fields first to fourth hold different things per constructor, so each branch casts
 * them to what its own constructor stored. Both branches compute a dirty mask from changed, call Y
 * instead of the body when V returns false, and cache each callback until its inputs change.
 */
package app.chat.ui5

import android.content.Context
import app.audio.Avatar
import app.chat.content.ThemedContent
import app.chat.imagemodels.ImageModelSlotCard
import app.chat.imagemodels.SlotEditAction
import app.chat.lambdas.BoundAction
import app.chat.theme.ChatColors
import com.misatia.chat.data.ChatSessionInfo
import com.misatia.chat.data.ImageModelSlot
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.q8_2
import app.chat.coroutines2.r8_2
import x0.*
import j7.*
import app.chat.coroutines2.*

/** Lazy list item content: a chat session row (type 0) or an image model slot card (type 1). */
class ItemListContent : x7.g_2 {
    // 0 for session rows, 1 for image model slots; set only by the two constructors.
    val type: Int
    val items: List<*>
    // Type 0 stores colors, onSelect, avatarLabel and currentSessionId in first to fourth; type 1
    // stores four state holders passed on to SlotEditAction.
    val first: Any?
    val second: Any?
    val third: Any?
    val scope: j8.u_2
    val context: Context
    val fourth: Any?
    val firstState: x0.z0_2<Any?>
    val secondState: x0.z0_2<Any?>

    constructor(
        items: List<*>,
        colors: ChatColors,
        onSelect: x7.c_2,
        avatarLabel: String,
        scope: j8.u_2,
        context: Context,
        currentSessionId: String,
        firstState: x0.z0_2<Any?>,
        secondState: x0.z0_2<Any?>,
    ) {
        type = 0
        this.items = items
        first = colors
        second = onSelect
        third = avatarLabel
        this.scope = scope
        this.context = context
        fourth = currentSessionId
        this.firstState = firstState
        this.secondState = secondState
    }

    // The integer arguments are compose group keys and changed/default flags.
    override fun invoke(itemScopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (type) {
            0 -> {
                val itemScope = itemScopeArg as w.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as x0.k_2
                val changed = (changedArg as Number).toInt()
                val currentSessionId = fourth as String
                val onSelect = second as x7.c_2
                val colors = first as ChatColors
                var dirty: Int
                // The bits under 6 and 0x30 are filled in only when unset in changed: 4 or 2 from
                // f(itemScope), then 32 or 16 from d(index).
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as x0.g0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as x0.g0_2).d(index)) 32 else 16)
                }
                // Example: changed 0 with both checks false gives dirty 2 or 16 = 18, and 18 and
                // 0x93 = 18, so shouldRun is true; changed 128 with both false gives 146, so
                // shouldRun is false.
                val shouldRun = (dirty and 0x93) != 146
                val skipBit = dirty and 1
                val composerImpl = composer as x0.g0_2
                val applier = composerImpl.a_3
                if (composerImpl.V(skipBit, shouldRun)) {
                    // index must be valid for items and the element must be a ChatSessionInfo,
                    // else get or the cast throws.
                    val info = items.get(index) as ChatSessionInfo
                    composerImpl.e0(52471131)
                    val modifierCompanion = o1.n_2.a
                    val fillWidth = u.b1_2.d(modifierCompanion, 1.0f)
                    val cornerRadius = 16f
                    // cornerRadius feeds b0.e_2.a twice, once for the s1.h_2.c call and once for
                    // the background.
                    val background = o.o_2.g(
                        s1.h_2.c(fillWidth, b0.e_2.a(cornerRadius)), colors.surface, b0.e_2.a(cornerRadius)
                    )
                    val selectChanged = composerImpl.f(onSelect) or composerImpl.f(info)
                    var selectRemembered = composerImpl.Q()
                    val empty = x0.j_2.a
                    if (selectChanged || selectRemembered === empty) {
                        // The row action is a BoundAction with code 2 around onSelect and info,
                        // rebuilt when either changes.
                        selectRemembered = BoundAction(onSelect, 2, info)
                        composerImpl.o0(selectRemembered)
                    }
                    // o.o_2.l receives the row action; u.c_2.r then applies 14f and 12f to the
                    // result.
                    val rowModifier = u.c_2.r(o.o_2.l(background, false, null, selectRemembered as x7.a_2, 15), 14f, 12f)
                    val verticalAlignment = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, verticalAlignment, composer, 48)
                    val rowKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocalMap = composerImpl.l()
                    val rowMaterialized = o1.a_2.c(rowModifier, composer)
                    val nodeFactory = o2.e_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = o2.e_2.e
                    x0.r_2.G(rowPolicy, composer, setMeasurePolicy)
                    val setLocalMap = o2.e_2.d
                    x0.r_2.G(rowLocalMap, composer, setLocalMap)
                    val setCompositeKeyHash = o2.e_2.f
                    x0.r_2.w(composer, rowKeyHash, setCompositeKeyHash)
                    val onAttach = o2.e_2.g
                    x0.r_2.C(composer, onAttach)
                    val setModifier = o2.e_2.c
                    x0.r_2.G(rowMaterialized, composer, setModifier)
                    // The avatar is drawn from avatarLabel with 42 and colors.accent.
                    Avatar(third as String, 42, colors.accent, false, false, null, null, false, null, composer, 48, 504)
                    u.c_2.d(u.b1_2.n(modifierCompanion, 10f), composer)
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composerImpl.T)
                    val columnLocalMap = composerImpl.l()
                    val columnMaterialized = o1.a_2.c(weight, composer)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(columnLocalMap, composer, setLocalMap)
                    a1.b_2.x(columnKeyHash, composer, setCompositeKeyHash, composer, onAttach)
                    x0.r_2.G(columnMaterialized, composer, setModifier)
                    val name = info.name
                    val typographyLocal = r8_2.a
                    val titleStyle = (composerImpl.j(typographyLocal) as q8_2).j
                    // The session name uses the j style of the q8_2 read from r8_2.a.
                    j7_2.b(
                        name, null, colors.onSurface, 0L, d3.k_2.k, null, 0L, null, 0L, 2, false, 1, 0, titleStyle,
                        composer, 1572864, 24960, 110522
                    )
                    // Only the session whose id is exactly "default" gets the fixed label under
                    // its name; both paths open one group that the following q(false) closes.
                    if (info.id == "default") {
                        composerImpl.e0(-1000297091)
                        val labelStyle = (composerImpl.j(typographyLocal) as q8_2).o
                        j7_2.b(
                            "\u9ed8\u8ba4\u4f1a\u8bdd", null, colors.onSurfaceVariant, 0L, null, null, 0L, null, 0L,
                            0, false, 0, 0, labelStyle, composer, 6, 0, 131066
                        )
                    } else {
                        composerImpl.e0(-1005395506)
                    }
                    composerImpl.q(false)
                    composerImpl.q(true)
                    // The default session has no menu or delete button.
                    if (info.id != "default") {
                        composerImpl.e0(55766984)
                        // SessionStateAction code 0 captures info and both state holders; it is
                        // rebuilt only when f reports info changed, since the states are not
                        // checked.
                        val infoChanged = composerImpl.f(info)
                        var menuRemembered = composerImpl.Q()
                        if (infoChanged || menuRemembered === empty) {
                            menuRemembered = SessionStateAction(info, firstState, secondState, 0)
                            composerImpl.o0(menuRemembered)
                        }
                        q5_2.i(
                            menuRemembered as x7.a_2, null, false, null, null, null,
                            i1.m_2.d(-892584398, ThemedContent(3, colors), composer), composer, 805306368, 510
                        )
                        val scope = this.scope
                        val scopeChanged = composerImpl.h(scope)
                        val context = this.context
                        // All four inputs are checked with or so each check runs; any change
                        // rebuilds the action.
                        val actionChanged = scopeChanged or composerImpl.h(context) or
                            composerImpl.f(currentSessionId) or composerImpl.f(info)
                        var actionRemembered = composerImpl.Q()
                        if (actionChanged || actionRemembered === empty) {
                            // The positional order puts scope in first, context in second,
                            // currentSessionId in third and info in fourth, which is what
                            // DispatchingAction type 0 casts them to before building its
                            // SessionTask.
                            val action = DispatchingAction(scope, context, currentSessionId, info, 0)
                            composerImpl.o0(action)
                            actionRemembered = action
                        }
                        q5_2.e(
                            actionRemembered as x7.a_2, null, false, null, null, null,
                            i1.m_2.d(-455843087, ThemedLabel(colors, 0), composer), composer, 1572864, 62
                        )
                    } else {
                        composerImpl.e0(50310488)
                    }
                    // These three close, in order, the group for the extra controls, the row node
                    // and the item group e0(52471131).
                    composerImpl.q(false)
                    composerImpl.q(true)
                    composerImpl.q(false)
                } else {
                    // When V returns false, Y is called in place of the whole body.
                    composerImpl.Y()
                }
                return j7.e0_2.a
            }
            else -> {
                val itemScope = itemScopeArg as w.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as x0.k_2
                val changed = (changedArg as Number).toInt()
                var dirty: Int
                if ((changed and 6) == 0) {
                    dirty = (if ((composer as x0.g0_2).f(itemScope)) 4 else 2) or changed
                } else {
                    dirty = changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as x0.g0_2).d(index)) 32 else 16)
                }
                var hasMultiple = true
                val shouldRun = (dirty and 0x93) != 146
                val skipBit = dirty and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(skipBit, shouldRun)) {
                    val slot = items.get(index) as ImageModelSlot
                    composerImpl.e0(557459407)
                    val slots = firstState
                    // slotIndex comes from the current list in firstState, not from index; it is
                    // -1 when slot is not in that list.
                    val slotIndex = (slots.value as List<*>).indexOf(slot)
                    // hasMultiple is false for a list of 0 or 1 slots; for example, two slots keep
                    // it true.
                    if ((slots.value as List<*>).size <= 1) {
                        hasMultiple = false
                    }
                    var moveRemembered = composerImpl.Q()
                    val empty = x0.j_2.a
                    // ListStateAction code 2 over slots is built once and never rebuilt, as no
                    // input is checked.
                    if (moveRemembered === empty) {
                        moveRemembered = ListStateAction(2, slots)
                        composerImpl.o0(moveRemembered)
                    }
                    val onMove = moveRemembered as x7.c_2
                    // The edit action is rebuilt when scope, context or slot changes; the five
                    // state holders it captures are not checked.
                    val editChanged = composerImpl.h(scope) or composerImpl.h(context) or composerImpl.f(slot)
                    var editRemembered = composerImpl.Q()
                    if (editChanged || editRemembered === empty) {
                        val editAction = SlotEditAction(
                            slot, scope, secondState, first as x0.z0_2<Any?>, second as x0.z0_2<Any?>, third as x0.z0_2<Any?>,
                            context, fourth as x0.z0_2<Any?>
                        )
                        composerImpl.o0(editAction)
                        editRemembered = editAction
                    }
                    val onEdit = editRemembered as x7.a_2
                    val slotChanged = composerImpl.f(slot)
                    var removeRemembered = composerImpl.Q()
                    if (slotChanged || removeRemembered === empty) {
                        // Remove is a BoundAction with code 8 around the slot list and this slot,
                        // keyed on slot alone.
                        removeRemembered = BoundAction(slots, 8, slot)
                        composerImpl.o0(removeRemembered)
                    }
                    // ImageModelSlotCard receives the slot, its position in the current list,
                    // whether more than one slot exists and the three callbacks.
                    ImageModelSlotCard(slot, slotIndex, hasMultiple, onMove, onEdit, removeRemembered as x7.a_2, composer, 3072)
                    composerImpl.q(false)
                } else {
                    composerImpl.Y()
                }
                return j7.e0_2.a
            }
        }
    }

    constructor(
        items: List<*>,
        scope: j8.u_2,
        context: Context,
        firstState: x0.z0_2<Any?>,
        secondState: x0.z0_2<Any?>,
        first: x0.z0_2<Any?>,
        second: x0.z0_2<Any?>,
        third: x0.z0_2<Any?>,
        fourth: x0.z0_2<Any?>,
    ) {
        // Type 1 stores no colors or labels; first to fourth here are state holders that only
        // SlotEditAction reads.
        type = 1
        this.items = items
        this.scope = scope
        this.context = context
        this.firstState = firstState
        this.secondState = secondState
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
