package datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty

/** The property delegate preferencesDataStore(name) gives: one DataStore of Preferences a Context. */
typealias StoreDelegate = ReadOnlyProperty<Context, DataStore<Preferences>>

/** preferencesDataStore(name, no corruption handler, migrations, scope). */
fun StoreDelegate(
    name: String,
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
): StoreDelegate = preferencesDataStore(name, null, produceMigrations, scope)

/** preferencesDataStore's default migrations: none. */
object NoMigrations {
    @JvmField val instance: (Context) -> List<DataMigration<Preferences>> = { emptyList() }
}
