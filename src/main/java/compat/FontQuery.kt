package compat

import androidx.core.provider.FontRequest

// TraceCompat names this fonts.FontQuery; a package "fonts" can't be built here: its folder in the
// class path hides the fonts/ folder of Robolectric's native runtime, and no system font loads.

/** androidx.core's downloadable-font request (authority, package, query, certificates); the last two are unused. */
typealias FontQuery = FontRequest

fun FontQuery(
    providerAuthority: String,
    providerPackage: String,
    query: String,
    certificates: List<List<ByteArray>>,
    @Suppress("UNUSED_PARAMETER") unused1: Any?,
    @Suppress("UNUSED_PARAMETER") unused2: Any?,
): FontQuery = FontRequest(providerAuthority, providerPackage, query, certificates)
