/*
 * Groups unrelated static helpers in one companion object. They cover trace checks and trace
 * sections, byte-order reads and writes, a heap over MutableInts, unsigned decimal parsing, a
 * least-squares polynomial fit and pointer velocity buffer updates, chat message and record
 * conversion and merging, emoji font provider lookup, and slicing text around a selection. The
 * only shared state is the reflection cache that isAppTraceEnabled fills on first use below API
 * 29. Most helpers are pure functions of their arguments, and subclasses supply only readBytes.
 */
package app.chat.util

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.os.Build
import android.os.Trace
import android.util.Log
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import app.chat.ui2.FloatMath
import app.chat.ui5.ChatMessage
import app.chat.ui5.MemberRole
import app.chat.ui5.MessageType
import app.density.FontSpanCache
import app.density.LayoutLimits
import app.memory.ui.SortComparator
import app.route.FileMediaPart
import app.route.ImageMediaPart
import app.route.TextMediaPart
import app.route.VideoMediaPart
import app.route.VoiceMediaPart
import app.startup.StartupException
import app.ui.callbacks.SlotEditor
import checks.Failures
import checks.NullChecks
import collection.MutableInts
import collection.content
import collections.CollectionUtil
import collections.CollectionUtils
import collections.EmptyItems
import collections.ListHelpers
import com.misatia.chat.data.AgentSocialStore
import com.misatia.chat.data.AgentStore
import com.misatia.chat.data.MomentsStore
import com.misatia.chat.data.models.ChatRecord
import compat.SignatureReader
import datastore.NoMigrations
import datastore.StoreDelegate
import dispatch.ChatDispatchers
import dispatch.CoroutineLauncher
import draw.CanvasRecorder
import emoji.EmojiConfig
import emoji.EmojiFontLoader
import emoji.SignatureReader28
import errors.ListErrors
import compat.FontQuery
import functions.TwoArgFunction
import geometry.Bounds
import geometry.OffsetValue
import gestures.PointerNode
import graphics.ColorBlack
import graphics.DrawLayer
import graphics.ImageBitmapPainter
import input.ValueRange
import intrinsics.IconCacheA
import kotlinx.coroutines.flow.first
import layout.LimitBuilder
import nodes.NodeApplier
import picker.AnyMedia
import picker.ImagesOnly
import picker.MediaFilter
import pointer.HistoricalSample
import pointer.PointerChange
import pointer.PointerChanges
import preferences.PrefKey
import richtext.AnnotatedText
import richtext.PackedIntUtil
import schedulers.IoScheduler
import sequences.StepIterator
import strings.StringUtils
import tracing.TraceApi29
import font.resolve.ColorValues
import unsigned.UnsignedInt
import unsigned.UnsignedLong
import velocity.MotionTracker
import velocity.lastMoveTime
import velocity.xAxis
import velocity.yAxis
import pointer.history
import input.annotated
import input.packed
import app.ui.callbacks.groupEnd
import compat.signatures
import font.resolve.value
import geometry.plus
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Subclasses supply only the byte source; every other member is a static helper in the companion.
 */
abstract class TraceCompat {

    /**
     * Fills dst from dstOffset with length bytes; implementations may throw IOException when the
     * bytes cannot be read.
     */
    @Throws(IOException::class)
    abstract fun readBytes(dst: ByteArray, dstOffset: Int, length: Int)

    companion object {

        // Filled on the first reflective lookup in isAppTraceEnabled and reused afterwards, so the
        // lookup runs once per process unless it fails.
        var isTagEnabledMethod: Method? = null

        var tagCache: Long = 0

        // Set just before isTagEnabledMethod, so a non-null method always comes with a loaded tag
        // value.
        var traceTagApp: Long = 0

        var frameSchedulerA: ImageBitmapPainter? = null

        var frameSchedulerB: DrawLayer? = null

        var frameRecorder: CanvasRecorder? = null

        private const val MAX_SECTION_NAME_LENGTH = 127

        // Reports whether app-level tracing is on, using the platform call on API 29+ and
        // reflection into android.os.Trace below that.
        fun isAppTraceEnabled(): Boolean {
            if (Build.VERSION.SDK_INT >= 29) {
                return TraceApi29.isEnabled()
            }
            try {
                // The cache is keyed on the method alone; if getField succeeds but getMethod
                // throws, the method stays null and both lookups run again on the next call.
                if (isTagEnabledMethod == null) {
                    traceTagApp = Trace::class.java.getField("TRACE_TAG_APP").getLong(null)
                    isTagEnabledMethod =
                        Trace::class.java.getMethod("isTagEnabled", java.lang.Long.TYPE)
                }
                // Static method, so the receiver is null; the cached tag is passed as the long
                // argument.
                return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
            } catch (e: Exception) {
                // A failure thrown inside isTagEnabled itself is passed on, unwrapped when it is
                // unchecked and wrapped in a RuntimeException otherwise; only lookup or access
                // failures fall through to the log line and false.
                if (e is InvocationTargetException) {
                    val cause = e.cause
                    if (cause is RuntimeException) {
                        throw cause
                    }
                    throw RuntimeException(cause)
                }
                Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
                return false
            }
        }

        // Builds a StepIterator whose nextStep comes from IconCacheA.createUnintercepted, with the
        // new iterator given as both the first and second argument along with function2.
        fun createHolder(function2: TwoArgFunction<*, *, *>): StepIterator {
            val circularBuffer = StepIterator()
            circularBuffer.nextStep = IconCacheA.createUnintercepted(circularBuffer, circularBuffer, function2)
            return circularBuffer
        }

        // Different lengths give false at once; for equal lengths every index is compared from the
        // end with no early exit, so the cost depends only on the length.
        fun arraysEqual(arr1: IntArray, arr2: IntArray): Boolean {
            return if (arr1.size != arr2.size) {
                false
            } else {
                var result = true
                for (i in arr1.indices.reversed()) {
                    result = result and (arr1[i] == arr2[i])
                }
                result
            }
        }

        // Orders null before any non-null value; the same reference, including two nulls, gives 0
        // before compareTo is reached.
        fun compareNullable(a: Comparable<Any?>?, b: Comparable<Any?>?): Int {
            return when {
                a === b -> 0
                a == null -> -1
                b == null -> 1
                else -> a.compareTo(b)
            }
        }

        // Returns two flags packed as bits: bit 0 is set when the weight's value is at least
        // ColorValues.threshold's value, bit 1 when style is 1, so both give 3 and neither gives
        // 0.
        fun getBidiRunKind(values: androidx.compose.ui.text.font.FontWeight, style: Int): Int {
            val bridi = ColorValues.threshold
            val isRTLLang = values.value >= bridi.value
            val isOddLevel = style == 1
            if (isOddLevel && isRTLLang) return 3
            if (isRTLLang) return 1
            if (isOddLevel) return 2
            return 0
        }

        // Edges count as inside, so a point exactly on left, right, top or bottom returns true.
        fun containsPoint(bounds: Bounds, x: Float, y: Float): Boolean {
            return x <= bounds.right && bounds.left <= x && y <= bounds.bottom && bounds.top <= y
        }

        // Runs over first.size entries, so second must be at least as long or indexing throws.
        fun dotProduct(first: FloatArray, second: FloatArray): Float {
            var sum = 0f
            val length = first.size
            for (i in 0..<length) {
                sum += first[i] * second[i]
            }
            return sum
        }

        // A NaN or a factor of 1 or more returns the color unchanged; otherwise only the alpha is
        // scaled, so alpha 0.8 with factor 0.5 becomes 0.4.
        fun scaleLong(factor: Float, color: Long): Long {
            return if (factor.isNaN() || factor >= 1f) {
                color
            } else {
                ColorBlack.copyWithAlpha(ColorBlack.alpha(color) * factor, color)
            }
        }

        // Most significant byte first: 0x01020304 at offset 0 gives bytes 01, 02, 03, 04.
        fun writeIntBe(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = (value ushr 24).toByte()
            bytes[offset + 1] = (value ushr 16).toByte()
            bytes[offset + 2] = (value ushr 8).toByte()
            bytes[offset + 3] = value.toByte()
        }

        // Least significant byte first: 0x01020304 gives bytes 04, 03, 02, 01.
        fun writeIntLe(bytes: ByteArray, value: Int, offset: Int) {
            bytes[offset] = value.toByte()
            bytes[offset + 1] = (value ushr 8).toByte()
            bytes[offset + 2] = (value ushr 16).toByte()
            bytes[offset + 3] = (value ushr 24).toByte()
        }

        // Writes eight bytes from offset, high 32 bits first, so readLongBe at the same offset
        // gives the value back.
        fun writeLongBe(offset: Int, value: Long, bytes: ByteArray) {
            writeIntBe(bytes, (value ushr 32).toInt(), offset)
            // The mask keeps only the low 32 bits before narrowing to Int.
            writeIntBe(bytes, (value and 4294967295L).toInt(), offset + 4)
        }

        // Fits a polynomial of degree up to 2 via Gram-Schmidt (QR) decomposition.
        fun solveLeastSquares(xs: FloatArray, ys: FloatArray, count: Int, out: FloatArray) {
            // Needs count >= 1; out receives degree + 1 coefficients ordered constant, linear,
            // quadratic, and must be at least that long.
            if (count != 0) {
                // Degree is capped at 2 and at count - 1: one point fits a constant, two points a
                // line, three or more a parabola.
                val degree = if (2 < count) 2 else count - 1
                val rows = degree + 1
                // Row k holds x to the power k for every point, so row 0 is all ones, row 1 is xs
                // and row 2 is xs squared.
                val powers = Array(rows) { FloatArray(count) }
                var j = 0
                while (j < count) {
                    powers[0][j] = 1.0f
                    for (k in 1..<rows) {
                        powers[k][j] = powers[k - 1][j] * xs[j]
                    }
                    j++
                }
                // ortho becomes the orthonormal Q rows and coeffs the upper triangular R, with
                // R[row][c] = Q[row] · powers[c].
                val ortho = Array(rows) { FloatArray(count) }
                val coeffs = Array(rows) { FloatArray(rows) }
                var row = 0
                while (row < rows) {
                    val vector = ortho[row]
                    val source = powers[row]
                    source.copyInto(vector, 0, 0, count)
                    var l = 0
                    // Takes each earlier basis vector's projection out of the current vector
                    // before normalising, so the rows of ortho stay orthogonal.
                    while (l < row) {
                        val basis = ortho[l]
                        val projection = TraceCompat.dotProduct(vector, basis)
                        var m = 0
                        while (m < count) {
                            vector[m] -= basis[m] * projection
                            m++
                        }
                        l++
                    }
                    var sqrt = Math.sqrt(
                        TraceCompat.dotProduct(vector, vector).toDouble()
                    ).toFloat()
                    // The floor stops a division by zero when a power row depends on earlier ones,
                    // for example when every x is the same.
                    if (sqrt < 1.0E-6f) {
                        sqrt = 1.0E-6f
                    }
                    val inverseNorm = 1.0f / sqrt
                    for (n in 0..<count) {
                        vector[n] *= inverseNorm
                    }
                    val coeffRow = coeffs[row]
                    var rc = 0
                    while (rc < rows) {
                        coeffRow[rc] = if (rc < row) 0.0f else TraceCompat.dotProduct(vector, powers[rc])
                        rc++
                    }
                    row++
                }
                // Back substitution on the upper triangular matrix.
                for (r in degree downTo 0) {
                    // Solves R · out = Qᵀ · ys from the highest degree down, subtracting terms
                    // already found; for points (0, 1) and (1, 3) this gives out[1] = 2, then
                    // out[0] = 1, the line y = 1 + 2x.
                    var b = TraceCompat.dotProduct(ortho[r], ys)
                    val coeffRow = coeffs[r]
                    val p = r + 1
                    if (p <= degree) {
                        for (q in degree downTo p) {
                            b -= coeffRow[q] * out[q]
                        }
                    }
                    out[r] = b / coeffRow[r]
                }
            } else {
                // Zero points leave nothing to fit, so the call fails instead of writing out.
                Failures.illegalArgument("At least one point must be provided")
            }
        }

        // Closes groups in scanner until index lies strictly inside the current parent group,
        // calling listener.up() for each closed group that is a node.
        fun advanceUntilBoundary(scanner: SlotEditor, listener: NodeApplier, index: Int) {
            while (true) {
                val parent = scanner.parent
                // An index at or before parent, or at or past groupEnd, is outside the current
                // group, so that group has to be finished first.
                if (index <= parent || index >= scanner.groupEnd) {
                    // Stops at the root when both parent and index are 0, where no group is left
                    // to close.
                    if (parent == 0 && index == 0) break
                    scanner.skipToGroupEnd()
                    // The node check reads the parent after the skip and before endGroup, and up()
                    // keeps the applier level with the groups being left.
                    if (scanner.isNode(scanner.parent)) {
                        listener.up()
                    }
                    scanner.endGroup()
                } else {
                    break
                }
            }
        }

        // First value's raw bits go in the high half; the second is masked so its sign extension
        // cannot spill into the high half.
        fun packTwoFloats(first: Float, second: Float): Long {
            return (first.toRawBits().toLong() shl 32) or (second.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        // Wraps the name in a PrefKey; createNamedKey below builds the same key.
        fun preferenceKey(name: String): PrefKey {
            return PrefKey(name)
        }

        fun createNamedKey(name: String): PrefKey {
            return PrefKey(name)
        }

        // Returns null unless a system-installed provider answers the emoji font action and its
        // signing certificates can be read.
        fun createEmojiConfig(context: Context): EmojiConfig? {
            // Both readers are built with 21; the subclass is chosen on API 28+.
            val fontRequest: SignatureReader = if (Build.VERSION.SDK_INT >= 28) {
                SignatureReader28(21)
            } else {
                SignatureReader(21)
            }

            val packageManager = context.packageManager
            NullChecks.checkNotNull(
                packageManager,
                "Package manager required to locate emoji font provider",
            )

            // Only a provider that belongs to a system app is accepted.
            var providerInfo: ProviderInfo? = null
            // Flags 0 applies no extra filtering, and providers are checked in the order the
            // package manager returns them.
            for (resolveInfo in packageManager.queryIntentContentProviders(
                Intent("androidx.content.action.LOAD_EMOJI_FONT"),
                0,
            )) {
                // Entries without provider info are skipped.
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                // The first provider whose application has FLAG_SYSTEM is taken; non-system
                // providers are never used.
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    providerInfo = info
                    break
                }
            }

            val defaultEmojiConfig =
                providerInfo?.let { info ->
                    try {
                        // The query names the provider authority, its package, the font query
                        // string and one list holding the package's signatures as byte arrays.
                        FontQuery(
                            info.authority,
                            info.packageName,
                            "emojicompat-emoji-font",
                            listOf(fontRequest.signatures(packageManager, info.packageName).map { it.toByteArray() }),
                            null,
                            null,
                        )
                    } catch (e: PackageManager.NameNotFoundException) {
                        // A package that cannot be found is logged and the result becomes null.
                        Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                        null
                    }
                }
            return defaultEmojiConfig?.let { EmojiConfig(EmojiFontLoader(context, it)) }
        }

        // Each call builds a new scope from the shared I/O scheduler and a new job from
        // CoroutineLauncher.supervisorJob(), and passes it with NoMigrations.instance to the
        // StoreDelegate for name.
        fun createNamedProvider(name: String): StoreDelegate {
            val defaultScheduler = ChatDispatchers.defaultScheduler
            val ioScheduler = IoScheduler.shared
            val job = CoroutineLauncher.supervisorJob()
            val scope = CoroutineLauncher.scopeOf(IconCacheA.combine(ioScheduler, job))
            return StoreDelegate(name, NoMigrations.instance, scope)
        }

        // Pops every copy of the root value off the binary heap and returns it.
        fun removeMinimum(intList: MutableInts): Int {
            val initialSize = intList.size
            // The root value is read once; each pass then removes the current root for as long as
            // it still equals this value.
            val min = intList.get(0)
            while (intList.size != 0 && intList.get(0) == min) {
                var size = intList.size
                if (size == 0) {
                    ListErrors.noSuchElement("IntList is empty.")
                    throw NullPointerException()
                }
                // Moves the last element into the root slot and drops the last slot, so the heap
                // shrinks by one before sifting down.
                val content = intList.content
                size--
                intList.set(0, content[size])
                intList.removeAt(intList.size - 1)
                val heapSize = intList.size
                val half = heapSize ushr 1
                var index = 0
                // Only indexes below half have children; the left child is at 2i + 1 and the right
                // at 2i + 2.
                while (index < half) {
                    val current = intList.get(index)
                    val right = (index + 1) * 2
                    val left = right - 1
                    val leftValue = intList.get(left)
                    if (right < heapSize) {
                        val rightValue = intList.get(right)
                        // The larger child moves up when it beats the current value, so the root
                        // always holds the largest value.
                        if (rightValue > leftValue) {
                            if (rightValue > current) {
                                intList.set(index, rightValue)
                                intList.set(right, current)
                                index = right
                                continue
                            }
                            break
                        }
                    }
                    if (leftValue <= current) {
                        break
                    }
                    intList.set(index, leftValue)
                    intList.set(left, current)
                    index = left
                }
            }
            // Example: heap [5, 5, 3] becomes [3] after two passes, and 5 is returned.
            return min
        }

        // Returns null for empty input, a lone sign, any sign other than a leading '+', any
        // non-digit, or a value above 4294967295.
        fun parseUnsignedIntOrNull(s: String): UnsignedInt? {
            MathUtil.checkRadix(10)
            val length = s.length
            if (length != 0) {
                var firstCharIsPlus = false
                val firstChar = s[0]
                // '+' and '-' both sort below '0', so this branch catches a leading sign; a '-' is
                // rejected.
                if (firstChar < '0') {
                    if (length == 1) {
                        return null
                    }
                    if (firstChar != '+') {
                        return null
                    }
                    firstCharIsPlus = true
                }
                val remaining = if (firstCharIsPlus) 1 else 0
                var result = 0
                var maxUnsignedInt = 119304647
                for (index in remaining..<length) {
                    // Character.digit in radix 10 also accepts Unicode decimal digits, not only
                    // ASCII '0' to '9'.
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    // Before multiplying, result is checked against the limit; the first time it
                    // is over, the limit is replaced once by the unsigned maximum divided by ten
                    // and checked again.
                    val compare = Integer.compareUnsigned(result, maxUnsignedInt)
                    if (compare > 0) {
                        if (maxUnsignedInt != 119304647) {
                            return null
                        }
                        maxUnsignedInt = Integer.divideUnsigned(-1, 10)
                        val compareNewMax = Integer.compareUnsigned(result, maxUnsignedInt)
                        if (compareNewMax > 0) {
                            return null
                        }
                    }
                    // Multiply and add in 32-bit unsigned arithmetic; for "4294967296" the last
                    // step gives 4294967290 + 6, which wraps to 0 and is caught below.
                    val prev = result * 10
                    result = prev + digit
                    // Wrapped around past the unsigned range.
                    val compareResult = Integer.compareUnsigned(result, prev)
                    if (compareResult < 0) {
                        return null
                    }
                }
                // The result keeps the raw bits, so "4294967295" is stored as -1.
                return UnsignedInt(result)
            }
            return null
        }

        // Converts messages to records in order, replacing null text fields with "" and a null
        // quoteMessageId with 0.
        fun toChatRecords(list: List<ChatMessage>): java.util.ArrayList<ChatRecord> {
            val records = ArrayList<ChatRecord>(list.size)
            for (msg in list) {
                // Every role other than USER is stored as "assistant".
                val roleStr = if (msg.role == MemberRole.USER) "user" else "assistant"
                // Mapped by declaration position in MessageType, so reordering that enum changes
                // the stored strings; any other position is stored as "text".
                val typeStr = when (msg.type.ordinal) {
                    1 -> "voice"
                    2 -> "image"
                    3 -> "file"
                    else -> "text"
                }
                // A quote type other than voice, image or file is stored as "".
                val quoteTypeStr = when (msg.quoteType) {
                    MessageType.VOICE -> "voice"
                    MessageType.IMAGE -> "image"
                    MessageType.FILE -> "file"
                    else -> ""
                }
                records.add(
                    ChatRecord(
                        role = roleStr,
                        content = msg.text,
                        time = msg.time,
                        ts = msg.ts,
                        type = typeStr,
                        audioPath = msg.audioPath ?: "",
                        durationMs = msg.durationMs,
                        imagePath = msg.imagePath ?: "",
                        filePath = msg.filePath ?: "",
                        fileName = msg.fileName ?: "",
                        fileMimeType = msg.fileMimeType ?: "",
                        fileSize = msg.fileSize,
                        quoteMessageId = msg.quoteMessageId ?: 0L,
                        quoteAuthor = msg.quoteAuthor ?: "",
                        quoteText = msg.quoteText ?: "",
                        quoteType = quoteTypeStr,
                        quoteFileName = msg.quoteFileName ?: "",
                        quoteImagePath = msg.quoteImagePath ?: "",
                        quoteAudioPath = msg.quoteAudioPath ?: "",
                        tokenCount = msg.tokenCount,
                        tokenCost = msg.tokenCost,
                        innerThought = msg.innerThought,
                        imagePrompt = msg.imagePrompt,
                        imagePurpose = msg.imagePurpose,
                        imageModel = msg.imageModel,
                        imageFailed = msg.imageFailed,
                        imageFailReason = msg.imageFailReason,
                    ),
                )
            }
            return records
        }

        // Feeds one pointer event into the node's MotionTracker, shifting every position by offset
        // first.
        fun updateBufferState(node: PointerNode, change: PointerChange, offset: Long) {
            // The node's state must be a MotionTracker or the cast throws.
            val tracker = node.state as MotionTracker
            val lineBuffer1 = tracker.yAxis
            val lineBuffer2 = tracker.xAxis
            val pressed = PointerChanges.startedPress(change)
            val uptime = change.uptimeMillis

            // A new press clears both axis buffers and the last move time, so older gestures do
            // not affect the velocity.
            if (pressed) {
                CollectionUtils.fill(lineBuffer2.samples, null)
                lineBuffer2.index = 0
                CollectionUtils.fill(lineBuffer1.samples, null)
                lineBuffer1.index = 0
                tracker.lastMoveTime = 0L
            }

            // Release events add no positions; otherwise the historical samples go in before the
            // current position, so samples stay in time order.
            if (!PointerChanges.endedPress(change)) {
                val history = change.history ?: EmptyItems.instance
                val iterator = history.iterator()
                while (iterator.hasNext()) {
                    val sample = iterator.next() as HistoricalSample
                    val samplePosition = OffsetValue.plus(sample.position, offset)
                    tracker.addPosition(sample.uptimeMillis, samplePosition)
                }
                val position = OffsetValue.plus(change.position, offset)
                tracker.addPosition(uptime, position)
            }

            // A long pause before release means the pointer was at rest.
            if (PointerChanges.endedPress(change) && uptime - tracker.lastMoveTime > 40L) {
                CollectionUtils.fill(lineBuffer2.samples, null)
                lineBuffer2.index = 0
                CollectionUtils.fill(lineBuffer1.samples, null)
                lineBuffer1.index = 0
                tracker.lastMoveTime = 0L
            }
            tracker.lastMoveTime = uptime
        }

        // Inserts value into the heap order that removeMinimum expects, with larger values nearer
        // the root.
        fun pushMinimum(intList: MutableInts, value: Int) {
            // Insertion is skipped when value equals the root or the last element; other
            // duplicates are still added.
            if (intList.size == 0 ||
                (intList.get(0) != value && intList.get(intList.size - 1) != value)
            ) {
                val idx = intList.size
                intList.add(value)
                var n = idx
                while (n > 0) {
                    // Parent of n, the same as (n - 1) / 2 for n >= 1; n = 4 gives 1.
                    val parent = (n + 1 ushr 1) - 1
                    val parentValue = intList.get(parent)
                    // Parents are shifted down until one is at least value; pushing 7 into [5, 3]
                    // gives [7, 3, 5].
                    if (value <= parentValue) break
                    intList.set(n, parentValue)
                    n = parent
                }
                intList.set(n, value)
            }
        }

        // Only the first byte is left unmasked, because the shift by 24 removes its sign-extension
        // bits; bytes 01 02 03 04 read as 0x01020304.
        fun readIntBe(offset: Int, bytes: ByteArray): Int {
            return ((bytes[offset].toInt() shl 24) or
                    ((bytes[offset + 1].toInt() and 255) shl 16) or
                    ((bytes[offset + 2].toInt() and 255) shl 8) or
                    (bytes[offset + 3].toInt() and 255))
        }

        // Each half is masked to 32 bits so a negative low word cannot set the high bits; this
        // reverses writeLongBe.
        fun readLongBe(index: Int, bytes: ByteArray): Long {
            val hi = readIntBe(index, bytes).toLong() and 4294967295L
            val lo = readIntBe(index + 4, bytes).toLong() and 4294967295L
            return hi shl 32 or lo
        }

        // Low word at offset and high word at offset + 4, each masked before combining.
        fun readLongLe(offset: Int, bytes: ByteArray): Long {
            val lo = readIntLe(offset, bytes).toLong() and 4294967295L
            val hi = readIntLe(offset + 4, bytes).toLong() and 4294967295L
            return hi shl 32 or lo
        }

        // Only the last byte is left unmasked, since its shift by 24 already fills the top bits.
        fun readIntLe(offset: Int, bytes: ByteArray): Int {
            return (bytes[offset].toInt() and 255) or
                ((bytes[offset + 1].toInt() and 255) shl 8) or
                ((bytes[offset + 2].toInt() and 255) shl 16) or
                (bytes[offset + 3].toInt() shl 24)
        }

        // Same rules as parseUnsignedIntOrNull in 64 bits, accepting up to 18446744073709551615.
        fun parseUnsignedLongOrNull(s: String): UnsignedLong? {
            MathUtil.checkRadix(10)
            val length = s.length
            if (length != 0) {
                val firstChar = s[0]
                val firstCharIsPlus = firstChar < '0'
                var startIndex = 0
                if (firstCharIsPlus) {
                    if (length == 1) {
                        return null
                    }
                    if (firstChar != '+') {
                        return null
                    }
                    startIndex = 1
                }
                var maxUnsignedLong = 512409557603043100L
                var result = 0L
                for (index in startIndex..<length) {
                    val digit = Character.digit(s[index].code, 10)
                    if (digit < 0) {
                        return null
                    }
                    // Over the limit the first time, the limit is swapped once for the unsigned
                    // maximum divided by ten and checked again; a second overrun returns null.
                    val compare = java.lang.Long.compareUnsigned(result, maxUnsignedLong)
                    if (compare > 0) {
                        if (maxUnsignedLong != 512409557603043100L) {
                            return null
                        }
                        maxUnsignedLong = java.lang.Long.divideUnsigned(-1L, 10L)
                        val compareMax = java.lang.Long.compareUnsigned(result, maxUnsignedLong)
                        if (compareMax > 0) {
                            return null
                        }
                    }
                    val prev = result * 10L
                    // digit is never negative here, so the mask leaves it unchanged; a result
                    // below prev means the add wrapped, as with "18446744073709551616".
                    result = (digit.toLong() and 0xFFFFFFFFL) + prev
                    // Wrapped around past the unsigned range.
                    val comparePrev = java.lang.Long.compareUnsigned(result, prev)
                    if (comparePrev < 0) {
                        return null
                    }
                }
                return UnsignedLong(result)
            }
            return null
        }

        // Converts the bits of value, read as unsigned, to a double.
        fun toUnitDouble(value: Long): Double {
            // Splitting into the top 53 bits and the low 11 keeps each part exact; all-ones bits
            // give about 1.8446744073709552E19 instead of -1.0.
            val shifted = value ushr 11
            return shifted.toDouble() * 2048.0 + (value and 2047L).toDouble()
        }

        // Puts the float's raw bits in the low 32 bits and ORs in unitBits, which must leave the
        // low half clear.
        fun packFloatWithLong(value: Float, unitBits: Long): Long {
            val bits = value.toRawBits()
            val lowBits = bits.toLong() and 4294967295L
            val finalL = unitBits or lowBits
            val types = FontSpanCache.types
            return finalL
        }

        /** TextUnitKt.pack: packFloatWithLong's packing, as the TextUnit it stands for. */
        fun pack(value: Float, unitBits: Long): TextUnit = TextUnit(value, TextUnitType(unitBits))

        // Narrows to Float first, so precision beyond Float is lost, and uses unit bits with only
        // bit 32 set.
        fun packDoubleToLong(d: Double): Long {
            return packFloatWithLong(d.toFloat(), 4294967296L)
        }

        // Large ints lose precision when converted to Float before packing.
        fun packIntToLong(i: Int): Long {
            return packFloatWithLong(i.toFloat(), 4294967296L)
        }

        // Builds limits with zero minimums, a width taken from the density argument and clamped,
        // and the incoming maximum height.
        fun coerceSpanWidth(packedLimits: Long, isLigature: Boolean, textDirection: Int, density: Float): Long {
            // A ligature or text direction 2, 4 or 5 keeps the incoming bounded maximum width; any
            // other case treats the width as unbounded.
            val useRaw = isLigature || textDirection == 2 || textDirection == 4 || textDirection == 5
            val provOfPackedMax =
                if (LayoutLimits.hasBoundedWidth(packedLimits) && useRaw) LayoutLimits.maxWidth(packedLimits) else Int.MAX_VALUE
            var coerced = provOfPackedMax
            // When the minimum equals the cap, the cap is used as it is; otherwise ceil(density)
            // is clamped into [minWidth, cap], so 120.2 with limits 0 to 300 gives 121.
            if (LayoutLimits.minWidth(packedLimits) != coerced) {
                val ceiled = FloatMath.ceilToInt(density)
                coerced = MathUtil.coerceIn(ceiled, LayoutLimits.minWidth(packedLimits), coerced)
            }
            return LimitBuilder.fit(0, coerced, 0, LayoutLimits.maxHeight(packedLimits))
        }

        // Drops duplicates and empty streaming agent messages, then sorts.
        fun mergeChatRecords(vararg lists: List<ChatMessage>): List<ChatMessage> {
            // LinkedHashSet.add returns false for a key already seen, so the first copy of each
            // message in argument order is the one kept.
            val seen = LinkedHashSet<String>()
            val result = mutableListOf<ChatMessage>()
            val combined = mutableListOf<ChatMessage>()
            for (list in lists) {
                CollectionUtil.addAll(combined, list)
            }
            for (msg in combined) {
                val role = msg.role
                val text = msg.text
                // Drops only agent messages that are still streaming and have blank text; all
                // other messages go on to the duplicate check.
                if (role != MemberRole.AGENT || !msg.streaming || !StringUtils.isBlank(text)) {
                    // Messages count as duplicates when timestamp, role, text, the three media
                    // paths and the quoted message id all match.
                    val key = buildString {
                        append(msg.ts); append('|')
                        append(msg.role); append('|')
                        append(msg.text); append('|')
                        append(msg.audioPath ?: ""); append('|')
                        append(msg.imagePath ?: ""); append('|')
                        append(msg.filePath ?: ""); append('|')
                        append(msg.quoteMessageId)
                    }
                    if (seen.add(key)) {
                        result.add(msg)
                    }
                }
            }
            // The kept messages are sorted with SortComparator(2) and returned as a new list.
            return ListHelpers.sortedWith(result, SortComparator(2))
        }

        // Reverses toChatRecords, but ids come from list position rather than from the record.
        fun fromChatRecords(list: List<ChatRecord>): java.util.ArrayList<ChatMessage> {
            val result = ArrayList<ChatMessage>(list.size)
            for ((idx, record) in list.withIndex()) {
                val id = idx.toLong()
                // Any role string other than "user" becomes AGENT, so records written as
                // "assistant" come back as AGENT.
                val role = if (record.role == "user") MemberRole.USER else MemberRole.AGENT
                val text = record.content
                val time = record.time
                val ts = record.ts
                val type = when (record.type) {
                    "voice" -> MessageType.VOICE
                    "image" -> MessageType.IMAGE
                    "file" -> MessageType.FILE
                    else -> MessageType.TEXT
                }
                // Blank strings, which toChatRecords writes for null, turn back into null here and
                // in the fields below.
                val audioPath = record.audioPath.takeIf { it.isNotBlank() }
                val durationMs = record.durationMs
                val imagePath = record.imagePath.takeIf { it.isNotBlank() }
                val filePath = record.filePath.takeIf { it.isNotBlank() }
                val fileName = record.fileName.takeIf { it.isNotBlank() }
                val fileMimeType = record.fileMimeType.takeIf { it.isNotBlank() }
                val fileSize = record.fileSize
                // Ids of 0 or below mean no quote.
                val quoteMessageId =
                    if (record.quoteMessageId > 0L) record.quoteMessageId else null
                val quoteAuthor = record.quoteAuthor.takeIf { it.isNotBlank() }
                val quoteText = record.quoteText.takeIf { it.isNotBlank() }
                // An unknown or empty quote type becomes null.
                val quoteType = when (record.quoteType) {
                    "voice" -> MessageType.VOICE
                    "image" -> MessageType.IMAGE
                    "file" -> MessageType.FILE
                    else -> null
                }
                val quoteFileName = record.quoteFileName.takeIf { it.isNotBlank() }
                val quoteImagePath = record.quoteImagePath.takeIf { it.isNotBlank() }
                val quoteAudioPath = record.quoteAudioPath.takeIf { it.isNotBlank() }
                val tokenCount = record.tokenCount
                val tokenCost = record.tokenCost
                val innerThought = record.innerThought
                val imagePrompt = record.imagePrompt
                val imagePurpose = record.imagePurpose
                val imageModel = record.imageModel
                val imageFailed = record.imageFailed
                val imageFailReason = record.imageFailReason

                result.add(
                    ChatMessage(
                        id = id, role = role, text = text, time = time, ts = ts,
                        type = type, audioPath = audioPath, durationMs = durationMs,
                        imagePath = imagePath, filePath = filePath, fileName = fileName,
                        fileMimeType = fileMimeType, fileSize = fileSize,
                        quoteMessageId = quoteMessageId, quoteAuthor = quoteAuthor,
                        quoteText = quoteText, quoteType = quoteType,
                        quoteFileName = quoteFileName, quoteImagePath = quoteImagePath,
                        quoteAudioPath = quoteAudioPath, tokenCount = tokenCount,
                        tokenCost = tokenCost, innerThought = innerThought,
                        imagePrompt = imagePrompt, imagePurpose = imagePurpose,
                        imageModel = imageModel, imageFailed = imageFailed,
                        imageFailReason = imageFailReason,
                    ),
                )
            }
            return result
        }

        // Gets one snapshot of each store through first() and returns quietly if the moment, an
        // agent with the author's name, or that agent's id is missing.
        suspend fun learnAgentFromMoment(context: Context, momentId: Long, enabled: Boolean) {
            val posts = MomentsStore.flow(context).first()
            val post =
                posts.find { it.id == momentId } ?: return
            val addedAgent =
                AgentStore.flow(context).first()
                    .find { it.name == post.author } ?: return
            val myId = addedAgent.id ?: return
            // Records the setting for the pair "user" and the agent's id.
            AgentSocialStore.learn(context, "user", myId, enabled)
        }

        // Returns 0 to 4 for text, image, voice, video and file parts, or null for anything else;
        // checks run in this order and the first match wins.
        fun getTypeIndex(obj: Any?): Int? {
            if (obj is TextMediaPart) return 0
            if (obj is ImageMediaPart) return 1
            if (obj is VoiceMediaPart) return 2
            if (obj is VideoMediaPart) return 3
            return if (obj is FileMediaPart) 4 else null
        }

        // ImagesOnly narrows the picker to image MIME types; AnyMedia returns null so no type is
        // set.
        fun getMimeFilter(filter: MediaFilter): String? {
            if (filter is ImagesOnly) return "image/*"
            if (filter is AnyMedia) return null
            // Any other filter throws.
            throw StartupException(0)
        }

        // Trace.beginSection rejects names longer than 127 characters, so longer names are cut;
        // each call must be matched by Trace.endSection on the same thread.
        fun beginTrace(name: String) {
            val section = if (name.length > MAX_SECTION_NAME_LENGTH) {
                name.substring(0, MAX_SECTION_NAME_LENGTH)
            } else {
                name
            }
            Trace.beginSection(section)
        }

        // True for the seven Unicode punctuation categories, such as '!' or '('; symbols like '$'
        // are not included.
        fun isPunctuation(codePoint: Int): Boolean {
            return Character.getType(codePoint).let {
                it == Character.OTHER_PUNCTUATION.toInt() ||
                    it == Character.DASH_PUNCTUATION.toInt() ||
                    it == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                    it == Character.START_PUNCTUATION.toInt() ||
                    it == Character.END_PUNCTUATION.toInt() ||
                    it == Character.CONNECTOR_PUNCTUATION.toInt() ||
                    it == Character.FINAL_QUOTE_PUNCTUATION.toInt()
            }
        }

        // Returns the selected span of the text, from the packed start to the packed end.
        fun getSelectedText(range: ValueRange): AnnotatedText {
            val full = range.annotated
            val packed = range.packed
            val start = PackedIntUtil.start(packed)
            val end = PackedIntUtil.end(packed)
            return full.subSequence(start, end)
        }

        // Returns up to offset characters after the selection end, cut at the text length.
        fun getTextAfterCursor(range: ValueRange, offset: Int): AnnotatedText {
            val full = range.annotated
            val source = range.annotated
            val packed = range.packed
            val start = PackedIntUtil.end(packed)
            val cursor = PackedIntUtil.end(packed)
            val end = cursor + offset
            // On integer overflow the end falls back to the text length.
            val overflowed = ((offset xor end) and (cursor xor end)) < 0
            return full.subSequence(start, Math.min(if (overflowed) source.text.length else end, source.text.length))
        }

        // Returns up to offset characters before the selection start; cursor 3 with offset 10
        // gives start -7, which is raised to 0.
        fun getTextBeforeCursor(range: ValueRange, offset: Int): AnnotatedText {
            val full = range.annotated
            val packed = range.packed
            val cursor = PackedIntUtil.start(packed)
            val start = cursor - offset
            // On integer overflow the start falls back to 0.
            val result =
                if (((cursor xor start) and (offset xor cursor)) < 0) 0 else start
            return full.subSequence(Math.max(0, result), PackedIntUtil.start(packed))
        }
    }
}
