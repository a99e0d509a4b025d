/*
 * Packs three unrelated callbacks into one (Any?) -> Unit. Each secondary constructor fixes the
 * variant and spreads its arguments over the seven generic slots, and invoke casts them back by
 * slot position. The slot order in a constructor and in its invoke branch must agree, or the
 * mismatch surfaces as a ClassCastException on the first call rather than at construction. No
 * state values are cached, so each invocation reads the busy flag or the agent list as they stand
 * at that moment.
 */
package app.chat.ui3

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import app.backdrop.AstroColors
import app.agents.ui.ActionMapper
import app.chat.lists.ItemKeyLambda
import app.chat.ui.ListIndexLambda
import app.chat.ui7.AddedAgentItem
import com.misatia.chat.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One function object for three callers, picked by variant: 0 starts a reply for
// non-blank text when not busy, 1 places a box's children, anything else fills the agent list.
class ChatUiLambda(private val variant: Int, private val variantTips: Any?, private val primaryFlow: Any?, private val secondaryFlow: Any?, private val tertiaryFlow: Any?, private val context: Any?, private val activity: Any?) : (Any?) -> Unit {

    /**
     * The scope goes to variantTips and the busy flag to primaryFlow, and branch 0 reads them back
     * from those slots.
     */
    constructor(
        scope: CoroutineScope,
        busy: MutableState<*>,
        context: Context,
        activity: MainActivity,
        secondaryFlow: MutableState<*>,
        tertiaryFlow: MutableState<*>,
    ) : this(0, scope, busy, secondaryFlow, tertiaryFlow, context, activity)

    constructor(
        placeables: Array<Placeable?>,
        measurables: List<*>,
        measureScope: m2.s0_2,
        boxWidth: kotlin.jvm.internal.b0_2,
        boxHeight: kotlin.jvm.internal.b0_2,
        policy: u.q_2,
    ) : this(1, placeables, measurables, measureScope, boxWidth, boxHeight, policy)

    /**
     * Colors and pageState swap places here: colors lands in variantTips and pageState in
     * primaryFlow, which is where the else branch expects them.
     */
    constructor(
        pageState: MutableState<*>,
        colors: AstroColors,
        agentToDelete: MutableState<*>,
        context: Context,
        deleteConfirm: MutableState<*>,
        importWorking: MutableState<*>,
    ) : this(2, colors, pageState, agentToDelete, deleteConfirm, context, importWorking)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?) {
        when (variant) {
            0 -> {
                val text = arg as String
                // Blank or whitespace-only text and a set busy flag both drop the call silently,
                // and the same busy state is handed on to RoomReplyCoroutine.
                if (text.isNotBlank() && !(primaryFlow as MutableState<Boolean>).value) {
                    (variantTips as CoroutineScope).launch { RoomReplyCoroutine(context as Context, text, activity as MainActivity, "", 0L, secondaryFlow as MutableState<Any?>, primaryFlow, tertiaryFlow as MutableState<Any?>) }
                }
            }
            1 -> {
                val placeables = variantTips as Array<Placeable?>
                val pairs = primaryFlow as List<Any?>
                val placeableScope = secondaryFlow as m2.s0_2
                val padding = tertiaryFlow as kotlin.jvm.internal.b0_2
                val xBase = context as kotlin.jvm.internal.b0_2
                val policy = activity as u.q_2
                val xRef = arg as m2.c1
                // index walks pairs in step with placeables, so pairs needs at least as many
                // entries as placeables, and every placeable must be non-null by now or the cast
                // throws.
                var index = 0
                for (placeable in placeables) {
                    u.o_2.b(xRef, placeable as Placeable, pairs[index] as m2.p0, placeableScope.layoutDirection, padding.b, xBase.b, policy.a)
                    index++
                }
            }
            else -> {
                val pageState = primaryFlow as State<List<Any>>
                val colors = variantTips as AstroColors
                val agentToDelete = secondaryFlow as MutableState<Any?>
                val listContext = context as Context
                val deleteConfirm = tertiaryFlow as MutableState<Any?>
                val importWorking = activity as MutableState<Any?>
                val listScope = arg as LazyListScope
                // The list is read once per invocation, and the same instance goes to the key,
                // content-type and item lambdas, so all of them index one snapshot of agentCount
                // items.
                val agents = pageState.value
                val agentCount = agents.size
                listScope.items(
                    agentCount,
                    ItemKeyLambda(ActionMapper(29), 13, agents),
                    ListIndexLambda(agents, 9),
                    composableLambdaInstance(802480018, true, AddedAgentItem(agents, colors, agentToDelete, listContext, deleteConfirm, importWorking))
                )
            }
        }
    }
}
