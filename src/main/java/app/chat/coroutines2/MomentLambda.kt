/*
 * Packs three unrelated behaviours behind one Function2, chosen by caseIndex. Each case casts the
 * five untyped captured slots to the types it needs. Cases 0 and 1 are composable bodies: they
 * take the Composer and its changed flags, run only when shouldExecute allows, and otherwise call
 * skipToGroupEnd. Case 0 emits an outer layout node around an inner row, and which slots are null
 * decides the row's arrangement and children. Case 1 remembers two callbacks and forwards its
 * captured values to y2_2.k. Any other index treats p1 as a MomentComment and submits the draft
 * text stored for the post.
 */
package app.chat.coroutines2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.Modifier
import com.misatia.chat.data.MomentComment
import com.misatia.chat.data.MomentPost
import app.chat.coroutines2.a3_2
import app.chat.coroutines2.e_2
import app.chat.coroutines2.j2_2
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.k1_2
import app.chat.coroutines2.m1_2
import app.chat.coroutines2.q5_2
import app.chat.coroutines2.r1_2
import app.chat.coroutines2.y2_2
import x0.*

class MomentLambda(
    @JvmField val contentA: Any?,
    @JvmField val contentB: Any?,
    @JvmField val contentC: Any?,
    @JvmField val extra: Any?,
    @JvmField val state: Any?,
    @JvmField val caseIndex: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                p1 as Composer
                val flags = (p2 as Number).toInt()
                // When the low two bits equal 2, the caller reports no changed parameter. So flags
                // 2 passes false and lets shouldExecute skip the body, while flags 0 passes true;
                // bit 0 goes through as the second argument.
                if (p1.shouldExecute((flags and 0x3) != 2, flags and 0x1)) {
                    val next = u.b1_2.d(Modifier, 1.0f)
                    // These three casts are nullable, so any content slot may be absent. The
                    // non-null casts of extra and state throw if those slots hold null or another
                    // type.
                    val composableLambda = contentA as Function2<Any?, Any?, Unit>?
                    val composableLambda2 = contentB as Function2<Any?, Any?, Unit>?
                    val composableLambda3 = contentC as Function2<Any?, Any?, Unit>?
                    val changed = extra as k1_2
                    val content = state as z2.m0_2
                    val b = u.s_2.a(u.i_2.c, o1.b_2.t, p1, 0)
                    val compositeKeyHash = x0.r_2.s(p1)
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = o1.a_2.c(next, p1)
                    val factory = o2.e_2.b
                    // Outer node: emit it and apply its properties
                    p1.startReusableNode()
                    // On first composition the node is built from factory; on recomposition the
                    // node already at this position is reused and only updated by the setters
                    // below.
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    val setMeasurePolicy = o2.e_2.e
                    x0.r_2.G(b, p1, setMeasurePolicy)
                    val setLocals = o2.e_2.d
                    x0.r_2.G(localMap, p1, setLocals)
                    val setCompositeKeyHash = o2.e_2.f
                    // The key hash is written only on insertion or when it differs from the value
                    // held in the slot table, so an unchanged hash on recomposition skips the
                    // write.
                    if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                        l5.e_2.u(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
                    }
                    val setModifier = o2.e_2.c
                    x0.r_2.G(materialized, p1, setModifier)
                    // Row arrangement depends on which slots are present
                    val arrangement = if (composableLambda != null && composableLambda2 != null) {
                        u.i_2.g
                    } else if (composableLambda != null) {
                        u.i_2.a
                    } else {
                        u.i_2.b
                    }
                    val rowModifier = u.b1_2.d(Modifier, 1.0f)
                    val rowPolicy = u.x0_2.a(arrangement, o1.b_2.r, p1, 48)
                    val rowKeyHash = x0.r_2.s(p1)
                    val rowLocalMap = p1.currentCompositionLocalMap
                    val rowMaterialized = o1.a_2.c(rowModifier, p1)
                    // Inner row node
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    // The inner node uses the same factory and setters as the outer one, but with
                    // the row's own policy, locals, hash and modifier.
                    x0.r_2.G(rowPolicy, p1, setMeasurePolicy)
                    x0.r_2.G(rowLocalMap, p1, setLocals)
                    if (p1.inserting || p1.rememberedValue() != rowKeyHash) {
                        l5.e_2.u(rowKeyHash, p1, rowKeyHash, setCompositeKeyHash)
                    }
                    x0.r_2.G(rowMaterialized, p1, setModifier)
                    if (contentA != null) {
                        // Distinct group keys let the composer tell which branch ran last time, so
                        // content is replaced rather than patched when contentA switches between
                        // null and set.
                        p1.startReplaceGroup(-516028300)
                        j7_2.a(
                            content,
                            i1.m_2.d(-738208900, e_2(2, contentA), p1),
                            p1,
                            48
                        )
                        p1.endReplaceGroup()
                    } else {
                        p1.startReplaceGroup(-515838022)
                        p1.endReplaceGroup()
                    }
                    // Only the opening of the group is conditional; the single endReplaceGroup
                    // below closes whichever key was started. In the else branch contentB is
                    // non-null, and its cast copy is invoked with flags 0.
                    if (contentB == null) p1.startReplaceGroup(-515799087) else {
                        p1.startReplaceGroup(260455984); composableLambda2!!.invoke(p1, 0)
                    }
                    p1.endReplaceGroup()
                    // This closes the inner row node, so the call that follows is emitted into the
                    // outer node after the row.
                    p1.endNode()
                    // The q5_2.d call is left out only when contentA, contentB and contentC are
                    // all null; any one of them present, even just contentC, keeps it.
                    if (composableLambda3 == null && contentA == null && contentB == null) {
                        p1.startReplaceGroup(-250277930); p1.endReplaceGroup()
                    } else {
                        p1.startReplaceGroup(-250360576); q5_2.d(
                            null,
                            0.0f,
                            changed.x,
                            p1,
                            0,
                            3
                        ); p1.endReplaceGroup()
                    }
                    // This closes the outer node; every startReusableNode here is paired with one
                    // endNode.
                    p1.endNode()
                } else p1.skipToGroupEnd()
            }

            1 -> {
                p1 as Composer
                val flags = (p2 as Number).toInt()
                // The cast runs before the skip check, so contentA must hold an a3_2 even when the
                // body is skipped.
                val obj = contentA as a3_2
                if (p1.shouldExecute((flags and 0x3) != 2, flags and 0x1)) {
                    val i18n = obj.b()
                    val displayedMonth = (obj.e.value as u0.p_2).e
                    val mode = obj.a()
                    // Remembered callbacks, recreated when obj changes
                    val changedFirst = p1.changed(obj)
                    var firstLambda = p1.rememberedValue()
                    if (changedFirst || firstLambda == Composer.Empty) {
                        firstLambda = j2_2(obj, 1)
                        p1.updateRememberedValue(firstLambda)
                    }
                    // Each rememberedValue call reads the next slot in order, so swapping these
                    // two blocks would give each lambda the other's cached value.
                    val changedSecond = p1.changed(obj)
                    var secondLambda = p1.rememberedValue()
                    if (changedSecond || secondLambda == Composer.Empty) {
                        secondLambda = j2_2(obj, 2)
                        p1.updateRememberedValue(secondLambda)
                    }
                    // Several casts happen only at this call, so a slot of the wrong type throws
                    // here rather than when the object is built.
                    y2_2.k(
                        i18n,
                        displayedMonth,
                        mode,
                        firstLambda as Function1<*, *>,
                        secondLambda as Function1<*, *>,
                        contentB as u0.m_2,
                        obj.a,
                        contentC as r1_2,
                        obj.d.value as m1_2,
                        extra as k1_2,
                        state as t1.s_2,
                        p1,
                        0
                    )
                } else p1.skipToGroupEnd()
            }

            else -> {
                val momentComment = p1 as MomentComment
                val chatStore = contentA as SnapshotStateMap<Long, String>
                val post = contentB as MomentPost
                // The draft is looked up by post.id, and a missing entry counts as an empty
                // string.
                val s2 = chatStore.get(post.id) ?: ""
                // Trimming means a draft of only spaces sends nothing and stays in the map, while
                // "  hi " is sent as "hi".
                var i: CharSequence = s2.trim()
                if (i.length > 0) {
                    val onSendComment = contentC as Function3<Long, MomentComment, String, Unit>
                    onSendComment.invoke(post.id, momentComment, i.toString())
                    // After sending, the same post.id key clears the draft, sets the entry in
                    // extra to false and removes the entry in state.
                    chatStore.remove(post.id)
                    val composer3 = extra as SnapshotStateMap<Long, Boolean>
                    composer3.put(post.id, false)
                    val composer4 = state as SnapshotStateMap<Long, *>
                    composer4.remove(post.id)
                }
            }
        }
    }
}
