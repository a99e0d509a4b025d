package app.settings

/** The settings screens' name for an image model slot. */
typealias ImageModelEntry = com.misatia.chat.data.ImageModelSlot
