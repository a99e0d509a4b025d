/*
 * Stores a per-persona hour count in a private SharedPreferences file under "hours_" plus the
 * persona. Values are clamped to 1..6 when written and again when read.
 */
package com.misatia.chat.data

import android.content.Context
import android.content.SharedPreferences

internal object PostCheckStore {
    private const val PREFS_NAME = "misatia_post_check"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    fun hours(context: Context, persona: String, defaultHours: Int = 3): Int {
        // A missing key yields defaultHours, also clamped; a stored 9 returns 6.
        return prefs(context).getInt("hours_$persona", defaultHours).coerceIn(1, 6)
    }

    fun setHours(context: Context, persona: String, hours: Int) {
        // apply() commits the edit asynchronously.
        prefs(context).edit().putInt("hours_$persona", hours.coerceIn(1, 6)).apply()
    }
}
