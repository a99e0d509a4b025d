package unsigned

/** Kotlin's unsigned numbers (built from their bits). */
typealias UnsignedInt = UInt
typealias UnsignedLong = ULong
