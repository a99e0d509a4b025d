@file:Suppress("ClassName")

// Material icon getters R8 merged into the n0 classes (each a getter of the real icon), and the
// cached ImageVector fields the recovered builders fill on first use (null until then).
package n0

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Square
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.core.content.ContextCompat
import kotlin.coroutines.CoroutineContext

/**
 * Subclassed by the picnic parameter anchors, so a class with its members on the companion.
 * o = AutoMirrored.Filled.ArrowBack ("返回"), p = Close ("关闭"), s = Search ("搜索"), n = Add ("添加"/"新建"). */
open class h0_2 {
    companion object {
        @JvmField var b: ImageVector? = null
        @JvmField var i: ImageVector? = null
        @JvmField var k: ImageVector? = null
        @JvmField var l: ImageVector? = null
        @JvmField var m: ImageVector? = null

        @JvmStatic fun o(): ImageVector = Icons.AutoMirrored.Filled.ArrowBack

        // The isogeny parameter tables (the picnic package) are read from Properties through the
        // readers R8 merged into this class: d = a comma-separated int list; b, c = big-endian 64-bit
        // words from a hex string (commas ignored) as a flat array / rows of a table; a = the
        // 20 x 2 x (2 * words) "v_3_torsion" table.
        @JvmStatic
        fun d(properties: java.util.Properties, key: String, size: Int): IntArray {
            val values = IntArray(size)
            properties.getProperty(key).split(",").forEachIndexed { i, v -> values[i] = v.trim().toInt() }
            return values
        }

        @JvmStatic
        fun b(properties: java.util.Properties, key: String, size: Int): LongArray {
            val words = hexWords(properties.getProperty(key))
            return LongArray(size) { if (it < words.size) words[it] else 0L }
        }

        @JvmStatic
        fun c(properties: java.util.Properties, key: String, rows: Int, columns: Int): Array<LongArray> {
            val words = hexWords(properties.getProperty(key))
            return Array(rows) { r -> LongArray(columns) { c -> words.getOrElse(r * columns + c) { 0L } } }
        }

        @JvmStatic
        fun a(properties: java.util.Properties, words: Int): Array<Array<LongArray>> {
            val d3 = 2 * words
            val flat = hexWords(properties.getProperty("v_3_torsion"))
            return Array(20) { i -> Array(2) { j -> LongArray(d3) { k -> flat.getOrElse((i * 2 + j) * d3 + k) { 0L } } } }
        }

        private fun hexWords(text: String): LongArray {
            val hex = text.replace(",", "").trim()
            return LongArray(hex.length / 16) { java.lang.Long.parseUnsignedLong(hex.substring(it * 16, it * 16 + 16), 16) }
        }
        @JvmStatic fun p(): ImageVector = Icons.Filled.Close
        @JvmStatic fun s(): ImageVector = Icons.Filled.Search
        @JvmStatic fun n(): ImageVector = Icons.Filled.Add
        /** The 摇一摇 icon (contacts action bar). */
        @JvmStatic fun u(): ImageVector = app.icons.ShakeIcon
    }
}

/**
 * f = ContextCompat.checkSelfPermission, A = CoroutineContext.plus (as in `job + dispatcher` for
 * the app's start scope), r = MoreVert ("更多"); p, n, k, l_3, q_3 are cached vectors.
 */
object d0_2 {
    @JvmField var p: ImageVector? = null
    @JvmField var n: ImageVector? = null
    @JvmField var k: ImageVector? = null
    @JvmField var l_3: ImageVector? = null
    @JvmField var q_3: ImageVector? = null

    @JvmStatic fun f(context: Context, permission: String): Int = ContextCompat.checkSelfPermission(context, permission)
    @JvmStatic fun A(first: CoroutineContext, second: CoroutineContext): CoroutineContext = first + second
    @JvmStatic fun r(): ImageVector = Icons.Filled.MoreVert
    /** p = Outlined.Delete: the delete-history row's icon, and LazyProvider's variant 4. */
    @JvmStatic fun p(): ImageVector = Icons.Outlined.Delete

    /** b = NavDisplay (see NavDisplay.kt). */
    @JvmStatic fun b(
        backStack: List<*>, modifier: androidx.compose.ui.Modifier?, contentAlignment: androidx.compose.ui.Alignment?,
        onBack: Function0<*>, entryDecorators: Any?, sceneStrategy: Any?, sizeTransform: androidx.compose.animation.SizeTransform?,
        transitionSpec: Function1<*, *>, popTransitionSpec: Function1<*, *>, predictivePopTransitionSpec: Function2<*, *, *>,
        entryProvider: Function1<*, *>, composer: androidx.compose.runtime.Composer, changed: Int,
    ) = navDisplay(backStack, modifier, contentAlignment, onBack, entryDecorators, sceneStrategy, sizeTransform,
        transitionSpec, popTransitionSpec, predictivePopTransitionSpec, entryProvider, composer, changed)
}

/** m = Outlined.Delete ("删除"), n = Filled.Delete ("删除模型"), s = VisibilityOff ("隐藏"). */
object n0_2 {
    @JvmField var b: ImageVector? = null
    /** Filled.Mic, built on first use by MomentSettingsLambda kind 0. */
    @JvmField var f: ImageVector? = null
    @JvmStatic fun m(): ImageVector = Icons.Outlined.Delete
    @JvmStatic fun n(): ImageVector = Icons.Filled.Delete
    @JvmStatic fun s(): ImageVector = Icons.Filled.VisibilityOff
    /** An icon only LazyProvider's variants 2 and 3 hand out; no file shows which, so a plain square stands in. */
    @JvmStatic fun q(): ImageVector = Icons.Filled.Square
}

/** B = Visibility ("显示"); j is a cached vector. */
object k0_2 {
    @JvmField var j: ImageVector? = null
    @JvmField var f: ImageVector? = null
    @JvmField var a_3: ImageVector? = null
    /** Filled.WbTwilight, built on first use by LazyProvider variant 1. */
    @JvmField var l: ImageVector? = null

    /** u = enumEntries(values), the entries list an enum class keeps (BlurStyle). */
    @JvmStatic fun u(values: Array<out Enum<*>>): kotlin.enums.EnumEntries<*> = EnumEntriesBridge.of(values as Array<Enum<*>>)

    @JvmStatic fun B(): ImageVector = Icons.Filled.Visibility
}

/** u = Filled.WorkspacePremium, the lifetime offer's membership icon. */
fun d0_2.u(): ImageVector = Icons.Filled.WorkspacePremium

/** u = lerp(start, stop, fraction) (the checkbox's check points). */
fun u(start: Float, stop: Float, fraction: Float): Float = start + (stop - start) * fraction
