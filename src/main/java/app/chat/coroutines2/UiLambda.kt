/*
 * Holds three composable bodies behind one Function2<Composer, Int, Unit>, chosen by caseIndex,
 * each casting the single captured content to what it needs. Every case checks shouldExecute with
 * the changed flags and calls skipToGroupEnd when the body may be skipped. Case 0 shows a
 * MutableState's text only while it is not blank. Case 1 emits a layout node with a remembered
 * semantics description and runs the scope's child content inside it. Any other index emits a node
 * around content invoked as a composable.
 */
package app.chat.coroutines2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.misatia.chat.R
import app.chat.coroutines2.j7_2
import app.chat.coroutines2.k_2
import x0.*
import l.*

class UiLambda(
    @JvmField val caseIndex: Int,
    @JvmField val content: Any,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        when (caseIndex) {
            0 -> {
                val state = content as MutableState<String>
                // Reading state.value inside this body makes a change to the string recompose this
                // scope.
                if (p1.shouldExecute((p2 and 0x3) != 2, p2 and 0x1)) {
                    val text = state.value
                    // A blank string such as "  " opens an empty group under another key; only one
                    // group opens per pass, and the shared endReplaceGroup closes it.
                    if (!text.isBlank()) {
                        p1.startReplaceGroup(-327061465)
                        j7_2.b(
                            state.value, null,
                            0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, p1, 0, 0, 262142
                        )
                    } else {
                        p1.startReplaceGroup(-1548950640)
                    }
                    p1.endReplaceGroup()
                } else {
                    p1.skipToGroupEnd()
                }
            }

            1 -> {
                // The cast runs before the skip check, so content must be a d6.k_2 even when the
                // body is skipped.
                val columnScopeInstance = content as d6.k_2
                if (p1.shouldExecute((p2 and 0x3) != 2, p2 and 0x1)) {
                    val contentDescription = u0.t_2.j(p1, R.string.m3c_dialog)
                    val modifier = u.b1_2.q(
                        columnScopeInstance.i as Modifier, k_2.a, 0.0f,
                        k_2.b, 10
                    )
                    // Remember the semantics block for the current description
                    val descriptionChanged = p1.changed(contentDescription)
                    var rememberedLambda = p1.rememberedValue()
                    if (descriptionChanged || rememberedLambda == Composer.Empty) {
                        // The lambda is rebuilt only on first composition or when the resolved
                        // string changes, so an unchanged description keeps the same semantics
                        // block.
                        rememberedLambda = o.x0_2(contentDescription, 6)
                        p1.updateRememberedValue(rememberedLambda)
                    }
                    // The semantics modifier comes after the one built from columnScopeInstance.i,
                    // and the false argument turns off merging of descendants.
                    val modifier2 = modifier.then(
                        Modifier.semantics(
                            false,
                            rememberedLambda as (SemanticsPropertyReceiver.() -> Unit)
                        )
                    )
                    // This is the same call as in the last case, except that the boolean argument
                    // is true here and false there.
                    val next = u.o_2.d(o1.b_2.b, true)
                    val compositeKeyHash = x0.r_2.s(p1)
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = o1.a_2.c(modifier2, p1)
                    val factory = o2.e_2.b
                    // Emit the layout node and apply its properties
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    x0.r_2.G(next, p1, o2.e_2.e)
                    x0.r_2.G(localMap, p1, o2.e_2.d)
                    val setCompositeKeyHash = o2.e_2.f
                    // The key hash is written only on insertion or when it differs from the value
                    // held in the slot table.
                    if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                        l5.e_2.u(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
                    }
                    // The modifier is applied last; then the child content from
                    // columnScopeInstance.k runs inside this node before endNode closes it.
                    x0.r_2.G(materialized, p1, o2.e_2.c)
                    (columnScopeInstance.k as i1.g_2).invoke(p1, 0)
                    p1.endNode()
                } else {
                    p1.skipToGroupEnd()
                }
            }

            else -> {
                // Unlike cases 0 and 1, the cast of content here runs only after the skip check.
                if (p1.shouldExecute((p2 and 0x3) != 2, p2 and 0x1)) {
                    val changed = u.c_2.t(u.z0_2.a(), 0, 0.0f, 0, 0.0f, 10)
                    val columnScopeInstance = content as i1.g_2
                    // This local named content shadows the class property, so from here on the
                    // captured lambda is reached only through columnScopeInstance.
                    val content = u.o_2.d(o1.b_2.b, false)
                    val compositeKeyHash = x0.r_2.s(p1)
                    val localMap = p1.currentCompositionLocalMap
                    val materialized = o1.a_2.c(changed, p1)
                    val factory = o2.e_2.b
                    // Emit the layout node and apply its properties
                    p1.startReusableNode()
                    if (p1.inserting) {
                        p1.createNode(factory)
                    } else {
                        p1.useNode()
                    }
                    x0.r_2.G(content, p1, o2.e_2.e)
                    x0.r_2.G(localMap, p1, o2.e_2.d)
                    val setCompositeKeyHash = o2.e_2.f
                    if (p1.inserting || p1.rememberedValue() != compositeKeyHash) {
                        l5.e_2.u(compositeKeyHash, p1, compositeKeyHash, setCompositeKeyHash)
                    }
                    x0.r_2.G(materialized, p1, o2.e_2.c)
                    // The captured content is invoked with flags 0 between node start and endNode,
                    // so anything it emits becomes a child of this node.
                    columnScopeInstance.invoke(p1, 0)
                    p1.endNode()
                } else {
                    p1.skipToGroupEnd()
                }
            }
        }
    }
}
