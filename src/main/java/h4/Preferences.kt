@file:Suppress("ClassName")

package h4

typealias b_2 = androidx.datastore.preferences.core.Preferences
