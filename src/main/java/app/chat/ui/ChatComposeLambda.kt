/*
 * Bundles many screen callbacks into one two-argument function object: invoke switches on kind and
 * casts the captured first and second, plus its p1 and p2 arguments, to the types that branch
 * needs. Most branches take p1 as a composer and p2 as Int change bits. Some forward straight to a
 * named screen function. Others check V, emit text, buttons or layout nodes, and reuse an action
 * object from Q unless an input changed. Branch 7 fills a text context menu from a builder and a
 * Context, branch 20 routes an object by its type, and branch 22 returns a measurement result
 * instead of unit.
 */
package app.chat.ui

import app.settings.AboutScreenKt
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import app.audio.AppComponentsKt
import app.auth.ui.AuthScreensKt
import app.auth.ui.TextConcat
import app.chat.home.TaggedBooleanReset
import app.memory.ui.MultiTaskAction
import app.memory.ui.ToggleAction
import com.misatia.chat.data.AuxiliaryService
import com.misatia.chat.data.LocalReminder
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import common.ClickableBox
import app.chat.ui6.CompanionScreensKt
import app.chat.ui5.ChatComponentsKt
import app.chat.ui5.ChatFile
import app.chat.ui5.DelegatingAction
import app.chat.ui5.PickImageAction
import dialogs.ContextAction
import dialogs.DialogLabels
import java.util.Locale
import reminders.ReminderContentLambda
import app.chat.ui7.ReminderScreens
import settings.SettingsItemKt
import app.backdrop.AstroColors
import font.resolve.ColorValues
import x0.*
import j7.*
import app.chat.coroutines2.*

/**
 * Composable lambdas and callbacks of the chat screens merged into one class;
 * [kind] selects the body that [invoke] runs with the captured [first] and [second].
 */
class ChatComposeLambda : x7.e_2 {
    // Chooses the branch of invoke. Values 0 through 27 each have their own branch, and any other
    // value, negatives included, falls into the clickable-box branch. It is set once in a
    // constructor and never reassigned.
    @JvmField
    val kind: Int

    // First captured value. Each branch casts it to the type that branch expects, so a wrong
    // pairing of kind and objects only surfaces as a ClassCastException when invoke runs, not at
    // construction.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) {
        // The leading Int parameter of this constructor is not stored; only kind and the two
        // captured values affect invoke.
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Fixes kind to 23. The stored order differs from the parameter order: item goes into first
    // and content into second, which is exactly how branch 23 casts them.
    constructor(content: i1.g_2, item: y.x0_2) {
        kind = 23
        second = content
        first = item
    }

    // Same effect as the four-argument constructor, with first placed before kind and no unused
    // leading Int.
    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    // Returns unit from every branch except 22, which returns the measure policy's result. Branch
    // 7 reads p1 as a menu builder and p2 as a Context, and branch 20 reads p1 as a slot index and
    // p2 as any object. All other branches read p1 as the composer.
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // These three values are read once per call. baseModifier is only used by branches 24 and
        // 25, empty is the marker compared with Q()'s result, and unit is the shared return value.
        val baseModifier = o1.n_2.a
        val empty = x0.j_2.a
        val unit = j7.e0_2.a
        when (kind) {
            0 -> {
                val title = first as String?
                val content = second as i1.g_2
                val composer = p1 as x0.k_2
                // p2 is not read here; the fixed 55 goes through x0.r_2.I instead. Other
                // forwarding branches do the same with 1, 7 or 49, so the caller's change bits are
                // not passed on in those branches.
                TitledSection.titledSection(title, content, composer, x0.r_2.I(55))
                return unit
            }
            1 -> {
                val menuState = first as j0.e_2
                val menuScope = second as f0.g_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                // Worked example: changed = 2 or 6 gives (changed and 3) = 2, so hasChanges is
                // false; changed = 0, 1 or 3 gives true. The low bit is passed to V separately.
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                // When V returns false the body is skipped and only Y runs. Every branch that
                // reads p2 as an Int uses this same guard.
                if (composerImpl.V(changed and 1, hasChanges)) {
                    val stateChanged = composerImpl.f(menuState)
                    var remembered: Any? = composerImpl.Q()
                    // The object from Q is reused unless f reports that menuState changed or Q
                    // returned the empty marker. Only then is a new one built and handed to o0.
                    if (stateChanged || remembered === empty) {
                        // h0.m_2 receives menuState, its class, and the name and signature of its
                        // data() method, and the result is wrapped by x0.r_2.q.
                        remembered = x0.r_2.q(
                            h0.m_2(
                                0, menuState, j0.e_2::class.java, "data",
                                "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0, 0
                            )
                        )
                        composerImpl.o0(remembered)
                    }
                    // value is read on every pass through this branch, including passes that reuse
                    // the stored object, so h0.n_2.a gets whatever the object yields at that
                    // moment.
                    h0.n_2.a(menuScope, (remembered as x0.p2_2<*>).value as f0.c_2, composer, 0)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            2 -> {
                val menuScope = first as f0.g_2
                val menuData = second as f0.c_2
                val composer = p1 as x0.k_2
                // Calls the same h0.n_2.a as branch 1, but menuData arrives already resolved and a
                // fixed flag of 1 is used instead of the caller's bits.
                h0.n_2.a(menuScope, menuData, composer, x0.r_2.I(1))
                return unit
            }
            3 -> {
                val menuItem = first as h0.r_2
                val drawable = second as Drawable?
                val composer = p1 as x0.k_2
                menuItem.a(drawable, composer, x0.r_2.I(49))
                return unit
            }
            4 -> {
                val onClose = first as x7.a_2
                val onAuthError = second as x7.a_2
                val composer = p1 as x0.k_2
                AuthScreensKt.authScreen(onClose, onAuthError, composer, x0.r_2.I(55))
                return unit
            }
            5 -> {
                val chatFile = second.let { first as ChatFile }
                val onClick = second as x7.a_2
                val composer = p1 as x0.k_2
                ChatComponentsKt.attachmentPreview(chatFile, onClick, composer, x0.r_2.I(49))
                return unit
            }
            6 -> {
                val boxModifier = first as o1.q_2
                val content = second as i1.g_2
                val composer = p1 as x0.k_2
                n0.n0_2.c(boxModifier, content, composer, x0.r_2.I(49))
                return unit
            }
            7 -> {
                // Fills the text context menu; on API 28+ the text classifier's actions are added first.
                val manager = first as n0.z0_2
                val scope = second as j8.u_2
                val builder = p1 as e0.a_2
                val context = p2 as Context
                var classification: TextClassification? = null
                // isEditable, text and range are gathered up front because both the classifier
                // path and the fallback path pass them to d0.b_2.a at the end.
                val isEditable = manager.j()
                val annotated = manager.m()
                // text is null when m() returns null, and then neither path calls d0.b_2.a.
                val text: String? = if (annotated != null) annotated.i else null
                val transformedRange = manager.w
                // The packed Long holds two Ints, the high 32 bits and the low 32 bits. Each half
                // is mapped through offsetMapping.r and then packed again by z2.d0_2.b. Example:
                // packed = (3 shl 32) or 7 splits into 3 and 7 before mapping.
                val range: z2.l0_2? = if (transformedRange != null) {
                    val packed = transformedRange.a
                    val offsetMapping = manager.b
                    val mapped = z2.d0_2.b(
                        offsetMapping.r((packed shr 32).toInt()),
                        offsetMapping.r((packed and 0xffffffffL).toInt())
                    )
                    z2.l0_2(mapped)
                } else {
                    null
                }
                val toolbar = manager.j
                // Built before the version check so that both paths add the same plain items. Its
                // invoke runs exactly once in each path.
                val menuItems = MultiTaskAction(manager, scope, context, 12)
                val toolbarLocal = n0.r_2.a
                // All five conditions must hold, including toolbar being an n0.p_2. On older API
                // levels, or without text, range or a matching toolbar, no classification is read
                // and only the plain items plus d0.b_2.a are used.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && toolbar != null && toolbar is n0.p_2) {
                    val packedRange = range.a
                    val owner = toolbar.h
                    val pending = toolbar.e
                    // The cached result is only looked at while pending.e() is true.
                    // pending.f(null) then runs whether the cache matched or not.
                    if (pending.e()) {
                        val cached = toolbar.g.value as n0.p0?
                        classification = if (cached != null && z2.l0_2.b(packedRange, cached.b) && text == cached.a) cached.c else null
                        pending.f(null)
                    }
                    if (classification == null) {
                        menuItems.invoke(builder)
                    } else {
                        // With actions present, action 0 is placed ahead of the plain items. With
                        // no actions, an item at index -1 is added only if there is an icon or a
                        // non-empty label and also an intent or click listener.
                        if (!classification.actions.isEmpty()) {
                            val item = f0.h_2(owner, classification, 0)
                            builder.a.a(item)
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label)) &&
                            (classification.intent != null || classification.onClickListener != null)
                        ) {
                            val item = f0.h_2(owner, classification, -1)
                            builder.a.a(item)
                        }
                        menuItems.invoke(builder)
                        val actions = classification.actions
                        val size = actions.size
                        // Index 0 is skipped because it was already added before the plain items;
                        // indices 1 onward follow them. Example: three actions give the order
                        // action 0, plain items, action 1, action 2.
                        for (index in 0 until size) {
                            val action = actions[index]
                            if (index > 0) {
                                val item = f0.h_2(owner, classification, index)
                                builder.a.a(item)
                            }
                        }
                    }
                    // Runs after every classifier and plain item in this path, so whatever
                    // d0.b_2.a adds comes last.
                    d0.b_2.a(builder, context, isEditable, text, range.a)
                } else {
                    menuItems.invoke(builder)
                    if (text != null && range != null) {
                        d0.b_2.a(builder, context, isEditable, text, range.a)
                    }
                }
                return unit
            }
            8 -> {
                val toggleState = first as t0.a3_2
                val onToggle = second as x7.c_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // Uses or rather than ||, so f is evaluated for both toggleState and onToggle
                    // on every pass, even when the first already reports a change.
                    val inputsChanged = composerImpl.f(toggleState) or composerImpl.f(onToggle)
                    var remembered: Any? = composerImpl.Q()
                    if (inputsChanged || remembered === empty) {
                        // The rebuilt ToggleAction becomes the button's click callback below, so a
                        // new onToggle or toggleState is picked up on the next pass.
                        remembered = ToggleAction(toggleState, 24, onToggle)
                        composerImpl.o0(remembered)
                    }
                    t0.q5_2.i(remembered as x7.a_2, null, false, null, null, null, CompanionScreensKt.confirmButtonLabel, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            9 -> {
                val host = first as p.e_2
                val spec = second as p.c_2
                val composer = p1 as x0.k_2
                host.a(spec, composer, x0.r_2.I(1))
                return unit
            }
            10 -> {
                // Full-screen image preview that closes on click.
                val onDismiss = first as x7.a_2
                val bitmap = second as Bitmap?
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    val fillMaxSize = u.b1_2.c
                    // fillMaxSize is wrapped by o.o_2.g with a colour built from 0.94f and
                    // v1.v_2.b, and the result becomes the base of the clickable box.
                    val backdrop = o.o_2.g(fillMaxSize, v1.v_2.c(0.94f, v1.v_2.b), v1.e0_2.b)
                    val dismissChanged = composerImpl.f(onDismiss)
                    var remembered: Any? = composerImpl.Q()
                    // The DelegatingAction around onDismiss is rebuilt only when f reports
                    // onDismiss changed or nothing is stored yet.
                    if (dismissChanged || remembered === empty) {
                        remembered = DelegatingAction(onDismiss, 4)
                        composerImpl.o0(remembered)
                    }
                    val clickableBackdrop = o.o_2.l(backdrop, false, null, remembered as x7.a_2, 15)
                    val boxPolicy = u.o_2.d(o1.b_2.l, false)
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxModifier = o1.a_2.c(clickableBackdrop, composer)
                    val nodeFactory = o2.e_2.b
                    // Node sequence: h0, then k(nodeFactory) when S is true or r0 otherwise, then
                    // the policy, locals, hash and modifier written with the o2.e_2 keys. q(true)
                    // at the end closes it. Branch 24 repeats this exact order for its row and
                    // column.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(boxPolicy, composer, o2.e_2.e)
                    x0.r_2.G(boxLocals, composer, o2.e_2.d)
                    x0.r_2.w(composer, boxHash, o2.e_2.f)
                    x0.r_2.C(composer, o2.e_2.g)
                    x0.r_2.G(boxModifier, composer, o2.e_2.c)
                    // Each arm opens a group with its own e0 key and closes it with q(false), so
                    // switching between a bitmap and null moves between two distinct keyed groups.
                    if (bitmap != null) {
                        composerImpl.e0(864155098)
                        o.o_2.d(v1.f_2(bitmap), "图片预览", u.c_2.q(fillMaxSize, 10f), m2.i_2.b, composer, 25008, 232)
                        composerImpl.q(false)
                    } else {
                        composerImpl.e0(864461471)
                        // With a null bitmap a fallback text is shown in place of the image. It is
                        // still inside the clickable box, so a click still calls onDismiss.
                        t0.j7_2.b("图片无法显示", null, v1.v_2.d, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 390, 0, 262138)
                        composerImpl.q(false)
                    }
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            11 -> {
                val list = first as List<*>?
                val content = second as i1.g_2
                val composer = p1 as x0.k_2
                AppComponentsKt.itemList(list, content, composer, x0.r_2.I(49))
                return unit
            }
            12 -> {
                val host = first as t0.c3_2
                val colorValues = second as ColorValues
                val composer = p1 as x0.k_2
                host.a(colorValues, composer, x0.r_2.I(1))
                return unit
            }
            13 -> {
                val comment = first as MomentComment?
                val colors = second as AstroColors
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // A null comment gives the fixed general placeholder. Otherwise the hint is
                    // joined by TextConcat.join from a fixed prefix, comment.author and an
                    // ellipsis, and drawn in colors.textHint.
                    t0.j7_2.b(
                        if (comment != null) TextConcat.join("回复 @", comment.author, "…") else "写评论…",
                        null, colors.textHint, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            14 -> {
                val onClick = first as x7.a_2
                val state = second as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // Only onClick is checked for change. state is captured in the
                    // TaggedBooleanReset, but a new state object alone does not rebuild it.
                    val clickChanged = composerImpl.f(onClick)
                    var remembered: Any? = composerImpl.Q()
                    if (clickChanged || remembered === empty) {
                        remembered = TaggedBooleanReset(onClick, state, 2)
                        composerImpl.o0(remembered)
                    }
                    t0.q5_2.i(remembered as x7.a_2, null, false, null, null, null, DialogLabels.dismissLabel, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            15 -> {
                val onDismiss = first as x7.a_2
                val onSave = second as x7.g_2
                val composer = p1 as x0.k_2
                ReminderScreens.reminderEditor(onDismiss, onSave, composer, x0.r_2.I(7))
                return unit
            }
            16 -> {
                val reminder = first as LocalReminder
                val onClick = second as x7.a_2
                val composer = p1 as x0.k_2
                ReminderScreens.reminderCard(reminder, onClick, composer, x0.r_2.I(1))
                return unit
            }
            17 -> {
                val title = first as String?
                val onChange = second as x7.c_2
                val composer = p1 as x0.k_2
                SettingsItemKt.editableRow(title, onChange, composer, x0.r_2.I(49))
                return unit
            }
            18 -> {
                val name = first as String?
                val colors = second as AstroColors
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // name is joined between two fixed text fragments. A null name is passed to
                    // TextConcat.join as is, and the text is drawn in colors.textSecondary.
                    t0.j7_2.b(
                        TextConcat.join("确定删除和「", name, "」的所有聊天记录吗？\n聊天记录删除后不可恢复，但记忆星、关系和陪伴数据会保留。"),
                        null, colors.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262138
                    )
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            19 -> {
                val post = first as MomentPost?
                val onClick = second as x7.a_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // A null post, or a post whose text is null, gives the fixed placeholder.
                    // Otherwise text is passed together with 22 to g8.m_2.t1, and its result
                    // becomes the summary.
                    val text = post?.text
                    val summary = if (text != null) g8.m_2.t1(22, text) else "暂无动态"
                    // The title and the flag 6 are fixed, and onClick goes straight to the row
                    // without being stored through Q.
                    SettingsItemKt.summaryRow("星圈", summary, onClick, composer, 6)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            20 -> {
                // Hands a remembered object to its matching lifecycle callback.
                val manager = first as i1.n_2
                val slots = second as a1.m_2
                val slotIndex = p1 as Int
                // Objects are routed by type in a fixed order. x0.f_2 goes to manager.f.b and
                // x0.e2_2 is ignored. x0.b2_2 and x0.s1_2 are first passed with slots and
                // slotIndex to x0.r_2.F, then to manager.e or to their own e(). Any other type is
                // left untouched.
                if (p2 is x0.f_2) {
                    manager.f.b(p2)
                } else if (p2 !is x0.e2_2) {
                    if (p2 is x0.b2_2) {
                        x0.r_2.F(slots, slotIndex, p2)
                        manager.e(p2)
                    } else if (p2 is x0.s1_2) {
                        x0.r_2.F(slots, slotIndex, p2)
                        p2.e()
                    }
                }
                return unit
            }
            21 -> {
                val lazyContent = first as y.x_2
                val slot = second as y.w_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // items is fetched anew from lazyContent.b on each pass, so the cached slot.c
                    // can point past its end or at an item with another key.
                    val items = lazyContent.b.invoke() as y.y_2
                    var index = slot.c
                    val key = slot.a
                    // Re-resolve the index when the item at the cached index has another key.
                    if (index >= items.a() || !items.b(index).equals(key)) {
                        // Example: slot.c = 5 while items holds 4 entries, so 5 >= 4 triggers a
                        // lookup. If key is at 2, slot.c becomes 2. If d yields -1, slot.c keeps
                        // its old value and nothing is emitted for this pass.
                        index = items.d(key)
                        if (index != -1) {
                            slot.c = index
                        }
                    }
                    if (index != -1) {
                        // Both outcomes open a group with a distinct e0 key and share the single
                        // q(false) after them, so the groups stay balanced whether or not the item
                        // was found.
                        composerImpl.e0(-1664741271)
                        y.m_2.d(items, lazyContent.a, index, slot.a, composer, 0)
                    } else {
                        composerImpl.e0(-1668376610)
                    }
                    composerImpl.q(false)
                    val slotChanged = composerImpl.h(slot)
                    var remembered: Any? = composerImpl.Q()
                    if (slotChanged || remembered === empty) {
                        // The q.u0_2 built from 24 and slot is passed with key to x0.r_2.d. It is
                        // rebuilt only when h reports that slot changed.
                        remembered = q.u0_2(24, slot)
                        composerImpl.o0(remembered)
                    }
                    x0.r_2.d(key, remembered as x7.c_2, composer)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            22 -> {
                val lazyContent = first as y.x_2
                val measurePolicy = second as y.c0_2
                val subcomposeScope = p1 as m2.n1_2
                val constraints = p2 as l3.a_2
                // This is the only branch whose result is not unit. The measure policy receives a
                // y.d0_2 wrapping lazyContent and the subcompose scope, plus the raw constraints.a
                // value.
                return measurePolicy.a(y.d0_2(lazyContent, subcomposeScope), constraints.a)
            }
            23 -> {
                val content = second as i1.g_2
                val item = first as y.x0_2
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(changed and 1, hasChanges)) {
                    // content gets item and a fixed 0 flag, so the caller's change bits are not
                    // passed on.
                    content.invoke(item, composer, 0)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            24 -> {
                // Row describing an auxiliary service: its name, purpose label and model.
                val colors = first as AstroColors
                val service = second as AuxiliaryService
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                val applier = composerImpl.a_3
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // The same b0.e_2.a(radius) shape is used twice, once through s1.h_2.c and
                    // once with colors.cardBackground in o.o_2.g, before the 14f and 12f padding
                    // from u.c_2.r.
                    val fullWidth = u.b1_2.d(baseModifier, 1.0f)
                    val radius = 16f
                    val rowModifier = u.c_2.r(
                        o.o_2.g(s1.h_2.c(fullWidth, b0.e_2.a(radius)), colors.cardBackground, b0.e_2.a(radius)),
                        14f, 12f
                    )
                    val centerVertically = o1.b_2.r
                    val rowPolicy = u.x0_2.a(u.i_2.a, centerVertically, composer, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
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
                    val setLocals = o2.e_2.d
                    x0.r_2.G(rowLocals, composer, setLocals)
                    val setHash = o2.e_2.f
                    x0.r_2.w(composer, rowHash, setHash)
                    val applyHash = o2.e_2.g
                    x0.r_2.C(composer, applyHash)
                    val setModifier = o2.e_2.c
                    x0.r_2.G(rowMaterialized, composer, setModifier)
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column holding the title and the purpose label gets weight 1.0f. The
                    // model text is emitted after the first q(true), so it sits in the row beside
                    // the column.
                    val weight = u.i0_2(1.0f, true)
                    val columnPolicy = u.s_2.a(u.i_2.c, o1.b_2.t, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = o1.a_2.c(weight, composer)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    x0.r_2.G(columnPolicy, composer, setMeasurePolicy)
                    x0.r_2.G(columnLocals, composer, setLocals)
                    a1.b_2.x(columnHash, composer, setHash, composer, applyHash)
                    x0.r_2.G(columnMaterialized, composer, setModifier)
                    val name = service.name
                    // When name passes g8.m_2.d1, provider is shown instead, so the title never
                    // depends on name alone.
                    val title = if (g8.m_2.d1(name)) service.provider else name
                    val typographyLocal = t0.r8_2.a
                    val titleStyle = (composerImpl.j(typographyLocal) as t0.q8_2).j
                    t0.j7_2.b(title, null, colors.textPrimary, 0L, d3.k_2.k, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, composer, 1572864, 0, 131002)
                    val purpose = service.purpose
                    val model = service.model
                    // For "other" services the model name decides the label.
                    val purposeLabel: String = run {
                        // Model matching runs only when purpose is exactly "other" and model fails
                        // the d1 check. The first list whose U0 test passes decides the label,
                        // checked in this order: image models, then tts, then asr, then vision.
                        // Reordering the lists changes which label a model that fits several of
                        // them gets.
                        if (purpose == "other" && !g8.m_2.d1(model)) {
                            // Locale.ROOT keeps the lowercasing the same on every device locale,
                            // so comparison with the fixed lowercase fragments does not shift with
                            // the user's language.
                            val lowerModel = model.lowercase(Locale.ROOT)
                            if (g8.m_2.U0(lowerModel, "z-image", false) || g8.m_2.U0(lowerModel, "kolors", false) ||
                                g8.m_2.U0(lowerModel, "qwen-image", false) || g8.m_2.U0(lowerModel, "flux", false) ||
                                g8.m_2.U0(lowerModel, "stable-diffusion", false) || g8.m_2.U0(lowerModel, "dall-e", false) ||
                                g8.m_2.U0(lowerModel, "sdxl", false) || g8.m_2.U0(lowerModel, "seedream", false)
                            ) {
                                return@run "图片生成"
                            }
                            if (g8.m_2.U0(lowerModel, "tts", false) || g8.m_2.U0(lowerModel, "moss", false) ||
                                g8.m_2.U0(lowerModel, "cosyvoice", false) || g8.m_2.U0(lowerModel, "sovits", false) ||
                                g8.m_2.U0(lowerModel, "dubbing", false)
                            ) {
                                return@run "语音合成"
                            }
                            if (g8.m_2.U0(lowerModel, "sensevoice", false) || g8.m_2.U0(lowerModel, "whisper", false) ||
                                g8.m_2.U0(lowerModel, "asr", false) || g8.m_2.U0(lowerModel, "speech", false)
                            ) {
                                return@run "语音识别"
                            }
                            if (g8.m_2.U0(lowerModel, "vl", false) || g8.m_2.U0(lowerModel, "vision", false) ||
                                g8.m_2.U0(lowerModel, "qwen3-vl", false) || g8.m_2.U0(lowerModel, "glm-4v", false)
                            ) {
                                return@run "识图"
                            }
                        }
                        // Reached when purpose is not "other", when model fails d1, or when no
                        // list matched. An "other" purpose and any unknown purpose both end in the
                        // else label.
                        when (purpose) {
                            "vision" -> "识图"
                            "asr" -> "语音识别"
                            "tts" -> "语音合成"
                            "image" -> "图片生成"
                            "weather" -> "天气"
                            else -> "其他"
                        }
                    }
                    val purposeStyle = (composerImpl.j(typographyLocal) as t0.q8_2).o
                    t0.j7_2.b(purposeLabel, null, colors.accent, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, purposeStyle, composer, 0, 0, 131066)
                    // Closes the column opened above. The model line after it belongs to the row,
                    // which the second q(true) closes.
                    composerImpl.q(true)
                    val modelName = service.model
                    val modelStyle = (composerImpl.j(typographyLocal) as t0.q8_2).o
                    // The model line uses the same style as the purpose label but
                    // colors.textSecondary, and it passes 2 and 1 where the other text calls here
                    // pass 0.
                    t0.j7_2.b(modelName, null, colors.textSecondary, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, modelStyle, composer, 0, 24960, 110586)
                    composerImpl.q(true)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            25 -> {
                val onClick = first as x7.a_2
                val colors = second as AstroColors
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // onClick is passed directly, with a 36f size from u.b1_2.n. The content comes
                    // from i1.m_2.d around a ReminderContentLambda of kind 21 that captures
                    // colors.
                    t0.q5_2.e(
                        onClick, u.b1_2.n(baseModifier, 36f), false, null, null, null,
                        i1.m_2.d(-1162372165, ReminderContentLambda(colors, 21), composer), composer, 1572912, 60
                    )
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            26 -> {
                val context = first as Context
                val state = second as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // Change is checked with h on context only; state rides along in the
                    // ContextAction without triggering a rebuild.
                    val contextChanged = composerImpl.h(context)
                    var remembered: Any? = composerImpl.Q()
                    if (contextChanged || remembered === empty) {
                        remembered = ContextAction(context, 11, state)
                        composerImpl.o0(remembered)
                    }
                    t0.q5_2.i(remembered as x7.a_2, null, false, null, null, null, AboutScreenKt.shareButtonLabel, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            27 -> {
                val launcher = first as c.f_2
                val state = second as x0.z0_2<Any?>
                val composer = p1 as x0.k_2
                val changed = p2 as Int
                val hasChanges = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as x0.g0_2
                if (composerImpl.V(forceFlag, hasChanges)) {
                    // Like branch 26, only launcher is checked. A changed state object keeps the
                    // earlier PickImageAction until launcher itself changes.
                    val launcherChanged = composerImpl.h(launcher)
                    var remembered: Any? = composerImpl.Q()
                    if (launcherChanged || remembered === empty) {
                        remembered = PickImageAction(launcher, state, 2)
                        composerImpl.o0(remembered)
                    }
                    t0.q5_2.i(remembered as x7.a_2, null, false, null, null, null, AboutScreenKt.pickButtonLabel, composer, 805306368, 510)
                } else {
                    composerImpl.Y()
                }
                return unit
            }
            else -> {
                // Reached for every kind outside 0 to 27. It casts first and second like the
                // numbered branches do, so mismatched objects fail here just as they would
                // elsewhere.
                val boxModifier = first as o1.q_2
                val onClick = second as x7.a_2
                val composer = p1 as x0.k_2
                ClickableBox.clickableBox(boxModifier, onClick, composer, x0.r_2.I(49))
                return unit
            }
        }
    }
}
