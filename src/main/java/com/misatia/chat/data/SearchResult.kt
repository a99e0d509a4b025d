/*
 * Plain holder for one search hit: its title, link and text excerpt.
 */
package com.misatia.chat.data

data class SearchResult(
    val title: String,
    val url: String,
    val snippet: String,
)
