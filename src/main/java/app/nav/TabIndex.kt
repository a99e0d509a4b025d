package app.nav

import app.route.HomeTab

/** Index of the tab whose root route is [key], or null for a route that is no tab's root. */
fun tabIndexOf(key: Any?): Int? = HomeTab.entries.firstOrNull { it.route == key }?.ordinal
