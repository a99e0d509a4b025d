package app.ui.callbacks

/** The end of the current group. */
val SlotEditor.groupEnd: Int get() = currentGroupEnd
