package app.core

/** The base of the handles IndexedWrapper wraps: a plain object whose equality each kind defines. */
open class Handle
