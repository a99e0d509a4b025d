package preferences

/** DataStore's preference key. */
typealias PrefKey = androidx.datastore.preferences.core.Preferences.Key<Any>
