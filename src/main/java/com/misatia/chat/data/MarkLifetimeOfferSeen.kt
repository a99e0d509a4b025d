/*
 * Sets KEY_LIFETIME_OFFER_SEEN to true in the given mutable preferences, which writes nothing
 * until the caller's edit completes.
 */
package com.misatia.chat.data

import androidx.datastore.preferences.core.MutablePreferences
import com.misatia.chat.data.SettingsStore.KEY_LIFETIME_OFFER_SEEN

suspend fun markLifetimeOfferSeen(prefs: MutablePreferences) {
    prefs[KEY_LIFETIME_OFFER_SEEN] = true
}
