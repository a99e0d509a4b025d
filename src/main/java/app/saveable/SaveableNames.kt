package app.saveable

/** runtime-saveable's types under the names the copy in RememberSaveableKt uses. */
typealias Saver<Original, Saveable> = androidx.compose.runtime.saveable.Saver<Original, Saveable>

val LocalSaveableStateRegistry get() = androidx.compose.runtime.saveable.LocalSaveableStateRegistry

/** The saveable state holder (its saved states and live registries), shortened l1.c_2. */
typealias StateHolder = l1.c_2
