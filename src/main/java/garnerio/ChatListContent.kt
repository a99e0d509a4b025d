/*
 * Supplies the items of a LazyColumn in one of two layouts, chosen by an integer mode fixed at
 * construction. The two secondary constructors fill the same slots and differ only in the three
 * trailing ones, which hold plain values in mode 0 and states in mode 1. Mode 0 emits a header
 * and, while flag is true, a form. Mode 1 emits a whole screen: a title, a hint, the entry list or
 * a placeholder, a toggle, an editor, a share panel, an optional message and actions. flag,
 * entries and message are read when invoke runs.
 */
package garnerio

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import app.backdrop.AstroColors
import kotlinx.coroutines.CoroutineScope

/** LazyColumn content in two layouts, chosen by mode. */
internal class ChatListContent private constructor(
    private val mode: Int,
    private val colors: AstroColors,
    private val scope: CoroutineScope,
    private val context: Context,
    // Mode 0: the form is shown while set; mode 1: the entry list is hidden while set.
    private val flag: MutableState<*>,
    private val entries: MutableState<*>,
    private val fieldName: MutableState<*>,
    private val fieldUrl: MutableState<*>,
    private val fieldKey: MutableState<*>,
    private val fieldModel: MutableState<*>,
    private val fieldNote: MutableState<*>,
    private val sectionState: MutableState<*>,
    private val editedEntry: MutableState<*>,
    private val editorOpen: MutableState<*>,
    private val shareState: MutableState<*>,
    // Mode 0: plain values; mode 1: states.
    private val titleOrState: Any?,
    private val textOrMessage: Any?,
    private val hostOrState: Any?,
) : (LazyListScope) -> Unit {

    /**
     * Mode 0 constructor: title, text and host go into the three trailing slots as plain values.
     */
    constructor(
        context: Context,
        colors: AstroColors,
        scope: CoroutineScope,
        title: String,
        text: String,
        host: t0.d6_2,
        flag: MutableState<*>,
        entries: MutableState<*>,
        fieldName: MutableState<*>,
        fieldUrl: MutableState<*>,
        fieldKey: MutableState<*>,
        fieldModel: MutableState<*>,
        fieldNote: MutableState<*>,
        sectionState: MutableState<*>,
        editedEntry: MutableState<*>,
        editorOpen: MutableState<*>,
        shareState: MutableState<*>,
    ) : this(
        0, colors, scope, context, flag, entries, fieldName, fieldUrl, fieldKey, fieldModel, fieldNote,
        sectionState, editedEntry, editorOpen, shareState, title, text, host
    )

    /**
     * Mode 1 constructor: shareText, message and hostState go into the three trailing slots, in
     * that order.
     */
    constructor(
        colors: AstroColors,
        flag: MutableState<*>,
        entries: MutableState<*>,
        scope: CoroutineScope,
        context: Context,
        fieldName: MutableState<*>,
        fieldUrl: MutableState<*>,
        fieldKey: MutableState<*>,
        fieldModel: MutableState<*>,
        fieldNote: MutableState<*>,
        sectionState: MutableState<*>,
        editedEntry: MutableState<*>,
        editorOpen: MutableState<*>,
        shareState: MutableState<*>,
        shareText: MutableState<*>,
        message: MutableState<*>,
        hostState: MutableState<*>,
    ) : this(
        1, colors, scope, context, flag, entries, fieldName, fieldUrl, fieldKey, fieldModel, fieldNote,
        sectionState, editedEntry, editorOpen, shareState, shareText, message, hostState
    )

    override fun invoke(lazyList: LazyListScope) {
        when (mode) {
            0 -> {
                // These casts throw ClassCastException if the slots hold other types, and flag
                // must hold a non-null Boolean for the check below.
                val title = titleOrState as String
                val text = textOrMessage as String
                val host = hostOrState as t0.d6_2
                // The header is always emitted and receives flag itself; the form also gets flag
                // as its last argument.
                lazyList.item { SectionHeader(colors, title, flag) }
                // When flag is false, the list holds only the header.
                if (flag.value as Boolean) {
                    lazyList.item {
                        SectionForm(
                            context, colors, scope, text, title, host, entries, fieldName, fieldUrl, fieldKey,
                            fieldModel, fieldNote, sectionState, editedEntry, editorOpen, shareState, flag
                        )
                    }
                }
            }
            else -> {
                val shareText = titleOrState as MutableState<*>
                val message = textOrMessage as MutableState<*>
                val hostState = hostOrState as MutableState<*>
                lazyList.item { ScreenTitle(colors) }
                lazyList.item { ScreenHint(colors) }
                // flag is read once, so one invoke emits either the rows plus the footer or the
                // placeholder, never both.
                val hidden = flag.value as Boolean
                if (!hidden) {
                    // entries must hold a List, and each element is keyed by entryKey; LazyColumn
                    // throws if two elements give the same key, and an empty list emits no rows.
                    val value = entries.value as List<*>
                    lazyList.items(value, key = { entryKey(it) }) { entry ->
                        EntryRow(entry, scope, context, entries, fieldName, fieldUrl, fieldKey, fieldModel, fieldNote, editedEntry, editorOpen)
                    }
                    // The footer follows the rows even when the list is empty.
                    lazyList.item { EntriesFooter(entries) }
                } else {
                    lazyList.item { ListPlaceholder(colors) }
                }
                lazyList.item { SectionToggle(colors, sectionState) }
                // The editor item is emitted on every mode-1 invoke, whatever flag holds.
                lazyList.item {
                    EntryEditor(
                        colors, editedEntry, editorOpen, scope, context, fieldName, fieldUrl, fieldKey,
                        fieldModel, fieldNote, entries
                    )
                }
                lazyList.item { SharePanel(colors, scope, context, shareState, shareText) }
                // A null message adds no item, while any non-null string, even an empty one, adds
                // one.
                val text = message.value as String?
                if (text != null) {
                    lazyList.item { MessageText(text, colors) }
                }
                // The actions come last and receive the same flag, entries and message states used
                // above.
                lazyList.item {
                    ScreenActions(
                        scope, context, hostState, flag, entries, sectionState, editedEntry, editorOpen, message
                    )
                }
            }
        }
    }
}
