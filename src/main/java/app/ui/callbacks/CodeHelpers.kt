/*
 * Gathers independent helpers: a token-type name lookup, FIPS checks around Conscrypt,
 * hash-combining and size arithmetic, string and StringBuilder concatenation, and checks that
 * throw NullPointerException when an int flag is zero. The functions share no state and may be
 * called in any order. Each computes directly from its arguments, apart from the reflective
 * Conscrypt probe and the stack walk in throwParameterNotNull.
 */
@file:JvmName("CodeHelpers")

package app.ui.callbacks

import app.checks.ValueChecks
import app.node.NodeCallback
import app.node.NodeSetter
import app.runtime.ComposeContext
import app.runtime.Record
import app.runtime.Records
import app.runtime.ValueHolder
import app.security.FipsPolicy
import app.tree.PathNode
import app.ui.recompose.Modifier
import kotlin.jvm.internal.r_2
import kotlinx.serialization.json.JsonElement
import ui.config.SizeModifiers
import ui.config.Spacers

/**
 * Codes 1 through 13 map to fixed names; any other code returns the four-character string "null",
 * not a null reference.
 */
fun tokenTypeName(type: Int): String = when (type) {
    1 -> "NONE"
    2 -> "STRING"
    3 -> "NAME"
    4 -> "LITERAL"
    5 -> "REAL"
    6 -> "INTEGER"
    7 -> "START_ARRAY"
    8 -> "END_ARRAY"
    9 -> "START_PROC"
    10 -> "END_PROC"
    11 -> "START_DICT"
    12 -> "END_DICT"
    13 -> "CHARSTRING"
    else -> "null"
}

/**
 * Returns true exactly when FipsPolicy does not require FIPS-only operation; the mode argument is
 * not read.
 */
fun isConscryptUnavailable(mode: Int): Boolean {
    return !FipsPolicy.isFipsOnly()
}

/**
 * Outside FIPS-only mode this returns true without touching Conscrypt. In FIPS-only mode it
 * returns the reflective isBoringSslFIPSBuild result, and any exception during the lookup or call
 * is logged and counts as false.
 */
fun isConscryptFipsBuild(mode: Int): Boolean {
    if (FipsPolicy.isFipsOnly()) {
        val isFips: Boolean? = try {
            val conscrypt = Class.forName("org.conscrypt.Conscrypt")
            val method = conscrypt.getMethod("isBoringSslFIPSBuild")
            method.invoke(null) as Boolean?
        } catch (e: Exception) {
            FipsPolicy.logger.info("Conscrypt is not available or does not support checking for FIPS build.")
            false
        }
        if (!isFips!!) {
            return false
        }
    }
    return true
}

/**
 * Adds the field's hash to the running hash, then multiplies by fieldHash; the Long, Boolean and
 * List variants below use the same formula. For example, hashBooleanInto(7, 31, true) gives (1231
 * + 7) * 31 = 38378.
 */
fun hashFloatInto(hash: Int, fieldHash: Int, field: Float): Int {
    return (field.hashCode() + hash) * fieldHash
}

/**
 * Adds fieldNumber and value to the library term computed from fieldSize; computeSizeInts4 below
 * does the same with a different library call and two values.
 */
fun computeSizeInt(fieldSize: Int, fieldNumber: Int, value: Int): Int {
    return com.google.crypto.tink.shaded.protobuf.l_2.Z(fieldSize) + fieldNumber + value
}

fun computeSizeInts4(fieldSize: Int, fieldNumber: Int, value1: Int, value2: Int): Int {
    return com.google.crypto.tink.shaded.protobuf.l_2.a0(fieldSize) + fieldNumber + value1 + value2
}

fun hashLongInto(hash: Int, fieldHash: Int, field: Long): Int {
    return (field.hashCode() + hash) * fieldHash
}

fun hashBooleanInto(hash: Int, fieldHash: Int, field: Boolean): Int {
    return (field.hashCode() + hash) * fieldHash
}

fun hashListInto(field: List<*>, hash: Int, fieldHash: Int): Int {
    return (field.hashCode() + hash) * fieldHash
}

fun createPair(key1: PathNode, name1: String, key2: PathNode, name2: String): PathNode {
    PathNode(key1, name1)
    return PathNode(key2, name2)
}

/**
 * The size modifier is placed against the context before state.value is read, so the value
 * returned is read after placement.
 */
fun applyAndGetValue(transform: Modifier, value: Float, animatable: ComposeContext, state: ValueHolder): Any? {
    Spacers.place(SizeModifiers.withSize(transform, value), animatable)
    return state.value
}

/**
 * Builds prefix, first, separator, second in that order, so (1, 2, "x=", ",") gives "x=1,2".
 */
fun concatIntString(first: Int, second: Int, prefix: String, separator: String): String =
    StringBuilder(prefix).append(first).append(separator).append(second).toString()

fun concat4(prefix: String, a: String, b: String, quote: String): String = "$prefix$a$b$quote"

fun concat5(prefix: String, a: String, b: String, c: String, suffix: String): String = "$prefix$a$b$c$suffix"

/**
 * These append helpers change the caller's builder before returning its full text, so the builder
 * keeps the added text afterwards.
 */
fun appendFloatChar(builder: StringBuilder, value: Float, suffix: Char): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendIntString(builder: StringBuilder, value: Int, suffix: String): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun appendTwoStrings(builder: StringBuilder, first: String, second: String): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

/**
 * Unlike the append helpers, these factories return the StringBuilder itself so callers can keep
 * appending, as throwParameterNotNull does with the parameter name.
 */
fun builderWithIntSuffix(
    prefix: String,
    value: Int,
    suffix: String
): StringBuilder {
    return StringBuilder(prefix).append(value).append(suffix)
}

fun builderWithIntPairs(
    prefix: String,
    first: Int,
    separator: String,
    second: Int,
    suffix: String
): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

fun builderOf3(
    prefix: String,
    middle: String,
    suffix: String
): StringBuilder {
    return StringBuilder(prefix).append(middle).append(suffix)
}

fun builderOf5(
    prefix: String,
    first: String,
    separator: String,
    second: String,
    suffix: String
): StringBuilder {
    return StringBuilder(prefix).append(first).append(separator).append(second).append(suffix)
}

/**
 * Zero counts as null here: a NullPointerException is passed to r_2.j with r_2's class name and
 * then thrown, while any non-zero value returns normally.
 */
fun throwIfNull(value: Int) {
    if (value == 0) {
        val e = NullPointerException()
        r_2.j(e, r_2::class.java.name)
        throw e
    }
}

/**
 * Checks the values in order a to e, so if one check throws, the later values are not checked.
 */
fun checkFiveArgs(a: Int, b: Int, c: Int, d: Int, e: Int) {
    ValueChecks.check(a)
    ValueChecks.check(b)
    ValueChecks.check(c)
    ValueChecks.check(d)
    ValueChecks.check(e)
}

fun throwParameterNotNull(parameter: Int, name: String) {
    if (parameter == 0) {
        val stackTrace = Thread.currentThread().stackTrace
        val className = r_2::class.java.name
        // skip to the first frame past the null-check helper class
        var index = 0
        // First looks for any frame of r_2's class; if none is found, the walk restarts from frame
        // 0.
        while (index < stackTrace.size && stackTrace[index].className != className) {
            index++
        }
        if (index == stackTrace.size) {
            index = 0
        }
        // Then skips every consecutive r_2 frame, so frames [getStackTrace, r_2, r_2, Foo.bar]
        // leave element at Foo.bar.
        while (stackTrace[index].className == className) {
            index++
        }
        val element = stackTrace[index]
        // The message names the caller's class and method followed by the parameter name, e.g.
        // "...method Foo.bar, parameter id".
        val message = builderOf5(
            "Parameter specified as non-null is null: method ", element.className, ".",
            element.methodName, ", parameter "
        ).append(name).toString()
        val e = NullPointerException(message)
        r_2.j(e, r_2::class.java.name)
        throw e
    }
}

fun applyRecordPair(
    index: Int,
    record1: Record,
    flag1: NodeSetter,
    record2: Record,
    flag2: NodeCallback
) {
    Records.write(record1, index, flag1)
    Records.commit(record2, flag2)
}

fun appendTypeNames(
    current: Class<*>,
    builder: StringBuilder,
    separator: String,
    element: JsonElement,
    suffix: String
) {
    // Appends the name derived from current, then separator, then the name derived from the
    // element's runtime class, then suffix.
    builder.append(kotlin.jvm.internal.e0_2.a(current).d())
        .append(separator)
        .append(kotlin.jvm.internal.e0_2.a(element.javaClass).d())
        .append(suffix)
}

fun appendFourStrings(
    builder: StringBuilder,
    first: String,
    second: String,
    third: String,
    fourth: String
) {
    // Appends all four strings to the caller's builder in order and returns nothing, so the text
    // stays in the builder.
    builder.append(first).append(second).append(third).append(fourth)
}
