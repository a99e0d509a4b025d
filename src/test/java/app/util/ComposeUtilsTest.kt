package app.util

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.material3.Text
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.dp
import app.settings.ScreenDriver
import lazylist.ListState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The lazy list and grid R8 inlined into ComposeUtils.kt, composed against the library they are joined to. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ComposeUtilsTest {
    @get:org.junit.Rule
    val drainMainLooper = app.settings.DrainMainLooper()

    private fun composeRoot(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { composeRoot(g.getChildAt(it)) } }

    @Test
    fun theListShowsItsFirstItemsAndIsTheOneScrollCaptureCandidate() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            renderContent(
                Modifier.fillMaxSize(), ListState(rememberLazyListState()), PaddingValues(0.dp), false, true,
                ScrollableDefaults.flingBehavior(), true, rememberOverscrollEffect()!!, Alignment.Start, Arrangement.Top, null, null,
                { scope -> (scope as LazyListScope).items(200) { Text("item $it", Modifier.height(40.dp)) } },
                currentComposer, 0, 0, 0x1800,
            )
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("item 0")
        assertFalse(screen.has("item 199"))

        val candidates = mutableListOf<Any?>()
        val root = composeRoot(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
        findScrollableNodes(root, 0) { candidates += it }
        assertEquals(1, candidates.size)
    }

    @Test
    fun theGridSplitsItsWidthIntoTheGivenColumns() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            renderWithState(
                GridCells.Fixed(2), Modifier.fillMaxSize(), rememberLazyGridState(), null, Arrangement.Top, Arrangement.Start,
                null, true, null, { scope -> (scope as LazyGridScope).items(4) { Text("cell $it") } }, currentComposer, 0,
            )
        }
        val screen = ScreenDriver(activity)
        screen.waitFor("cell 3")
        val nodes = composeRoot(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        fun bounds(text: String) = nodes.first { it.config.getOrNull(SemanticsProperties.Text)?.firstOrNull()?.text == text }.boundsInRoot
        val left = bounds("cell 0")
        val right = bounds("cell 1")
        assertEquals(left.top, right.top)
        assertEquals(activity.window.decorView.width / 2f, right.left, 2f)
    }
}
