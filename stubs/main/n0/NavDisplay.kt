@file:Suppress("ClassName", "UNCHECKED_CAST")

// Stands in for androidx.navigation3's NavDisplay, which no registry here serves: NavDisplay (d0_2.b) over the project's own NavEntry (app.lifecycle2.NavEntry, p4.d_2)
// and Scene (r4.c_2): the top entry of the back stack is shown in one pane, changes animate with
// the transition spec (push) or the pop transition spec (the new top was below the old one), and
// the system back calls onBack while there is an entry to go back to (through the activity's
// back dispatcher, app.navigation.dispatch.BackEventDispatcher, when it has one, through the first
// commit's handler ui.actions.e_2).
package n0

import android.content.ContextWrapper
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalContext
import app.navigation.back.BackDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.lifecycle2.NavEntry
import ui.actions.ViewState
import ui.actions.e_2

/** The scene of one entry: the top of the back stack, with the entries below it. */
class SinglePaneScene(
    private val sceneKey: Any,
    val entry: NavEntry<Any>,
    private val previous: List<NavEntry<Any>>,
) : r4.c_2<Any> {
    private val body: ComposableLambda = composableLambdaInstance(
        0x6e61_7631, true,
        { composer: Composer, changed: Int ->
            val content: Any = entry.content
            // A ComposableLambda is also a Function2, which Kotlin's function cast rejects.
            if (content is ComposableLambda) content.invoke(entry.key, composer, changed and 1)
            else (content as (Any, Composer, Int) -> Unit).invoke(entry.key, composer, changed and 1)
        } as Any,
    )

    override fun a(): List<NavEntry<Any>> = listOf(entry)
    override fun c(): List<NavEntry<Any>> = previous
    override fun getContent(): ComposableLambda = body
    override fun getKey(): Any = sceneKey
    override fun equals(other: Any?): Boolean =
        other is SinglePaneScene && sceneKey == other.sceneKey && entry == other.entry && previous == other.previous
    override fun hashCode(): Int = (sceneKey.hashCode() * 31 + entry.hashCode()) * 31 + previous.hashCode()
}

@Composable
fun NavDisplay(
    backStack: List<Any>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.TopStart,
    onBack: () -> Unit,
    sizeTransform: SizeTransform? = null,
    transitionSpec: (AnimatedContentTransitionScope<*>) -> ContentTransform,
    popTransitionSpec: (AnimatedContentTransitionScope<*>) -> ContentTransform,
    entryProvider: (Any) -> NavEntry<Any>,
) {
    require(backStack.isNotEmpty()) { "NavDisplay backstack cannot be empty" }
    val owner = generateSequence(LocalContext.current) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is BackDispatcherOwner }
    val entries = backStack.map { entryProvider(it) }
    val scene = SinglePaneScene(entries.last().key, entries.last(), entries.dropLast(1))
    if (owner == null) BackHandler(enabled = backStack.size > 1, onBack = onBack)
    else {
        // The back handler of the first commit (ui.actions: NavigationBackHandler over the scene's info).
        val backState = remember { ViewState(r4.d_2(scene), emptyList<Any>(), emptyList<Any>()) }
        SideEffect { backState.source.value = r4.d_2(scene) }
        e_2.d(backState, backStack.size > 1, {}, onBack, false, {}, {}, currentComposer, 0)
    }
    // A change is a pop when the new top was one of the entries under the scene shown so far.
    val shown = remember { arrayOfNulls<SinglePaneScene>(1) }
    val before = shown[0] ?: scene
    val isPop = scene.getKey() != before.getKey() && before.c().any { it.key == scene.getKey() }
    SideEffect { shown[0] = scene }
    val stateHolder = rememberSaveableStateHolder()
    AnimatedContent(
        targetState = scene,
        modifier = modifier,
        transitionSpec = {
            val spec = if (isPop) popTransitionSpec(this) else transitionSpec(this)
            if (sizeTransform != null) ContentTransform(spec.targetContentEnter, spec.initialContentExit, spec.targetContentZIndex, sizeTransform) else spec
        },
        contentAlignment = contentAlignment,
        contentKey = { it.getKey() },
        label = "NavDisplay",
    ) { target ->
        stateHolder.SaveableStateProvider(target.entry.contentKey) {
            target.getContent().invoke(currentComposer, 0)
        }
    }
}

/** d0_2.b as the recovered Java calls it: NavDisplay's 11 parameters, then the composer. */
fun navDisplay(
    backStack: List<*>, modifier: Modifier?, contentAlignment: Alignment?, onBack: Function0<*>,
    entryDecorators: Any?, sceneStrategy: Any?, sizeTransform: SizeTransform?,
    transitionSpec: Function1<*, *>, popTransitionSpec: Function1<*, *>, predictivePopTransitionSpec: Function2<*, *, *>,
    entryProvider: Function1<*, *>, composer: Composer, changed: Int,
) {
    val content: @Composable () -> Unit = {
        NavDisplay(
            backStack as List<Any>, modifier ?: Modifier, contentAlignment ?: Alignment.TopStart,
            { onBack.invoke() }, sizeTransform,
            transitionSpec as (AnimatedContentTransitionScope<*>) -> ContentTransform,
            popTransitionSpec as (AnimatedContentTransitionScope<*>) -> ContentTransform,
            entryProvider as (Any) -> NavEntry<Any>,
        )
    }
    (content as (Composer, Int) -> Unit).invoke(composer, changed)
}
