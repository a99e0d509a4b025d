/*
 * Builds chat screen content from a single function object. Each of the four constructors fixes a
 * branch number and packs its seven arguments into seven shared untyped fields. invoke then reads
 * the branch, casts each field back to the type its constructor stored, and runs the matching
 * body. Branches 0, 2 and 3 treat the argument as a LazyListScope and append list items in a fixed
 * order. Branch 1 treats it as a TextInput and filters, stores and looks up typed digits.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import app.backdrop.AstroColors
import app.chat.coroutines2.ChatScrollState
import app.chat.coroutines2.InputValidator
import app.ui2.DataSource
import app.chat.search.SearchState
import app.chat.text.TextInput
import app.settings.UsageSummary
import j8.u_2
import x0.p2_2
import x0.z0_2
import java.util.Locale
import x0.*

/** Several content lambdas in one class; [branch] selects the one that [invoke] runs. */
class SearchResultsContent : (Any?) -> Any? {
    // Set once by a constructor to a value from 0 to 3. Any value other than 0, 1 or 2 falls to
    // the last branch of invoke, which is the branch the fourth constructor's 3 reaches.
    @JvmField val branch: Int
    // The seven fields are reused by every branch, so a field name says nothing reliable about its
    // content. The constructor that set branch decides what each field holds, and invoke must cast
    // with exactly the same mapping.
    @JvmField val owner: Any?
    @JvmField val queryState: Any?
    @JvmField val onItemClick: Any?
    @JvmField val source: Any?
    @JvmField val items: Any?
    @JvmField val onAction: Any?
    @JvmField val resultsState: Any?

    constructor(
        colors: AstroColors,
        historyMessages: () -> Any?,
        query: z0_2<String?>,
        searchMatches: z0_2<List<*>?>,
        pinnedItems: List<*>,
        onPinnedClick: (Any?) -> Unit,
        onPinnedAction: (Any?) -> Unit,
    ) {
        // Branch 0 keeps the pinned-click lambda in onAction and the pinned-action lambda in
        // resultsState, and its casts in invoke depend on this placement.
        branch = 0
        owner = colors
        queryState = historyMessages
        onItemClick = query
        source = searchMatches
        items = pinnedItems
        onAction = onPinnedClick
        resultsState = onPinnedAction
    }

    constructor(
        state: SearchState,
        query: z0_2<String>,
        onSearchMatchesChange: (Long?) -> Unit,
        embedder: DataSource,
        locale: Locale,
        cosineThreshold: InputValidator,
        messageKey: z0_2<TextInput>,
    ) {
        // Here the embedder goes into queryState, the locale into items and the validator into
        // resultsState, and branch 1 of invoke reads them back from those fields.
        branch = 1
        owner = state
        onItemClick = query
        onAction = onSearchMatchesChange
        queryState = embedder
        items = locale
        resultsState = cosineThreshold
        source = messageKey
    }

    constructor(
        modePickerState: u_2,
        inputTextState: ChatScrollState,
        scrollState: () -> Any?,
        palette: () -> Any?,
        onBack: () -> Unit,
        onWidgetClick: () -> Unit,
        colors: AstroColors,
    ) {
        branch = 2
        onItemClick = modePickerState
        source = inputTextState
        queryState = scrollState
        items = palette
        onAction = onBack
        resultsState = onWidgetClick
        owner = colors
    }

    constructor(
        items: List<*>,
        overview: UsageSummary,
        roleLookup: u_2,
        currentRole: Context,
        palette: AstroColors,
        setRole: z0_2<*>,
        setChatReference: List<*>,
    ) {
        branch = 3
        this.items = items
        queryState = overview
        onItemClick = roleLookup
        source = currentRole
        owner = palette
        onAction = setRole
        resultsState = setChatReference
    }

    // The argument's expected type depends on branch: a LazyListScope for branches 0, 2 and 3, and
    // a TextInput for branch 1. Any other type makes the cast throw ClassCastException.
    override fun invoke(lazy: Any?): Any? {
        when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val colors = owner as AstroColors
                @Suppress("UNCHECKED_CAST")
                val historyMessages = queryState as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val query = onItemClick as z0_2<String?>
                @Suppress("UNCHECKED_CAST")
                val searchMatches = source as p2_2<List<*>?>
                @Suppress("UNCHECKED_CAST")
                val pinnedItems = items as List<*>
                @Suppress("UNCHECKED_CAST")
                val onPinnedClick = onAction as (Any?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val onPinnedAction = resultsState as (Any?) -> Unit
                // Items are emitted in call order, so the search header is always the first row.
                with(lazy as LazyListScope) {
                    item {
                      SearchHeader(colors, historyMessages)
                    }
                    when {
                      // A non-null query takes precedence, and any search matches are then not
                      // shown. Only when query is null does searchMatches choose between the info
                      // paragraph and the result list.
                      query.value != null -> {
                        item { ModelRow(colors, query) }
                      }
                      searchMatches.value == null -> {
                        item { AgentsInfoParagraph(colors) }
                      }
                      else -> {
                        // The null case is handled by the previous branch, so the assertion holds
                        // as long as the value does not change between the two reads. An empty
                        // list emits no cards, only the trailing agents header.
                        val hits = searchMatches.value!!
                        itemsIndexed(hits) { _, hit ->
                          SearchResultCard(hit, pinnedItems, onPinnedClick, onPinnedAction)
                        }
                        item { AgentsHeader(colors) }
                      }
                    }
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val state = owner as SearchState
                @Suppress("UNCHECKED_CAST")
                val query = onItemClick as z0_2<String>
                @Suppress("UNCHECKED_CAST")
                val onSearchMatchesChange = onAction as (Long?) -> Unit
                @Suppress("UNCHECKED_CAST")
                val embedder = queryState as DataSource
                @Suppress("UNCHECKED_CAST")
                val locale = items as Locale
                @Suppress("UNCHECKED_CAST")
                val cosineThreshold = resultsState as InputValidator
                @Suppress("UNCHECKED_CAST")
                val messageKey = source as z0_2<TextInput>
                val input = lazy as TextInput
                val raw = input.content.text
                val pattern = state.query
                // Only digit input that fits the pattern length is accepted
                if (raw.length <= pattern.length && raw.all { it.isDigit() }) {
                    // With a pattern of length 6, "12a" and "1234567" are rejected and leave
                    // messageKey unchanged. "" and "1234" pass, because all() is true on an empty
                    // string.
                    messageKey.value = input
                    val query2 = raw.trim()
                    // For a pattern of length 6, "1234" clears query and reports null. Only a full
                    // six-digit entry reaches the lookup.
                    if (query2.isEmpty() || query2.length < pattern.length) {
                      query.value = ""
                      onSearchMatchesChange(null)
                    } else {
                      val hit = embedder.find(query2, pattern, locale)
                      // query ends up holding whatever string the validator returns for the hit.
                      // An empty string is the case the next line treats as accepted.
                      query.value = cosineThreshold.validate(hit, locale)
                      // The hit's value is reported only when find returned something and the
                      // validator produced an empty string. Every other outcome reports null, so
                      // the callback cannot tell incomplete input from rejected input.
                      onSearchMatchesChange(if (query.value.isEmpty() && hit != null) hit.value else null)
                    }
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val modePickerState = onItemClick as u_2
                @Suppress("UNCHECKED_CAST")
                val inputTextState = source as ChatScrollState
                @Suppress("UNCHECKED_CAST")
                val scrollState = queryState as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val palette = items as () -> Any?
                @Suppress("UNCHECKED_CAST")
                val onBack = onAction as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val onWidgetClick = resultsState as () -> Unit
                @Suppress("UNCHECKED_CAST")
                val colors = owner as AstroColors
                with(lazy as LazyListScope) {
                    // Rows appear in exactly this order: three ChatActionButton rows, four
                    // ActionButtonRow rows, one more ChatActionButton row, then the footer.
                    // Reordering these calls reorders the screen.
                    item { ChatActionButton(modePickerState, inputTextState, 1) }
                    item { ChatActionButton(modePickerState, inputTextState, 2) }
                    item { ChatActionButton(modePickerState, inputTextState, 3) }
                    item { ActionButtonRow(scrollState, 3) }
                    item { ActionButtonRow(palette, 4) }
                    item { ActionButtonRow(onBack, 1) }
                    item { ActionButtonRow(onWidgetClick, 2) }
                    item { ChatActionButton(modePickerState, inputTextState, 0) }
                    item { ChatFooter(colors) }
                }
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val setRoleIcon = items as List<*>
                @Suppress("UNCHECKED_CAST")
                val roleActionIcon = queryState as UsageSummary
                @Suppress("UNCHECKED_CAST")
                val roles = onItemClick as u_2
                @Suppress("UNCHECKED_CAST")
                val currentRole = source as Context
                @Suppress("UNCHECKED_CAST")
                val palette = owner as AstroColors
                @Suppress("UNCHECKED_CAST")
                val setRole = onAction as p2_2<*>
                @Suppress("UNCHECKED_CAST")
                val setThemePattern = resultsState as List<*>
                with(lazy as LazyListScope) {
                    // Two summary sections and two titles come before the role cards, and the
                    // system prompt header comes after them.
                    item { SectionItem(roleActionIcon, 13) }
                    item {
                      OverviewHeader(roles, currentRole, palette, setRole, 1)
                    }
                    item { SectionItem(setThemePattern, 14) }
                    item { SectionTitle(palette, 2) }
                    // One RoleCard is emitted per element of the list passed as the fourth
                    // constructor's first argument. An empty list leaves only the surrounding
                    // fixed rows.
                    itemsIndexed(setRoleIcon) { _, role ->
                      RoleCard(role)
                    }
                    item { SystemPromptHeader(palette, 3) }
                }
            }
        }
        // Every branch ends here with Unit, so the return value carries no information for the
        // caller.
        return Unit
    }
}
