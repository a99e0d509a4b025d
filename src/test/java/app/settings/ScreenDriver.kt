package app.settings

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Drives a Compose screen hosted in a Robolectric activity through its semantics tree: the
 * compose test rule runs effects off the main thread here, so screens are driven directly.
 */
class ScreenDriver(private val activity: Activity) {
    private fun root(v: View): ViewRootForTest? =
        v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    /** The activity's content and any dialog shown over it (a Compose dialog has its own window). */
    private fun nodes(): List<SemanticsNode> =
        (listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .mapNotNull(::root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    private fun texts(n: SemanticsNode): List<String> =
        n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(n.config.getOrNull(SemanticsProperties.EditableText)?.text)

    fun allTexts(): List<String> = nodes().flatMap(::texts)

    fun has(text: String, substring: Boolean = false): Boolean =
        allTexts().any { if (substring) it.contains(text) else it == text }

    /** The first node showing [text], or with [last] the last one (a dialog's, over the page). */
    private fun node(text: String, last: Boolean = false): SemanticsNode {
        pump()
        val found = nodes().filter { text in texts(it) }
        return (if (last) found.lastOrNull() else found.firstOrNull()) ?: error("no node \"$text\" in ${allTexts()}")
    }

    fun click(text: String, last: Boolean = false) {
        node(text, last).config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    /** Clicks the [index]-th clickable node that shows no text (an icon button), in screen order. */
    fun clickIcon(index: Int) {
        pump()
        nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }[index]
            .config[SemanticsActions.OnClick].action!!.invoke()
        pump()
    }

    fun iconCount(): Int = nodes().count { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() }

    fun type(label: String, value: String, last: Boolean = false) {
        node(label, last).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        pump()
    }

    fun pump() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Runs frames until [text] shows, for at most 20 s of real time (network and storage run on IO). */
    fun waitFor(text: String, substring: Boolean = false) = waitUntil { has(text, substring) }

    fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out; showing ${allTexts()}" }
            pump()
            Thread.sleep(20)
        }
    }
}
