@file:Suppress("ClassName")

// kotlin.enums under its shortened names: a_2 stands for EnumEntries (the list of an enum's
// constants). The library interface is sealed, so the app's own EnumEntriesList (b_2) implements this one.
package q7

interface a_2<E : Enum<E>> : List<E>
