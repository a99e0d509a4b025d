/*
 * Short aliases for the compose text types: style, annotated string, its ranges and annotations,
 * text range, and paragraph and span styles.
 */
@file:Suppress("ClassName")

// androidx.compose.ui.text types under their shortened names.
package z2

typealias m0_2 = androidx.compose.ui.text.TextStyle
typealias g_2 = androidx.compose.ui.text.AnnotatedString
typealias e_2<T> = androidx.compose.ui.text.AnnotatedString.Range<T>
typealias l0_2 = androidx.compose.ui.text.TextRange
typealias b_2 = androidx.compose.ui.text.AnnotatedString.Annotation
typealias s_2 = androidx.compose.ui.text.ParagraphStyle
/**
 * The star-projected range, for code that doesn't fix the item type.
 */
typealias p_2 = androidx.compose.ui.text.AnnotatedString.Range<*>
typealias e0_2 = androidx.compose.ui.text.SpanStyle
