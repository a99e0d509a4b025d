package app.chat.coroutines2

import app.ui2.DataSource
import java.util.Locale

/** Checks a lookup's hit (SearchResultsContent branch 1): an empty answer lets it through, else the message shown. */
fun interface InputValidator {
    fun validate(hit: DataSource.Match?, locale: Locale): String
}
