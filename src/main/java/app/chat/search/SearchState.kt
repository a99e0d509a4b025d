package app.chat.search

/** SearchResultsContent's code lookup (branch 1): [query] is the code's pattern, whose length caps the input. */
class SearchState(val query: String)
