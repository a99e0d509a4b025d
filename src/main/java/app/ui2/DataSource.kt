package app.ui2

import java.util.Locale

/** Where SearchResultsContent's branch 1 looks a complete code up; a hit carries its value. */
fun interface DataSource {
    class Match(val value: Long)

    fun find(query: String, pattern: String, locale: Locale): Match?
}
